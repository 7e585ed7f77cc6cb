// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Saved data: named numbers, strings, compounds and lists of compounds. */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int v) { values.put(key, v); }
    public void putFloat(String key, float v) { values.put(key, v); }
    public void putString(String key, String v) { values.put(key, v); }
    public void put(String key, Object v) { values.put(key, v); }
    /**
     * Stores a copy, so later changes to the passed list don't show in the tag; the game's put
     * stores the list tag itself.
     */
    public void putList(String key, List<CompoundTag> list) { values.put(key, new ArrayList<>(list)); }

    public Object get(String key) { return values.get(key); }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public float getFloat(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0f; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    @SuppressWarnings("unchecked")
    public List<CompoundTag> getList(String key) { return values.get(key) instanceof List<?> l ? (List<CompoundTag>) l : new ArrayList<>(); }

    public Set<String> getAllKeys() { return values.keySet(); }
    @Override public String toString() { return values.toString(); }
}
