/*
 * Checks that the technique's broom, tools and domain are cleaned up when the player leaves or the
 * server stops. It also checks that a player who comes into view of a broom rider is told the
 * rider's pose.
 */
package dev.zenterex;

import static org.junit.jupiter.api.Assertions.*;

import cursedfate.entity.DomainExpansionEntityEntity;

import java.io.PrintStream;
import java.io.OutputStream;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

/** Cleanup and tracking (J16, J17). */
class LifecycleTest extends GameTest {
    @ParameterizedTest
    @ValueSource(strings = {"logout", "kill", "travel minecraft:the_nether"})
    void leavingRemovesBroomsAndToolsAndClosesTheDomain(String leave) {
        master();
        run("key 1", "key 4", "tick 20", "key 6", "tick 25");
        // All three kinds must exist first, or the cleanup check below would pass without testing
        // anything.
        assertFalse(all(BroomEntity.class).isEmpty() || all(ToolEntity.class).isEmpty() || all(DomainExpansionEntityEntity.class).isEmpty());
        run(leave, "tick");
        // Every loaded level is searched, because travelling to the Nether moves the player out of
        // the level the entities were in.
        for (ServerLevel level : game.server().m_129785_())
            for (Entity entity : level.m_8583_())
                assertFalse(entity instanceof BroomEntity || entity instanceof ToolEntity || entity instanceof DomainExpansionEntityEntity, entity::toString);
    }

    @Test
    void serverStopForgetsPendingCastsAndDomains() throws Exception {
        master();
        run("key 1", "key 2", "key 6");
        game.run("stop");
        // A new game after stop must know nothing of the old domain or the casts still pending.
        game = new Main(new PrintStream(OutputStream.nullOutputStream()));
        assertFalse(WorkshopDomain.active(game.player()));
        master();
        run("key 1", "key 2");
        // Only the new casts are paid: 40 for the broom and 130 for the scythe.
        assertEquals(100000 - 40 - 130, vars().CursedEnegry);
    }

    @Test
    void playerWhoStartsSeeingARiderIsSentTheBroomPose() {
        master();
        run("key 1");
        int rider = game.player().m_19879_();
        // Bob logging in near Dev on the broom is sent a Motion packet with Dev's entity id and
        // the broom_ride pose.
        assertTrue(run("login Bob").contains("[network] to Bob: Motion[entity=" + rider + ", name=broom_ride]"));
    }
}
