// Stand-in for the game's PlayerModelPart: only what the mod calls.
package net.minecraft.world.entity.player;

public enum PlayerModelPart { CAPE }
