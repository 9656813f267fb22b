// Stand-in for Forge's RenderPlayerEvent: posted around each player drawn in a frame.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.*;
import net.minecraftforge.event.entity.player.*;

public class RenderPlayerEvent extends PlayerEvent {
    private final float partialTick;

    /**
     * Forge's also carries renderer, pose stack, buffers and packed light.
     */
    public RenderPlayerEvent(Player player, float partialTick) { super(player); this.partialTick = partialTick; }

    public float getPartialTick() { return partialTick; }

    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, float partialTick) { super(player, partialTick); }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, float partialTick) { super(player, partialTick); }
    }
}
