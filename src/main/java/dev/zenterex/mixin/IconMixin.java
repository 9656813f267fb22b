/*
 * Replaces the icon blits of this technique with the mod's own textures. This covers the native
 * technique icon on the Innate menu and the abilities-sheet slots whose ids lie from
 * Rules.FIRST_ID to Rules.LAST_ID. The replacement is redrawn scaled to the requested size,
 * abilities on cooldown are faded, and the native blit is cancelled; other textures pass through.
 */
package dev.zenterex.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import cursedfate.network.CursedfateModVariables;

import dev.zenterex.AbilityRouting;
import dev.zenterex.FateBridge;
import dev.zenterex.Rules;
import dev.zenterex.ZenteRex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiGraphics.class, remap = false)
public class IconMixin {
	/**
	 * Scans ability slots 1 to 22 by reflection for one bound to this ability with a cooldown
	 * above zero. It returns 0.65 alpha on the first match and full alpha otherwise.
	 */
	@Unique
	private static float zenterex$cooldownAlpha(Player player, int ability) {
		CursedfateModVariables.PlayerVariables variables = FateBridge.vars(player);
		if (variables == null) return 1F;
		for (int slot = 1; slot <= 22; slot++) {
			try {
				if (variables.getClass().getField("AbilityNum" + slot).getDouble(variables) == ability
						&& variables.getClass().getField("abilitycooldown" + slot).getDouble(variables) > 0D) return 0.65F;
			} catch (ReflectiveOperationException ignored) {
				// Slots whose fields cannot be read are skipped.
			}
		}
		return 1F;
	}

	/**
	 * Replaces the native technique icon and this technique's ability icons
	 * with the mod's own textures, scaled to the requested size.
	 */
	@Inject(method = {"m_280163_(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V", "blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"}, at = @At("HEAD"), cancellable = true, remap = false, require = 1)
	private void icon(ResourceLocation texture, int x, int y, float uOffset, float v, int dw, int dh, int dwTexture, int dhTexture, CallbackInfo ci) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null || !FateBridge.equipped(player)) return;
		boolean technique = texture.toString().equals("cursedfate:textures/screens/customtechicon.png") && "Innate".equals(FateBridge.vars(player).Menu);
		if (!technique && !texture.toString().equals("cursedfate:textures/screens/abilities.png")) return;
		// Each ability id owns a 14-unit column of uOffset, so uOffset 280 gives id 20.
		int ability = (int) uOffset / 14;
		if (!technique && (ability < Rules.FIRST_ID || ability > Rules.LAST_ID)) return;
		GuiGraphics graphics = (GuiGraphics) (Object) this;
		// The shader colour is copied before the fade changes it and is restored in the finally
		// block, together with the pose, so later draws keep their tint even if the blit throws.
		float[] tint = RenderSystem.getShaderColor().clone();
		int size = technique ? 134 : 56;
		graphics.m_280168_().m_85836_();
		try {
			// Abilities still on cooldown are drawn faded.
			RenderSystem.setShaderColor(tint[0], tint[1], tint[2], technique ? tint[3] : tint[3] * zenterex$cooldownAlpha(player, ability));
			graphics.m_280168_().m_252880_(x, y, 0F);
			// The replacement textures are 134 or 56 units square, so dividing the requested size
			// by that size maps them into the target box; a 28-wide ability slot scales 56 by 0.5.
			graphics.m_280168_().m_85841_((float)dw / size, (float)dh / size, 1F);
			// Ability texture files are numbered by the id minus AbilityRouting.BASE.
			graphics.m_280163_(ZenteRex.id(technique ? "textures/gui/technique.png" : "textures/gui/ability_" + (ability - AbilityRouting.BASE) + ".png"), 0, 0, 0F, 0F, size, size, size, size);
		} finally {
			graphics.m_280168_().m_85849_();
			RenderSystem.setShaderColor(tint[0], tint[1], tint[2], tint[3]);
		}
		ci.cancel();
	}
}
