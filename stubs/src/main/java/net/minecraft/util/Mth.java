// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.util;

public final class Mth {
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    /** HSV, each in 0..1, to 0xRRGGBB. */
    public static int hsvToRgb(float hue, float saturation, float value) {
        int rgb = java.awt.Color.HSBtoRGB(hue, saturation, value);
        return rgb & 0xFFFFFF;
    }
}
