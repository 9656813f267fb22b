// Stand-in for the game's Registry: only what the mod and the game call.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> holders = new HashMap<>();

    public Holder<T> register(ResourceLocation id, T value) {
        Holder<T> holder = new Holder<>(id, value);
        holders.put(id, holder);
        return holder;
    }

    public Holder<T> m_246971_(ResourceKey<T> key) {
        Holder<T> holder = holders.get(key.location());
        if (holder == null) throw new IllegalStateException("Missing key in registry: " + key);
        return holder;
    }
}
