// Stand-in for Forge's NetworkEvent: only its Context, which the mod's handlers read.
package net.minecraftforge.network;

import net.minecraft.server.level.*;

public class NetworkEvent {
    /** Who sent a message to the server; null for messages to the client. */
    public record Context(ServerPlayer getSender) {}
}
