// Stand-in for the game's ClientboundAddEntityPacket: tells the client about a new entity.
package net.minecraft.network.protocol.game;

import java.util.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public record ClientboundAddEntityPacket(EntityType<?> type, int id, UUID uuid, String name, Vec3 position, float yaw, float pitch)
        implements Packet<ClientGamePacketListener> {
    public ClientboundAddEntityPacket(Entity entity) {
        // The game's packet carries no player name, so this field exists only in this stub.
        this(entity.m_6095_(), entity.m_19879_(), entity.m_20148_(), entity instanceof Player player ? player.name() : null,
                entity.m_20182_(), entity.m_146908_(), entity.m_146909_());
    }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleAddEntity(this); }
}
