// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null);
    private final Integer color;

    private Style(Integer color) { this.color = color; }

    public Style withColor(int color) { return new Style(color); }
    public Integer getColor() { return color; }
}
