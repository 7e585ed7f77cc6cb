// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
