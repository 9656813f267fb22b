// Stand-in for the game's GuiGraphics: what would be drawn is written down, placed and scaled by the pose.
package net.minecraft.client.gui;

import java.util.*;
import com.mojang.blaze3d.systems.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.resources.*;
import org.joml.Matrix4f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    /**
     * Nothing is drawn: the call records the text, its placed position and its x scale, then
     * returns x plus the stub font's width.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Matrix4f m = pose.m_85850_().m_252922_();
        drawn.add(String.format("text \"%s\" at (%.0f, %.0f) scale %.2f", text,
                m.m30() + x * m.m00(), m.m31() + y * m.m11(), m.m00()));
        return x + font.m_92895_(text);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Matrix4f m = pose.m_85850_().m_252922_();
        drawn.add(String.format("blit %s u %.0f at (%.0f, %.0f) size %.0fx%.0f alpha %.2f", texture, u,
                m.m30() + x * m.m00(), m.m31() + y * m.m11(), width * m.m00(), height * m.m11(), RenderSystem.getShaderColor()[3]));
    }
}
