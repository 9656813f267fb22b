// Stand-in for the game's Rarity: only what the mod and the game call.
package net.minecraft.world.item;

public enum Rarity { COMMON, EPIC }
