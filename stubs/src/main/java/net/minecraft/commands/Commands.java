// Stand-in for the game's Commands: the server's command tree, and how a typed command is run.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.server.*;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> dispatcher() { return dispatcher; }

    /** Runs a command typed without its slash; the sender is told what went wrong. */
    public void performCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            MinecraftServer.log("[" + source.player() + "] " + e.getMessage());
        } catch (RuntimeException e) {
            MinecraftServer.log("[" + source.player() + "] An unexpected error occurred trying to execute that command: " + e);
        }
    }
}
