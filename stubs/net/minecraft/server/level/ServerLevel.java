// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource;
    private final DimensionDataStorage dataStorage;
    private ClientLevel clientLevel;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder, long seed) {
        super(server, dimension, false);
        this.chunkSource = new ServerChunkCache(new ChunkGenerator(dimension, seed));
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"), server.registryAccess());
    }

    @Override
    public MinecraftServer getServer() { return server; }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public ClientLevel clientLevel() {
        if (clientLevel == null) clientLevel = new ClientLevel(this);
        return clientLevel;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Only reaches a ClientLevel already made by clientLevel(); Minecraft instead tells the
        // players tracking the chunk.
        if (clientLevel != null) clientLevel.blockUpdated(pos);
    }
}
