// Stand-in for the game's SimpleParticleType: only what the mod and the game call.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {}
