/*
 * Widens the UV clamps in cursedfate's four ability overlay handlers for an equipped local player,
 * so icons past the native atlas limit can be sampled. Each @ModifyArg replaces the clamp's third
 * argument, its upper bound, with the result of zenterex$offset.
 */
package dev.zenterex.mixin;

import dev.zenterex.FateBridge;
import dev.zenterex.client.IconAtlas;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Group;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = {"cursedfate.client.screens.MainAbilityOverlayOverlay", "cursedfate.client.screens.MainAbilityOverlayType2Overlay", "cursedfate.client.screens.MainAbilityOverlayType3Overlay", "cursedfate.client.screens.QuickAbilityUseOverlay"}, remap = false, priority = 1100)
public class IconClampMixin {
	/**
	 * Targets both the SRG and the Mojang name of Mth.clamp; the group only
	 * requires that at least one of them matches.
	 */
	@Group(name = "zenterex_icons", min = 1)
	@ModifyArg(index = 2, method = "eventHandler", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;m_14045_(III)I"), remap = false, require = 0)
	private static int zenterex$productionUv(int uv, int min, int max) {
		return zenterex$offset(uv, min, max);
	}

	@Group(name = "zenterex_icons", min = 1)
	@ModifyArg(index = 2, method = "eventHandler", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;clamp(III)I"), remap = false, require = 0)
	private static int zenterex$developmentUv(int uv, int min, int max) {
		return zenterex$offset(uv, min, max);
	}

	// When IconAtlas.clamp reports a value above max, the bound is raised to uv itself, so the
	// clamp returns uv unchanged: uv 300 with max 280 gives bound 300. Otherwise, or when there is
	// no player, the original max is kept.
	private static int zenterex$offset(int uv, int min, int max) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		return player != null && FateBridge.equipped(player)
				&& IconAtlas.clamp(uv, min, max, true) > max ? uv : max;
	}
}
