// Stand-in for Brigadier's ArgumentBuilder: only what the mod and the game call.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    Command<S> command;
    Predicate<S> requirement = s -> true;

    public T then(ArgumentBuilder<S, ?> argument) {
        // The child is built only when this builder is built, unlike Brigadier, which builds it
        // here.
        arguments.add(argument);
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    <N extends CommandNode<S>> N withChildren(N node) {
        for (ArgumentBuilder<S, ?> argument : arguments) node.addChild(argument.build());
        return node;
    }

    public abstract CommandNode<S> build();
}
