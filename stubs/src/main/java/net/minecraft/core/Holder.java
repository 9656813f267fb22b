// Stand-in for the game's Holder: only what the mod and the game call.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class Holder<T> {
    private final ResourceLocation id;
    private final T value;
    public final Set<TagKey<T>> tags = new HashSet<>();

    public Holder(ResourceLocation id, T value) { this.id = id; this.value = value; }

    public ResourceLocation id() { return id; }
    public T value() { return value; }
    public boolean is(TagKey<T> tag) { return tags.contains(tag); }
}
