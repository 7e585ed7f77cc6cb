// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.item;

import com.cobblemon.mod.common.pokeball.PokeBall;

public class PokeBallItem extends CobblemonItem {
    private final PokeBall pokeBall;

    public PokeBallItem(PokeBall pokeBall) {
        super(new Properties());
        this.pokeBall = pokeBall;
    }

    public PokeBall getPokeBall() { return pokeBall; }
}
