// Stand-in for the game's ResourceKey: only what the mod and the game call. Keys are interned, so
// equal keys are the same object.
package net.minecraft.resources;

import java.util.*;
import java.util.concurrent.*;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final ResourceLocation registry, location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(registry.location + "/" + location, k -> new ResourceKey<>(registry.location, location));
    }

    /** The key of a registry itself. */
    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> root(String name) {
        ResourceLocation location = new ResourceLocation(name);
        return (ResourceKey<T>) KEYS.computeIfAbsent("root/" + location, k -> new ResourceKey<>(new ResourceLocation("root"), location));
    }

    public ResourceLocation location() { return location; }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
