/*
 * A redstone-triggered teleporter that keeps one item in its block entity. On a rising redstone
 * edge it reads a destination from that item, validates the range, and moves every live entity in
 * a small box above the block to the target. A destination comes from either three integers in a
 * renamed paper's display name or x/y/z fields in a singularity graph's custom data. A static
 * per-position cooldown throttles triggers. Players load the slot by using an item on the block
 * and take it back by sneak-using it.
 */
package com.selnovan.world_singularity.block;

import com.selnovan.world_singularity.blockentity.SpatialShrinkerBlockEntity;
import com.selnovan.world_singularity.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class SpatialShrinkerBlock extends Block implements EntityBlock {
    /**
     * Stores the last observed redstone state so that neighborChanged can detect the off-to-on
     * transition.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    /**
     * Matches an optional minus sign followed by digits. "10-20-30" yields 10, -20, -30, and "Base
     * 12, -5, 300" yields 12, -5, 300.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+");
    /**
     * Inclusive X/Z and Y limits checked by validateTarget; a graph target without y is placed at
     * MAX_Y.
     */
    private static final int MIN_XZ = -30_000_000;
    private static final int MAX_XZ = 30_000_000;
    private static final int MIN_Y = -63;
    private static final int MAX_Y = 320;
    /**
     * Minimum number of game ticks between two triggers at the same position.
     */
    private static final long SHRINKER_COOLDOWN_TICKS = 40L;
    /**
     * Static and keyed by position alone, so one map is shared by every shrinker block for the
     * life of the process.
     */
    private static final Map<BlockPos, Long> SHRINKER_COOLDOWNS = new HashMap<>();

    public SpatialShrinkerBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        if (level.isClientSide) return;
        // Teleport only fires when the block was unpowered and is now powered. A block that stays
        // powered does not retrigger, and losing power only updates the stored state.
        boolean poweredNow = level.hasNeighborSignal(pos);
        boolean poweredBefore = state.getValue(POWERED);
        if (poweredNow && !poweredBefore) {
            tryTeleport(level, pos);
        }
        if (poweredNow != poweredBefore) {
            // Written only on a change, so repeated neighbor updates with the same signal cause no
            // block updates.
            level.setBlock(pos, state.setValue(POWERED, poweredNow), Block.UPDATE_CLIENTS | Block.UPDATE_ALL);
        }
    }

    private void tryTeleport(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            long now = level.getGameTime();
            // E.g. last use at tick 100: a trigger at tick 139 is rejected (39 < 40), while one at
            // tick 140 proceeds.
            Long lastUse = SHRINKER_COOLDOWNS.get(pos);
            if (lastUse != null && now - lastUse < SHRINKER_COOLDOWN_TICKS) return;
            // The timestamp is stored under an immutable copy so the key cannot change. It is
            // stamped before the item is checked, so an empty slot or a bad target still starts
            // the 40-tick wait.
            SHRINKER_COOLDOWNS.put(pos.immutable(), now);
            BlockEntity be = level.getBlockEntity(pos);
            if (!(be instanceof SpatialShrinkerBlockEntity shrinker)) return;
            ItemStack stack = shrinker.getItem();
            if (stack.isEmpty()) return;
            // A graph item is tried first; any other item must be paper carrying a custom name.
            if (stack.is(ModItems.SINGULARITY_GRAPH.get())) {
                TargetPos target = parseGraphTarget(serverLevel, stack);
                if (target == null) return;
                teleportEntitiesAbove(serverLevel, pos, target.x(), target.y(), target.z());
                return;
            }
            if (!stack.is(Items.PAPER)) return;
            // Without a custom name the paper's default name would be parsed; this requires an
            // explicit rename.
            if (!stack.has(DataComponents.CUSTOM_NAME)) return;
            TargetPos target = parsePaperTarget(stack);
            if (target == null) return;
            teleportEntitiesAbove(serverLevel, pos, target.x(), target.y(), target.z());
        }
    }

    private TargetPos parsePaperTarget(ItemStack stack) {
        String text = stack.getHoverName().getString();
        Matcher matcher = NUMBER_PATTERN.matcher(text);
        List<Integer> numbers = new ArrayList<>();
        while (matcher.find()) {
            try {
                numbers.add(Integer.parseInt(matcher.group()));
            } catch (NumberFormatException e) {
                // A digit run outside the int range, such as "99999999999", rejects the whole
                // target rather than skipping it.
                return null;
            }
        }
        // Exactly three numbers are required: "Base 2: 100 64 -200" gives four and is rejected.
        if (numbers.size() != 3) return null;
        int x = numbers.get(0);
        int y = numbers.get(1);
        int z = numbers.get(2);
        return validateTarget(x, y, z);
    }

    private TargetPos parseGraphTarget(ServerLevel level, ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return null;
        var tag = data.copyTag();
        // x and z are required, while y is optional and falls back below.
        if (!tag.contains("x") || !tag.contains("z")) return null;
        if (tag.contains("dimension")) {
            String dim = tag.getString("dimension");
            // A graph that records a dimension only works in a level whose id string matches it,
            // e.g. "minecraft:overworld"; a graph with no dimension is accepted in any level.
            if (!dim.equals(level.dimension().location().toString())) return null;
        }
        int x = tag.getInt("x");
        int z = tag.getInt("z");
        int y = tag.contains("y") ? tag.getInt("y") : MAX_Y;
        return validateTarget(x, y, z);
    }

    private TargetPos validateTarget(int x, int y, int z) {
        if (x < MIN_XZ || x > MAX_XZ) return null;
        if (z < MIN_XZ || z > MAX_XZ) return null;
        if (y < MIN_Y || y > MAX_Y) return null;
        return new TargetPos(x, y, z);
    }

    private void teleportEntitiesAbove(ServerLevel level, BlockPos pos, int targetX, int targetY, int targetZ) {
        // A 3x3 column centered on the block, spanning three blocks starting one above it. For pos
        // (10,64,10) the box runs x 9..12, y 65..68, z 9..12.
        AABB area = new AABB(pos.getX() - 1, pos.getY() + 1, pos.getZ() - 1, pos.getX() + 2, pos.getY() + 4, pos.getZ() + 2);
        // Adding 0.5 centers entities on the target block in X and Z; Y is used as given.
        double x = targetX + 0.5;
        double y = targetY;
        double z = targetZ + 0.5;
        List<Entity> entities = level.getEntities((Entity) null, area, entity -> !entity.isRemoved());
        for (Entity entity : entities) {
            entity.teleportTo(x, y, z);
            // Clearing velocity stops momentum from before the jump from carrying over to the
            // arrival point.
            entity.setDeltaMovement(0.0, 0.0, 0.0);
        }
        level.playSound(null, pos, SoundEvents.PORTAL_TRAVEL, SoundSource.BLOCKS, 0.6f, 1.0f);
        // A second, quieter sound plays at the destination so it is audible on both ends.
        level.playSound(null, new BlockPos(targetX, targetY, targetZ), SoundEvents.PORTAL_TRAVEL, SoundSource.BLOCKS, 0.35f, 1.0f);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide) return InteractionResult.SUCCESS;
        BlockEntity be = level.getBlockEntity(pos);
        if (!(be instanceof SpatialShrinkerBlockEntity shrinker)) return InteractionResult.PASS;
        if (player.isShiftKeyDown()) {
            ItemStack removed = shrinker.removeItem();
            if (!removed.isEmpty()) {
                // If the inventory cannot take the item, it is dropped at the player instead of
                // being lost.
                if (!player.getInventory().add(removed)) {
                    player.drop(removed, false);
                }
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;
        BlockEntity be = level.getBlockEntity(pos);
        if (!(be instanceof SpatialShrinkerBlockEntity shrinker)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (player.isShiftKeyDown()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (stack.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // The slot holds one item at a time; a filled slot falls through to default handling
        // instead of swapping.
        if (!shrinker.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        shrinker.setItem(stack);
        // The held stack is handed to the block entity first, then one item is removed from the
        // player's hand.
        stack.shrink(1);
        return ItemInteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SpatialShrinkerBlockEntity(pos, state);
    }

    /**
     * Validated destination block coordinates, only built by validateTarget.
     */
    private record TargetPos(int x, int y, int z) {}

}
