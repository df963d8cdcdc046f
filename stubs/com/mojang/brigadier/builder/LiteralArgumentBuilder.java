// Stand-in for the host: brigadier.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /**
     * Public here; brigadier makes it protected behind literal().
     */
    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    @Override
    public String name() { return literal; }

    @Override
    public Object parse(String word) { return literal.equals(word) ? word : null; }
}
