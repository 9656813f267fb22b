// Stand-in for Brigadier's LiteralCommandNode: only what the mod and the game call.
package com.mojang.brigadier.tree;

import java.util.function.*;
import com.mojang.brigadier.*;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }
}
