/*
 * Extends the native reset cooldown command: after its own reset has run, the player named by the
 * command's name argument also has this mod's cooldowns cleared through FateBridge.
 */
package dev.zenterex.mixin;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.zenterex.FateBridge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "cursedfate.procedures.ResetCooldownProcedure", remap = false)
public class ResetCooldownMixin {
	@Inject(method = "execute(Lcom/mojang/brigadier/context/CommandContext;)V", at = @At("TAIL"), remap = false, require = 1)
	private static void zenterex$reset(CommandContext<CommandSourceStack> context, CallbackInfo ci) {
		try {
			// Targets that are not ServerPlayer instances are skipped.
			if (EntityArgument.m_91452_(context, "name") instanceof ServerPlayer player) FateBridge.resetCooldowns(player);
		} catch (CommandSyntaxException exception) {
			// A failure to resolve the target is rethrown unchecked, so it surfaces from the
			// command instead of being dropped.
			throw new IllegalStateException("Native reset cooldown target could not be resolved", exception);
		}
	}
}
