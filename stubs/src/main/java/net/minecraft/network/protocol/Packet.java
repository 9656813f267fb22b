// Stand-in for the game's Packet: something the other side handles.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
