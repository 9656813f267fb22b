/*
 * Tests the rule helpers that casts, menus, rendering and the domain rely on, using plain numbers,
 * tags and vectors and no running game. Each expected value can be traced by hand.
 */
package dev.zenterex;

import static org.junit.jupiter.api.Assertions.*;

import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.zenterex.client.IconAtlas;
import dev.zenterex.client.StablePlayerLayer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on that need no game. */
class RulesTest {
    @Test
    void costAddsFlowAndChantRoundingUpOnlyForAbilitiesWithVariants() {
        // Ability 2 costs 130 plain. Flow adds 26 for 156, Chant adds 46 for 176, and both give
        // 202. An id out of range costs Integer.MAX_VALUE, which no energy can pay.
        assertEquals(130, Rules.cost(2, 0));
        assertEquals(156, Rules.cost(2, 1));
        assertEquals(176, Rules.cost(2, 2));
        assertEquals(202, Rules.cost(2, 3));
        assertEquals(480, Rules.cost(4, 3));
        assertEquals(Integer.MAX_VALUE, Rules.cost(7, 0));
        assertEquals(3, Rules.mode(5, 7));
    }

    @Test
    void masteryUnlocksAtItsLevelAndInvalidAbilitiesNever() {
        // Ability 2 unlocks at mastery 15 exactly, and 14.9 is not enough. Ability 0 never
        // unlocks, and an unknown id needs Integer.MAX_VALUE.
        assertFalse(Rules.unlocked(2, 14.9));
        assertTrue(Rules.unlocked(2, 15));
        assertFalse(Rules.unlocked(0, 1000));
        assertEquals(Integer.MAX_VALUE, Rules.mastery(7));
    }

    @Test
    void flightInputIsClampedAndNonFiniteIsZero() {
        // Flight axes are clamped to -1..1, and NaN or infinite input becomes 0.
        assertEquals(1F, Rules.axis(2F));
        assertEquals(-1F, Rules.axis(-5F));
        assertEquals(0F, Rules.axis(Float.NaN));
        assertEquals(0F, Rules.axis(Float.NEGATIVE_INFINITY));
    }

    @Test
    void firstRollOnlyForABlankTechniqueNotYetRolled() {
        // A roll happens only for a blank technique, empty or a pair of quotes, with the flag
        // false and 0 last. Null does not count as blank.
        assertTrue(Rules.firstRoll("", false, 0));
        assertTrue(Rules.firstRoll("\"\"", false, 0));
        assertFalse(Rules.firstRoll("", false, 1));
        assertFalse(Rules.firstRoll("", true, 0));
        assertFalse(Rules.firstRoll("Limitless", false, 0));
        assertFalse(Rules.firstRoll(null, false, 0));
    }

    @Test
    void cycloneCountsOnlyHeightAboveAndWidensWithFlow() {
        // At distance 8, a point 4 above is inside and 5 above is not, but 40 below still is. With
        // Flow, 11 is inside, and NaN never is.
        assertTrue(Rules.cycloneContains(8, 4, 0, 0));
        assertFalse(Rules.cycloneContains(8, 5, 0, 0));
        assertTrue(Rules.cycloneContains(8, -40, 0, 0));
        assertTrue(Rules.cycloneContains(11, 0, 0, 1));
        assertFalse(Rules.cycloneContains(Double.NaN, 0, 0, 1));
        assertEquals(1.3, Rules.strength(2));
    }

    @Test
    void domainRangeAndAttackerRoom() {
        // 729 (27 × 27) is the last value inside, so 729.5 is out, and a negative value is
        // rejected.
        assertTrue(Rules.inside(729));
        assertFalse(Rules.inside(729.5));
        assertFalse(Rules.inside(-1));
        assertEquals(1, Rules.domainRoom(1));
        assertEquals(0, Rules.domainRoom(5));
        assertEquals(2, Rules.domainRoom(-3));
    }

    @Test
    void domainRulesNeedEveryFlagInLine() {
        // blocksExpansion holds only with the first flag set and the second and last clear, so
        // flipping any one of these breaks it. ready fails if the second is cleared or the fourth
        // is set.
        assertTrue(DomainRules.blocksExpansion(true, false, true, true, false, false));
        assertFalse(DomainRules.blocksExpansion(false, false, true, true, false, false));
        assertFalse(DomainRules.blocksExpansion(true, true, true, true, false, false));
        assertFalse(DomainRules.blocksExpansion(true, false, true, true, false, true));
        assertTrue(DomainRules.ready(true, true, true, false, false));
        assertFalse(DomainRules.ready(true, true, true, true, false));
        assertFalse(DomainRules.ready(true, false, true, false, false));
    }

    @Test
    void cooldownsRunOutAtTheirDeadlineUnlessCreative() {
        CompoundTag data = new CompoundTag();
        // A 50-tick cooldown started at 100 is ready at 150, not 149, and creative skips it. A
        // cooldown started in creative is ready at once.
        CooldownState.start(data, 2, 100, 50, false);
        assertFalse(CooldownState.ready(data, 2, 149, false));
        assertTrue(CooldownState.ready(data, 2, 150, false));
        assertTrue(CooldownState.ready(data, 2, 120, true));
        CooldownState.start(data, 2, 100, 50, true);
        assertTrue(CooldownState.ready(data, 2, 100, false));
        CooldownState.start(data, 3, 100, 50, false);
        // reset clears every slot. Slot 7, outside the six abilities, is never ready, even in
        // creative.
        CooldownState.reset(data);
        assertTrue(CooldownState.ready(data, 3, 100, false));
        assertFalse(CooldownState.ready(data, 7, 1000, true));
    }

    @Test
    void castIdsMapToSlotsAndLegacyIdsMoveUp() {
        // Ids 10261..10266 map to slots 1..6, while 10260, 10267 and fractions give 0. Legacy 262
        // gains 10000 to become 10262, while 267 and 262.5 stay as they are.
        assertEquals(3, AbilityRouting.slot(10263));
        assertEquals(0, AbilityRouting.slot(10260));
        assertEquals(0, AbilityRouting.slot(10263.5));
        assertEquals(0, AbilityRouting.slot(10267));
        assertEquals(10262, AbilityRouting.migrateId(262));
        assertEquals(267, AbilityRouting.migrateId(267));
        assertEquals(262.5, AbilityRouting.migrateId(262.5));
    }

    @Test
    void descriptionsColourFlowAndChant() {
        // Each colour word is followed by §f to return to white, and the whole text starts white.
        assertEquals("\u00A7f\u00A79Flow\u00A7f hits, \u00A7dChant\u00A7f hurts", DescriptionText.format("Flow hits, Chant hurts"));
    }

    @Test
    void iconClampLetsOnlyThisTechniquesOffsetsThrough() {
        // 143654 is 10261 × 14, so with technique true it passes the 0..4186 clamp. It is clamped
        // without the flag, off the 14-grid (143661), past 10266 (143738 = 10267 × 14) or below
        // zero.
        assertEquals(143654, IconAtlas.clamp(143654, 0, 4186, true));
        assertEquals(4186, IconAtlas.clamp(143654, 0, 4186, false));
        assertEquals(4186, IconAtlas.clamp(143661, 0, 4186, true));
        assertEquals(4186, IconAtlas.clamp(143668 + 14 * 5, 0, 4186, true));
        assertEquals(0, IconAtlas.clamp(-14, 0, 4186, true));
    }

    @Test
    void neutralPositionPinsVanillaPartsOnly() {
        // rightArm is pinned to (-5, 2, 0) and torso to zero, while cape keeps whatever it was
        // given.
        assertEquals(new Vec3f(-5, 2, 0), StablePlayerLayer.neutralPosition("rightArm", new Vec3f(9, 9, 9)));
        assertEquals(Vec3f.ZERO, StablePlayerLayer.neutralPosition("torso", new Vec3f(9, 9, 9)));
        assertEquals(new Vec3f(9, 9, 9), StablePlayerLayer.neutralPosition("cape", new Vec3f(9, 9, 9)));
    }

    @Test
    void workshopToolWaitsStrikesPassesAndExpires() {
        WorkshopAttackMotion motion = new WorkshopAttackMotion();
        AABB target = new AABB(-0.3, 0, -0.3, 0.3, 1.8, 0.3);
        Vec3 anchor = Vec3.f_82478_, start = new Vec3(0.5, 0.9, 0);
        // A tool starting 0.5 out from a player-sized box waits at tick 6 and strikes at 7. At 10
        // it has passed to the far side without striking. It is quiet at 20, strikes again at 27,
        // and has expired by 60.
        assertEquals(start, motion.step(6, start, target, anchor, 5).position());
        assertTrue(motion.step(7, start, target, anchor, 5).strike());
        WorkshopAttackMotion.Step pass = motion.step(10, start, target, anchor, 5);
        assertFalse(pass.strike());
        assertTrue(pass.position().f_82479_ < 0);
        assertFalse(motion.step(20, start, target, anchor, 5).strike());
        assertTrue(motion.step(27, start, target, anchor, 5).strike());
        assertTrue(motion.step(60, start, target, anchor, 5).expired());
        // A point 40 blocks out is pulled back to 26.7 blocks from the anchor.
        assertEquals(26.7, WorkshopAttackMotion.withinBarrier(new Vec3(40, 0, 0), anchor).m_82553_(), 1e-9);
    }
}
