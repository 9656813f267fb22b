// Stand-in for the game's MultiBufferSource: a frame's buffers count what is drawn into them instead of
// drawing it, and remember the transform of the first vertex.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Each render type gets one counter; its consumers ignore every vertex attribute and only bump the
 * counter per finished vertex, so summary reports the vertex count divided by four as quads.
 */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, int[]> vertices = new LinkedHashMap<>();
        public Matrix4f first;

        @Override public VertexConsumer m_6299_(RenderType type) {
            int[] count = vertices.computeIfAbsent(type, t -> new int[1]);
            return new VertexConsumer() {
                @Override public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                    if (first == null) first = new Matrix4f(pose);
                    return this;
                }
                @Override public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
                @Override public VertexConsumer m_7421_(float u, float v) { return this; }
                @Override public VertexConsumer m_86008_(int overlay) { return this; }
                @Override public VertexConsumer m_85969_(int light) { return this; }
                @Override public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
                @Override public void m_5752_() { count[0]++; }
            };
        }

        public boolean isEmpty() { return vertices.isEmpty(); }

        /** "24 quads zenterex:textures/entity/broom.png, ..." */
        public String summary() {
            StringJoiner joiner = new StringJoiner(", ");
            vertices.forEach((type, count) -> joiner.add(count[0] / 4 + " quads " + type.texture()));
            return joiner.toString();
        }
    }
}
