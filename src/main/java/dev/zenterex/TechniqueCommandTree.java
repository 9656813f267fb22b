/*
 * Registers a three-literal command path, generic over the command source type, with the same
 * permission predicate on every literal. The bare end of the path runs the caller's self-equip
 * command, and the caller's target argument node hangs below it. The caller supplies the
 * predicate, both actions and the argument, so this class fixes only the shape of the tree.
 */
package dev.zenterex;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.function.Predicate;

public final class TechniqueCommandTree {
    private TechniqueCommandTree() {}

    /**
     * Path is "cursedfate SetTechnique ZenteRex". The bare path runs equipSelf, and the target
     * argument hangs below it.
     */
    public static <S> void register(
            CommandDispatcher<S> dispatcher,
            Predicate<S> requires,
            Command<S> equipSelf,
            ArgumentBuilder<S, ?> target) {
        dispatcher.register(LiteralArgumentBuilder.<S>literal("cursedfate")
                .requires(requires)
                .then(LiteralArgumentBuilder.<S>literal("SetTechnique")
                        .requires(requires)
                        .then(LiteralArgumentBuilder.<S>literal("ZenteRex")
                                .requires(requires)
                                .executes(equipSelf)
                                .then(target))));
    }
}
