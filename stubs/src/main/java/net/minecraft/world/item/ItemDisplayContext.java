// Stand-in for the game's ItemDisplayContext: only what the mod calls.
package net.minecraft.world.item;

public enum ItemDisplayContext { FIXED }
