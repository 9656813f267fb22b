// Stand-in for Forge's LivingDeathEvent: only what the mod and the game call.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraftforge.event.entity.*;

public class LivingDeathEvent extends EntityEvent {
    public LivingDeathEvent(LivingEntity entity) { super(entity); }
}
