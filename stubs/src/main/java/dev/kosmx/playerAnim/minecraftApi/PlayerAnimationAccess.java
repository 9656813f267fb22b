// Stand-in for PlayerAnimator's PlayerAnimationAccess: each client player's layers, made from the
// registered factories when first asked for.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.*;
import dev.kosmx.playerAnim.api.*;
import dev.kosmx.playerAnim.api.layered.*;
import dev.kosmx.playerAnim.core.util.*;
import net.minecraft.client.player.*;
import net.minecraft.resources.*;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

    private PlayerAnimationAccess() {}

    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        return DATA.computeIfAbsent(player, PlayerAssociatedAnimationData::new);
    }

    /** The animations a player's layers are playing, or null when none is. */
    public static String playing(AbstractClientPlayer player) {
        // PlayerAnimator has no such method. It names only active ModifierLayer entries that hold
        // a KeyframeAnimationPlayer.
        StringJoiner names = new StringJoiner(", ");
        for (IAnimation layer : getPlayerAssociatedData(player).layers.values())
            if (layer.isActive() && layer instanceof ModifierLayer<?> modifier && modifier.getAnimation() instanceof KeyframeAnimationPlayer animation)
                names.add(animation.getData().name());
        return names.length() == 0 ? null : names.toString();
    }

    public static final class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> layers = new LinkedHashMap<>();

        PlayerAssociatedAnimationData(AbstractClientPlayer player) {
            for (PlayerAnimationFactory.FactoryHolder.Entry entry : PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories) {
                IAnimation layer = entry.factory().invoke(player);
                if (layer instanceof ModifierLayer<?> modifier) modifier.owner = player.name();
                layers.put(entry.id(), layer);
            }
        }

        public IAnimation get(ResourceLocation id) { return layers.get(id); }
        /** A model part's transform after every layer, lowest priority first. */
        public Vec3f get3DTransform(String part, TransformType type, float tickDelta, Vec3f value) {
            for (IAnimation layer : layers.values()) value = layer.get3DTransform(part, type, tickDelta, value);
            return value;
        }
        public void tick() { layers.values().forEach(IAnimation::tick); }
    }
}
