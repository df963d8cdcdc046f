// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * Runs the server handler against the client level and then the server level, where the game
     * sends a packet.
     */
    public InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockHitResult hit) {
        player.gameMode.useItemOn(player, player.serverLevel().clientLevel(), player.getItemInHand(hand), hand, hit);
        return player.gameMode.useItemOn(player, player.level(), player.getItemInHand(hand), hand, hit);
    }

    public InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        player.gameMode.useItem(player, player.serverLevel().clientLevel(), player.getItemInHand(hand), hand);
        return player.gameMode.useItem(player, player.level(), player.getItemInHand(hand), hand);
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.player;
        if (player.containerMenu != null && player.containerMenu.containerId == containerId && player.containerMenu.stillValid(player)) {
            player.containerMenu.clickMenuButton(player, buttonId);
        }
    }
}
