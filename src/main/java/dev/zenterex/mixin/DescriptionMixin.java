/*
 * Supplies the ability menu's description text for this mod's six abilities. It replaces the
 * native procedure's answer when the entity passes FateBridge.equipped, the menu is Innate and the
 * bound ability id is one of the six. Each ability owns seven lines: a title followed by six
 * detail lines.
 */
package dev.zenterex.mixin;

import cursedfate.network.CursedfateModVariables;

import dev.zenterex.DescriptionText;
import dev.zenterex.FateBridge;
import dev.zenterex.Rules;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "cursedfate.procedures.AbilityReturnDescrisionProcedure", remap = false)
public final class DescriptionMixin {
	/**
	 * Indexed first by ability id minus Rules.FIRST_ID, then by zero-based text row; each inner
	 * array must keep exactly seven entries, because describe accepts rows 0 to 6.
	 */
	@Unique
	private static final String[][] zenterex$descriptions = {
			{"BROOM FLIGHT", "Summon and mount your flying cursed broom.", "WASD: fly. Space: rise. Descend: custom key.", "Set Descend Broom in Controls; Ctrl by default.", "40 CE + 5 CE each second. 8s recovery.", "Mastery 0. No Chant or Flow variations.", "Needed for Wind Scythe and Cyclone Sweep."},
			{"WIND SCYTHE", "Requires riding your own broom.", "Sweep a cutting crescent of cursed wind.", "Flow: wider blade. Chant: +30% damage.", "130 CE base. 5s cooldown.", "Mastery 15. Pierces foes; stops at walls.", "Flow + Chant: combines both bonuses."},
			{"TOOL VOLLEY", "Raise three spectral tools and launch them.", "Uses your held tool's appearance when suitable.", "Tools are projections; inventory is unchanged.", "320 CE base. 9s cooldown. Mastery 30.", "Chant: +30% damage. Flow: wider contact.", "Aim before casting; tools collide with walls."},
			{"ORBIT GUARD", "Three floating tools shield your front.", "Reduces frontal damage by 35% for 10s.", "Keep facing the source of incoming attacks.", "480 CE base. 20s cooldown. Mastery 40.", "No Chant or Flow variations.", "Tools fade when the guard ends."},
			{"CYCLONE SWEEP", "Requires riding your own broom.", "Hits foes around you and directly below you.", "Radius: 9 blocks. Flow: 11.25. Chant: +30% damage.", "750 CE base. 25s cooldown. Mastery 50.", "Downward reach extends to the ground below.", "Solid cover blocks hits. Terrain is unchanged."},
			{"DOMAIN EXPANSION: PHANTOM WORKSHOP", "Cursed tools and brooms hunt inside the barrier.", "Two domain attackers total, not per target.", "Native clashes and anti-domain defenses apply.", "2,600 CE + upkeep. 35s after opening.", "120s cooldown. Cast again to close. Mastery 70.", "Original domain. No Chant or Flow variations."}
	};

	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void describe(Entity entity, double textRow, CallbackInfoReturnable<String> cir) {
		if (entity == null || !FateBridge.equipped(entity)) return;
		CursedfateModVariables.PlayerVariables variables = FateBridge.vars(entity);
		// Both values are doubles truncated toward zero; textRow is one-based, so textRow 1
		// becomes row 0, the title.
		int ability = (int) variables.AbilityToBind - Rules.FIRST_ID;
		int row = (int) textRow - 1;
		// Any other menu, or an id outside the six known abilities, leaves the native procedure to
		// produce the text.
		if (!"Innate".equals(variables.Menu) || ability < 0 || ability >= 6) return;
		// For example, AbilityToBind of Rules.FIRST_ID + 2 with textRow 1 returns the TOOL VOLLEY
		// title with white and bold formatting codes in front. textRow 8 gives row 7 and an empty
		// string. The detail rows go through DescriptionText.format.
		cir.setReturnValue(row < 0 || row >= 7 ? ""
				: row == 0 ? "\u00A7f\u00A7l" + zenterex$descriptions[ability][row]
				: DescriptionText.format(zenterex$descriptions[ability][row]));
	}
}
