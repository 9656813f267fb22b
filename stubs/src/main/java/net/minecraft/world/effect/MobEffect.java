// Stand-in for the game's MobEffect: only what the mod and the game call.
package net.minecraft.world.effect;

public record MobEffect(String name) {}
