/*
 * Builds a cube model from a JSON array of parts and draws it for each broom entity, turned to the
 * heading that BroomView works out. ToolRenderer also calls loadModel for its thrown broom, so
 * both renderers draw the same shape with the same broom texture. Each renderer builds its own
 * model when it is constructed. m_7392_ applies its transforms between a paired call at the start
 * and end, then passes control to the superclass.
 */
package dev.zenterex.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.zenterex.BroomEntity;
import dev.zenterex.ZenteRex;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/** Renders the broom entity using a cube model read from a JSON resource. */
public final class BroomRenderer extends EntityRenderer<BroomEntity> {
    private final ModelPart model;

    public BroomRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Sets the inherited f_114477_ to 0.4 for brooms; ToolRenderer sets the same field to 0.
        this.f_114477_ = 0.4f;
        this.model = loadModel();
    }

    public static ModelPart loadModel() {
        MeshDefinition mesh = new MeshDefinition();
        var root = mesh.m_171576_();
        // Any failure lands in the catch below and becomes an IllegalStateException, so building
        // the renderer fails rather than giving a partial model. Failures include a missing
        // resource (orElseThrow), JSON that is not an array of objects, or a part that lacks pos,
        // size or uv.
        try (var reader = new InputStreamReader(Minecraft.m_91087_().m_91098_().m_213713_(ZenteRex.id("geometry/broom.json")).orElseThrow().m_215507_(), StandardCharsets.UTF_8)) {
            var parts = JsonParser.parseReader(reader).getAsJsonArray();
            int index = 0;
            for (JsonElement element : parts) {
                JsonObject part = element.getAsJsonObject();
                var position = part.getAsJsonArray("pos");
                var size = part.getAsJsonArray("size");
                var uv = part.getAsJsonArray("uv");
                // Each element becomes a child named part0, part1 and so on in array order, so
                // names never clash. The two uv ints go to m_171514_. The three pos floats
                // followed by the three size floats make the six arguments of m_171481_.
                root.m_171599_("part" + index++, CubeListBuilder.m_171558_().m_171514_(uv.get(0).getAsInt(), uv.get(1).getAsInt())
                    .m_171481_(position.get(0).getAsFloat(), position.get(1).getAsFloat(), position.get(2).getAsFloat(),
                        size.get(0).getAsFloat(), size.get(1).getAsFloat(), size.get(2).getAsFloat()), PartPose.f_171404_);
            }
        } catch (Exception exception) { throw new IllegalStateException("Broom model could not be loaded", exception); }
        // The texture space is declared as 128 by 128, and the uv values in the JSON are offsets
        // within it.
        return LayerDefinition.m_171565_(mesh, 128, 128).m_171564_();
    }

    @Override public ResourceLocation m_5478_(BroomEntity entity) { return ZenteRex.id("textures/entity/broom.png"); }

    @Override
    public void m_7392_(BroomEntity entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        // Turns the model by 180 minus the interpolated heading. That heading is the rider's yaw
        // when a Player is the m_146895_ passenger, and the broom's own yaw otherwise.
        pose.m_252781_(Axis.f_252436_.m_252977_(180f - BroomView.heading(entity, partial)));
        pose.m_85841_(1f, -1f, 1f);
        pose.m_85837_(0, -0.8, 0);
        model.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_);
        pose.m_85849_();
        // The superclass is called only after the closing pose call, so it gets the stack without
        // the broom's transforms.
        super.m_7392_(entity, yaw, partial, pose, buffers, light);
    }
}
