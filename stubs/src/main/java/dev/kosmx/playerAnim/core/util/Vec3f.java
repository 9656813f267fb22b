// Stand-in for PlayerAnimator's Vec3f: only what the mod and the stand-in call.
package dev.kosmx.playerAnim.core.util;

public record Vec3f(float x, float y, float z) {
    public static final Vec3f ZERO = new Vec3f(0, 0, 0);

    public Vec3f lerp(Vec3f to, float t) { return new Vec3f(x + (to.x - x) * t, y + (to.y - y) * t, z + (to.z - z) * t); }
}
