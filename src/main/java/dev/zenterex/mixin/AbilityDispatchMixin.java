/*
 * After the native ability procedure returns, passes any server-side player who triggered it to
 * AbilityRouting.dispatch, so this mod's abilities run alongside the native ones.
 */
package dev.zenterex.mixin;

import dev.zenterex.AbilityRouting;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "cursedfate.procedures.AbilitysProcedure", remap = false)
public class AbilityDispatchMixin {
	@Inject(method = "execute", at = @At("RETURN"), remap = false, require = 1)
	private static void zenterex$cast(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		// Entities that are not ServerPlayer instances, including null, are ignored.
		if (entity instanceof ServerPlayer player) AbilityRouting.dispatch(player);
	}
}
