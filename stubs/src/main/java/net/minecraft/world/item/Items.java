// Stand-in for the game's Items: the iron sword, pickaxe and axe the mod falls back to, and the elytra.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42383_ = new TieredItem(new Item.Properties());
    public static final Item f_42385_ = new TieredItem(new Item.Properties());
    public static final Item f_42386_ = new TieredItem(new Item.Properties());
    public static final Item f_42741_ = new Item(new Item.Properties());

    private Items() {}
}
