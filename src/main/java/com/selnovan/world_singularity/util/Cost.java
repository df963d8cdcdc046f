/*
 * Holds one required payment: an item and how many of it are needed.
 */
package com.selnovan.world_singularity.util;

import net.minecraft.world.item.Item;

public record Cost(Item item, int count) {
}
