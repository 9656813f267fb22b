// Stand-in for Forge's IForgeRegistry: only what the mod and the game call.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public interface IForgeRegistry<V> {
    String name();
    V getValue(ResourceLocation id);
    ResourceLocation getKey(V value);
    Set<ResourceLocation> getKeys();
    void register(ResourceLocation id, V value);
}
