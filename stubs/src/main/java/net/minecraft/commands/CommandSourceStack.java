// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

/** Who runs a command; it keeps the messages sent to it. */
public class CommandSourceStack {
    private final List<Component> messages = new ArrayList<>();

    /**
     * Messages are only recorded here, never shown.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }
    public List<Component> getMessages() { return messages; }
}
