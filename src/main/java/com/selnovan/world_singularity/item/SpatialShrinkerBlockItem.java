package com.selnovan.world_singularity.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * The shrinker's own BlockItem; it places the block like any other.
 */
public class SpatialShrinkerBlockItem extends BlockItem {
    public SpatialShrinkerBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
