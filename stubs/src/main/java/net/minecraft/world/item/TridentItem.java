// Stand-in for the game's TridentItem: only what the mod checks for.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) { super(properties); }
}
