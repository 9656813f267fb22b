/*
 * Registers the client pieces on the mod event bus: the descend key, renderers for the two entity
 * types and the block entity, and a factory that gives each player a StablePlayerLayer under the
 * "animation" id. motion handles Network.Motion packets and looks up that same layer by id. It
 * therefore does nothing for a player whose data holds no ModifierLayer under that id. Animation
 * names from packets are resolved in the registry under the mod's id namespace.
 */
package dev.zenterex.client;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import dev.zenterex.Network;
import dev.zenterex.ZenteRex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-only presentation and controls. */
@Mod.EventBusSubscriber(modid = "zenterex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class Client {
    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent event) {
        event.register(FlightInput.DESCEND);
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork defers the factory registration. The value 1160 is passed as the layer's
        // priority.
        event.enqueueWork(() -> PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
            ZenteRex.id("animation"), 1160, player -> new StablePlayerLayer()));
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ZenteRex.TOOL.get(), ToolRenderer::new);
        event.registerEntityRenderer(ZenteRex.BROOM.get(), BroomRenderer::new);
        event.registerBlockEntityRenderer(ZenteRex.MIST.get(), MistRenderer::new);
    }

    /** Fades the named animation in on the given player, or fades out when no animation is named or found. */
    public static void motion(Network.Motion packet) {
        Minecraft client = Minecraft.m_91087_();
        // With no world loaded there is no entity to look up, so the packet is dropped.
        if (client.f_91073_ == null) return;
        // An id that does not resolve to a client player, or that is missing, ends the call
        // silently.
        if (!(client.f_91073_.m_6815_(packet.entity()) instanceof AbstractClientPlayer player)) return;
        var data = PlayerAnimationAccess.getPlayerAssociatedData(player);
        if (!(data.get(ZenteRex.id("animation")) instanceof ModifierLayer layer)) return;
        // An empty name skips the registry lookup entirely. In either case a null animation
        // reaches the fade below and stops the layer.
        KeyframeAnimation animation = packet.name().isEmpty() ? null : PlayerAnimationRegistry.getAnimation(ZenteRex.id(packet.name()));
        // The fade has length 4 and in-out sine easing, and it applies both when starting an
        // animation and when clearing one.
        layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(4, Ease.INOUTSINE),
            animation == null ? null : new KeyframeAnimationPlayer(animation));
    }
}
