// Stand-in for Cursed Fate's MainAbilityOverlayOverlay: draws hotbar slots 1 to 6.
package cursedfate.client.screens;

import net.minecraft.util.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.eventbus.api.*;

public class MainAbilityOverlayOverlay {
    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
        for (int slot = 1; slot <= 6; slot++)
            if (AbilityHud.id(slot) != 0) AbilityHud.icon(event.getGuiGraphics(), slot, Mth.m_14045_(AbilityHud.id(slot) * 14, 0, AbilityHud.ATLAS_MAX));
    }
}
