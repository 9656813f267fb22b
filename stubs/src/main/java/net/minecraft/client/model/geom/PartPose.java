// Stand-in for the game's PartPose: a part's offset from its parent, in pixels.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
    public static final PartPose f_171404_ = new PartPose(0, 0, 0);
}
