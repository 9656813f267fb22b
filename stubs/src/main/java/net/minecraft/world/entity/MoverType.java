// Stand-in for the game's MoverType: only what the mod calls.
package net.minecraft.world.entity;

public enum MoverType { SELF }
