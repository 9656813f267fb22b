/*
 * Covers getting and casting the technique through console lines played as Dev or Bob, with player
 * variables read back afterwards. The tests begin at the mod's registrations, then move through
 * equipping by command or scroll and the one-time login roll. After that come the menu built from
 * mastery and moving legacy ids. Last come the refusals, payment and cooldowns of a cast.
 */
package dev.zenterex;

import static org.junit.jupiter.api.Assertions.*;

import cursedfate.CursedfateMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Loading, getting the technique, the menu and the rules of a cast (J1-J9). */
class TechniqueTest extends GameTest {
    @Test
    void modLoadsWithItsRegistersTabChannelAndMixins() throws Exception {
        // Each registry holds the mod's entries, and the scroll is in a creative tab. The network
        // channel is registered, and all 13 mixins report applied.
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(ZenteRex.id("animated_tool")));
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(ZenteRex.id("broom")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(ZenteRex.id("tool_manipulation_scroll")));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(ZenteRex.id("workshop_wall")));
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ZenteRex.id("domain_mist")));
        assertTrue(CreativeModeTabs.TABS.get(CreativeModeTabs.f_256797_).items().stream().anyMatch(s -> s.m_150930_(ZenteRex.SCROLL.get())));
        assertTrue(NetworkRegistry.CHANNELS.contains(Network.CHANNEL));
        assertEquals(13, ModLoader.mixins().stream().filter(line -> line.endsWith(": applied")).count());
    }

    @Test
    void commandEquipsTheSenderOrNamedPlayerForOperatorsOnly() {
        // Equipping resets mastery from 40 to 0, clears the old 262 in hotbar slot 3, puts 10261
        // in menu slot 1 and marks ability 2 as locked until mastery 15.
        run("bind 3 262", "var InnateMastery 40", "/cursedfate SetTechnique ZenteRex");
        assertEquals(FateBridge.NAME, vars().Technique);
        assertEquals(0, vars().InnateMastery);
        assertEquals(0, vars().AbilityNum3);
        assertEquals(10261, vars().MenuAbilitySlotId1);
        assertEquals("Wind Scythe | Requires Mastery 15", vars().AbilityMenuDescribsion2);
        // Bob, without operator rights, is refused both for himself and when naming Dev, so he
        // stays "none". Dev can then equip Bob by name.
        String refused = run("login Bob", "var Technique none", "/cursedfate SetTechnique ZenteRex", "/cursedfate SetTechnique ZenteRex Dev");
        assertTrue(refused.contains("[Bob] Incorrect argument for command"));
        assertEquals("none", vars().Technique);
        run("player Dev", "/cursedfate SetTechnique ZenteRex Bob", "player Bob");
        assertEquals(FateBridge.NAME, vars().Technique);
    }

    @Test
    void scrollEquipsItsHolderAndStays() {
        // Using the scroll equips the holder while the scroll stays in hand, and its tooltip is
        // two lines.
        String out = run("give zenterex:tool_manipulation_scroll", "use", "tooltip");
        assertEquals(FateBridge.NAME, vars().Technique);
        assertTrue(out.contains("in hand: 1 zenterex:tool_manipulation_scroll"));
        assertTrue(out.contains("Right-click to obtain Tool Manipulation.\n  Resets mastery. Equip moves in the innate menu."));
    }

    @Test
    void firstLoginRollIsNeverRepeated() {
        run("login Bob", "var Technique ", "logout");
        // Forty logins with deaths must not roll again, so the tm_rolled flag stays set and the
        // technique stays empty.
        for (int i = 0; i < 40; i++) run("login Bob", "kill", "logout");
        run("login Bob");
        assertTrue(game.player().getPersistentData().m_128469_("PlayerPersisted").m_128471_("tm_rolled"));
        assertEquals("", vars().Technique);
    }

    @Test
    void loginRebuildsAnEquippedPlayersMenu() {
        run("/cursedfate SetTechnique ZenteRex", "var InnateMastery 40", "logout", "login Dev");
        // At mastery 40, a relogin rebuilds menu slot 4 with 10264.
        assertEquals(10264, vars().MenuAbilitySlotId4);
    }

    @Test
    void menuLocksByMasteryAndIsRebuiltWhenOpenedOrMasteryChanges() {
        run("/cursedfate SetTechnique ZenteRex", "var InnateMastery 15", "tick");
        // At mastery 15, slot 2 holds 10262 while slot 3 shows 7 and a locked description.
        // GuiAbilityFlowChant is 3 for ability 2 and 0 for the locked ability 3.
        assertEquals(10262, vars().MenuAbilitySlotId2);
        assertEquals(7, vars().MenuAbilitySlotId3);
        assertEquals("Tool Volley | Requires Mastery 30", vars().AbilityMenuDescribsion3);
        assertEquals(3, vars().GuiAbilityFlowChant2);
        assertEquals(0, vars().GuiAbilityFlowChant3);
        // Opening the menu drops the locked 10263 from hotbar slot 3 and keeps the unlocked 10262
        // in slot 2.
        run("bind 3 10263", "bind 2 10262", "menu", "tick");
        assertEquals(0, vars().AbilityNum3);
        assertEquals(10262, vars().AbilityNum2);
    }

    @Test
    void abilityKeyCastsAtOnceThroughCursedFatesProcedure() {
        master();
        run("key 1");
        // One key press mounts the broom right away, with no extra tick.
        assertInstanceOf(BroomEntity.class, game.player().m_20202_());
    }

    @Test
    void legacyIdsMoveOnce() {
        // Under the old technique name, 262 becomes 10262 on the next tick. A 263 bound later
        // stays, even after a death, so migration runs once.
        run("var Technique Tool Manipulation", "bind 1 262", "tick");
        assertEquals(10262, vars().AbilityNum1);
        run("bind 2 263", "tick");
        assertEquals(263, vars().AbilityNum2);
        run("kill", "tick");
        assertEquals(263, vars().AbilityNum2);
    }

    @Test
    void refusedCastsSayWhyAndCostNothing() {
        // Each refusal prints its reason and costs nothing: no mastery, then no broom, then Flow
        // plus Chant raising the cost to 202. The 202 is more than the 201 left after the broom's
        // 40.
        run("/cursedfate SetTechnique ZenteRex", "bind 1 10261", "bind 2 10262", "var CursedEnegry 201");
        assertTrue(run("key 2").contains("[Dev] Requires mastery 15."));
        run("var InnateMastery 70");
        assertTrue(run("key 2").contains("[Dev] Ride your broom to use Wind Scythe."));
        run("var CursedEnegry 241", "key 1", "var Flow true", "var Chant true");
        assertTrue(run("key 2").contains("[Dev] Requires 202 cursed energy."));
        assertEquals(201, vars().CursedEnegry);
    }

    @Test
    void castPaysShowsItsCooldownGainsMasteryAndBlocksOthersWhilePending() {
        master();
        run("key 1");
        double energy = vars().CursedEnegry, xp = vars().InnateMasteryXp;
        // Key 5 right after key 2 is blocked while the scythe is pending. Only 130 is paid, and
        // slot 2 shows cooldown 5.0.
        run("key 2", "key 5");
        assertEquals(energy - 130, vars().CursedEnegry);
        assertEquals(5.0, vars().abilitycooldown2);
        // After 21 ticks both casts go through, paying 750 for the sweep and 5 more, the broom's
        // upkeep over that time.
        run("tick 21", "key 2", "key 5");
        assertEquals(energy - 130 - 750 - 5, vars().CursedEnegry);
        assertTrue(vars().InnateMasteryXp > xp);
        // Dying leaves ability 5 on cooldown.
        run("kill");
        assertFalse(FateBridge.ready(game.player(), 5));
    }

    @Test
    void disablingEffectsBlockEveryCast() {
        master();
        // Cursed Fate's stun, for 100 ticks, stops even the broom cast.
        game.player().m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", "stun")), 100, 0, false, false));
        run("key 1");
        assertNull(game.player().m_20202_());
    }

    @Test
    void cursedFatesResetCooldownAlsoResetsThisTechnique() {
        master();
        // The second press recalls the broom and starts its cooldown. The reset command clears it
        // and sets abilitycooldown1 to 0.
        run("key 1", "key 1");
        assertFalse(FateBridge.ready(game.player(), 1));
        run("/cursedfate ResetCooldown Dev");
        assertTrue(FateBridge.ready(game.player(), 1));
        assertEquals(0, CursedfateMod.vars(game.player()).abilitycooldown1);
    }
}
