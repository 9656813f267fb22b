// Stand-in for the game's TamableAnimal: only what the mod calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.level.*;

public abstract class TamableAnimal extends LivingEntity {
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level, 10); }

    public UUID m_21805_() { return owner; }
}
