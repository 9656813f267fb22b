/*
 * Just before a player is rendered on a broom, overwrites the player's two body yaw fields with
 * the interpolated heading, then restores the saved values right after. before runs at LOWEST
 * priority, so it is the last Pre handler to run. after runs at HIGHEST, so it is the first Post
 * handler. The saved pairs are kept in a WeakHashMap keyed by player, so an entry left behind does
 * not keep the player reachable.
 */
package dev.zenterex.client;

import dev.zenterex.BroomEntity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps mounted riders' body rotation aligned with the broom heading while
 * they are rendered, restoring the original values afterwards.
 */
@Mod.EventBusSubscriber(modid = "zenterex", value = Dist.CLIENT)
public final class BroomView {
    private static final Map<Player, SavedYaw> SAVED = new WeakHashMap<>();

    public static float heading(Player player, float partialTick) {
        // Blends from the previous yaw f_19859_ toward the current m_146908_ by partialTick; for
        // example, from 10 to 20 at 0.5 the result is 15.
        return Mth.m_14189_(partialTick, player.f_19859_, player.m_146908_());
    }

    public static float heading(BroomEntity broom, float partialTick) {
        return broom.m_146895_() instanceof Player player
            ? heading(player, partialTick)
            : Mth.m_14189_(partialTick, broom.f_19859_, broom.m_146908_());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void before(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (!(player.m_20202_() instanceof BroomEntity)) return;
        // putIfAbsent keeps the first saved pair if Pre fires twice without a Post, so the restore
        // always returns the values from before any override.
        SAVED.putIfAbsent(player, new SavedYaw(player.f_20884_, player.f_20883_));
        float yaw = heading(player, event.getPartialTick());
        player.f_20884_ = yaw;
        player.f_20883_ = yaw;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void after(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        // remove gives null for players that were not on a broom in Pre, so only players whose
        // values were overridden are restored.
        SavedYaw saved = SAVED.remove(player);
        if (saved != null) {
            player.f_20884_ = saved.previous;
            player.f_20883_ = saved.current;
        }
    }

    private static record SavedYaw(float previous, float current) {}
    private BroomView() {}
}
