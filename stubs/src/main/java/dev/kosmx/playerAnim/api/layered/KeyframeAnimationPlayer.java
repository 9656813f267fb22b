// Stand-in for PlayerAnimator's KeyframeAnimationPlayer: plays an animation until its end tick, or
// loops back to its return tick.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.*;
import dev.kosmx.playerAnim.core.data.*;
import dev.kosmx.playerAnim.core.util.*;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int tick;

    public KeyframeAnimationPlayer(KeyframeAnimation data) { this.data = data; }

    public KeyframeAnimation getData() { return data; }
    @Override public boolean isActive() { return data.isLoop() || tick <= data.endTick(); }
    @Override public void tick() { if (++tick > data.endTick() && data.isLoop()) tick = data.returnTick(); }
    @Override public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) { return value0; }
}
