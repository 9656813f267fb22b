/*
 * Keeps one cooldown deadline per slot as a long tag tm_cd_<slot> holding the tick it ends; ready
 * compares the current tick against it and start sets it to now plus ticks. In creative start
 * removes the tag and ready skips the test, and reset removes slots 1 to 6.
 */
package dev.zenterex;

import net.minecraft.nbt.CompoundTag;

/** Per-slot cooldown deadlines stored in a tag. */
public final class CooldownState {
    public static boolean ready(
            CompoundTag data, int slot, long now, boolean creative) {
        return Rules.valid(slot)
                && (creative || now >= data.m_128454_("tm_cd_" + slot));
    }

    public static void start(
            CompoundTag data, int slot, long now, int ticks, boolean creative) {
        if (!Rules.valid(slot)) return;
        if (creative) data.m_128473_("tm_cd_" + slot);
        else data.m_128356_("tm_cd_" + slot, now + ticks);
    }

    public static void reset(CompoundTag data) {
        for (int i = 1; i <= 6; i++) data.m_128473_("tm_cd_" + i);
    }

    private CooldownState() {}
}
