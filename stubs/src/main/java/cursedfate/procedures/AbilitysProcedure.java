// Stand-in for Cursed Fate's AbilitysProcedure: runs the cast an ability key asked for. The stand-in has
// no technique of Cursed Fate's own, so it only passes the request on to the client.
package cursedfate.procedures;

import cursedfate.network.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class AbilitysProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        CursedfateModVariables.PlayerVariables vars = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
        if (vars != null) vars.syncPlayerVariables(entity);
    }
}
