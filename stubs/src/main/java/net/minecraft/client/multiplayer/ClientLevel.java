// Stand-in for the game's ClientLevel: the client's copy of the level it is in.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.player.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/**
 * Its tick records each entity's last yaw, counts its age up, then ticks it.
 */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true, 0); }

    public Entity m_6815_(int id) { return byId(id); }
    public void setGameTime(long time) { gameTime = time; }
    @Override public List<AbstractClientPlayer> players() {
        return entities.values().stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
    }

    public void tick() {
        for (Entity entity : entities()) {
            entity.f_19859_ = entity.m_146908_();
            entity.f_19797_++;
            entity.m_8119_();
        }
    }
}
