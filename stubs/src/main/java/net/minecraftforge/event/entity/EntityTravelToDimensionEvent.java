// Stand-in for Forge's EntityTravelToDimensionEvent: canceling it keeps the entity where it is.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;

public class EntityTravelToDimensionEvent extends EntityEvent {
    public EntityTravelToDimensionEvent(Entity entity) { super(entity); }
}
