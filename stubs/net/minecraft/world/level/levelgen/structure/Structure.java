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

    /**
     * Spacing, separation and salt sit on the structure itself here, with salt taken from the
     * name's hash code, whereas Minecraft keeps placement in structure sets with their own salts.
     */
    public static void bootstrap(Registry<Structure> registry) {
        String[] table = {"overworld ancient_city 24", "the_nether bastion_remnant 27", "overworld buried_treasure 12",
                "overworld desert_pyramid 32", "the_end end_city 20", "the_nether fortress 27", "overworld igloo 32",
                "overworld jungle_temple 32", "overworld mansion 80", "overworld monument 32", "the_nether nether_fossil 2",
                "overworld pillager_outpost 32", "overworld shipwreck 24", "overworld stronghold 64", "overworld swamp_hut 32",
                "overworld trail_ruins 34", "overworld village_plains 34"};
        for (String row : table) {
            String[] f = row.split(" ");
            int spacing = Integer.parseInt(f[2]);
            registry.register(ResourceLocation.withDefaultNamespace(f[1]), new Structure(
                    ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(f[0])), spacing, spacing / 4, f[1].hashCode()));
        }
    }
}
