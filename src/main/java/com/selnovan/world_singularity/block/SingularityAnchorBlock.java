package com.selnovan.world_singularity.block;

import com.selnovan.world_singularity.blockentity.SingularityAnchorBlockEntity;
import com.selnovan.world_singularity.client.AnchorRenameScreen;
import com.selnovan.world_singularity.data.AnchorSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * A named teleport target. Each placed anchor is listed in AnchorSavedData until it is removed.
 */
public class SingularityAnchorBlock extends Block implements EntityBlock {
    public SingularityAnchorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (!(level instanceof ServerLevel serverLevel)) return;
        // Same placeholder as AnchorSavedData.load when no placer is known.
        String name = (placer != null ? placer.getName().getString() : "???") + "'s anchor";
        if (level.getBlockEntity(pos) instanceof SingularityAnchorBlockEntity anchor) anchor.setAnchorName(name);
        AnchorSavedData.get(serverLevel).addAnchor(level.dimension().location(), pos, name);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only when another block takes its place, not for a state change of the anchor itself.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel) {
            AnchorSavedData.get(serverLevel).removeAnchor(level.dimension().location(), pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // With an item in hand the click goes on to the item, so a Spatial Rope can bind here.
        return stack.isEmpty() ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION : ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The rename screen opens on the client; the server hears back only when Save is pressed.
        if (level.isClientSide && level.getBlockEntity(pos) instanceof SingularityAnchorBlockEntity anchor) {
            AnchorRenameScreen.open(pos, anchor.getAnchorName());
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SingularityAnchorBlockEntity(pos, state);
    }
}
