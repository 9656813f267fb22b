// Stand-in for Cursed Fate's DomainSlowAreaProcedure: slows everything living around a domain as it forms.
package cursedfate.procedures;

import cursedfate.entity.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class DomainSlowAreaProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        Vec3 at = new Vec3(x, y, z);
        for (LivingEntity living : world.m_6443_(LivingEntity.class, new AABB(at, at).m_82400_(DomainExpansionEntityEntity.RADIUS), e -> true))
            living.m_7292_(new MobEffectInstance(MobEffects.SLOWNESS, DomainExpansionEntityEntity.OPENING, 1, false, false));
    }
}
