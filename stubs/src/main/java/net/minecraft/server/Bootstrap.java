// Stand-in for the game's Bootstrap: the game's own registry entries that the stand-in world uses.
package net.minecraft.server;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.*;

public final class Bootstrap {
    private Bootstrap() {}

    /**
     * Registers only these few entries, whereas the game's bootStrap fills every built-in registry
     * and its damage types come from data packs.
     */
    public static void bootStrap() {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), Blocks.AIR);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("stone"), Blocks.STONE);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("obsidian"), Blocks.f_50080_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("iron_sword"), Items.f_42383_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("iron_pickaxe"), Items.f_42385_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("iron_axe"), Items.f_42386_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("elytra"), Items.f_42741_);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("slow_falling"), MobEffects.f_19591_);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("slowness"), MobEffects.SLOWNESS);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.PLAYER);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("zombie"), EntityType.ZOMBIE);
        Registry<DamageType> damage = RegistryAccess.GAME.m_175515_(Registries.f_268580_);
        damage.register(new ResourceLocation("generic"), new DamageType("generic"));
        Holder<DamageType> kill = damage.register(new ResourceLocation("generic_kill"), new DamageType("genericKill"));
        kill.tags.add(DamageTypeTags.f_268738_);
    }
}
