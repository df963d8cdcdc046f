package com.selnovan.world_singularity;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A server on a temporary world with the mod loaded as the host loads it, the player Alex in it, and
 * a player's clicks.
 */
abstract class TestWorld {
    @TempDir
    Path dir;
    MinecraftServer server;
    ServerPlayer alex;
    ServerLevel level;

    @BeforeEach
    void startServer() {
        server = server(dir);
        alex = server.addPlayer("Alex", 0.5, 65, 0.5);
        level = alex.serverLevel();
    }

    static MinecraftServer server(Path gameDir) {
        return new MinecraftServer(gameDir, 0L);
    }

    /** A right-click on the top face of the block at pos, through the client's game mode. */
    static void click(ServerPlayer player, BlockPos pos) {
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().gameMode.useItemOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    /** A right-click in the air. */
    static void use(ServerPlayer player) {
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().gameMode.useItem(player, InteractionHand.MAIN_HAND);
    }

    /** Runs a command as the player and returns the last reply. */
    static String run(ServerPlayer player, String command) {
        player.serverLevel().getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return lastMessage(player);
    }

    /** Places the block item at pos from the player's hand, clicking the stone put below it. */
    static void place(ServerPlayer player, ItemStack stack, BlockPos pos) {
        player.serverLevel().setBlock(pos.relative(Direction.DOWN), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        click(player, pos.relative(Direction.DOWN));
    }

    static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    /** The item's tooltip lines. */
    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

}
