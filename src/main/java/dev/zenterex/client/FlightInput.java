/*
 * At the end of each client tick, checks whether the local player rides a broom and whether the
 * tick count f_19797_ is even. If both hold, it packs the two movement values and two key states
 * into a Network.Flight packet for the server. While any screen is open, every field is sent as
 * zero or false, so the broom gets neutral input rather than keys held before the screen opened.
 */
package dev.zenterex.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.zenterex.BroomEntity;
import dev.zenterex.Network;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/** Sends broom flight controls to the server every other tick while riding. */
@Mod.EventBusSubscriber(modid = "zenterex", value = Dist.CLIENT)
public final class FlightInput {
    /**
     * Defaults to left Control. Client.keys registers it on the mod bus.
     */
    public static final KeyMapping DESCEND = new KeyMapping("key.zenterex.descend",
        KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_CONTROL,
        "key.categories.zenterex");

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft client = Minecraft.m_91087_();
        LocalPlayer player = client.f_91074_;
        // Sending only on even tick counts halves the packet rate; for example, ticks 10 and 12
        // send and tick 11 does not.
        if (player == null || !(player.m_20202_() instanceof BroomEntity) || player.f_19797_ % 2 != 0) return;
        boolean ui = client.f_91080_ != null;
        Network.CHANNEL.sendToServer(new Network.Flight(
            ui ? 0f : player.f_108618_.f_108567_,
            ui ? 0f : player.f_108618_.f_108566_,
            !ui && client.f_91066_.f_92089_.m_90857_(), !ui && DESCEND.m_90857_()));
    }
}
