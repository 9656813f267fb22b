// Stand-in for the game's EntityRenderer: only what the mod and the game call.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract ResourceLocation m_5478_(T entity);

    /** Read by the frame, which draws the shadow. */
    public float shadowRadius() { return f_114477_; }

    /** The game draws a name tag here; nothing in the stand-in world has a name to show. */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {}
}
