// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A value with its registry key (none when unregistered) and its tags. */
public class Holder<T> {
    private final T value;
    private final ResourceKey<T> key;
    private final Set<TagKey<T>> tags;

    public Holder(T value, ResourceKey<T> key, Set<TagKey<T>> tags) { this.value = value; this.key = key; this.tags = tags; }

    public T value() { return value; }
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
    public boolean is(TagKey<T> tag) { return tags.contains(tag); }
}
