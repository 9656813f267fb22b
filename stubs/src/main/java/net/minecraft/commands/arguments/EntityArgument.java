// Stand-in for the game's EntityArgument: a player given by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public class EntityArgument implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYER = new SimpleCommandExceptionType(() -> "No player was found");

    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override public String parse(StringReader reader) throws CommandSyntaxException { return reader.readUnquotedString(); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().server().m_6846_().byName(context.getArgument(name, String.class));
        if (player == null) throw NO_PLAYER.create();
        return player;
    }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return m_91474_(context, name);
    }
}
