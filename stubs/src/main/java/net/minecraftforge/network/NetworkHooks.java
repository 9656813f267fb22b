// Stand-in for Forge's NetworkHooks: only what the mod calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.entity.*;

public final class NetworkHooks {
    private NetworkHooks() {}

    /** The packet that makes a modded entity on the client. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new ClientboundAddEntityPacket(entity); }
}
