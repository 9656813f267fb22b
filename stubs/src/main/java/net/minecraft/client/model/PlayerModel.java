// Stand-in for the game's PlayerModel: the body and the cloak.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;

/**
 * Bakes both parts itself, where the game's constructor receives a baked root part.
 */
public class PlayerModel<T extends LivingEntity> {
    public final ModelPart f_102810_ = part(CubeListBuilder.m_171558_().m_171481_(-4, 0, -2, 8, 12, 4));
    private final ModelPart cloak = part(CubeListBuilder.m_171558_().m_171481_(-5, 0, -1, 10, 16, 1));

    private static ModelPart part(CubeListBuilder cubes) {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("part", cubes, PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64).m_171564_();
    }

    public void m_103411_(PoseStack pose, VertexConsumer consumer, int light, int overlay) { cloak.m_104301_(pose, consumer, light, overlay); }
}
