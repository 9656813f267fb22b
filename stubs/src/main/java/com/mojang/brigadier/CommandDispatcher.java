// Stand-in for Brigadier's CommandDispatcher: only what the mod and the game call.
package com.mojang.brigadier;

import java.util.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");
    private static final SimpleCommandExceptionType INCORRECT = new SimpleCommandExceptionType(() -> "Incorrect argument for command");
    private final RootCommandNode<S> root = new RootCommandNode<>();


    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // Word by word down the tree: children the source may not use are absent, and a literal beats arguments.
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        words:
        while (reader.canRead()) {
            // Text glued to a word fails here with the incorrect-argument error, where Brigadier
            // reports its own expected-whitespace error.
            if (node != root && reader.peek() != ' ') throw INCORRECT.createWithContext(reader);
            if (node != root) reader.skip();
            int start = reader.getCursor();
            String word = reader.getRemaining().split(" ", -1)[0];
            CommandSyntaxException failure = (node == root ? UNKNOWN : INCORRECT).createWithContext(reader);
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode && child.getName().equals(word) && child.canUse(source)) {
                    reader.setCursor(start + word.length());
                    node = child;
                    continue words;
                }
            }
            for (CommandNode<S> child : node.getChildren()) {
                if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) continue;
                try {
                    reader.setCursor(start);
                    arguments.put(child.getName(), argument.getType().parse(reader));
                    node = child;
                    continue words;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
            throw failure;
        }
        if (node.getCommand() == null) throw UNKNOWN.createWithContext(reader);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
