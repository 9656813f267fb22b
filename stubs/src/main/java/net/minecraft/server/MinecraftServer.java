// Stand-in for the game's integrated server: the overworld and the nether, their players and commands.
// Everything the game reports goes through log().
package net.minecraft.server;

import java.io.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;

public class MinecraftServer {
    public static PrintStream out = System.out;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    public MinecraftServer(long seed) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, seed));
        // Only the overworld and the nether exist, and the nether's seed is one higher, whereas
        // the game adds the End and gives every dimension the world seed.
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, seed + 1));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.dispatcher()));
    }

    public static void log(String line) { out.println(line); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerLevel level(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public PlayerList m_6846_() { return playerList; }
    public Commands commands() { return commands; }

    public void tick() {
        for (ServerLevel level : levels.values()) level.tick();
        playerList.updateTracking();
    }

    public void stop() {
        for (var player : playerList.players()) playerList.logout(player);
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        log("Server stopped");
    }
}
