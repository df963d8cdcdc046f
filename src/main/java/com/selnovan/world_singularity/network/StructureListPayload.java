/*
 * Server-to-client packet that carries a list of structure ids. On arrival it replaces the
 * client-side structure cache on the main thread. The wire form is a 4-byte int count followed by
 * that many resource locations, so read must mirror write exactly.
 */
package com.selnovan.world_singularity.network;

import com.selnovan.world_singularity.client.ClientStructureCache;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StructureListPayload(List<ResourceLocation> structures) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<StructureListPayload> TYPE = 
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("world_singularity", "structure_list"));

    public static final StreamCodec<FriendlyByteBuf, StructureListPayload> CODEC = 
            StreamCodec.ofMember(StructureListPayload::write, StructureListPayload::read);

    public static StructureListPayload read(FriendlyByteBuf buf) {
        // A plain int, not a VarInt, so it matches writeInt in write.
        int size = buf.readInt();
        List<ResourceLocation> structures = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            structures.add(buf.readResourceLocation());
        }
        return new StructureListPayload(structures);
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeInt(structures.size());
        for (ResourceLocation id : structures) {
            buf.writeResourceLocation(id);
        }
    }

    public static void handle(StructureListPayload payload, IPayloadContext context) {
        // Packets arriving in the serverbound direction are ignored, so this handler touches
        // nothing but the client cache.
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> ClientStructureCache.setStructures(payload.structures()));
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
