/*
 * Client-to-server request to rename an anchor block. The codec writes the block position and a
 * name capped at 64 characters. The handler runs on the main server thread and cleans the name. It
 * applies the name only when the block is loaded, within the sender's reach and an anchor block
 * entity. Either way the sender gets a chat message saying whether the rename happened.
 */
package com.selnovan.world_singularity.network;

import com.selnovan.world_singularity.blockentity.SingularityAnchorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AnchorRenamePayload(BlockPos pos, String name) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<AnchorRenamePayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(
                    "world_singularity", "anchor_rename"));

    public static final StreamCodec<FriendlyByteBuf, AnchorRenamePayload> CODEC =
            StreamCodec.ofMember(
                    (payload, buf) -> payload.write(buf),
                    AnchorRenamePayload::read
            );

    public static AnchorRenamePayload read(FriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        // Uses the same 64-character limit as write; a longer string on the wire makes reading
        // fail.
        String name = buf.readUtf(64);
        return new AnchorRenamePayload(pos, name);
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeBlockPos(pos);
        buf.writeUtf(name, 64);
    }

    public static void handle(AnchorRenamePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            // Example: "  Home  " becomes "Home", while a name of only spaces becomes the default
            // name.
            String fixedName = payload.name.trim();
            if (fixedName.isEmpty()) {
                fixedName = "Unnamed Anchor";
            }
            if (fixedName.length() > 64) fixedName = fixedName.substring(0, 64);

            BlockEntity be = null;
            // Both checks must pass before the block entity is read; otherwise be stays null and
            // the player is told the anchor was not found.
            if (player.level().isLoaded(payload.pos) && player.canInteractWithBlock(payload.pos, 1.0)) {
                be = player.level().getBlockEntity(payload.pos);
            }
            if (be instanceof SingularityAnchorBlockEntity anchor) {
                anchor.setAnchorName(fixedName);
                player.sendSystemMessage(Component.literal("Anchor renamed to: " + fixedName));
            } else {
                player.sendSystemMessage(Component.literal("Anchor not found."));
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
