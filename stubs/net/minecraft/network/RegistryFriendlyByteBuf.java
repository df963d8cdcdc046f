// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
