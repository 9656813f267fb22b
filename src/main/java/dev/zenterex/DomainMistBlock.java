/*
 * Defines a block that creates a DomainMistEntity for each placed state and returns the animated
 * entity render shape, so the block's look is drawn through its block entity rather than a static
 * block model.
 */
package dev.zenterex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class DomainMistBlock extends Block implements EntityBlock {
    public DomainMistBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new DomainMistEntity(pos, state); }
}
