// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.moves;

/** A move a Pokémon knows but has not in its move set. */
public record BenchedMove(MoveTemplate moveTemplate, int ppRaisedStages) { }
