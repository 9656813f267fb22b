// Stand-in for Cursed Fate's DomainClashingEntityEntity: marks a clash between two domains, and ends it
// once fewer than two clashing domains stand around it.
package cursedfate.entity;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class DomainClashingEntityEntity extends LivingEntity {
    public static final EntityType<DomainClashingEntityEntity> TYPE = EntityType.Builder.m_20704_(DomainClashingEntityEntity::new, MobCategory.MISC)
            .m_20699_(1, 1).m_20702_(10).m_20716_().m_20712_("cursedfate:domain_clashing_entity");

    public DomainClashingEntityEntity(EntityType<? extends DomainClashingEntityEntity> type, Level level) { super(type, level, 100); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        List<DomainExpansionEntityEntity> domains = m_9236_().m_6443_(DomainExpansionEntityEntity.class,
                m_20191_().m_82400_(DomainExpansionEntityEntity.RADIUS + 1), d -> d.getPersistentData().m_128471_("DomainClashing"));
        if (domains.size() >= 2) return;
        for (DomainExpansionEntityEntity domain : domains) {
            domain.getPersistentData().m_128379_("DomainClashing", false);
            ServerPlayer owner = domain.owner();
            if (owner != null) owner.getPersistentData().m_128379_("DomainClashing", false);
        }
        MinecraftServer.log("The domain clash is over");
        m_146870_();
    }
}
