// Stand-in for the game's TooltipFlag: only what the mod and the game call.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL }
