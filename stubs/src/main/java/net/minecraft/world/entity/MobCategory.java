// Stand-in for the game's MobCategory: only what the mod and the game call.
package net.minecraft.world.entity;

public enum MobCategory { MISC, MONSTER }
