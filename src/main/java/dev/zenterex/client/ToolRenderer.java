/*
 * Draws a ToolEntity in one of three ways chosen by kind. DOMAIN_BROOM gets the shared broom
 * model, and TOOL, GUARD and DOMAIN_TOOL get the entity's item. Every other kind gets a band of
 * translucent quads textured with the wind image. Each branch opens its own pose level and closes
 * it before returning. The band's fade comes from age and life, and its radius comes from Rules
 * using the entity's mode.
 */
package dev.zenterex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dev.zenterex.Rules;
import dev.zenterex.ToolEntity;
import dev.zenterex.ZenteRex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

/** Renders thrown items, the thrown broom and the wind effects. */
public final class ToolRenderer extends EntityRenderer<ToolEntity> {
    private final ModelPart broom;

    public ToolRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0f;
        // Loads its own copy of the broom model, so the geometry JSON must also be present for
        // this renderer to be constructed.
        this.broom = BroomRenderer.loadModel();
    }

    @Override public ResourceLocation m_5478_(ToolEntity entity) { return ZenteRex.id("textures/effect/wind.png"); }

    /**
     * Writes one vertex through the current pose with fixed color values 0.75, 1, 0.91, the given
     * alpha, uv and light, and a 0, 0, 1 normal.
     */
    private static void vertex(VertexConsumer consumer, PoseStack pose, double x, double y, double z, float u, float v, float alpha, int light) {
        consumer.m_252986_(pose.m_85850_().m_252922_(), (float) x, (float) y, (float) z).m_85950_(0.75f, 1f, 0.91f, alpha)
            .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(pose.m_85850_().m_252943_(), 0, 0, 1).m_5752_();
    }

    @Override
    public void m_7392_(ToolEntity entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        float age = entity.age(partial);
        // Alpha rises over the first 3 units of age and falls over the last 4 before life, clamped
        // to 0 to 1. For life 20, age 1.5 gives 0.5, age 10 gives 1 and age 18 gives 0.5.
        float alpha = Math.max(0f, Math.min(1f, Math.min(age / 3f, (entity.life() - age) / 4f)));
        pose.m_85836_();
        if (entity.kind() == ToolEntity.DOMAIN_BROOM) {
            pose.m_252781_(Axis.f_252436_.m_252977_(180f - entity.m_146908_()));
            pose.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_()));
            pose.m_85841_(0.65f, -0.65f, 0.65f);
            // The broom ignores both alpha and the light argument and uses a fixed
            // LightTexture.m_109885_(12, 12).
            broom.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(ZenteRex.id("textures/entity/broom.png"))), LightTexture.m_109885_(12, 12), OverlayTexture.f_118083_);
            pose.m_85849_();
            return;
        }
        if (entity.kind() == ToolEntity.TOOL || entity.kind() == ToolEntity.GUARD || entity.kind() == ToolEntity.DOMAIN_TOOL) {
            // The item spins with age, 5 per unit of age for GUARD and 2 for TOOL and DOMAIN_TOOL.
            pose.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_() + age * (entity.kind() == ToolEntity.GUARD ? 5 : 2)));
            pose.m_252781_(Axis.f_252403_.m_252977_(-35f));
            pose.m_85841_(0.85f, 0.85f, 0.85f);
            // The item branch also uses the fixed 12, 12 light and does not fade with alpha.
            Minecraft.m_91087_().m_91291_().m_269128_(entity.item(), ItemDisplayContext.FIXED,
                LightTexture.m_109885_(12, 12), OverlayTexture.f_118083_, pose, buffers, entity.m_9236_(), entity.m_19879_());
            pose.m_85849_();
            return;
        }
        pose.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
        // RING uses a fixed 90 instead of the entity's m_146909_.
        if (entity.kind() == ToolEntity.RING) pose.m_252781_(Axis.f_252529_.m_252977_(90f));
        else pose.m_252781_(Axis.f_252529_.m_252977_(entity.m_146909_()));
        var consumer = buffers.m_6299_(RenderType.m_110473_(m_5478_(entity)));
        // A RING grows from 0.6 to cycloneRadius over 18 units of age, then holds. For example,
        // cycloneRadius 3 at age 9 gives 0.6 + 2.4 * 0.5 = 1.8. Other kinds use a constant 1.45
        // times Rules.radius.
        double radius = entity.kind() == ToolEntity.RING
            ? 0.6 + (Rules.cycloneRadius(entity.mode()) - 0.6) * Math.min(1.0f, age / 18.0f)
            : 1.45 * Rules.radius(entity.mode());
        int steps = entity.kind() == ToolEntity.RING ? 48 : 28;
        // Full ring for the cyclone, otherwise a 1.4 * pi arc
        double arc = entity.kind() == ToolEntity.RING ? Math.PI * 2.0 : 4.39822971502571;
        // Each step emits one quad from angle a1 to a2: an outer edge at radius and an inner edge
        // at radius minus wall. u runs from 0 to 1 along the step, v runs from 0 at the outer edge
        // to 1 at the inner, and the inner pair is offset 0.015 on Z.
        for (int i = 0; i < steps; i++) {
            // Angles are centred on zero, so the band is symmetric about the +X direction. With 28
            // steps over 1.4 pi, each step covers 0.05 pi.
            double a1 = -arc / 2 + arc * i / steps;
            double a2 = -arc / 2 + arc * (i + 1) / steps;
            // The arc's width follows a sine, nearly 0.32 at the middle steps and thinning toward
            // both ends; step 0 of 28 gets sin(pi * 0.5 / 28) * 0.32, about 0.018. The ring keeps
            // a constant 0.18.
            double wall = entity.kind() == ToolEntity.RING
                ? 0.18
                : Math.sin(Math.PI * (i + 0.5) / steps) * 0.32;
            double inner = radius - wall;
            vertex(consumer, pose, Math.cos(a1) * radius, Math.sin(a1) * radius, 0, 0, 0, alpha,
                LightTexture.m_109885_(13, 13));
            vertex(consumer, pose, Math.cos(a2) * radius, Math.sin(a2) * radius, 0, 1, 0, alpha,
                LightTexture.m_109885_(13, 13));
            vertex(consumer, pose, Math.cos(a2) * inner, Math.sin(a2) * inner, 0.015, 1, 1, alpha,
                LightTexture.m_109885_(13, 13));
            vertex(consumer, pose, Math.cos(a1) * inner, Math.sin(a1) * inner, 0.015, 0, 1, alpha,
                LightTexture.m_109885_(13, 13));
        }
        pose.m_85849_();
    }
}
