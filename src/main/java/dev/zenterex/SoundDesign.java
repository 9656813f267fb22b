/*
 * Plays rate-limited sound cues for casting, releasing, flight, hits, blocks and domain events,
 * always in the player sound category. Most cues go through gate, which keeps a per-key expiry
 * tick in the entity's persistent data and refuses to play again until game time reaches it;
 * domainVoice skips the gate. play does the actual emission and ignores client levels and null
 * sounds.
 */
package dev.zenterex;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundDesign {
    /**
     * Cursed Fate's registry id; domainVoice resolves it at play time rather than holding a
     * SoundEvent reference.
     */
    public static final String DOMAIN_VOICE = "cursedfate:yutadomainstart";
    private SoundDesign() {}

    /**
     * True when no expiry is stored or the current tick has reached it; for example, an expiry of
     * 104 is due at tick 104 but not at 103.
     */
    public static boolean due(boolean has, long now, long until) {
        return !has || now >= until;
    }

    /**
     * Refuses on the client and while the key is cooling down. Otherwise it stores clock plus
     * cooldown and returns true, so a cooldown of 4 from tick 100 blocks until 104. Each key cools
     * down on its own.
     */
    private static boolean gate(Entity entity, String key, int cooldown) {
        if (entity.m_9236_().f_46443_) return false;
        CompoundTag data = entity.getPersistentData();
        String nbt = "zenterex_audio_" + key;
        long clock = entity.m_9236_().m_46467_();
        if (!due(data.m_128441_(nbt), clock, data.m_128454_(nbt))) return false;
        data.m_128356_(nbt, clock + cooldown);
        return true;
    }

    public static void play(Level level, Vec3 pos, SoundEvent sound, float volume, float pitch) {
        if (!level.f_46443_ && sound != null)
            level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, sound, SoundSource.PLAYERS, volume, pitch);
    }

    public static void cast(Entity player, int stage) {
        if (!gate(player, "cast", 4)) return;
        // Stages 1 to 6 pick their own sound and any other stage falls back to the stage-2 sound.
        // Pitch drops 0.09 per stage, so stage 1 plays at 1.31 and stage 6 at 0.86.
        SoundEvent impact = stage == 1 ? SoundEvents.f_11886_ : stage == 2 ? SoundEvents.f_12317_ : stage == 3 ? SoundEvents.f_11677_ : stage == 4 ? SoundEvents.f_12346_ : stage == 5 ? SoundEvents.f_12230_ : stage == 6 ? SoundEvents.f_11887_ : SoundEvents.f_12317_;
        play(player.m_9236_(), player.m_20182_(), impact, 0.5F, 1.4F - stage * 0.09F);
    }

    public static void release(Entity tool, int stage) {
        if (!gate(tool, "release", 4)) return;
        // Uses the same mapping as cast except at stage 3. ToolEntity calls this with stage 3 at
        // launch, which gives pitch 1.13.
        SoundEvent effect = stage == 1 ? SoundEvents.f_11886_ : stage == 2 ? SoundEvents.f_12317_ : stage == 3 ? SoundEvents.f_12520_ : stage == 4 ? SoundEvents.f_12346_ : stage == 5 ? SoundEvents.f_12230_ : stage == 6 ? SoundEvents.f_11887_ : SoundEvents.f_12317_;
        play(tool.m_9236_(), tool.m_20182_(), effect, 0.5F, 1.4F - stage * 0.09F);
    }

    public static void flight(Entity tool, int age) {
        // Only ages that are multiples of 12 qualify, and age 0 is skipped; the 12-tick gate stops
        // repeat calls within that window from stacking.
        if (age > 0 && age % 12 == 0 && gate(tool, "flight", 12))
            play(tool.m_9236_(), tool.m_20182_(), SoundEvents.f_11886_, 0.18F, 1.15F);
    }

    public static void hit(Entity player, Vec3 pos, boolean strong) {
        if (!gate(player, "hit", 4)) return;
        // A strong hit is louder and lower and layers a second sound, and both sounds share one
        // gate check.
        play(player.m_9236_(), pos, SoundEvents.f_12514_, strong ? 0.65F : 0.4F, strong ? 0.7F : 1.2F);
        if (strong) play(player.m_9236_(), pos, SoundEvents.f_11913_, 0.35F, 0.7F);
    }

    public static void block(Entity entity, Vec3 pos) {
        if (gate(entity, "block", 4))
            play(entity.m_9236_(), pos, SoundEvents.f_11667_, 0.45F, 0.85F);
    }

    public static void domainVoice(Entity player) {
        // The sound is resolved by id on every call. If the lookup yields null, play drops it.
        play(player.m_9236_(), player.m_20182_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(DOMAIN_VOICE)), 1.0F, 1.0F);
    }

    public static void domainReady(Entity player) {
        if (gate(player, "domain_ready", 40))
            play(player.m_9236_(), player.m_20182_(), SoundEvents.f_11736_, 0.6F, 0.6F);
    }

    public static void domainClose(Entity player) {
        if (gate(player, "domain_close", 20))
            play(player.m_9236_(), player.m_20182_(), SoundEvents.f_11738_, 0.5F, 0.7F);
    }
}
