// Stand-in for the game's EntityDataAccessor: only what the mod and the game call.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
