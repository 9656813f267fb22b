// Stand-in for the game's RenderShape: only what the mod and the game call.
package net.minecraft.world.level.block;

public enum RenderShape { MODEL, ENTITYBLOCK_ANIMATED }
