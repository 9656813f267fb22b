// Stand-in for what Cursed Fate's HUD overlays share: the client player's hotbar, and an ability icon with
// its cooldown in seconds. Icons are 14 wide in abilities.png, which holds Cursed Fate's 300 abilities.
package cursedfate.client.screens;

import cursedfate.network.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;

public final class AbilityHud {
    public static final ResourceLocation ABILITIES = new ResourceLocation("cursedfate:textures/screens/abilities.png");
    public static final int ATLAS_MAX = 299 * 14;
    private static final Font FONT = new Font();

    private AbilityHud() {}

    public static CursedfateModVariables.PlayerVariables vars() {
        Minecraft client = Minecraft.m_91087_();
        return client.f_91074_ == null ? null : client.f_91074_.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    /** The ability id bound to a hotbar slot, 0 for none. */
    public static int id(int slot) { return vars() == null ? 0 : (int) vars().number("AbilityNum" + slot); }

    public static void icon(GuiGraphics graphics, int slot, int u) {
        int x = 4 + 18 * (slot - 1);
        graphics.m_280163_(ABILITIES, x, 200, u, 0, 14, 14, ATLAS_MAX + 14, 14);
        double cooldown = vars().number("abilitycooldown" + slot);
        if (cooldown > 0) graphics.m_280056_(FONT, String.format("%.1f", cooldown), x, 190, 0xFFFFFF, true);
    }
}
