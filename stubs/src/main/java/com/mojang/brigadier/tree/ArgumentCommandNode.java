// Stand-in for Brigadier's ArgumentCommandNode: only what the mod and the game call.
package com.mojang.brigadier.tree;

import java.util.function.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) {
        super(name, command, requirement);
        this.type = type;
    }

    public ArgumentType<T> getType() { return type; }
}
