// Stand-in for the game's DamageType: only what the game needs.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
