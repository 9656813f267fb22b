// Stand-in for the game's MobEffectInstance: only what the mod and the game call.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffect effect() { return effect; }
    public int duration() { return duration; }
    /** Counts one tick down; false once it has run out. */
    public boolean tick() { return --duration > 0; }
}
