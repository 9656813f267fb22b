// Stand-in for PlayerAnimator's ModifierLayer: a layer that holds one animation and fades between them.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.*;
import dev.kosmx.playerAnim.api.layered.modifier.*;
import dev.kosmx.playerAnim.core.util.*;
import net.minecraft.server.*;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    /** The player whose stack holds this layer, for what the game prints. */
    public String owner = "?";
    private T animation;
    private IAnimation fadingOut;
    private AbstractFadeModifier fade;
    private int fadeLeft;

    public T getAnimation() { return animation; }

    public void replaceAnimationWithFade(AbstractFadeModifier fade, T next) {
        fadingOut = animation;
        this.fade = fade;
        fadeLeft = fade.length;
        animation = next;
        // PlayerAnimator's ModifierLayer prints nothing here, but this stub logs each change with
        // its owner, a field the library's class lacks.
        MinecraftServer.log("[client] " + owner + (next instanceof KeyframeAnimationPlayer player
                ? " plays animation " + player.getData().name() : " animation fades out") + " (fade " + fade.length + " ticks)");
    }

    @Override public boolean isActive() { return fadeLeft > 0 || animation != null && animation.isActive(); }

    @Override public void tick() {
        if (fadeLeft > 0) fadeLeft--;
        if (animation != null) animation.tick();
    }

    @Override public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
        Vec3f target = animation != null && animation.isActive() ? animation.get3DTransform(modelName, type, tickDelta, value0) : value0;
        if (fadeLeft <= 0) return target;
        Vec3f from = fadingOut != null && fadingOut.isActive() ? fadingOut.get3DTransform(modelName, type, tickDelta, value0) : value0;
        return from.lerp(target, fade.ease.invoke(1 - (fadeLeft - tickDelta) / fade.length));
    }
}
