// Stand-in for the game's SoundType: only what the mod calls.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_56736_ = new SoundType();

    private SoundType() {}
}
