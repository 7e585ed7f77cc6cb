// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.types;

import java.util.List;
import java.util.stream.Stream;

public final class ElementalTypes {
    private static final List<ElementalType> ALL = Stream.of("normal", "fire", "water", "grass", "electric", "ice", "fighting",
            "poison", "ground", "flying", "psychic", "bug", "rock", "ghost", "dragon", "dark", "steel", "fairy").map(ElementalType::new).toList();

    /** Null when there is no type of that name. */
    public static ElementalType get(String name) {
        return ALL.stream().filter(t -> t.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static List<ElementalType> all() { return ALL; }
}
