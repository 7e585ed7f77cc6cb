// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball.catching;

/** Runs on a Pokémon caught with a ball. */
public interface CaptureEffect {
}
