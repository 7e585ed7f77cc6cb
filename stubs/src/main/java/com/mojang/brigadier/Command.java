// Stand-in for Brigadier (host), written for this project's calls; not the real code.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    /**
     * Unlike Brigadier's run, this one declares no CommandSyntaxException.
     */
    int run(CommandContext<S> context);
}
