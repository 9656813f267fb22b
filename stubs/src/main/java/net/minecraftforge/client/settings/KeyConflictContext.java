// Stand-in for Forge's KeyConflictContext: only what the mod calls.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
