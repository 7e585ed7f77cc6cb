/*
 * Registers a "test" command on the given Brigadier dispatcher. When run, it looks up the
 * cobblemon:bidoof species and sends the command source a system message made of styled prefix
 * text followed by the species' translated name. The build context and selection environment
 * arguments are accepted but not read.
 */
package com.cobblemon.common.example;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

public final class ExampleCommandRegistry {
    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection environment) {
        dispatcher.register(Commands.literal("test").executes(ctx -> {
            // The identifier is parsed with tryParse, and the result goes straight to the species
            // lookup with no check in between.
            Species species = PokemonSpecies.getByIdentifier(ResourceLocation.tryParse("cobblemon:bidoof"));
            ctx.getSource().sendSystemMessage(Component.literal("Got species: ").withStyle(Style.EMPTY.withColor(254972)).append(species.getTranslatedName()));
            // 0 is the value the command hands back to Brigadier as its result.
            return 0;
        }));
    }
}
