// Stand-in for the game's SoundEvents: only the sounds the mod plays, named by the fields it reads.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent f_11667_ = sound("f_11667_");
    public static final SoundEvent f_11677_ = sound("f_11677_");
    public static final SoundEvent f_11736_ = sound("f_11736_");
    public static final SoundEvent f_11738_ = sound("f_11738_");
    public static final SoundEvent f_11886_ = sound("f_11886_");
    public static final SoundEvent f_11887_ = sound("f_11887_");
    public static final SoundEvent f_11913_ = sound("f_11913_");
    public static final SoundEvent f_12230_ = sound("f_12230_");
    public static final SoundEvent f_12317_ = sound("f_12317_");
    public static final SoundEvent f_12346_ = sound("f_12346_");
    public static final SoundEvent f_12514_ = sound("f_12514_");
    public static final SoundEvent f_12520_ = sound("f_12520_");

    /**
     * Each sound is keyed by its own field name, not by the game's sound id, so these locations
     * differ from the real ones.
     */
    private static SoundEvent sound(String field) { return new SoundEvent(new ResourceLocation("minecraft", field)); }

    private SoundEvents() {}
}
