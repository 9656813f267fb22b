// Stand-in for Forge's BuildCreativeModeTabContentsEvent: only what the mod calls.
package net.minecraftforge.event;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.*;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> key;
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> key, CreativeModeTab tab) { this.key = key; this.tab = tab; }

    public ResourceKey<CreativeModeTab> getTabKey() { return key; }
    public void m_246326_(Item item) { tab.items().add(new ItemStack(item)); }
}
