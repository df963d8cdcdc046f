/*
 * Registers the mod's three machine blocks. Each block is built lazily through its supplier, and
 * all three use the same stone-like machine settings from machineProperties.
 */
package com.selnovan.world_singularity.registry;

import com.selnovan.world_singularity.block.SingularityAnchorBlock;
import com.selnovan.world_singularity.block.SingularityScannerBlock;
import com.selnovan.world_singularity.block.SpatialShrinkerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("world_singularity");

    /**
     * Returns a new Properties on each call, so the blocks share settings but never one builder:
     * hardness 2.0, blast resistance 1200.0, and drops only with the proper tool.
     */
    private static BlockBehaviour.Properties machineProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(2.0F, 1200.0F)
                .requiresCorrectToolForDrops();
    }

    /**
     * All three holders are typed as plain Block, so code that needs the subclass must cast the
     * result of get().
     */
    public static final DeferredBlock<Block> SPATIAL_SHRINKER = BLOCKS.register("spatial_shrinker",
            () -> new SpatialShrinkerBlock(machineProperties()));
    public static final DeferredBlock<Block> SINGULARITY_SCANNER = BLOCKS.register("singularity_scanner",
            () -> new SingularityScannerBlock(machineProperties()));
    public static final DeferredBlock<Block> SINGULARITY_ANCHOR = BLOCKS.register("singularity_anchor",
            () -> new SingularityAnchorBlock(machineProperties()));
}
