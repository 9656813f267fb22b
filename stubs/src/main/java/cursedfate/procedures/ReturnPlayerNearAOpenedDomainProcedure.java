// Stand-in for Cursed Fate's ReturnPlayerNearAOpenedDomainProcedure: whether a player within 27 blocks
// of the point has a laid-out domain that is not clashing.
package cursedfate.procedures;

import cursedfate.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ReturnPlayerNearAOpenedDomainProcedure {
    public static boolean execute(LevelAccessor world, double x, double y, double z) {
        Vec3 at = new Vec3(x, y, z);
        return !world.m_6443_(Player.class, new AABB(at, at).m_82400_(DomainExpansionEntityEntity.RADIUS),
                player -> player.getPersistentData().m_128471_("DomainLayedOut") && !player.getPersistentData().m_128471_("DomainClashing")).isEmpty();
    }
}
