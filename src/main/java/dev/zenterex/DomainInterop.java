/*
 * Answers questions about Cursed Fate's domain entities from their persistent tags. ownedBy
 * compares the domain's CurrentDomainOwner string with the player's m_20149_, and workshopDomain
 * resolves that owner in the server level and checks that its DomainID equals ID. blocksExpansion
 * scans live domains within 28 blocks of a point and lets DomainRules weigh distance, ownership,
 * workshop or equipment status and the layout, clash and force-stop flags. ready passes the
 * ownership and layout flags of both entities to DomainRules.ready.
 */
package dev.zenterex;

import cursedfate.entity.DomainExpansionEntityEntity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Integration specific to Cursed Fate's domain entity. */
public final class DomainInterop {
    public static final String ID = "phantom_workshop";

    private DomainInterop() {}

    public static boolean ownedBy(Entity domain, Entity player) {
        return domain.getPersistentData().m_128461_("CurrentDomainOwner")
                .equals(player.m_20149_());
    }

    public static boolean workshopDomain(
            DomainExpansionEntityEntity domain) {
        // A domain whose level is not a ServerLevel is never a workshop.
        if (!(domain.m_9236_() instanceof ServerLevel level)) return false;
        try {
            Entity owner =
                    level.m_8791_(
                            UUID.fromString(
                                    domain.getPersistentData()
                                            .m_128461_(
                                                    "CurrentDomainOwner")));
            return owner != null
                    && ID.equals(
                            owner.getPersistentData()
                                    .m_128461_("DomainID"));
        } catch (IllegalArgumentException invalid) {
            return false;
        }
    }

    /**
     * Whether a nearby live domain blocks a new expansion at the given
     * position.
     */
    public static boolean blocksExpansion(
            LevelAccessor level,
            double x,
            double y,
            double z,
            Entity spawner) {
        // When m_5776_ is true nothing blocks.
        if (level.m_5776_()) return false;
        Vec3 place = new Vec3(x, y, z);
        for (DomainExpansionEntityEntity domain :
                level.m_6443_(
                        DomainExpansionEntityEntity.class,
                        new AABB(place, place).m_82400_(28.0),
                        Entity::m_6084_)) {
            CompoundTag data = domain.getPersistentData();
            // The third flag is true for a workshop domain or an equipped spawner; a null spawner
            // counts only as not owning the domain, and the first domain for which DomainRules
            // says yes ends the scan.
            if (DomainRules.blocksExpansion(
                    Rules.inside(domain.m_20238_(place)),
                    spawner != null && ownedBy(domain, spawner),
                    workshopDomain(domain)
                            || spawner != null
                                    && FateBridge.equipped(spawner),
                    data.m_128471_("DomainLayedOut"),
                    data.m_128471_("DomainClashing"),
                    data.m_128471_("forcestopdomain")))
                return true;
        }
        return false;
    }

    /** Readiness of the candidate against this domain, from both entities' tags. */
    public static boolean ready(Entity domain, Entity candidate) {
        CompoundTag data = domain.getPersistentData();
        // The argument order matters: ownership, the candidate's own DomainLayedOut, then the
        // domain's layout, clash and force-stop flags.
        return DomainRules.ready(
                ownedBy(domain, candidate),
                candidate.getPersistentData().m_128471_("DomainLayedOut"),
                data.m_128471_("DomainLayedOut"),
                data.m_128471_("DomainClashing"),
                data.m_128471_("forcestopdomain"));
    }
}
