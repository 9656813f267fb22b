package dev.zenterex;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.function.Predicate;

public final class TechniqueCommandTree {
    private TechniqueCommandTree() {}

    /**
     * Path is "cursedfate SetTechnique ZenteRex". The bare path runs help, and the mode
     * builder hangs below it.
     */
    public static <S> void register(
            CommandDispatcher<S> dispatcher,
            Predicate<S> requires,
            Command<S> help,
            ArgumentBuilder<S, ?> mode) {
        // The same predicate sits on every literal, so no part of the path is visible or runnable
        // without it.
        dispatcher.register(LiteralArgumentBuilder.<S>literal("cursedfate")
                .requires(requires)
                .then(LiteralArgumentBuilder.<S>literal("SetTechnique")
                        .requires(requires)
                        .then(LiteralArgumentBuilder.<S>literal("ZenteRex")
                                .requires(requires)
                                .executes(help)
                                .then(mode))));
    }
}
