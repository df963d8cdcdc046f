// Stand-in for the host (Minecraft 1.21.1): the registries that saving and loading may read.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
