// Stand-in for the game's ItemRenderer: an item is drawn as its flat icon, front and back.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Ignores context, level and seed: every item is the same two unit quads, only texture varying.
 */
public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41720_() == null) return;
        ResourceLocation id = new ResourceLocation(stack.m_41720_().toString());
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(new ResourceLocation(id.namespace(), "textures/item/" + id.path() + ".png")));
        for (int i = 0; i < 8; i++)
            consumer.m_252986_(pose.m_85850_().m_252922_(), i % 4 < 2 ? -0.5F : 0.5F, i % 2 == 0 ? -0.5F : 0.5F, i < 4 ? 0.03F : -0.03F)
                    .m_85950_(1, 1, 1, 1).m_7421_(0, 0).m_86008_(overlay).m_85969_(light).m_252939_(pose.m_85850_().m_252943_(), 0, 0, 1).m_5752_();
    }
}
