/*
 * Declares a NeoForge config spec in one static block with three entries: a switch for falling
 * back to default costs, a list of default cost strings, and a list of per-structure exception
 * cost strings. SPEC is built last, after every value is defined on the same builder.
 */
package com.selnovan.world_singularity.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue USE_DEFAULT_COST;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DEFAULT_COSTS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXCEPTION_COSTS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        USE_DEFAULT_COST = builder
                .comment("Use default cost when structure has no exception cost.")
                .define("useDefaultCost", true);

        // Each entry is an item id and a count joined by '*', so "minecraft:ender_pearl*4" means
        // four ender pearls. The validator checks only that an element is a String, so this format
        // is not enforced here. The empty-string supplier gives the value for a newly added
        // element.
        DEFAULT_COSTS = builder
                .comment("Default cost list. Format: item_id*count")
                .defineListAllowEmpty(
                        "defaultCosts",
                        List.of("minecraft:ender_pearl*4"),
                        () -> "",
                        obj -> obj instanceof String
                );

        // The structure id comes before '=' and a comma-separated cost list after it. For example,
        // "minecraft:desert_pyramid=minecraft:sand*16,minecraft:ender_pearl*2" asks for 16 sand
        // plus 2 ender pearls.
        EXCEPTION_COSTS = builder
                .comment("Exception cost list. Format: structure_id=item_id*count,item_id*count")
                .defineListAllowEmpty(
                        "exceptionCosts",
                        List.of(
                                "world_singularity:singularity_anchor=minecraft:ender_pearl*1",
                                "minecraft:desert_pyramid=minecraft:sand*16,minecraft:ender_pearl*2",
                                "minecraft:jungle_temple=minecraft:vine*8"
                        ),
                        () -> "",
                        obj -> obj instanceof String
                );

        // build() has to come after every define call, because the spec holds only the entries
        // defined on the builder up to this point.
        SPEC = builder.build();
    }
}
