// Stand-in for Forge's NetworkDirection: only what the mod calls.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_CLIENT, PLAY_TO_SERVER }
