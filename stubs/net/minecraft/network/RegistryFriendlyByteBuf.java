// Stand-in for the host (Minecraft 1.21.1): the buffer that play payloads and menu data are written to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
