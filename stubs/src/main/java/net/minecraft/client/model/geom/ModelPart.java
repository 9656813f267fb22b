// Stand-in for the game's ModelPart: boxes in pixels, drawn as six quads each.
package net.minecraft.client.model.geom;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders each cube as six axis-aligned quads, then its children, inside one push and pop of the
 * stack.
 */
public class ModelPart {
    /** A box: corner, size and texture offset. */
    public record Cube(float x, float y, float z, float width, float height, float depth, int u, int v) {}

    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    /**
     * Only translates; the game's version also applies the part's rotations.
     */
    public void m_104299_(PoseStack stack) { stack.m_252880_(pose.x() / 16, pose.y() / 16, pose.z() / 16); }

    public void m_104301_(PoseStack stack, VertexConsumer consumer, int light, int overlay) {
        stack.m_85836_();
        m_104299_(stack);
        Matrix4f matrix = stack.m_85850_().m_252922_();
        Matrix3f normal = stack.m_85850_().m_252943_();
        for (Cube cube : cubes)
            for (int face = 0; face < 6; face++) {
                int axis = face / 2;
                float[] corner = {cube.x, cube.y, cube.z}, size = {cube.width, cube.height, cube.depth};
                corner[axis] += face % 2 * size[axis];
                for (int i = 0; i < 4; i++) {
                    float[] p = corner.clone();
                    p[(axis + 1) % 3] += (i == 1 || i == 2 ? 1 : 0) * size[(axis + 1) % 3];
                    p[(axis + 2) % 3] += (i >= 2 ? 1 : 0) * size[(axis + 2) % 3];
                    consumer.m_252986_(matrix, p[0] / 16, p[1] / 16, p[2] / 16).m_85950_(1, 1, 1, 1).m_7421_(cube.u, cube.v)
                            .m_86008_(overlay).m_85969_(light).m_252939_(normal, axis == 0 ? 1 : 0, axis == 1 ? 1 : 0, axis == 2 ? 1 : 0).m_5752_();
                }
            }
        for (ModelPart child : children.values()) child.m_104301_(stack, consumer, light, overlay);
        stack.m_85849_();
    }
}
