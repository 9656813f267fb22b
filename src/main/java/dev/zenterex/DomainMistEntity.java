package dev.zenterex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds no data of its own. The type comes from ZenteRex.MIST, which must be registered
 * before any instance is constructed.
 */
public final class DomainMistEntity extends BlockEntity {
    public DomainMistEntity(BlockPos pos, BlockState state) {
        super(ZenteRex.MIST.get(), pos, state);
    }
}
