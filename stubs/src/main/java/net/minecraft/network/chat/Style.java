// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null, false);
    private final Integer color;
    private final boolean italic;

    private Style(Integer color, boolean italic) { this.color = color; this.italic = italic; }

    public Style withColor(int color) { return new Style(color, italic); }
    public Style withItalic(Boolean italic) { return new Style(color, italic != null && italic); }
    public Integer getColor() { return color; }
    public boolean isItalic() { return italic; }
}
