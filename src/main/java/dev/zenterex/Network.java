/*
 * Registers the mod's network channel with two messages, Motion sent to clients and Flight sent to
 * the server. Motion carries an entity id and a named animation and is handed to the client code
 * only on the client side. Flight carries broom steering input and is applied only when the sender
 * holds the technique and rides a broom it owns.
 */
package dev.zenterex;

import dev.zenterex.client.Client;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Network {
    /**
     * Both sides must report version "1" to connect.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(ZenteRex.id("network"), () -> "1",
            "1"::equals, "1"::equals);

    public static void register() {
        // The id 0 and 1 discriminators and the field order in each encode and decode pair must
        // match on both sides.
        CHANNEL.messageBuilder(Motion.class, 0, NetworkDirection.PLAY_TO_CLIENT).encoder(Motion::encode).decoder(Motion::new)
                .consumerMainThread((message, context) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> Client.motion(message))).add();
        CHANNEL.messageBuilder(Flight.class, 1, NetworkDirection.PLAY_TO_SERVER).encoder(Flight::encode).decoder(Flight::new)
                .consumerMainThread((message, contextSupplier) -> {
                    ServerPlayer player = contextSupplier.get().getSender();
                    // Input from a sender without the technique, not on a broom, or on another
                    // player's broom is dropped.
                    if (player != null && FateBridge.equipped(player)
                            && player.m_20202_() instanceof BroomEntity broom && broom.ownedBy(player))
                        broom.input(message.forward(), message.sideways(), message.up(), message.down());
                }).add();
    }

    public static void animate(Entity entity, String name) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new Motion(entity.m_19879_(), name));
    }

    public record Motion(int entity, String name) {
        /**
         * The name is limited to 32 characters when read and when written.
         */
        public Motion(FriendlyByteBuf buffer) { this(buffer.readInt(), buffer.m_130136_(32)); }
        public void encode(FriendlyByteBuf buffer) { buffer.writeInt(entity); buffer.m_130072_(name, 32); }
    }

    public record Flight(float forward, float sideways, boolean up, boolean down) {
        public Flight(FriendlyByteBuf buffer) { this(buffer.readFloat(), buffer.readFloat(), buffer.readBoolean(), buffer.readBoolean()); }
        public void encode(FriendlyByteBuf buffer) { buffer.writeFloat(forward).writeFloat(sideways).writeBoolean(up).writeBoolean(down); }
    }
}
