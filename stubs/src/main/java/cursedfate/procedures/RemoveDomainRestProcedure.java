// Stand-in for Cursed Fate's RemoveDomainRestProcedure: the rest of a domain's end, lifting the slowness
// it laid on those around the point.
package cursedfate.procedures;

import cursedfate.entity.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class RemoveDomainRestProcedure {
    public static void execute(LevelAccessor world, Entity entity, double x, double y, double z) {
        Vec3 at = new Vec3(x, y, z);
        for (LivingEntity living : world.m_6443_(LivingEntity.class, new AABB(at, at).m_82400_(DomainExpansionEntityEntity.RADIUS), e -> true))
            living.effects().remove(MobEffects.SLOWNESS);
    }
}
