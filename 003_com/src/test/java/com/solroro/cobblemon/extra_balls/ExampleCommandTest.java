/*
 * Registers the example command on a new Brigadier dispatcher and runs "test" from a source that
 * records its messages. It then checks the returned value, the one reply line and its colour.
 */
package com.solroro.cobblemon.extra_balls;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.common.example.ExampleCommandRegistry;
import com.mojang.brigadier.CommandDispatcher;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

/** The example command; nothing in the mod registers it, so it is registered here on a dispatcher. */
class ExampleCommandTest {
    @Test
    void testRepliesWithBidoofsName() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        ExampleCommandRegistry.registerCommands(dispatcher, null, Commands.CommandSelection.ALL);
        CommandSourceStack source = new CommandSourceStack();
        // Brigadier's execute returns the command's own result, which is 0 here.
        assertEquals(0, dispatcher.execute("test", source));
        assertEquals(List.of("Got species: Bidoof"), source.getMessages().stream().map(Component::getString).toList());
        assertEquals(254972, source.getMessages().getFirst().getStyle().getColor());
    }
}
