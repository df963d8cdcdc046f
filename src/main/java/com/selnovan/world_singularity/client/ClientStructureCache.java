/*
 * Holds one shared client-side list of structure ids, and setStructures replaces its contents by
 * clearing it and then copying the given list in.
 */
package com.selnovan.world_singularity.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class ClientStructureCache {
    public static final List<ResourceLocation> STRUCTURES = new ArrayList<>();

    public static void setStructures(List<ResourceLocation> structures) {
        STRUCTURES.clear();
        STRUCTURES.addAll(structures);
    }
}
