// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class Structure {
    public final ResourceKey<Level> dimension;
    public final int spacing;
    public final int separation;
    public final int salt;

    public Structure(ResourceKey<Level> dimension, int spacing, int separation, int salt) {
        this.dimension = dimension;
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }

    public static void bootstrap(Registry<Structure> registry) {
        String[] table = {
                "overworld ancient_city 24 8 20083232", "the_nether bastion_remnant 27 4 30084232",
                "overworld buried_treasure 12 4 10387320", "overworld desert_pyramid 32 8 14357617",
                "the_end end_city 20 11 10387313", "the_nether fortress 27 4 30084232",
                "overworld igloo 32 8 14357618", "overworld jungle_temple 32 8 14357619",
                "overworld mansion 80 20 10387319", "overworld monument 32 5 10387313",
                "the_nether nether_fossil 2 1 14357921", "overworld pillager_outpost 32 8 165745296",
                "overworld shipwreck 24 4 165745295", "overworld stronghold 64 32 0",
                "overworld swamp_hut 32 8 14357620", "overworld trail_ruins 34 8 83469867",
                "overworld village_plains 34 8 10387312"};
        for (String row : table) {
            String[] f = row.split(" ");
            registry.register(ResourceLocation.withDefaultNamespace(f[1]), new Structure(
                    ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(f[0])),
                    Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4])));
        }
    }
}
