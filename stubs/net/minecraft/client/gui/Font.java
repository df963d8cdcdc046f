// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    public static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    public final int lineHeight = 9;

    /**
     * Measures with AWT, not game glyphs.
     */
    public int width(String text) {
        return (int) Math.ceil(AWT.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth());
    }
}
