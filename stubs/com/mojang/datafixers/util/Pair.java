// Stand-in for the host (DataFixerUpper): a pair of two values.
package com.mojang.datafixers.util;

public record Pair<F, S>(F first, S second) {
    public F getFirst() { return first; }
}
