// Stand-in for Cursed Fate's RemoveDomainNewProcedure: takes down the barrier of the entity's domain at
// the point, putting back what it replaced.
package cursedfate.procedures;

import cursedfate.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class RemoveDomainNewProcedure {
    public static void execute(LevelAccessor world, Entity entity, double x, double y, double z) {
        Vec3 at = new Vec3(x, y, z);
        world.m_6443_(DomainExpansionEntityEntity.class, new AABB(at, at).m_82400_(1),
                d -> d.getPersistentData().m_128461_("CurrentDomainOwner").equals(entity.m_20149_())).forEach(DomainExpansionEntityEntity::restoreBlocks);
    }
}
