// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.egg;

public enum EggGroup {
    MONSTER("monster"), WATER_1("water1"), BUG("bug"), FLYING("flying"), FIELD("field"), FAIRY("fairy"), GRASS("grass"),
    HUMAN_LIKE("humanlike"), WATER_3("water3"), MINERAL("mineral"), AMORPHOUS("amorphous"), WATER_2("water2"),
    DITTO("ditto"), DRAGON("dragon"), UNDISCOVERED("undiscovered");

    private final String showdownID;

    EggGroup(String showdownID) { this.showdownID = showdownID; }

    public String getShowdownID() { return showdownID; }

    public static EggGroup fromShowdownID(String id) {
        for (EggGroup g : values()) if (g.showdownID.equalsIgnoreCase(id)) return g;
        throw new IllegalArgumentException("No egg group " + id);
    }
}
