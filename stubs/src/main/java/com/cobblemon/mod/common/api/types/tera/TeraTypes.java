// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.types.tera;

import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.HashMap;
import java.util.Map;

public final class TeraTypes {
    private static final Map<ElementalType, TeraType> BY_TYPE = new HashMap<>();

    /** Each elemental type has one tera type, with the same showdown id. */
    public static TeraType forElementalType(ElementalType type) { return BY_TYPE.computeIfAbsent(type, t -> new TeraType(t.getShowdownId())); }
}
