/*
 * Holds an anchor's display name and keeps it in step in three places: the chunk's saved tag under
 * "anchor_name", the anchor's entry in AnchorSavedData, and the client copy. setAnchorName writes
 * the field and marks the chunk for saving. Only on a ServerLevel does it also rename the saved
 * entry and push a block update. getUpdateTag and getUpdatePacket then carry the full saved tag to
 * clients.
 */
package com.selnovan.world_singularity.blockentity;

import com.selnovan.world_singularity.data.AnchorSavedData;
import com.selnovan.world_singularity.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the anchor's name. The client copy is what Jade and the rename screen read.
 */
public class SingularityAnchorBlockEntity extends BlockEntity {
    /**
     * Kept when no name was ever set, and when a loaded tag has no "anchor_name" key.
     */
    private String anchorName = "Unnamed Anchor";

    public SingularityAnchorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SINGULARITY_ANCHOR.get(), pos, state);
    }

    public String getAnchorName() {
        return anchorName;
    }

    /**
     * On the server the saved anchor entry is renamed too, and clients are told.
     */
    public void setAnchorName(String name) {
        anchorName = name;
        setChanged();
        if (level instanceof ServerLevel serverLevel) {
            AnchorSavedData.get(serverLevel).renameAnchor(level.dimension().location(), worldPosition, name);
            // Old and new state are the same, so the block does not change, but clients receive
            // the data built by getUpdatePacket.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Checking for the key first means a tag without it keeps the current name instead of
        // getString's empty string.
        if (tag.contains("anchor_name")) anchorName = tag.getString("anchor_name");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("anchor_name", anchorName);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The whole saved tag, so a client that loads the chunk later also gets the name.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
