// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.network.chat;

/** Chat text: literal or translated through the language files. */
public interface Component {
    String getString();
    Style getStyle();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
