// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.abilities;

public record CommonAbility(AbilityTemplate getTemplate) implements PotentialAbility {
}
