/*
 * Applies the same UV bound widening as the overlay clamps to the MainMenuScreen background
 * render, under its SRG and Mojang method names, so the menu can sample this technique's icons
 * beyond the native atlas limit for an equipped local player.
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

@Mixin(targets = "cursedfate.client.gui.MainMenuScreen", remap = false, priority = 1100)
public class MenuIconClampMixin {
	/** Raises the clamp's upper bound to the requested UV when the icon atlas allows it. */
	@Group(name = "zenterex_menu_icons", min = 1)
	@ModifyArg(index = 2, method = {"m_7286_", "renderBg"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;m_14045_(III)I"), remap = false, require = 0)
	private int zenterex$productionUv(int uv, int min, int max) {
		return zenterex$offset(uv, min, max);
	}

	@Group(name = "zenterex_menu_icons", min = 1)
	@ModifyArg(index = 2, method = {"m_7286_", "renderBg"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;clamp(III)I"), remap = false, require = 0)
	private int zenterex$developmentUv(int uv, int min, int max) {
		return zenterex$offset(uv, min, max);
	}

	/**
	 * Keeps the original max unless IconAtlas.clamp reports a value above it; in that case uv
	 * becomes the bound and the clamp returns uv as is.
	 */
	private static int zenterex$offset(int uv, int min, int max) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		return player != null && FateBridge.equipped(player)
				&& IconAtlas.clamp(uv, min, max, true) > max ? uv : max;
	}
}
