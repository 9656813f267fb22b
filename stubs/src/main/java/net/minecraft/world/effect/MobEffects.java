// Stand-in for the game's MobEffects: only what the mod and the game call.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect("minecraft:slow_falling");
    public static final MobEffect SLOWNESS = new MobEffect("minecraft:slowness");

    private MobEffects() {}
}
