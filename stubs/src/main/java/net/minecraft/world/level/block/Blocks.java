// Stand-in for the game's Blocks: air, stone for walls, and the block the mod copies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    public static final Block f_50080_ = new Block(BlockBehaviour.Properties.of());

    private Blocks() {}
}
