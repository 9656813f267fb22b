// Stand-in for the game's Registries: only what the mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public final class Registries {
    public static final ResourceKey<Registry<DamageType>> f_268580_ = ResourceKey.root("damage_type");
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = ResourceKey.root("entity_type");

    private Registries() {}
}
