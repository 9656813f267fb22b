// Stand-in for the game's TieredItem: a tool with a tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Properties properties) { super(properties); }
}
