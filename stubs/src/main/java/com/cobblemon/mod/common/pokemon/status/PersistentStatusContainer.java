// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon.status;

import com.cobblemon.mod.common.api.pokemon.status.Status;

/** A status on a Pokémon and the seconds it has left. */
public class PersistentStatusContainer {
    private final Status status;
    /**
     * This never counts down here, unlike Cobblemon's, so a container stays expired or unexpired
     * for good.
     */
    private final int secondsLeft;

    public PersistentStatusContainer(Status status, int secondsLeft) { this.status = status; this.secondsLeft = secondsLeft; }

    public Status getStatus() { return status; }
    public boolean isExpired() { return secondsLeft <= 0; }
}
