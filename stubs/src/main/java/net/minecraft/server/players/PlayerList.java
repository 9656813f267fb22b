// Stand-in for the game's PlayerList: logins, logouts, respawns and what each player tracks. A player
// who logs out is kept in memory, as the game keeps them on disk.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.event.entity.player.*;

public class PlayerList {
    private record Saved(CompoundTag data, Map<Capability<?>, Object> capabilities, ResourceKey<Level> level) {}

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, Saved> saved = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> players() { return List.copyOf(players); }
    public ServerPlayer m_11259_(UUID id) { return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
    public ServerPlayer byName(String name) { return players.stream().filter(p -> p.name().equals(name)).findFirst().orElse(null); }

    public ServerPlayer login(String name, int permission) {
        Saved old = saved.remove(name);
        ServerLevel level = old == null ? server.overworld() : server.level(old.level);
        ServerPlayer player = new ServerPlayer(server, level, name, permission);
        // Players join at 0, 64, 0, not at the world spawn as in the game.
        player.m_7678_(0, 64, 0, 0, 0);
        if (old != null) player.loadFrom(old.data, old.capabilities);
        players.add(player);
        level.m_7967_(player);
        MinecraftServer.log(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        updateTracking();
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        CompoundTag data = new CompoundTag();
        Map<Capability<?>, Object> capabilities = new HashMap<>();
        player.saveTo(data, capabilities);
        saved.put(player.name(), new Saved(data, capabilities, player.m_9236_().dimension()));
        players.remove(player);
        player.m_146870_();
        MinecraftServer.log(player.name() + " left the game");
    }

    /** A new player at the spawn replaces the dead one; Clone listeners carry over what they keep. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), old.name(), old.permission);
        player.m_7678_(0, 64, 0, 0, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        players.set(players.indexOf(old), player);
        old.m_146870_();
        server.overworld().m_7967_(player);
        MinecraftServer.log(player.name() + " respawned");
        return player;
    }

    /** Each player tracks what is in its level within the entity type's range, and is told when that starts. */
    public void updateTracking() {
        for (ServerPlayer player : players) {
            // Entities are dropped silently here, whereas Forge fires a StopTracking event when a
            // real player stops tracking one.
            player.tracked.removeIf(e -> e.isRemoved() || !inRange(player, e));
            for (Entity entity : player.m_9236_().entities())
                if (entity != player && inRange(player, entity) && player.tracked.add(entity))
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
        }
    }

    private static boolean inRange(ServerPlayer player, Entity entity) {
        double range = entity.m_6095_().trackingRange();
        // The range is a square over x and z by the type's range and ignores y, whereas the game
        // uses a circle capped by the server's view distance.
        return entity.m_9236_() == player.m_9236_() && Math.abs(entity.m_20185_() - player.m_20185_()) <= range
                && Math.abs(entity.m_20189_() - player.m_20189_()) <= range;
    }
}
