// Stand-in for Forge's PacketDistributor: only the targets the mod uses.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public final class PacketDistributor<T> {
    /** Every player tracking the entity, and the entity itself when it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> {
        List<ServerPlayer> players = new ArrayList<>();
        if (entity instanceof ServerPlayer self) players.add(self);
        for (ServerPlayer player : ((ServerLevel) entity.m_9236_()).players()) if (player.tracked.contains(entity)) players.add(player);
        return players;
    });
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(() -> players.apply(target.get())); }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}
