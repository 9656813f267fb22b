// Stand-in for Cursed Fate's MainAbilityOverlayType2Overlay: draws hotbar slots 7 to 12.
package cursedfate.client.screens;

import net.minecraft.util.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.eventbus.api.*;

public class MainAbilityOverlayType2Overlay {
    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
        for (int slot = 7; slot <= 12; slot++)
            if (AbilityHud.id(slot) != 0) AbilityHud.icon(event.getGuiGraphics(), slot, Mth.m_14045_(AbilityHud.id(slot) * 14, 0, AbilityHud.ATLAS_MAX));
    }
}
