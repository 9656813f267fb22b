// Stand-in for the game's RenderLayerParent: a renderer whose layers share its model.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.*;

public interface RenderLayerParent<T extends Entity, M> {
    M m_7200_();
}
