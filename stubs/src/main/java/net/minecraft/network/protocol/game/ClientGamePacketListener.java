// Stand-in for the game's ClientGamePacketListener: the client's side of the packets the stand-in sends.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleAddEntity(ClientboundAddEntityPacket packet);
}
