/*
 * Wraps playerAnimator's ModifierLayer so the animation is evaluated from a fixed base rather than
 * whatever pose vanilla produced. While the layer is active, position queries start from
 * neutralPosition and all other transform types start from zero. When the layer is inactive, the
 * original value passes through untouched.
 */
package dev.zenterex.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.util.Vec3f;

/**
 * Animation layer that resolves position transforms against each vanilla
 * part's neutral pose and rotations against zero while it is active.
 */
public final class StablePlayerLayer extends ModifierLayer<IAnimation> {
    @Override
    public Vec3f get3DTransform(String part, TransformType type, float tickDelta, Vec3f original) {
        if (!isActive()) return original;
        return super.get3DTransform(part, type, tickDelta,
            type == TransformType.POSITION ? neutralPosition(part, original) : Vec3f.ZERO);
    }

    public static Vec3f neutralPosition(String part, Vec3f fallback) {
        return switch (part) {
            case "head", "body", "torso" -> Vec3f.ZERO;
            case "rightArm" -> new Vec3f(-5, 2, 0);
            case "leftArm" -> new Vec3f(5, 2, 0);
            case "rightLeg" -> new Vec3f(-1.9f, 12, 0.1f);
            case "leftLeg" -> new Vec3f(1.9f, 12, 0.1f);
            // Any part not named above, including unknown strings, keeps the caller's original
            // value as its position base.
            default -> fallback;
        };
    }
}
