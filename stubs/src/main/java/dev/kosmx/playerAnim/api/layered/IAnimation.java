// Stand-in for PlayerAnimator's IAnimation: a layer of a player's animation stack.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.*;
import dev.kosmx.playerAnim.core.util.*;

public interface IAnimation {
    boolean isActive();
    void tick();
    Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0);
}
