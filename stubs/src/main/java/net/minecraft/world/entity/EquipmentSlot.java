// Stand-in for the game's EquipmentSlot: only what the mod and the game call.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, CHEST }
