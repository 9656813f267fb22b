/*
 * Checks what the client shows for the technique by reading the lines that key, menu and frame
 * commands print. These lines cover animations starting and fading, model parts with their quad
 * counts and textures, the descend key binding and its names, innate-menu text and HUD icon blits.
 */
package dev.zenterex;

import static org.junit.jupiter.api.Assertions.*;

import dev.zenterex.client.FlightInput;

import net.minecraft.client.Minecraft;
import net.minecraft.client.KeyMapping;
import net.minecraft.locale.Language;

import org.junit.jupiter.api.Test;

/** What the client plays and draws (J18-J22). */
class ClientTest extends GameTest {
    @Test
    void castsPlayTheirAnimationsAndTheirEnd() {
        master();
        // Before any cast, no animation holds the right arm at roll 0.
        assertFalse(run("frame").contains("right arm roll 0.00"));
        assertTrue(run("key 1").contains("[client] Dev plays animation zenterex:broom_ride (fade 4 ticks)"));
        assertTrue(run("tick 5", "frame").contains("right arm roll 0.00, animation zenterex:broom_ride"));
        // A Flow cast on key 2 switches to its own animation. 21 ticks later the riding animation
        // comes back.
        assertTrue(run("var Flow true", "key 2").contains("[client] Dev plays animation zenterex:cast_2_flow"));
        assertTrue(run("tick 21").contains("[client] Dev plays animation zenterex:broom_ride"));
        assertTrue(run("key 1").contains("[client] Dev animation fades out"));
    }

    @Test
    void frameDrawsBroomToolsWindRingDomainAndMist() {
        master();
        String riding = run("key 1", "look 30 0", "tick", "frame");
        assertTrue(riding.contains("Dev: body yaw 30.0"));
        // Facing yaw 30 turns the body with it, and the broom's turn reads 150, which is 180 minus
        // 30.
        assertTrue(riding.contains("zenterex:broom #") && riding.contains(": turned 150.0, 12 quads zenterex:textures/entity/broom.png"));
        // The cape pitch is cut out of the frame text with a regex and must lie in 6.5..9.5 while
        // riding.
        double cape = Double.parseDouble(riding.replaceAll("(?s).*cape pitch ([-0-9.]+).*", "$1"));
        assertTrue(cape >= 6.5 && cape <= 9.5, riding);
        // The scythe's wind draws 28 quads and the sweep's 48, while a volley tool is a 2-quad
        // sword.
        assertTrue(run("key 2", "tick 9", "frame").contains("28 quads zenterex:textures/effect/wind.png"));
        assertTrue(run("tick 30", "key 3", "tick 13", "frame").contains("2 quads minecraft:textures/item/iron_sword.png"));
        assertTrue(run("tick 30", "key 5", "tick 19", "frame").contains("48 quads zenterex:textures/effect/wind.png"));
        run("tick 30", "spawn minecraft:zombie 8 64 8", "spawn minecraft:zombie -8 64 8", "key 6", "tick 31");
        String domain = run("frame");
        assertTrue(domain.contains("12 quads zenterex:textures/entity/broom.png") && domain.contains("2 quads minecraft:textures/item/iron_"));
        // 6902 mist blocks, each one six-faced cube, give 6902 × 6 = 41412 quads.
        assertTrue(domain.contains("6902 zenterex:domain_mist: 41412 quads zenterex:textures/block/domain_mist.png"));
    }

    @Test
    void descendKeyIsRegisteredNamedAndLowersTheBroom() {
        // The descend mapping must be in the options' key list, shown as Left Control, and
        // translated as "Descend Broom".
        assertTrue(Minecraft.m_91087_().f_91066_.keys.contains(FlightInput.DESCEND));
        assertEquals("Left Control", KeyMapping.keyName("key.zenterex.descend"));
        assertEquals("Descend Broom", Language.get("key.zenterex.descend"));
        master();
        // Holding descend for 10 ticks must bring the rider below y 63.
        run("key 1", "input 0 0 descend", "tick 10", "input 0 0");
        assertTrue(game.player().m_20186_() < 63);
    }

    @Test
    void innateMenuShowsTheTechniquesDescriptionsScaledToFit() {
        master();
        String menu = run("bind 1 10265", "menu", "frame");
        // The name and the description are both drawn at scale 0.85 and x -149, the description 27
        // units lower. Flow is in blue (§9) and Chant in light purple (§d).
        assertTrue(menu.contains("text \"\u00A7f\u00A7lCYCLONE SWEEP\" at (-149, -20) scale 0.85"));
        assertTrue(menu.contains("text \"\u00A7fRadius: 9 blocks. \u00A79Flow\u00A7f: 11.25. \u00A7dChant\u00A7f: +30% damage.\" at (-149, 7) scale 0.85"));
        assertTrue(menu.contains("blit zenterex:textures/gui/technique.png"));
    }

    @Test
    void iconsReplaceCursedFatesAndFadeOnCooldown() {
        master();
        String hud = run("key 4", "frame");
        // Ability 4 is on cooldown after its cast, so its icon fades to alpha 0.65 while ability 3
        // stays at 1.00. Icons sit 18 pixels apart (40, 58), and Cursed Fate's atlas is not drawn.
        assertTrue(hud.contains("blit zenterex:textures/gui/ability_4.png u 0 at (58, 200) size 14x14 alpha 0.65"));
        assertTrue(hud.contains("blit zenterex:textures/gui/ability_3.png u 0 at (40, 200) size 14x14 alpha 1.00"));
        assertFalse(hud.contains("cursedfate:textures/screens/abilities.png"));
    }
}
