// Stand-in for the host (Minecraft 1.21.1): a game packet for listener type T.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
