package com.selnovan.world_singularity.item;

import net.minecraft.world.item.Item;

/**
 * Slow falling while held comes from ParachuteHandler, so the item itself adds nothing.
 */
public class ParachuteItem extends Item {
    public ParachuteItem(Properties pProperties) {
        super(pProperties);
    }
}
