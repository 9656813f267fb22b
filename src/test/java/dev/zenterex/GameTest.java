package dev.zenterex;

import cursedfate.CursedfateMod;
import cursedfate.network.CursedfateModVariables;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the game as its launcher does, with Dev logged in, and plays it through console lines. */
abstract class GameTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Main game;

    @BeforeEach
    void start() throws Exception {
        game = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void stop() {
        game.run("stop");
    }

    /** Runs the lines and returns what the game printed for them. */
    String run(String... lines) {
        printed.reset();
        for (String line : lines) game.run(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    CursedfateModVariables.PlayerVariables vars() {
        return CursedfateMod.vars(game.player());
    }

    /** The current player's level's entities of a kind, oldest first. */
    <T extends Entity> List<T> all(Class<T> type) {
        return game.player().m_9236_().m_6443_(type, new AABB(-500, -100, -500, 500, 400, 500), e -> true);
    }

    /** Dev equipped with full mastery and energy, ability N bound to hotbar slot N. */
    void master() {
        run("/cursedfate SetTechnique ZenteRex", "var InnateMastery 70", "var CursedEnegry 100000", "bind 1 10261", "bind 2 10262",
                "bind 3 10263", "bind 4 10264", "bind 5 10265", "bind 6 10266");
    }
}
