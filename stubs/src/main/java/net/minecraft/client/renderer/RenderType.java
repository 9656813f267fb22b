// Stand-in for the game's RenderType: how a texture is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.*;

public record RenderType(String kind, ResourceLocation texture) {
    public static RenderType m_110446_(ResourceLocation texture) { return new RenderType("cutout", texture); }
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("cutout_no_cull", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("translucent", texture); }
}
