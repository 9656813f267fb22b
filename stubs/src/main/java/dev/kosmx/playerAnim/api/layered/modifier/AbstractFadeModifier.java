// Stand-in for PlayerAnimator's AbstractFadeModifier: a fade's length in ticks and its easing.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.core.util.*;

public abstract class AbstractFadeModifier {
    public final int length;
    public final Ease ease;

    protected AbstractFadeModifier(int length, Ease ease) { this.length = length; this.ease = ease; }

    public static AbstractFadeModifier standardFadeIn(int length, Ease ease) { return new AbstractFadeModifier(length, ease) {}; }
}
