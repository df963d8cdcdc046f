// Stand-in for the host (Minecraft 1.21.1): the client's side of play packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
