/*
 * Drives the technique's six abilities through console lines and checks what they do in the
 * running game. Each test first calls master() so that ability N is on key N. It then casts with
 * "key N" and advances time with "tick". Finally it reads back printed text, player variables, and
 * the entities that all() finds.
 */
package dev.zenterex;

import static org.junit.jupiter.api.Assertions.*;

import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure;
import cursedfate.procedures.StartDomainExpansionProcedure;

import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

/** The six abilities (J10-J15). */
class AbilitiesTest extends GameTest {
    @Test
    void broomFliesOnInputPaysUpkeepAndIsRecalledByRecast() {
        master();
        // Key 1 summons the broom, and the printed hint lists its flight controls.
        assertTrue(run("key 1").contains("[Dev] Broom: WASD to fly, Space up, Left Control down, Left Shift to dismount."));
        double energy = vars().CursedEnegry;
        // Forward input held for 20 ticks must carry the rider past z 5 and take exactly 5 energy
        // as upkeep.
        run("input 1 0", "tick 20");
        assertTrue(game.player().m_20189_() > 5);
        assertEquals(energy - 5, vars().CursedEnegry);
        // Recasting recalls the broom: the rider gains slow falling and the broom entity is gone.
        String recall = run("key 1");
        assertTrue(recall.contains("Dev gains minecraft:slow_falling") && recall.contains("- zenterex:broom"));
        assertTrue(all(BroomEntity.class).isEmpty());
    }

    @Test
    void broomIsRecalledBySneakingOthersDamageOrNoEnergy() {
        master();
        // Sneaking while riding dismounts, and two ticks later no broom remains.
        run("key 1", "sneak", "tick 2");
        assertTrue(all(BroomEntity.class).isEmpty());
        // The cooldown is reset before each new broom, so key 1 casts again instead of being
        // refused.
        run("/cursedfate ResetCooldown Dev", "key 1", "spawn minecraft:zombie 0 64 3");
        BroomEntity broom = all(BroomEntity.class).get(0);
        // Damage of 4 from the rider's own innate source is not accepted. The same 4 from the
        // zombie is accepted and removes the broom.
        assertFalse(broom.m_6469_(FateBridge.innate(game.player()), 4));
        assertTrue(broom.m_6469_(FateBridge.innate(all(Zombie.class).get(0)), 4));
        assertTrue(broom.isRemoved());
        // With only 3 energy left, the broom cannot keep paying upkeep and is recalled within 20
        // ticks.
        run("/cursedfate ResetCooldown Dev", "key 1", "var CursedEnegry 3", "tick 20");
        assertTrue(all(BroomEntity.class).isEmpty());
    }

    @Test
    void broomWithoutRoomIsRefunded() {
        master();
        // A stone block at 0 65 0 leaves no room, so the cast is refused and all 100000 energy
        // stays.
        String out = run("setblock 0 65 0 minecraft:stone", "key 1");
        assertTrue(out.contains("[Dev] There is not enough room for the broom."));
        assertEquals(100000, vars().CursedEnegry);
    }

    @Test
    void windScythePiercesEnemiesAndStopsAtWalls() {
        master();
        // Along z, a zombie stands at 5, stone at 12 and a zombie at 16. The scythe on key 2 is
        // cast from the broom summoned by key 1.
        run("key 1", "spawn minecraft:zombie 0 64 5", "setblock 0 64 12 minecraft:stone", "spawn minecraft:zombie 0 64 16", "key 2", "tick 8");
        assertTrue(run("tick 30").contains("particle"));
        // The first zombie drops from 20 to 10 and is pushed past z 5. The one behind the stone
        // keeps all 20, so the cut passes enemies but stops at blocks.
        assertEquals(10, all(Zombie.class).get(0).health());
        assertTrue(all(Zombie.class).get(0).m_20189_() > 5);
        assertEquals(20, all(Zombie.class).get(1).health());
    }

    @Test
    void toolVolleyHitsTheAimedEnemyOnceWithEachTool() {
        master();
        // "look 0 5" tilts the aim down at the zombie 8 blocks ahead. After 80 ticks it is dead
        // and no thrown tool is left.
        run("spawn minecraft:zombie 0 64 8", "look 0 5", "key 3", "tick 80");
        assertTrue(all(Zombie.class).isEmpty());
        assertTrue(all(ToolEntity.class).isEmpty());
    }

    @Test
    void orbitGuardCutsHitsFromTheFrontForTenSeconds() {
        master();
        // Seven ticks after key 4, three tools orbit the player.
        run("key 4", "tick 7");
        assertEquals(3, all(ToolEntity.class).size());
        // A 10-point hit from the front (z 3) lands as 6.50, while 5 from behind (z -3) lands in
        // full. After 200 more ticks, a front hit is no longer cut and the tools are gone.
        assertTrue(run("hurt 10 0 65 3").contains("Dev takes 6.50"));
        assertTrue(run("hurt 5 0 65 -3").contains("Dev takes 5.00"));
        run("tick 200");
        assertTrue(run("hurt 1 0 65 3").contains("Dev takes 1.00"));
        assertTrue(all(ToolEntity.class).isEmpty());
    }

    @Test
    void cycloneSweepHitsAroundAndBelowWithinItsRadius() {
        master();
        // One zombie is 6 blocks below and 5 to the side, another 9.5 blocks ahead. The first
        // sweep is chanted, without Flow.
        run("key 1", "spawn minecraft:zombie 5 58 0", "spawn minecraft:zombie 0 64 9.5", "var Chant true", "key 5", "tick 20");
        assertTrue(all(Zombie.class).get(0).isRemoved() || all(Zombie.class).size() == 1);
        // The zombie left at full 20 health is the far one, outside the plain 9-block radius.
        assertEquals(20, all(Zombie.class).get(0).health());
        // With Flow and no Chant the radius widens to 11.25, so the zombie 9.5 blocks away falls
        // to 2 health.
        run("var Flow true", "var Chant false", "/cursedfate ResetCooldown Dev", "key 5", "tick 20");
        assertEquals(2, all(Zombie.class).get(0).health());
    }

    @Test
    void domainHuntsEnemiesWithTwoToolsAndClosesWithBurnout() {
        master();
        // Three zombies stand on different sides. 31 ticks after key 6 the domain is active with
        // two tools.
        run("spawn minecraft:zombie 10 64 10", "spawn minecraft:zombie -10 64 5", "spawn minecraft:zombie 0 64 -12", "key 6", "tick 31");
        assertTrue(WorkshopDomain.active(game.player()));
        assertEquals(2, all(ToolEntity.class).size());
        run("tick 40");
        assertTrue(all(ToolEntity.class).size() <= 2);
        // After 40 more ticks at least two of the zombies are hurt, so the tools hunt more than
        // one target.
        assertTrue(all(Zombie.class).stream().filter(zombie -> zombie.health() < 20).count() >= 2);
        // Recasting closes the domain, gives 300 ticks of burnout, and removes the domain entity
        // and the tools.
        String closed = run("key 6");
        assertTrue(closed.contains("Dev gains cursedfate:burnout for 300 ticks"));
        assertTrue(all(DomainExpansionEntityEntity.class).isEmpty() && all(ToolEntity.class).isEmpty());
    }

    @Test
    void completedDomainBlocksAnotherAndAClashHandsItOver() {
        // Dev, as operator, gives Bob the technique, then Bob gets mastery and energy enough to
        // bind his own domain to key 6.
        run("login Bob", "player Dev", "/cursedfate SetTechnique ZenteRex Bob", "player Bob", "var InnateMastery 70", "var CursedEnegry 9000",
                "bind 6 10266", "player Dev");
        master();
        // Dev flies a short way, dismounts and expands. 25 ticks later Bob's own expansion is
        // refused.
        run("key 1", "input 1 0", "tick 10", "input 0 0", "key 1", "key 6", "tick 25", "player Bob");
        assertTrue(run("key 6").contains("[Bob] You cannot expand inside a completed domain."));
        // Dev's domain runs 300 ticks, then Dev expands again. Bob's expansion 5 ticks into it
        // sets the DomainClashing flag on Bob.
        run("player Dev", "key 6", "tick 300", "/cursedfate ResetCooldown Dev", "key 6", "tick 5", "player Bob", "key 6", "tick 5");
        assertTrue(game.player().getPersistentData().m_128471_("DomainClashing"));
        run("key 6");
        // After Bob's next recast, every domain entity left belongs to Dev.
        assertTrue(all(DomainExpansionEntityEntity.class).stream().allMatch(d -> d.owner().name().equals("Dev")));
    }

    @Test
    void cursedFatesOwnDomainChecksKeepOutOfACompletedWorkshop() {
        master();
        // Dev's domain completes, Dev then flies 40 ticks on the broom, and Bob logs in as the
        // current player.
        run("key 6", "tick 25", "key 1", "input 1 0", "tick 40", "input 0 0", "login Bob");
        // Cursed Fate's own nearby-domain check still finds the completed workshop from 0 64 -25.
        assertTrue(ReturnPlayerNearAOpenedDomainProcedure.execute(game.player().m_9236_(), 0, 64, -25));
        StartDomainExpansionProcedure.execute(game.player().m_9236_(), 0, 64, 0, game.player());
        // Cursed Fate's own start procedure at the origin does not add a second domain entity.
        assertEquals(1, all(DomainExpansionEntityEntity.class).size());
    }
}
