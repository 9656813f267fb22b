/*
 * An item that equips the technique through FateBridge when a server player uses it, and whose
 * tooltip adds two fixed lines.
 */
package dev.zenterex;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class TechniqueScroll extends Item {
    public TechniqueScroll(Properties properties) { super(properties); }

    /**
     * The held stack is returned as it is, so this method does not use up the scroll. The boolean
     * passed along is the level's side flag.
     */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer sp) FateBridge.equip(sp);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        lines.add(Component.m_237113_("Right-click to obtain Tool Manipulation."));
        lines.add(Component.m_237113_("Resets mastery. Equip moves in the innate menu."));
    }
}
