// Stand-in for Cursed Fate's MainMenuScreen on its Innate page: the technique icon, the six menu slots with
// their names and Flow/Chant marks, and the seven description rows of the chosen ability.
package cursedfate.client.gui;

import cursedfate.client.screens.*;
import cursedfate.network.*;
import cursedfate.procedures.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

public class MainMenuScreen extends Screen {
    private static final ResourceLocation TECHNIQUE = new ResourceLocation("cursedfate:textures/screens/customtechicon.png");
    private static final String[] MARKS = {"", " [Flow]", " [Chant]", " [Flow/Chant]"};

    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        CursedfateModVariables.PlayerVariables vars = AbilityHud.vars();
        graphics.m_280163_(TECHNIQUE, -200, -100, 0, 0, 28, 28, 28, 28);
        for (int slot = 1; slot <= 6; slot++) {
            int u = Mth.m_14045_((int) vars.number("MenuAbilitySlotId" + slot) * 14, 0, AbilityHud.ATLAS_MAX);
            graphics.m_280163_(AbilityHud.ABILITIES, -200, -80 + 16 * slot, u, 0, 14, 14, AbilityHud.ATLAS_MAX + 14, 14);
        }
    }

    @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        CursedfateModVariables.PlayerVariables vars = AbilityHud.vars();
        for (int slot = 1; slot <= 6; slot++)
            graphics.m_280056_(font, vars.get("AbilityMenuDescribsion" + slot) + MARKS[(int) vars.number("GuiAbilityFlowChant" + slot) & 3],
                    -180, -77 + 16 * slot, 0xFFFFFF, false);
        for (int row = 1; row <= 7; row++)
            graphics.m_280056_(font, AbilityReturnDescrisionProcedure.execute(Minecraft.m_91087_().f_91074_, row), -149, -20 + 9 * (row - 1), 0xFFFFFF, false);
    }
}
