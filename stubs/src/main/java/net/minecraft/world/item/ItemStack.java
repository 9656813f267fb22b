// Stand-in for the game's ItemStack: only what the mod and the game call.
package net.minecraft.world.item;

/**
 * Copying an empty stack yields a new object; Minecraft returns EMPTY.
 */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this.item = item; count = item == null ? 0 : 1; }

    public Item m_41720_() { return item; }
    public int count() { return count; }
    public void m_41764_(int count) { this.count = count; }
    public boolean m_150930_(Item other) { return item == other; }
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.count = count;
        return copy;
    }

    @Override public String toString() { return item == null ? "empty" : count + " " + item; }
}
