// Stand-in for the game's Mth: only what the mod and the game call.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** An angle in degrees brought into -180..180. */
    public static float m_14177_(float degrees) {
        float d = degrees % 360F;
        return d >= 180F ? d - 360F : d < -180F ? d + 360F : d;
    }
    public static float m_14189_(float t, float from, float to) { return from + t * (to - from); }
    public static int m_14045_(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
}
