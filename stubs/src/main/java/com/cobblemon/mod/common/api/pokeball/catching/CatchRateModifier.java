// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball.catching;

/** Changes a ball's catch rate. */
public interface CatchRateModifier {
}
