// Stand-in for Cursed Fate's AbilityReturnDescrisionProcedure: a row of the Innate menu's description of
// the chosen ability. Cursed Fate's own text is the ability's menu name on the first row.
package cursedfate.procedures;

import cursedfate.network.*;
import net.minecraft.world.entity.*;

public class AbilityReturnDescrisionProcedure {
    public static String execute(Entity entity, double textRow) {
        CursedfateModVariables.PlayerVariables vars = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
        if (vars == null || (int) textRow != 1) return "";
        for (int slot = 1; slot <= 6; slot++)
            if (vars.number("MenuAbilitySlotId" + slot) == vars.AbilityToBind) return (String) vars.get("AbilityMenuDescribsion" + slot);
        return "";
    }
}
