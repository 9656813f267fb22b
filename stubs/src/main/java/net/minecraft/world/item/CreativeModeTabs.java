// Stand-in for the game's CreativeModeTabs: the combat tab, the one the mod fills.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = ResourceKey.m_135785_(ResourceKey.root("creative_mode_tab"), new ResourceLocation("combat"));
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = Map.of(f_256797_, new CreativeModeTab(new ArrayList<>()));

    private CreativeModeTabs() {}
}
