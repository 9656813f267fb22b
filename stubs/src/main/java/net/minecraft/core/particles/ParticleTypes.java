// Stand-in for the game's ParticleTypes: only the particles the mod sends, named by the fields it reads.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("f_123796_");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");

    private ParticleTypes() {}
}
