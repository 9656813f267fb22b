// Stand-in for Forge's ForgeRegistries: only what the mod and the game call.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Simple<>("blocks");
    public static final IForgeRegistry<Item> ITEMS = new Simple<>("items");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Simple<>("mob_effects");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Simple<>("sound_events");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Simple<>("entity_types");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Simple<>("block_entity_types");

    private ForgeRegistries() {}

    private record Simple<V>(String name, Map<ResourceLocation, V> entries) implements IForgeRegistry<V> {
        Simple(String name) { this(name, new LinkedHashMap<>()); }

        /**
         * Unknown ids and values give null here in every registry, while Forge's defaulted
         * registries, such as blocks and items, give their air default instead.
         */
        @Override public V getValue(ResourceLocation id) { return entries.get(id); }
        @Override public Set<ResourceLocation> getKeys() { return entries.keySet(); }
        @Override public ResourceLocation getKey(V value) {
            return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }
        @Override public void register(ResourceLocation id, V value) {
            if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate " + name + " entry " + id);
        }
    }
}
