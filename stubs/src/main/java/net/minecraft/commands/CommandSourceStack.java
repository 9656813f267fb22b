// Stand-in for the game's CommandSourceStack: a command's sender and its permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

/**
 * Permission is one stored level; player lookups fail when no player is set.
 */
public record CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission) {
    private static final SimpleCommandExceptionType NOT_PLAYER = new SimpleCommandExceptionType(() -> "A player is required to run this command here");

    public CommandSourceStack(ServerPlayer player) { this(player.f_8924_, player, player.permission); }

    public boolean m_6761_(int level) { return permission >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw NOT_PLAYER.create();
        return player;
    }
}
