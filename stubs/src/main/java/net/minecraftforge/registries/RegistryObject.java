// Stand-in for Forge's RegistryObject: only what the mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.*;

public final class RegistryObject<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    void bind(T value) { this.value = value; }

    public ResourceLocation getId() { return id; }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
