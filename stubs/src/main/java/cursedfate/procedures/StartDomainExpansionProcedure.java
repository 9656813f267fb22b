// Stand-in for Cursed Fate's StartDomainExpansionProcedure: opens the entity's domain at the point, with
// its music. A domain still opening within reach is clashed with.
package cursedfate.procedures;

import cursedfate.entity.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class StartDomainExpansionProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(world instanceof ServerLevel level) || entity == null) return;
        Vec3 at = new Vec3(x, y, z);
        double reach = 2 * DomainExpansionEntityEntity.RADIUS;
        DomainExpansionEntityEntity rival = level.m_6443_(DomainExpansionEntityEntity.class, new AABB(at, at).m_82400_(reach),
                d -> d.m_6084_() && d.m_20238_(at) <= reach * reach && !d.getPersistentData().m_128471_("DomainLayedOut")
                        && !d.getPersistentData().m_128471_("DomainClashing")).stream().findFirst().orElse(null);
        DomainExpansionEntityEntity domain = DomainExpansionEntityEntity.TYPE.m_20615_(level);
        domain.m_7678_(x, y, z, 0, 0);
        domain.getPersistentData().m_128359_("CurrentDomainOwner", entity.m_20149_());
        CompoundTag caster = entity.getPersistentData();
        caster.m_128379_("DomainOpening", true);
        caster.m_128379_("DomainLayedOut", false);
        level.m_7967_(domain);
        level.hear("music " + caster.m_128461_("DomainMusic"), 1);
        if (rival == null) return;
        for (Entity side : new Entity[]{domain, rival, entity, rival.owner()})
            if (side != null) side.getPersistentData().m_128379_("DomainClashing", true);
        DomainClashingEntityEntity clash = DomainClashingEntityEntity.TYPE.m_20615_(level);
        Vec3 middle = at.m_165921_(rival.m_20182_(), 0.5);
        clash.m_7678_(middle.f_82479_, middle.f_82480_, middle.f_82481_, 0, 0);
        level.m_7967_(clash);
        MinecraftServer.log("Domain clash between " + entity + " and " + rival.owner());
    }
}
