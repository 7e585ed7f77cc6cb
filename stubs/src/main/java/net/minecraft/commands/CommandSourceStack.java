// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Who runs a command: here the console, which prints its messages. */
public class CommandSourceStack {
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }
}
