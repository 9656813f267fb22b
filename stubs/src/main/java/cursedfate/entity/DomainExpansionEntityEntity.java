// Stand-in for Cursed Fate's DomainExpansionEntityEntity: a domain. After a short opening it lays out its
// barrier from its owner's DomainFloor and DomainWall blocks (a floor disc and a dome of radius 27),
// then drains its owner's DomainCECost every second; forcestopdomain or a lost owner takes it down.
package cursedfate.entity;

import java.util.*;
import cursedfate.network.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public class DomainExpansionEntityEntity extends LivingEntity {
    public static final EntityType<DomainExpansionEntityEntity> TYPE = EntityType.Builder.m_20704_(DomainExpansionEntityEntity::new, MobCategory.MISC)
            .m_20699_(1, 1).m_20702_(10).m_20716_().m_20712_("cursedfate:domain_expansion_entity");
    public static final int OPENING = 20, RADIUS = 27;
    private final Map<BlockPos, BlockState> replaced = new LinkedHashMap<>();

    public DomainExpansionEntityEntity(EntityType<? extends DomainExpansionEntityEntity> type, Level level) { super(type, level, 100); }

    public ServerPlayer owner() {
        try { return ((ServerLevel) m_9236_()).m_7654_().m_6846_().m_11259_(UUID.fromString(getPersistentData().m_128461_("CurrentDomainOwner"))); }
        catch (IllegalArgumentException notUuid) { return null; }
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        CompoundTag data = getPersistentData();
        ServerPlayer owner = owner();
        if (data.m_128471_("forcestopdomain") || owner == null) {
            restoreBlocks();
            m_146870_();
            return;
        }
        if (!data.m_128471_("DomainLayedOut") && !data.m_128471_("DomainClashing") && f_19797_ >= OPENING) layOut(owner);
        if (data.m_128471_("DomainLayedOut") && f_19797_ % 20 == 0) {
            CursedfateModVariables.PlayerVariables vars = owner.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
            vars.CursedEnegry -= owner.getPersistentData().m_128459_("DomainCECost");
            vars.syncPlayerVariables(owner);
        }
    }

    private void layOut(ServerPlayer owner) {
        Block floor = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(owner.getPersistentData().m_128461_("DomainFloor")));
        Block wall = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(owner.getPersistentData().m_128461_("DomainWall")));
        BlockPos centre = m_20183_();
        for (int dx = -RADIUS; dx <= RADIUS; dx++)
            for (int dz = -RADIUS; dz <= RADIUS; dz++)
                for (int dy = -1; dy <= RADIUS; dy++) {
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    Block block = dy < 0 ? (dx * dx + dz * dz <= RADIUS * RADIUS ? floor : null)
                            : distance >= RADIUS - 0.5 && distance < RADIUS + 0.5 ? wall : null;
                    if (block == null) continue;
                    BlockPos pos = new BlockPos(centre.x() + dx, centre.y() + dy, centre.z() + dz);
                    replaced.putIfAbsent(pos, m_9236_().getBlockState(pos));
                    m_9236_().setBlock(pos, block.m_49966_());
                }
        getPersistentData().m_128379_("DomainLayedOut", true);
        owner.getPersistentData().m_128379_("DomainLayedOut", true);
        owner.getPersistentData().m_128379_("DomainOpening", false);
        MinecraftServer.log(owner + "'s domain is laid out: " + replaced.size() + " blocks of " + floor + " and " + wall);
    }

    /** Puts back what the barrier replaced. */
    public void restoreBlocks() {
        replaced.forEach(m_9236_()::setBlock);
        replaced.clear();
    }
}
