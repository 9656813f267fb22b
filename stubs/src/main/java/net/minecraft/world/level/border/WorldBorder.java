// Stand-in for the game's WorldBorder: the default border, 29999984 blocks out from the centre.
package net.minecraft.world.level.border;

import net.minecraft.core.*;

public class WorldBorder {
    public boolean m_61937_(BlockPos pos) { return Math.abs(pos.x()) < 29999984 && Math.abs(pos.z()) < 29999984; }
}
