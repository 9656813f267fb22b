// Stand-in for the game's InteractionHand: only what the mod and the game call.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
