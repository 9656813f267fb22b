// Stand-in for Cursed Fate's StopDomainMusicProcedure: stops the music of the domain at the point.
package cursedfate.procedures;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class StopDomainMusicProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (world instanceof Level level) level.hear("music stopped", 1);
    }
}
