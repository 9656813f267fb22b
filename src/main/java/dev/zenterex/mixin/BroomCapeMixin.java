/*
 * Takes over cape rendering for players whose m_20202_ is a BroomEntity and draws the cape with
 * its own offset and a slow sway. Every other player is left to the native CapeLayer. The
 * injection cancels the native render first and only then decides whether to draw anything. All
 * pose changes are undone before it returns.
 */
package dev.zenterex.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.zenterex.BroomEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CapeLayer.class, remap = false)
public abstract class BroomCapeMixin extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    protected BroomCapeMixin(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Inject(method = {"render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/player/AbstractClientPlayer;FFFFFF)V", "m_6494_(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/player/AbstractClientPlayer;FFFFFF)V"}, at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void zenterex$mountedCape(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer player,
            float limbSwing, float limbSwingAmount, float partialTick, float bob, float yaw, float pitch, CallbackInfo ci) {
        if (!(player.m_20202_() instanceof BroomEntity)) return;
        // Because the cancel comes before the visibility checks, a mounted player who fails any of
        // them shows no cape at all, not the native one.
        ci.cancel();
        if (!player.m_108555_() || player.m_20145_() || !player.m_36170_(PlayerModelPart.CAPE)
                || player.m_108561_() == null || player.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_)) return;
        // m_85836_ here is matched by m_85849_ in the finally block, so an exception while drawing
        // cannot leave the shared PoseStack unbalanced for later layers.
        pose.m_85836_();
        try {
            m_117386_().f_102810_.m_104299_(pose);
            pose.m_85837_(0, 0, 0.14D);
            // The tilt is 8 degrees plus 1.5 times a sine of the tick count, so it ranges from 6.5
            // to 9.5 degrees; with the 0.18 factor, one full swing takes about 35 ticks.
            pose.m_252781_(Axis.f_252529_.m_252977_(8F + (float) Math.sin((player.f_19797_ + partialTick) * 0.18D) * 1.5F));
            pose.m_252781_(Axis.f_252436_.m_252977_(180F));
            m_117386_().m_103411_(pose, buffer.m_6299_(RenderType.m_110446_(player.m_108561_())), light, OverlayTexture.f_118083_);
        } finally {
            pose.m_85849_();
        }
    }
}
