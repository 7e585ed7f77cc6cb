// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.loader.api;

import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> loadedMods = new HashSet<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    /**
     * Only ids passed to addMod count as loaded; the real loader knows its mods by itself.
     */
    public boolean isModLoaded(String id) { return loadedMods.contains(id); }

    /** The loader records each mod it loads. */
    public void addMod(String id) { loadedMods.add(id); }
}
