// Stand-in for the host: NeoForge 21.1.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload, PacketFlow.CLIENTBOUND, player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, PacketFlow.SERVERBOUND, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, PacketFlow flow, Player player) {
        PayloadRegistrar.Payload<T> registered = (PayloadRegistrar.Payload<T>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (registered == null || registered.flow() != flow) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered as " + flow);
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registered.codec().encode(buf, payload);
        // Decodes and handles in the same call, with no connection in between.
        registered.handler().handle(registered.codec().decode(buf), new IPayloadContext() {
            @Override
            public Player player() { return player; }

            @Override
            public PacketFlow flow() { return flow; }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // Runs at once; NeoForge hands the task to the game thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
