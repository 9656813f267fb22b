// Stand-in for the game's DamageTypeTags: only what the mod calls. The guard skips damage with this
// tag: damage that no shield stops.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("bypasses_shield"));

    private DamageTypeTags() {}
}
