// Stand-in for the game's CapeLayer: the cape hangs back from the body and swings out with speed.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import net.minecraft.client.model.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

/**
 * Tilts the cape 6 degrees plus a hundred times last tick's ground speed, capped at 150, where the
 * game interpolates stored cloak motion.
 */
public class CapeLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public CapeLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) { super(parent); }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!player.m_108555_() || player.m_20145_() || !player.m_36170_(PlayerModelPart.CAPE) || player.m_108561_() == null
                || player.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_)) return;
        pose.m_85836_();
        pose.m_252880_(0, 0, 0.125F);
        float swing = (float) Math.min(150, player.speed() * 100);
        pose.m_252781_(Axis.f_252529_.m_252977_(6 + swing));
        pose.m_252781_(Axis.f_252436_.m_252977_(180));
        m_117386_().m_103411_(pose, buffers.m_6299_(RenderType.m_110446_(player.m_108561_())), light, OverlayTexture.f_118083_);
        pose.m_85849_();
    }
}
