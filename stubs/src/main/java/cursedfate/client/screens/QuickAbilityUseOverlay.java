// Stand-in for Cursed Fate's QuickAbilityUseOverlay: draws hotbar slots 19 to 22.
package cursedfate.client.screens;

import net.minecraft.util.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.eventbus.api.*;

public class QuickAbilityUseOverlay {
    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
        for (int slot = 19; slot <= 22; slot++)
            if (AbilityHud.id(slot) != 0) AbilityHud.icon(event.getGuiGraphics(), slot, Mth.m_14045_(AbilityHud.id(slot) * 14, 0, AbilityHud.ATLAS_MAX));
    }
}
