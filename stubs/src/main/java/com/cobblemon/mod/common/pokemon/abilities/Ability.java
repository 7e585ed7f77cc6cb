// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon.abilities;

import com.cobblemon.mod.common.api.abilities.AbilityTemplate;

public class Ability {
    private final AbilityTemplate template;

    public Ability(AbilityTemplate template) { this.template = template; }

    public AbilityTemplate getTemplate() { return template; }
    public String getName() { return template.getName(); }
}
