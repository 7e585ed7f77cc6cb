// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /** The loader records each mod it loads. */
    public void addMod(String modId) { loaded.add(modId); }
}
