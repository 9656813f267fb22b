// Stand-in for Brigadier's RootCommandNode: only what the mod and the game call.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super("", null, s -> true); }
}
