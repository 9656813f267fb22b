/*
 * Runs the server side of six ability slots per player, keyed by UUID in the shared CASTS map.
 * cast checks the request, pays the cost and then either acts at once (slot 1 mounts a broom, slot
 * 6 opens the workshop domain) or records a pending Cast. tick must be called every tick for each
 * player: it cancels a cast whose level, equipment or required broom is gone, calls release once
 * when the cast's age equals Rules.windup for its slot, and drops the entry 12 ticks later.
 * release spawns the slot's ToolEntity effects and, for slot 5, damages and pushes nearby enemies.
 * cancelCast, cleanup and clear drop that state early, and cleanup also removes the player's
 * brooms and tools in every level.
 */
package dev.zenterex;

import cursedfate.network.CursedfateModVariables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Server ability lifecycle. */
public final class Abilities {
    /**
     * At most one pending cast per player UUID. An entry blocks new casts (see cast) until tick
     * drops it 12 ticks after release, or until cancelCast, cleanup or clear runs.
     */
    private static final Map<UUID, Cast> CASTS = new HashMap<>();

    /**
     * Snapshot taken at cast time: start is the level tick used by tick to measure age, level lets
     * tick cancel once the player is elsewhere, and direction is what release hands to every tool,
     * so changes in the player's m_20154_ during windup do not affect the result.
     */
    private record Cast(int slot, int mode, long start, ServerLevel level, Vec3 direction) {}

    /**
     * Checks run in a fixed order, and every failing check returns before anything is paid. The
     * two toggles come first, so pressing slot 6 with an open workshop closes it, and pressing
     * slot 1 while riding one's own broom recalls it, even during a pending cast or a cooldown.
     */
    public static void cast(ServerPlayer player, int slot) {
        if (!Rules.valid(slot) || !FateBridge.equipped(player)) return;
        if (slot == 6 && WorkshopDomain.active(player)) {
            WorkshopDomain.close(player);
            return;
        }
        if (slot == 1 && player.m_20202_() instanceof BroomEntity broom && broom.ownedBy(player)) {
            broom.recall();
            return;
        }
        CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
        if (vars == null || FateBridge.disabled(player) || CASTS.containsKey(player.m_20148_()))
            return;
        // When m_20159_ is true, the cast goes on only if m_20202_ is a BroomEntity, which need
        // not be the player's own; broom-only slots check ownership next through onBroom.
        if (player.m_20159_() && !(player.m_20202_() instanceof BroomEntity)) return;
        if (!Rules.unlocked(slot, vars.InnateMastery)) {
            FateBridge.tell(
                    player,
                    "Requires mastery " + Rules.mastery(slot) + ".");
            return;
        }
        // NAMES is indexed from zero, so slot 2 reads NAMES[1].
        if (Rules.requiresBroom(slot) && !onBroom(player)) {
            FateBridge.tell(
                    player,
                    "Ride your broom to use " + Rules.NAMES[slot - 1] + ".");
            return;
        }
        if (slot == 6 && !WorkshopDomain.canOpen(player)) return;
        // The cooldown is checked before pay, so pressing a slot that is still cooling down costs
        // nothing.
        if (!FateBridge.ready(player, slot)) return;
        // The mode indexes the four-entry suffix array below, so Rules.mode must yield 0
        // to 3.
        int mode = Rules.mode(slot, FateBridge.mode(player));
        // If payment fails nothing has changed yet; past this line the cost is spent, so any later
        // failure must refund it by hand, as the broom branch does.
        if (!FateBridge.pay(player, Rules.cost(slot, mode))) return;

        // The cast sound plays before branching, so slots 1 and 6 get it too, including when the
        // broom fails to mount.
        SoundDesign.cast(player, slot);
        if (slot == 1) {
            // A successful mount grants mastery XP and starts the slot-1 cooldown; slot 1 never
            // enters CASTS, so it has no windup or release.
            if (BroomEntity.mount(player)) {
                player.m_5661_(
                        Component.m_237113_("Broom: WASD to fly, ")
                                .m_7220_(Component.m_237117_("key.jump"))
                                .m_130946_(" up, ")
                                .m_7220_(
                                        Component.m_237117_(
                                                "key.zenterex.descend"))
                                .m_130946_(" down, ")
                                .m_7220_(Component.m_237117_("key.sneak"))
                                .m_130946_(" to dismount."),
                        true);
                gain(player);
                FateBridge.cooldown(player, 1);
            } else {
                // Refunds exactly the Rules.cost(slot, mode) paid above. No refund is made when
                // m_7500_ is true.
                if (!player.m_7500_()) {
                    vars.CursedEnegry += Rules.cost(slot, mode);
                    vars.syncPlayerVariables(player);
                }
                FateBridge.tell(
                        player,
                        "There is not enough room for the broom.");
            }
            return;
        }
        // Slot 6 also skips CASTS: the workshop opens immediately and starts its cooldown, with no
        // windup or release.
        if (slot == 6) {
            FateBridge.cooldown(player, 6);
            Network.animate(player, "cast_6");
            WorkshopDomain.open(player);
            gain(player);
            return;
        }

        // Slots other than 1 and 6 reach here; this entry blocks any further cast by the player
        // until tick or cancelCast removes it.
        CASTS.put(
                player.m_20148_(),
                new Cast(
                        slot,
                        mode,
                        player.m_9236_().m_46467_(),
                        player.m_284548_(),
                        player.m_20154_().m_82541_()));
        // The cooldown starts at cast time rather than at release, so a cast cancelled during
        // windup still spends it.
        FateBridge.cooldown(player, slot);
        // For example, slot 3 cast in mode 2 plays the animation cast_3_chant.
        Network.animate(player, "cast_" + slot + new String[] {"", "_flow", "_chant", "_both"}[mode]);
        player.m_9236_()
                .m_5594_(
                        null,
                        player.m_20183_(),
                        SoundEvents.f_11886_,
                        SoundSource.PLAYERS,
                        0.55f,
                        slot == 6 ? 0.7f : 1.4f);
    }

    public static boolean onBroom(ServerPlayer player) {
        return player.m_20202_() instanceof BroomEntity broom && broom.ownedBy(player);
    }

    /**
     * WorkshopDomain.tick runs first, so the domain advances even when no cast is pending.
     */
    public static void tick(ServerPlayer player) {
        WorkshopDomain.tick(player);
        Cast cast = CASTS.get(player.m_20148_());
        if (cast == null) return;
        // The level is compared by reference to the one stored at cast time, so any change of
        // level cancels before release can spawn tools; cancelCast also resets the animation.
        if (cast.level != player.m_9236_()
                || !FateBridge.equipped(player)
                || FateBridge.disabled(player)
                || Rules.requiresBroom(cast.slot) && !onBroom(player)) {
            cancelCast(player);
            return;
        }
        // Age counts ticks since the cast; with a windup of 10, release happens when age is 10 and
        // the entry is dropped at age 23, the first age above 22.
        int age = (int) (player.m_9236_().m_46467_() - cast.start);
        // While a slot-2 cast winds up on a broom, each even age emits four particles at the
        // broom's wind origin.
        if (cast.slot == 2 && age < Rules.windup(2) && age % 2 == 0 && player.m_20202_() instanceof BroomEntity broom) {
            Vec3 origin = broom.windOrigin(player);
            player.m_284548_()
                    .m_8767_(
                            ParticleTypes.f_123796_,
                            origin.f_82479_,
                            origin.f_82480_,
                            origin.f_82481_,
                            4,
                            0.12,
                            0.08,
                            0.12,
                            0.02);
        }
        // Because the test is equality, release runs once, and only if tick is called on the exact
        // tick the age reaches the windup.
        if (age == Rules.windup(cast.slot)) release(player, cast);
        // Through those 12 ticks the entry still blocks new casts; on removal the animation
        // returns to broom_ride on a BroomEntity, or to empty otherwise.
        if (age > Rules.windup(cast.slot) + 12) {
            CASTS.remove(player.m_20148_());
            Network.animate(
                    player,
                    player.m_20202_() instanceof BroomEntity ? "broom_ride" : "");
        }
    }

    /**
     * Effects start at the broom's wind origin for slot 2 on a broom and at m_146892_ otherwise;
     * every tool spawned here receives the direction stored at cast time.
     */
    private static void release(ServerPlayer player, Cast cast) {
        SoundDesign.release(player, cast.slot);
        gain(player);
        Vec3 origin =
                cast.slot == 2 && player.m_20202_() instanceof BroomEntity broom
                        ? broom.windOrigin(player)
                        : player.m_146892_();
        burst(player.m_284548_(), origin);
        switch (cast.slot) {
            case 2 -> ToolEntity.spawn(
                    player,
                    ToolEntity.SCYTHE,
                    cast.mode,
                    0,
                    0,
                    25,
                    10f,
                    cast.direction);
            case 3 -> {
                // Three tools whose fourth and fifth arguments are staggered by 7 per index: 4 and
                // 40, then 11 and 47, then 18 and 54.
                for (int i = 0; i < 3; i++)
                    ToolEntity.spawn(
                            player,
                            ToolEntity.TOOL,
                            cast.mode,
                            i,
                            4 + i * 7,
                            40 + i * 7,
                            7f,
                            cast.direction);
            }
            case 4 -> {
                // Replace any guard tools left over from an earlier cast.
                for (ToolEntity old : player.m_284548_()
                        .m_6443_(
                                ToolEntity.class,
                                player.m_20191_().m_82400_(32.0),
                                tool -> player.m_20148_()
                                        .equals(tool.ownerId())
                                        && tool.kind() == ToolEntity.GUARD))
                    old.m_146870_();
                // tm_guard_until holds the tick at which the guard ends, GUARD_TICKS from now;
                // cleanup removes it.
                player.getPersistentData()
                        .m_128356_(
                                "tm_guard_until",
                                player.m_9236_().m_46467_() + Rules.GUARD_TICKS);
                for (int i = 0; i < 3; i++)
                    ToolEntity.spawn(
                            player,
                            ToolEntity.GUARD,
                            cast.mode,
                            i,
                            0,
                            Rules.GUARD_TICKS,
                            0f,
                            cast.direction);
            }
            case 5 -> {
                ToolEntity.spawn(
                        player,
                        ToolEntity.RING,
                        cast.mode,
                        0,
                        0,
                        20,
                        0f,
                        cast.direction);
                double radius = Rules.cycloneRadius(cast.mode);
                // The search box reaches radius out on x and z and runs from the level's m_141937_
                // height up to radius + 2 above the player, so radius 6 gives a 12 by 12 footprint
                // topped at y + 8; the exact shape is then tested with Rules.cycloneContains on
                // offsets from the player.
                AABB area =
                        new AABB(
                                player.m_20185_() - radius,
                                player.m_9236_().m_141937_(),
                                player.m_20189_() - radius,
                                player.m_20185_() + radius,
                                player.m_20186_() + radius + 2.0,
                                player.m_20189_() + radius);
                for (LivingEntity target :
                        player.m_284548_()
                                .m_6443_(
                                        LivingEntity.class,
                                        area,
                                        it -> FateBridge.enemy(player, it)
                                                && Rules.cycloneContains(
                                                        it.m_20185_() - player.m_20185_(),
                                                        it.m_20186_() - player.m_20186_(),
                                                        it.m_20189_()
                                                                - player.m_20189_(),
                                                        cast.mode)
                                                && player.m_142582_(
                                                        it))) {
                    // Damage is 18 times Rules.strength for the mode, passed through
                    // FateBridge.damage; the hit sound plays only when m_6469_ returns true, but
                    // the push and particles apply to every matched target.
                    if (target.m_6469_(
                            FateBridge.innate(player),
                            FateBridge.damage(
                                    player,
                                    (float)
                                            (18.0
                                                    * Rules.strength(
                                                            cast.mode)))))
                        SoundDesign.hit(
                                player,
                                target.m_20191_().m_82399_(),
                                true);
                    // The push uses the horizontal offset from player to target, passed through
                    // m_82541_, scaled by 0.7 and raised by 0.35 on y, then added to the target's
                    // current motion.
                    Vec3 push =
                            new Vec3(
                                            target.m_20185_() - player.m_20185_(),
                                            0.0,
                                            target.m_20189_() - player.m_20189_())
                                    .m_82541_();
                    target.m_20256_(
                            target.m_20184_()
                                    .m_82549_(push.m_82490_(0.7))
                                    .m_82520_(0.0, 0.35, 0.0));
                    target.f_19864_ = true;
                    burst(
                            player.m_284548_(),
                            target.m_20191_().m_82399_());
                }
            }
            default -> {}
        }
        player.m_9236_()
                .m_5594_(
                        null,
                        player.m_20183_(),
                        SoundEvents.f_12317_,
                        SoundSource.PLAYERS,
                        0.8f,
                        cast.slot == 6 ? 0.7f : 1.15f);
    }

    /**
     * Adds 1 plus m_188503_(4) to InnateMasteryXp and syncs; it is called on a broom mount, on
     * opening the workshop and on every release.
     */
    private static void gain(ServerPlayer player) {
        CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
        if (vars != null) {
            vars.InnateMasteryXp += 1 + player.m_217043_().m_188503_(4);
            vars.syncPlayerVariables(player);
        }
    }

    /**
     * Two particle bursts at one point, 8 of one type and 5 of another; release uses it at its
     * origin and on each cyclone target.
     */
    public static void burst(ServerLevel level, Vec3 center) {
        level.m_8767_(
                ParticleTypes.f_123796_,
                center.f_82479_,
                center.f_82480_,
                center.f_82481_,
                8,
                0.25,
                0.15,
                0.25,
                0.015);
        level.m_8767_(
                ParticleTypes.f_123797_,
                center.f_82479_,
                center.f_82480_,
                center.f_82481_,
                5,
                0.1,
                0.1,
                0.1,
                0.06);
    }

    /**
     * The animation is reset only when an entry existed, so calling this with no pending cast
     * sends nothing.
     */
    public static void cancelCast(ServerPlayer player) {
        if (CASTS.remove(player.m_20148_()) != null)
            Network.animate(
                    player,
                    player.m_20202_() instanceof BroomEntity ? "broom_ride" : "");
    }

    /**
     * Drops all per-player state: the pending cast, the open workshop, the guard tag and, in every
     * level of the server, the player's brooms and tools.
     */
    public static void cleanup(ServerPlayer player) {
        CASTS.remove(player.m_20148_());
        WorkshopDomain.close(player);
        player.getPersistentData().m_128473_("tm_guard_until");
        for (ServerLevel level :
                player.f_8924_.m_129785_()) {
            // Matches are gathered first and acted on after the scan, so the level's entity
            // iteration is not changed while it runs.
            List<Entity> own = new ArrayList<>();
            for (Entity entity : level.m_8583_()) {
                if ((entity instanceof BroomEntity broom
                                && broom.ownedBy(player))
                        || (entity instanceof ToolEntity tool
                                && player.m_20148_()
                                        .equals(tool.ownerId()))) own.add(entity);
            }
            for (Entity entity : own)
                if (entity instanceof BroomEntity broom) broom.recall();
                else entity.m_146870_();
        }
        Network.animate(player, "");
    }

    /**
     * Empties the state of all players at once, both here and in WorkshopDomain.
     */
    public static void clear() {
        CASTS.clear();
        WorkshopDomain.clear();
    }
}
