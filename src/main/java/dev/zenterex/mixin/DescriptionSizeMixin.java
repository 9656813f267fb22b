/*
 * Shrinks the ability description lines in cursedfate's MainMenuScreen so that long text fits. It
 * catches GuiGraphics string draws at the description position and redraws them scaled. It only
 * acts for an equipped local player whose menu is Innate and whose bound ability lies from
 * Rules.FIRST_ID to Rules.LAST_ID.
 */
package dev.zenterex.mixin;

import cursedfate.network.CursedfateModVariables;

import dev.zenterex.FateBridge;
import dev.zenterex.Rules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GuiGraphics.class, remap = false)
public class DescriptionSizeMixin {
	@Inject(method = {"m_280056_(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I", "drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I"}, at = @At("HEAD"), cancellable = true, remap = false, require = 1)
	private void description(Font renderer, String text, int x, int y, int color, boolean shadow, CallbackInfoReturnable<Integer> cir) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91080_ == null
				|| !minecraft.f_91080_.getClass().getName().equals("cursedfate.client.gui.MainMenuScreen")
				|| !FateBridge.equipped(minecraft.f_91074_) || x != -149 || y < -20 || y > 34 || (y + 20) % 9 != 0) return;
		CursedfateModVariables.PlayerVariables variables = FateBridge.vars(minecraft.f_91074_);
		if (!"Innate".equals(variables.Menu) || variables.AbilityToBind < Rules.FIRST_ID || variables.AbilityToBind > Rules.LAST_ID || text == null) return;
		GuiGraphics graphics = (GuiGraphics) (Object) this;
		// Scale is capped at 0.85 and shrinks further so the text fits 285 units: a 400-unit line
		// gets 285/400 = 0.7125, and Math.max prevents division by zero on empty text.
		float scale = Math.min(0.85F, 285F / Math.max(1, renderer.m_92895_(text)));
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0F);
		graphics.m_280168_().m_85841_(scale, scale, 1F);
		// This nested draw re-enters the injection with x 0, so it fails the position test and is
		// drawn natively instead of recursing.
		graphics.m_280056_(renderer, text, 0, 0, color, shadow);
		graphics.m_280168_().m_85849_();
		cir.setReturnValue(x + (int) (renderer.m_92895_(text) * scale));
	}
}
