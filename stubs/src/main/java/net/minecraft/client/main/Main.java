// Stand-in for the game's start: a single-player game with the mod, Cursed Fate and PlayerAnimator loaded,
// played from the console one line at a time (see the README for the lines it takes).
package net.minecraft.client.main;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import cursedfate.*;
import cursedfate.network.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.*;
import net.minecraftforge.registries.*;

/**
 * Runs a text-driven single-player session: the constructor boots the registries, the mod and the
 * client only once, under a lock on the class, however many Main objects are made. Each Main then
 * gets its own server and joins it. It throws if any network channel's versions don't match, then
 * logs in Dev at permission 4. run passes each line to command, which handles session words itself
 * and hands the rest to playerCommand for the current player, falling back to slash commands.
 * After each line the client is synced, and every level's heard sounds are printed and then
 * cleared.
 */
public final class Main {
    private static Minecraft client;
    private final MinecraftServer server;
    private String current = "Dev";
    private boolean stopped;

    /** Loads the game and its mods once, starts a new world and logs in Dev, an operator. */
    public Main(PrintStream out) throws Exception {
        MinecraftServer.out = out;
        synchronized (Main.class) {
            if (client == null) {
                Bootstrap.bootStrap();
                CursedfateMod.init();
                client = new Minecraft("Dev");
                ModLoader.load(client);
            }
        }
        server = new MinecraftServer(1);
        client.join(server);
        for (SimpleChannel channel : NetworkRegistry.CHANNELS)
            if (!channel.accepted()) throw new IllegalStateException("Connection refused: channel " + channel.name() + " versions differ");
        server.m_6846_().login("Dev", 4);
        client.sync();
    }

    /**
     * Unlike the game's own main, which reads launch options from args and opens a window, this
     * one ignores args and feeds standard input to run one line at a time. If input ends before a
     * stop line, it sends stop itself so the server still shuts down.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!game.stopped && (line = in.readLine()) != null) game.run(line);
        if (!game.stopped) game.run("stop");
    }

    public MinecraftServer server() { return server; }
    public ServerPlayer player() { return server.m_6846_().byName(current); }

    private static void say(String line) { MinecraftServer.log(line); }

    /** One line of input; what it does is printed, then what was heard and seen around. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.isBlank()) return;
            if (!command(words, line.trim())) say("Unknown input: " + line.trim());
        } catch (RuntimeException e) {
            say("Error: " + e);
        }
        if (stopped) return;
        client.sync();
        for (ServerLevel level : server.m_129785_()) {
            if (level.heard.isEmpty()) continue;
            StringJoiner heard = new StringJoiner(", ", "  heard in " + level.dimension().location() + ": ", "");
            level.heard.forEach((what, count) -> heard.add(what + " x" + count));
            level.heard.clear();
            say(heard.toString());
        }
    }

    private boolean command(String[] w, String line) {
        ServerPlayer player = player();
        switch (w[0]) {
            case "stop" -> { server.stop(); stopped = true; }
            case "login" -> { server.m_6846_().login(w[1], w[1].equals("Dev") ? 4 : 0); current = w[1]; }
            case "player" -> {
                if (server.m_6846_().byName(w[1]) == null) say("No player " + w[1]);
                else current = w[1];
            }
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    server.tick();
                    client.sync();
                    client.tick();
                }
            }
            case "frame" -> client.frame().forEach(drawn -> say("  " + drawn));
            case "input" -> {
                client.f_91074_.f_108618_.f_108567_ = Float.parseFloat(w[1]);
                client.f_91074_.f_108618_.f_108566_ = Float.parseFloat(w[2]);
                press(32, line.contains("jump"));
                press(341, line.contains("descend"));
            }
            case "close" -> client.f_91080_ = null;
            default -> {
                if (player == null) { say("No player is logged in as " + current); return true; }
                return playerCommand(player, w, line);
            }
        }
        return true;
    }

    /** Holds a key down or lets it go, for every key mapping bound to it. */
    private static void press(int key, boolean down) {
        for (KeyMapping mapping : client.f_91066_.keys) if (mapping.key() == key) mapping.setDown(down);
    }

    private boolean playerCommand(ServerPlayer player, String[] w, String line) {
        switch (w[0]) {
            case "logout" -> server.m_6846_().logout(player);
            case "bind" -> CursedfateMod.bind(player, Integer.parseInt(w[1]), Double.parseDouble(w[2]));
            case "key" -> CursedfateMod.pressAbilityKey(player, Integer.parseInt(w[1]));
            case "sneak" -> player.sneaking = true;
            case "look" -> { player.m_146922_(Float.parseFloat(w[1])); player.m_146926_(Float.parseFloat(w[2])); }
            case "menu" -> CursedfateMod.openMenu(player);
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
                if (item == null) { say("Unknown item " + w[1]); return true; }
                player.setMainHand(new ItemStack(item));
                say("Gave 1 " + item + " to " + player);
            }
            case "use" -> {
                var result = player.m_21205_().m_41720_() == null ? null
                        : player.m_21205_().m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
                say(result == null ? "Nothing in hand" : "Used: " + result.result() + ", in hand: " + result.m_19095_());
            }
            case "tooltip" -> {
                Item item = player.m_21205_().m_41720_();
                if (item == null) { say("Nothing in hand"); return true; }
                java.util.List<Component> lines = new java.util.ArrayList<>();
                item.m_7373_(player.m_21205_(), player.m_9236_(), lines, TooltipFlag.NORMAL);
                say(name(item) + " (" + item.rarity().name().toLowerCase() + ")");
                lines.forEach(text -> say("  " + text.getString()));
            }
            case "spawn" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(w[1]));
                if (type == null || !type.summonable()) { say("Cannot spawn " + w[1]); return true; }
                Entity entity = type.m_20615_(player.m_9236_());
                entity.m_7678_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0);
                player.m_9236_().m_7967_(entity);
            }
            case "var" -> {
                CursedfateModVariables.PlayerVariables vars = CursedfateMod.vars(player);
                String value = line.substring(line.indexOf(w[1]) + w[1].length()).trim();
                try {
                    vars.set(w[1], value);
                    vars.syncPlayerVariables(player);
                } catch (IllegalArgumentException noSuchPlayerVariable) {
                    setMapVariable(player, w[1], value);
                }
                say(player + ": " + w[1] + " = " + value);
            }
            case "setblock" -> {
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(w[4]));
                if (block == null) { say("Unknown block " + w[4]); return true; }
                player.m_9236_().setBlock(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block.m_49966_());
                say("Placed " + block + " at " + w[1] + " " + w[2] + " " + w[3]);
            }
            case "hurt" -> player.m_6469_(new DamageSource(damage("generic"),
                    new Vec3(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))), Float.parseFloat(w[1]));
            case "kill" -> player.m_6469_(new DamageSource(damage("generic_kill"), (Entity) null), player.health());
            case "travel" -> {
                ServerLevel level = server.level(ResourceKey.m_135785_(ResourceKey.root("dimension"), new ResourceLocation(w[1])));
                if (level == null) say("No dimension " + w[1]);
                else if (!player.changeDimension(level)) say("The trip was canceled");
            }
            case "status" -> status(player);
            default -> {
                if (!line.startsWith("/")) return false;
                server.commands().performCommand(new CommandSourceStack(player), line.substring(1));
            }
        }
        return true;
    }

    private static String name(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return Language.get("item." + id.namespace() + "." + id.path());
    }

    private static net.minecraft.core.Holder<net.minecraft.world.damagesource.DamageType> damage(String type) {
        return RegistryAccess.GAME.m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type)));
    }

    private static void setMapVariable(ServerPlayer player, String name, String value) {
        try {
            Field field = CursedfateModVariables.MapVariables.class.getField(name);
            field.set(CursedfateModVariables.MapVariables.get(player.m_9236_()), Boolean.parseBoolean(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No Cursed Fate variable " + name);
        }
    }

    /** The player's Cursed Fate variables that are set, where it is, and what is around it. */
    private void status(ServerPlayer player) {
        CursedfateModVariables.PlayerVariables vars = CursedfateMod.vars(player);
        StringJoiner set = new StringJoiner(", ");
        for (Field field : CursedfateModVariables.PlayerVariables.class.getFields()) {
            Object value = vars.get(field.getName());
            if (!(value.equals(0D) || value.equals(false) || value.equals(""))) set.add(field.getName() + "=" + value);
        }
        say(player + " in " + player.m_9236_().dimension().location() + " at " + player.m_20182_() + String.format(", yaw %.1f, health %.2f", player.m_146908_(), player.health())
                + (player.m_20202_() != null ? ", riding " + player.m_20202_() : ""));
        say("  effects: " + player.effects().keySet().stream().map(e -> e.name() + " (" + player.effects().get(e).duration() + ")").toList());
        say("  variables: " + set);
        say("  data: " + player.getPersistentData());
        for (Entity entity : player.m_9236_().entities())
            if (entity != player && entity.m_20280_(player) < 64 * 64) say("  near: " + entity + " at " + entity.m_20182_()
                    + (entity instanceof net.minecraft.world.entity.LivingEntity living ? String.format(", health %.2f", living.health()) : ""));
    }
}
