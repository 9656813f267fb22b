// Stand-in for the game's ServerLevel: only what the mod and the game call.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    @Override public List<ServerPlayer> players() {
        return entities.values().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
    public Iterable<Entity> m_8583_() { return entities(); }
    public Entity m_8791_(UUID id) { return entities.values().stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null); }

    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Nothing is sent and every player in the level counts, whereas the game counts only
        // players near enough to receive it.
        hear("particle " + type.name(), count);
        return players().size();
    }

    @Override public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        MinecraftServer.log("+ " + entity + " at " + entity.m_20182_());
        return true;
    }

    @Override public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        MinecraftServer.log("- " + entity);
    }

    /** One game tick: every entity ticks, then riders sit on their vehicles. */
    public void tick() {
        gameTime++;
        for (Entity entity : entities()) {
            if (entity.isRemoved() || entity.m_9236_() != this) continue;
            entity.f_19859_ = entity.m_146908_();
            entity.f_19797_++;
            entity.m_8119_();
        }
        // The game instead ticks and places each rider from its vehicle's tick.
        for (Entity entity : entities()) if (entity.m_20202_() != null) entity.m_20202_().positionRider(entity);
    }
}
