// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.Random;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

public class ChunkGenerator {
    private final ResourceKey<Level> dimension;
    private final long seed;

    public ChunkGenerator(ResourceKey<Level> dimension, long seed) {
        this.dimension = dimension;
        this.seed = seed;
    }

    private int[] startChunk(Structure structure, int rx, int rz) {
        Random random = new Random(rx * 341873128712L + rz * 132897987541L + seed + structure.salt);
        int range = structure.spacing - structure.separation;
        return new int[] {rx * structure.spacing + random.nextInt(range), rz * structure.spacing + random.nextInt(range)};
    }

    /**
     * Puts each structure at one pseudo-random chunk per spacing-sized region and ignores biomes,
     * terrain and skipKnownStructures, whereas Minecraft uses the placements of structure sets and
     * checks that a structure can generate there.
     */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures,
                                                                     BlockPos pos, int radius, boolean skipKnownStructures) {
        int cx = pos.getX() >> 4;
        int cz = pos.getZ() >> 4;
        Pair<BlockPos, Holder<Structure>> nearest = null;
        long best = Long.MAX_VALUE;
        for (Holder<Structure> holder : structures.holders()) {
            Structure s = holder.value();
            if (!s.dimension.equals(dimension)) continue;
            for (int rx = Math.floorDiv(cx - radius, s.spacing); rx <= Math.floorDiv(cx + radius, s.spacing); rx++) {
                for (int rz = Math.floorDiv(cz - radius, s.spacing); rz <= Math.floorDiv(cz + radius, s.spacing); rz++) {
                    int[] chunk = startChunk(s, rx, rz);
                    if (Math.abs(chunk[0] - cx) > radius || Math.abs(chunk[1] - cz) > radius) continue;
                    long dx = chunk[0] * 16L - pos.getX();
                    long dz = chunk[1] * 16L - pos.getZ();
                    if (dx * dx + dz * dz < best) {
                        best = dx * dx + dz * dz;
                        nearest = new Pair<>(new BlockPos(chunk[0] * 16, 0, chunk[1] * 16), holder);
                    }
                }
            }
        }
        return nearest;
    }
}
