/*
 * Keeps one domain record per player UUID in a static map and drives that domain on each server
 * tick. open writes the domain settings into the player's persistent data, starts the expansion
 * through the cursedfate procedures and stores a record. tick then finds the expansion entity,
 * called the anchor, waits until it is ready, and every 10 ticks spawns domain attackers at
 * targets that attackAllowed accepts. close removes the anchor or hands it to another clasher,
 * deletes the record and discards the player's attackers. The map is not tied to any level, so
 * clear empties it for all players at once.
 */
package dev.zenterex;

import cursedfate.entity.DomainClashingEntityEntity;
import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.DomainSlowAreaProcedure;
import cursedfate.procedures.RemoveDomainNewProcedure;
import cursedfate.procedures.RemoveDomainRestProcedure;
import cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure;
import cursedfate.procedures.StartDomainExpansionProcedure;
import cursedfate.procedures.StopDomainMusicProcedure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class WorkshopDomain {
    /**
     * start is the game time of opening and activeSince the game time the anchor first became
     * ready, or -1 before that. anchor caches the anchor's UUID, and shown records whether the
     * ready effects have played. sequence rotates the target choice and numbers each attacker.
     */
    private static final class Domain {
        final ServerLevel level;
        final long start;
        long activeSince = -1;
        UUID anchor;
        boolean shown;
        int sequence;
        Domain(ServerPlayer player) {
            this.level = player.m_284548_();
            this.start = player.m_9236_().m_46467_();
        }
    }

    private static final Map<UUID, Domain> DOMAINS = new HashMap<>();

    public static boolean active(ServerPlayer player) { return DOMAINS.containsKey(player.m_20148_()); }

    /**
     * Refuses inside a completed domain or near an open one and tells the player why; open does
     * not run these checks itself.
     */
    public static boolean canOpen(ServerPlayer player) {
        if (DomainInterop.blocksExpansion(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player)) {
            FateBridge.tell(player, "You cannot expand inside a completed domain."); return false;
        }
        if (ReturnPlayerNearAOpenedDomainProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_())) {
            FateBridge.tell(player, "You cannot clash with an open domain."); return false;
        }
        return true;
    }

    public static void open(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        data.m_128359_("DomainID", DomainInterop.ID);
        data.m_128359_("DomainMusic", "minecraft:music.end");
        data.m_128359_("DomainFloor", "zenterex:workshop_floor");
        data.m_128359_("DomainWall", "zenterex:workshop_wall");
        data.m_128347_("DomainCECost", 18);
        DomainSlowAreaProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_());
        StartDomainExpansionProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
        SoundDesign.domainVoice(player);
        // The record is stored before anchor is called, because anchor returns null for a player
        // without one.
        DOMAINS.put(player.m_20148_(), new Domain(player));
        // tm_domain marks the open domain in persistent data; close removes it again.
        data.m_128379_("tm_domain", true);
        anchor(player);
    }

    public static DomainExpansionEntityEntity anchor(ServerPlayer player) {
        Domain domain = DOMAINS.get(player.m_20148_());
        if (domain == null) return null;
        // The cached UUID is reused while that entity is still alive in the domain's level;
        // otherwise a new search runs.
        if (domain.anchor != null && domain.level.m_8791_(domain.anchor) instanceof DomainExpansionEntityEntity found && found.m_6084_()) return found;
        // Searches within 100 of the player for a live anchor the player owns or, when both are
        // clashing, one the player stands inside; the nearest one wins and is cached.
        DomainExpansionEntityEntity owned = domain.level.m_6443_(DomainExpansionEntityEntity.class, player.m_20191_().m_82400_(100),
                entity -> entity.m_6084_() && (DomainInterop.ownedBy(entity, player)
                        || player.getPersistentData().m_128471_("DomainClashing")
                        && entity.getPersistentData().m_128471_("DomainClashing")
                        && Rules.inside(player.m_20280_(entity))))
            .stream().min(Comparator.comparingDouble(player::m_20280_)).orElse(null);
        if (owned != null) domain.anchor = owned.m_20148_();
        return owned;
    }

    public static boolean attackAllowed(ServerPlayer player, LivingEntity target) {
        DomainExpansionEntityEntity anchor = anchor(player);
        // Needs a ready anchor, an enemy target inside the anchor's radius and a target not
        // protected from domains.
        return anchor != null && DomainInterop.ready(anchor, player)
                && FateBridge.enemy(player, target)
                && Rules.inside(target.m_20280_(anchor))
                && !FateBridge.protectedFromDomain(target);
    }

    public static void tick(ServerPlayer player) {
        Domain domain = DOMAINS.get(player.m_20148_());
        if (domain == null) return;
        long age = domain.level.m_46467_() - domain.start;
        CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
        // The domain stays open only while the player is alive, in the domain's level, equipped
        // and above zero cursed energy. Before activation at most 600 ticks may pass since
        // opening, and after activation at most DOMAIN_TICKS.
        boolean keepOpen = player.m_6084_() && player.m_9236_() == domain.level && FateBridge.equipped(player)
                && (domain.activeSince < 0 || domain.level.m_46467_() - domain.activeSince <= Rules.DOMAIN_TICKS)
                && (domain.activeSince >= 0 || age <= 600) && vars != null && !(vars.CursedEnegry <= 0);
        if (!keepOpen) { close(player); return; }
        DomainExpansionEntityEntity anchor = anchor(player);
        // The anchor gets up to 100 ticks to appear before the domain is closed.
        if (anchor == null) { if (age > 100) close(player); return; }

        // While clashing nothing spawns, and shown is reset so the ready effects play again once
        // the clash ends.
        if (anchor.getPersistentData().m_128471_("DomainClashing")) {
            domain.shown = false;
            return;
        }
        // If the anchor now names another owner, as close sets when it hands the anchor over, this
        // player's domain ends.
        if (!anchor.getPersistentData().m_128461_("CurrentDomainOwner").equals(player.m_20149_())) {
            close(player);
            return;
        }
        if (!DomainInterop.ready(anchor, player)) {
            domain.shown = false; // expansion is not ready yet
            return;
        }
        // Active time counts from the first ready tick, not from opening.
        if (domain.activeSince < 0) domain.activeSince = domain.level.m_46467_();
        if (!domain.shown) {
            domain.shown = true;
            SoundDesign.domainReady(player);
            Abilities.burst(domain.level, anchor.m_20182_().m_82520_(0, 1, 0));
        }
        // Spawning runs only when age is a multiple of 10.
        if (age % 10 != 0) return;

        List<LivingEntity> targets = domain.level.m_6443_(LivingEntity.class, anchor.m_20191_().m_82400_(Rules.DOMAIN_RADIUS),
                target -> attackAllowed(player, target));
        // Sorting by UUID fixes the order, so sequence modulo the list size walks the targets in
        // turn; e.g. with 3 targets and sequence 7, floorMod gives index 1.
        targets.sort(Comparator.comparing(LivingEntity::m_20148_));
        // quota is how many new attackers Rules allows, given how many of this player's attackers
        // are alive now.
        int quota = Rules.domainRoom(liveAttackers(player).size());
        for (int added = 0; added < quota && !targets.isEmpty(); added++) {
            ToolEntity.spawnDomain(player, targets.get(Math.floorMod(domain.sequence, targets.size())),
                anchor.m_20182_(), domain.sequence++);
        }
    }

    public static List<ToolEntity> liveAttackers(ServerPlayer player) {
        List<ToolEntity> result = new ArrayList<>();
        // Scans every entity in the player's current level and keeps live domain attackers whose
        // owner is this player.
        for (Entity entity : player.m_284548_().m_8583_()) {
            if (entity instanceof ToolEntity tool && tool.m_6084_() && tool.isDomainAttacker()
                    && player.m_20148_().equals(tool.ownerId())) result.add(tool);
        }
        return result;
    }

    public static void close(ServerPlayer player) {
        Domain domain = DOMAINS.get(player.m_20148_());
        // With no record only the marker is removed, so a second close changes nothing else.
        if (domain == null) { player.getPersistentData().m_128473_("tm_domain"); return; }
        SoundDesign.domainClose(player);
        DomainExpansionEntityEntity anchor = anchor(player);
        // In a clash the player leaves it: their clash flags are cleared and DomainDamage is set
        // to -1. If they owned the anchor, it passes to the living clasher with the highest
        // DomainDamage, or it is forced to stop when none remains.
        if (anchor != null && anchor.getPersistentData().m_128471_("DomainClashing")) {
            player.getPersistentData().m_128379_("DomainClashing", false);
            player.getPersistentData().m_128379_("DomainLayedOut", false);
            player.getPersistentData().m_128379_("DomainOpening", false);
            player.getPersistentData().m_128347_("DomainDamage", -1);
            if (DomainInterop.ownedBy(anchor, player)) {
                LivingEntity next = domain.level.m_6443_(LivingEntity.class, anchor.m_20191_().m_82400_(Rules.DOMAIN_RADIUS),
                        candidate -> candidate != player && candidate.m_6084_()
                                && candidate.getPersistentData().m_128471_("DomainClashing")
                                && !(candidate instanceof DomainExpansionEntityEntity)
                                && !(candidate instanceof DomainClashingEntityEntity))
                    .stream().max(Comparator.comparingDouble(candidate -> candidate.getPersistentData().m_128459_("DomainDamage")))
                    .orElse(null);
                if (next != null) anchor.getPersistentData().m_128359_("CurrentDomainOwner", next.m_20149_());
                else anchor.getPersistentData().m_128379_("forcestopdomain", true);
            }
        } else if (anchor != null && DomainInterop.ownedBy(anchor, player)) {
            // Outside a clash an owned anchor is removed with its blocks and music. The player
            // then gets 300 ticks of burnout, but only if that effect is registered.
            RemoveDomainNewProcedure.execute(domain.level, player, anchor.m_20185_(), anchor.m_20186_(), anchor.m_20189_());
            RemoveDomainRestProcedure.execute(domain.level, player, anchor.m_20185_(), anchor.m_20186_(), anchor.m_20189_());
            StopDomainMusicProcedure.execute(domain.level, anchor.m_20185_(), anchor.m_20186_(), anchor.m_20189_(), anchor);
            anchor.m_146870_();
            player.getPersistentData().m_128379_("DomainOpening", false);
            player.getPersistentData().m_128379_("DomainLayedOut", false);
            MobEffect burnout = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", "burnout"));
            if (burnout != null) player.m_7292_(new MobEffectInstance(burnout, 300, 0, false, false));
        }
        DOMAINS.remove(player.m_20148_());
        player.getPersistentData().m_128473_("tm_domain");
        player.getPersistentData().m_128379_("DomainOpening", false);
        // Unlike liveAttackers, this does not require a tool to be alive; every attacker of this
        // player in the domain's level is collected, then discarded.
        List<ToolEntity> owned = new ArrayList<>();
        for (Entity entity : domain.level.m_8583_()) {
            if (entity instanceof ToolEntity tool && player.m_20148_().equals(tool.ownerId())
                    && tool.isDomainAttacker()) owned.add(tool);
        }
        owned.forEach(Entity::m_146870_);
        FateBridge.restoreCooldownDisplay(player, 6);
    }

    /**
     * Empties the map without closing anything, so anchors and attackers are left in place.
     */
    public static void clear() { DOMAINS.clear(); }
}
