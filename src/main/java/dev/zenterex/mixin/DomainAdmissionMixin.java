/*
 * Makes the native check for an opened domain near a position return true when
 * DomainInterop.blocksExpansion, called with no entity, reports that position blocked; otherwise
 * the native check runs unchanged.
 */
package dev.zenterex.mixin;

import dev.zenterex.DomainInterop;

import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure", remap = false)
public final class DomainAdmissionMixin {
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void zenterex$completedBarrier(LevelAccessor world, double x, double y, double z,
			CallbackInfoReturnable<Boolean> cir) {
		if (DomainInterop.blocksExpansion(world, x, y, z, null)) cir.setReturnValue(true);
	}
}
