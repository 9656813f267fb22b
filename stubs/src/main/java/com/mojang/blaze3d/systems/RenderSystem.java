// Stand-in for the game's RenderSystem: only the shader colour, which tints what is drawn.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] COLOR = {1, 1, 1, 1};

    private RenderSystem() {}

    public static float[] getShaderColor() { return COLOR; }
    public static void setShaderColor(float r, float g, float b, float a) { COLOR[0] = r; COLOR[1] = g; COLOR[2] = b; COLOR[3] = a; }
}
