// Stand-in for the game's Zombie, the one mob of the stand-in world: 20 health and no mind of its own.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Zombie extends LivingEntity {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level, 20); }
}
