package com.selnovan.world_singularity.blockentity;

import com.selnovan.world_singularity.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the one item (renamed paper or a singularity graph) that the shrinker reads its target from.
 */
public class SpatialShrinkerBlockEntity extends BlockEntity {
    private ItemStack item = ItemStack.EMPTY;

    public SpatialShrinkerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SPATIAL_SHRINKER.get(), pos, state);
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Keeps a copy of one item. The caller shrinks its own stack afterwards.
     */
    public void setItem(ItemStack stack) {
        item = stack.copyWithCount(1);
        changed();
    }

    /**
     * Hands the stored item back and leaves the slot empty.
     */
    public ItemStack removeItem() {
        ItemStack removed = item;
        item = ItemStack.EMPTY;
        changed();
        return removed;
    }

    public boolean isEmpty() {
        return item.isEmpty();
    }

    // Saves the chunk and sends the new item to clients, where Jade reads it.
    private void changed() {
        setChanged();
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        item = ItemStack.parseOptional(registries, tag.getCompound("item"));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!item.isEmpty()) tag.put("item", item.save(registries));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
