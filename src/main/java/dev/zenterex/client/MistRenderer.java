/*
 * Renders each domain-mist block entity as one full-block cube textured with domain_mist.png. The
 * constructor builds and bakes the cube's model part once, and every mist block in every frame
 * draws that same part.
 */
package dev.zenterex.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenterex.DomainMistEntity;
import dev.zenterex.ZenteRex;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/** Draws the domain's floor and wall blocks, which have no block model, as one mist cube each. */
public final class MistRenderer implements BlockEntityRenderer<DomainMistEntity> {
    private final ModelPart cube;

    public MistRenderer(BlockEntityRendererProvider.Context context) {
        MeshDefinition mesh = new MeshDefinition();
        // A single box from the origin spanning 16 units on each side, which is one full block in
        // model units, at the zero pose.
        mesh.m_171576_().m_171599_("cube", CubeListBuilder.m_171558_().m_171481_(0, 0, 0, 16, 16, 16), PartPose.f_171404_);
        // The 64 by 32 texture size sets how the box's texture coordinates map onto the mist
        // image.
        this.cube = LayerDefinition.m_171565_(mesh, 64, 32).m_171564_();
    }

    @Override
    public void m_6922_(DomainMistEntity mist, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // The light and overlay passed in go straight to the cube, so each mist block is lit like
        // the block space it sits in.
        cube.m_104301_(pose, buffers.m_6299_(RenderType.m_110473_(ZenteRex.id("textures/block/domain_mist.png"))), light, overlay);
    }
}
