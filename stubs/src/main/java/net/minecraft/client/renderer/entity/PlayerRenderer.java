// Stand-in for the game's PlayerRenderer: the body turned to the body yaw, then the cape layer, between
// Forge's render events, and the right arm's idle sway through the player's animation layers, as
// PlayerAnimator poses the model. It says how the player was drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import dev.kosmx.playerAnim.api.*;
import dev.kosmx.playerAnim.core.util.*;
import dev.kosmx.playerAnim.minecraftApi.*;
import net.minecraft.client.model.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import org.joml.Matrix4f;

/**
 * render returns a description instead of drawing anything on screen. The description holds the
 * body's buffer summary, the cape's pitch recovered from its first vertex's transform relative to
 * the body, the right arm's roll and any playing animation. A canceled Pre event skips everything,
 * including Post.
 */
public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
    private final CapeLayer cape = new CapeLayer(this);

    @Override public PlayerModel<AbstractClientPlayer> m_7200_() { return model; }

    public String render(AbstractClientPlayer player, float partialTick, PoseStack pose, MultiBufferSource.BufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTick))) return "not drawn";
        float bodyYaw = player.f_20883_;
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(180 - bodyYaw));
        pose.m_85841_(-1, -1, 1);
        pose.m_252880_(0, -1.501F, 0);
        Matrix4f body = new Matrix4f(pose.m_85850_().m_252922_());
        ResourceLocation skin = new ResourceLocation("skins/" + player.name().toLowerCase() + ".png");
        model.f_102810_.m_104301_(pose, buffers.m_6299_(RenderType.m_110446_(skin)), light, OverlayTexture.f_118083_);
        MultiBufferSource.BufferSource capeBuffers = new MultiBufferSource.BufferSource();
        cape.m_6494_(pose, capeBuffers, light, player, 0, 0, partialTick, player.f_19797_ + partialTick, 0, 0);
        pose.m_85849_();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, partialTick));
        String drawn = String.format("body yaw %.1f, %s", bodyYaw, buffers.summary());
        if (!capeBuffers.isEmpty()) {
            Matrix4f local = body.invert().mul(capeBuffers.first);
            drawn += String.format(", cape pitch %.1f (%s)", Math.toDegrees(Math.atan2(local.m12(), local.m11())), capeBuffers.summary());
        }
        Vec3f arm = PlayerAnimationAccess.getPlayerAssociatedData(player).get3DTransform("rightArm", TransformType.ROTATION, partialTick,
                new Vec3f(0, 0, (float) Math.cos(player.f_19797_ * 0.09) * 0.05F + 0.05F));
        drawn += String.format(", right arm roll %.2f", arm.z());
        String animation = PlayerAnimationAccess.playing(player);
        return animation == null ? drawn : drawn + ", animation " + animation;
    }
}
