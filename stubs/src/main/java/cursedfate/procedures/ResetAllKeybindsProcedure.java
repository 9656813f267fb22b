// Stand-in for Cursed Fate's ResetAllKeybindsProcedure: empties every ability slot of the hotbar.
package cursedfate.procedures;

import cursedfate.network.*;
import net.minecraft.world.entity.*;

public class ResetAllKeybindsProcedure {
    public static void execute(Entity entity) {
        CursedfateModVariables.PlayerVariables vars = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
        if (vars == null) return;
        for (int slot = 1; slot <= 22; slot++) {
            vars.set("AbilityNum" + slot, 0D);
            vars.set("AbilityChantFlow" + slot, 0D);
        }
        vars.syncPlayerVariables(entity);
    }
}
