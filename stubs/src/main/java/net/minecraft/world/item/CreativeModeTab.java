// Stand-in for the game's CreativeModeTab: its contents.
package net.minecraft.world.item;

import java.util.*;

public record CreativeModeTab(List<ItemStack> items) {}
