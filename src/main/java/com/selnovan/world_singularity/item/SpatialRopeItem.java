/*
 * An item that binds to a singularity anchor block and later teleports its holder there.
 * Right-clicking an anchor without sneaking writes the anchor's position, dimension and name into
 * the stack's custom data and turns on the glint. Using the item in the air, or sneak-using it on
 * any block, runs teleportToAnchor. That method checks the binding and that the anchor block still
 * stands, then moves the player and uses up one rope outside creative mode. The tooltip reads the
 * same custom-data keys to show whether and where the rope is bound.
 */
package com.selnovan.world_singularity.item;

import com.selnovan.world_singularity.blockentity.SingularityAnchorBlockEntity;
import com.selnovan.world_singularity.registry.ModBlocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SpatialRopeItem extends Item {
    public SpatialRopeItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Runs on the server only: both callers return early on the client, and level.getServer() is
     * needed here. It returns true only after a teleport. Every failure sends a translated message
     * and leaves the stack untouched.
     */
    private boolean teleportToAnchor(Level level, Player player, ItemStack rope) {
        CustomData data = rope.get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            player.sendSystemMessage(Component.translatable("message.world_singularity.rope_not_bound"));
            return false;
        }

        CompoundTag tag = data.copyTag();
        // All four keys are required, the same test the tooltip uses for isBound. anchor_name is
        // optional and not read here.
        if (!tag.contains("anchor_x") || !tag.contains("anchor_y") || !tag.contains("anchor_z") || !tag.contains("anchor_dimension")) {
            player.sendSystemMessage(Component.translatable("message.world_singularity.rope_not_bound"));
            return false;
        }

        // A malformed stored dimension string makes parse throw here instead of producing the
        // missing-dimension message.
        ResourceLocation dimId = ResourceLocation.parse(tag.getString("anchor_dimension"));
        ResourceKey<Level> targetDim = ResourceKey.create(Registries.DIMENSION, dimId);
        // getLevel returns null for a dimension key the server has no level for.
        ServerLevel targetLevel = level.getServer().getLevel(targetDim);

        if (targetLevel == null) {
            player.sendSystemMessage(Component.translatable("message.world_singularity.rope_cant_find_dim"));
            return false;
        }

        BlockPos anchorPos = new BlockPos(
                tag.getInt("anchor_x"),
                tag.getInt("anchor_y"),
                tag.getInt("anchor_z")
        );

        // The stored position must still hold the anchor block. If it was broken or replaced, the
        // player stays put and keeps the rope.
        if (!targetLevel.getBlockState(anchorPos).is(ModBlocks.SINGULARITY_ANCHOR.get())) {
            player.sendSystemMessage(Component.translatable("message.world_singularity.rope_missing_anchor"));
            return false;
        }

        // The player arrives at the centre of the block above the anchor; an anchor at (10, 64,
        // -3) gives (10.5, 65.0, -2.5). The transition carries zero velocity, keeps the current
        // yaw and pitch, and runs no follow-up action.
        player.changeDimension(new DimensionTransition(
                targetLevel,
                new Vec3(anchorPos.getX() + 0.5, anchorPos.getY() + 1.0, anchorPos.getZ() + 0.5),
                Vec3.ZERO,
                player.getYRot(), player.getXRot(),
                false,
                DimensionTransition.DO_NOTHING
        ));
        // Motion is zeroed again after the move so the player does not keep momentum from before
        // the teleport.
        player.setDeltaMovement(0, 0, 0);
        // Creative (instabuild) players keep the rope. Others use one up, so a stack of 3 leaves
        // 2.
        if (!player.getAbilities().instabuild) rope.shrink(1);
        return true;
    }


    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // The client passes; the server performs the teleport and decides between success and
        // fail.
        if (level.isClientSide) return InteractionResultHolder.pass(stack);
        return teleportToAnchor(level, player, stack)
                ? InteractionResultHolder.success(stack)
                : InteractionResultHolder.fail(stack);
    }

    @Override
    public @NotNull InteractionResult useOn(@NotNull UseOnContext ctx) {
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        ItemStack rope = ctx.getItemInHand();
        BlockPos hit = ctx.getClickedPos();

        // The context can carry no player, in which case the rope does nothing.
        if (player == null) return InteractionResult.PASS;

        // Sneaking comes first, so a sneak-use on any block, even an anchor, teleports instead of
        // rebinding. The client reports SUCCESS right away without knowing how the server's
        // attempt turns out.
        if (player.isShiftKeyDown()) {
            if (level.isClientSide) return InteractionResult.SUCCESS;
            return teleportToAnchor(level, player, rope)
                    ? InteractionResult.SUCCESS
                    : InteractionResult.FAIL;
        }

        if (level.getBlockState(hit).is(ModBlocks.SINGULARITY_ANCHOR.get())) {
            if (level.isClientSide) return InteractionResult.SUCCESS;

            // Fallback name built from dimension and coordinates, such as "minecraft:overworld @
            // 10, 64, -3". It is used when no anchor block entity is found at the clicked spot.
            String anchorName = level.dimension().location() + " @ " + hit.getX() + ", " + hit.getY() + ", " + hit.getZ();

            BlockEntity be = level.getBlockEntity(hit);
            if (be instanceof SingularityAnchorBlockEntity anchor) {
                anchorName = anchor.getAnchorName();
            }

            // Copied into an effectively final local so the lambda below can capture it.
            String finalName = anchorName;
            // Starts from the stack's existing custom data so other keys survive. Binding again
            // overwrites the five anchor keys with the new anchor.
            CustomData data = rope.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            data = data.update(tag -> {
                tag.putInt("anchor_x", hit.getX());
                tag.putInt("anchor_y", hit.getY());
                tag.putInt("anchor_z", hit.getZ());
                tag.putString("anchor_dimension", level.dimension().location().toString());
                tag.putString("anchor_name", finalName);
            });
            // update returns a new CustomData rather than changing the stack. The result has to be
            // set back on the stack for the binding to stick.
            rope.set(DataComponents.CUSTOM_DATA, data);
            rope.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true); // 设置物品高光

            player.sendSystemMessage(Component.translatable("message.world_singularity.rope_bound", finalName));
            return InteractionResult.SUCCESS;
        }

        // Without sneaking, any block other than an anchor gets PASS, leaving the click to the
        // game's other handling.
        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            tooltipComponents.add(
                    Component.translatable("tooltip.world_singularity.spatial_rope.bind")
                            .withStyle(ChatFormatting.GRAY)
            );
            return;
        }
        CompoundTag tag = data.copyTag();

        boolean isBound = tag.contains("anchor_x") && tag.contains("anchor_y") && tag.contains("anchor_z") && tag.contains("anchor_dimension");

        if (!isBound) {
            tooltipComponents.add(
                    Component.translatable("tooltip.world_singularity.spatial_rope.bind")
                            .withStyle(ChatFormatting.GRAY)
            );
            return;
        }

        tooltipComponents.add(
                Component.translatable("tooltip.world_singularity.spatial_rope.teleport")
                        .withStyle(ChatFormatting.GRAY)
        );

        if (tag.contains("anchor_name")) {
            tooltipComponents.add(
                    Component.translatable("tooltip.world_singularity.spatial_rope.bound_name", tag.getString("anchor_name"))
                            .withStyle(ChatFormatting.DARK_GRAY)
            );
        }

        tooltipComponents.add(
                Component.translatable("tooltip.world_singularity.spatial_rope.bound_pos",
                        tag.getInt("anchor_x"), tag.getInt("anchor_y"), tag.getInt("anchor_z")
                ).withStyle(ChatFormatting.DARK_GRAY)
        );

        tooltipComponents.add(
                Component.translatable("tooltip.world_singularity.spatial_rope.bound_dimension",
                        tag.getString("anchor_dimension")
                ).withStyle(ChatFormatting.DARK_GRAY)
        );
    }
}
