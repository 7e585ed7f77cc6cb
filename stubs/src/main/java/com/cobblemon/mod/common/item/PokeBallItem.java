// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PokeBallItem extends CobblemonItem {
    private final PokeBall pokeBall;

    public PokeBallItem(PokeBall pokeBall) {
        super(new Properties());
        this.pokeBall = pokeBall;
    }

    public PokeBall getPokeBall() { return pokeBall; }

    /** The player throws the ball the way they face, at the ball's throw power. */
    public void throwPokeBall(Level level, ServerPlayer player) {
        EmptyPokeBallEntity ball = new EmptyPokeBallEntity(pokeBall, level, player, CobblemonEntities.EMPTY_POKEBALL);
        ball.shootFromRotation(player, player.getXRot(), player.getYRot(), 0f, pokeBall.getThrowPower(), 1f);
        level.addFreshEntity(ball);
    }
}
