// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.types;

import java.util.ArrayList;
import java.util.List;

public final class ElementalTypes {
    public static final ElementalTypes INSTANCE = new ElementalTypes();
    private static final List<ElementalType> ALL = new ArrayList<>();
    public static final ElementalType NORMAL = add("normal"), FIRE = add("fire"), WATER = add("water"), GRASS = add("grass"),
            ELECTRIC = add("electric"), ICE = add("ice"), FIGHTING = add("fighting"), POISON = add("poison"), GROUND = add("ground"),
            FLYING = add("flying"), PSYCHIC = add("psychic"), BUG = add("bug"), ROCK = add("rock"), GHOST = add("ghost"),
            DRAGON = add("dragon"), DARK = add("dark"), STEEL = add("steel"), FAIRY = add("fairy");

    private static ElementalType add(String name) {
        ElementalType t = new ElementalType(name);
        ALL.add(t);
        return t;
    }

    /** Null when there is no type of that name. */
    public static ElementalType get(String name) {
        return ALL.stream().filter(t -> t.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static List<ElementalType> all() { return List.copyOf(ALL); }
}
