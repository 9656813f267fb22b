// Stand-in for the game's Item: only what the mod and the game call.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

/**
 * Keeps only rarity: this stub ignores m_41487_'s stack size, which Minecraft stores as the item's
 * limit.
 */
public class Item {
    public static class Properties {
        private Rarity rarity = Rarity.COMMON;

        public Properties m_41487_(int maxStackSize) { return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
    }

    private final Rarity rarity;

    public Item(Properties properties) { rarity = properties.rarity; }

    public Rarity rarity() { return rarity; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {}

    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }
}
