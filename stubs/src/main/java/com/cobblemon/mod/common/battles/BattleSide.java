// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.battles;

import java.util.List;

public class BattleSide {
    private final List<BattleActor> actors;

    public BattleSide(BattleActor... actors) {
        this.actors = List.of(actors);
        for (BattleActor a : actors) a.side = this;
    }

    public List<BattleActor> getActors() { return actors; }
}
