/*
 * Stops the native procedure that starts a domain expansion when DomainInterop.blocksExpansion
 * reports the position blocked for the casting entity.
 */
package dev.zenterex.mixin;

import dev.zenterex.DomainInterop;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "cursedfate.procedures.StartDomainExpansionProcedure", remap = false)
public final class DomainExpansionMixin {
	/** Runs before the native procedure and cancels it when the expansion is blocked. */
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void zenterex$preventLateExpansion(LevelAccessor world, double x, double y, double z,
			Entity entity, CallbackInfo ci) {
		// A null entity is never checked, so in that case the native procedure still runs.
		if (entity != null && DomainInterop.blocksExpansion(world, x, y, z, entity)) ci.cancel();
	}
}
