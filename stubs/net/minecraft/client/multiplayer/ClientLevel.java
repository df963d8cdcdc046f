// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Reads block states from the server level and keeps one copy per server block entity, reloaded
 * only by blockUpdated; the game syncs through packets.
 */
public class ClientLevel extends Level {
    private final ServerLevel serverLevel;
    private final Map<BlockEntity, BlockEntity> copies = new WeakHashMap<>();

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.getServer(), serverLevel.dimension(), true);
        this.serverLevel = serverLevel;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return serverLevel.getBlockState(pos); }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity original = serverLevel.getBlockEntity(pos);
        if (original == null) return null;
        return copies.computeIfAbsent(original, be -> {
            BlockEntity copy = be.getType().create(pos, be.getBlockState());
            copy.setLevel(this);
            copy.loadWithComponents(be.getUpdateTag(registryAccess()), registryAccess());
            return copy;
        });
    }

    public void blockUpdated(BlockPos pos) {
        BlockEntity original = serverLevel.getBlockEntity(pos);
        BlockEntity copy = original == null ? null : copies.get(original);
        if (copy != null && original.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
            copy.loadWithComponents(packet.getTag(), registryAccess());
        }
    }
}
