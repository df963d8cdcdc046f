/*
 * Registers the mod's items. Three are stand-alone items limited to one per stack, and three are
 * block items for the blocks in ModBlocks.
 */
package com.selnovan.world_singularity.registry;

import com.selnovan.world_singularity.item.ParachuteItem;
import com.selnovan.world_singularity.item.SingularityGraphItem;
import com.selnovan.world_singularity.item.SpatialRopeItem;
import com.selnovan.world_singularity.item.SpatialShrinkerBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("world_singularity");

    public static final DeferredItem<Item> SPATIAL_ROPE = ITEMS.register("spatial_rope",
            () -> new SpatialRopeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> PARACHUTE = ITEMS.register("parachute",
            () -> new ParachuteItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> SINGULARITY_GRAPH = ITEMS.register("singularity_graph",
            () -> new SingularityGraphItem(new Item.Properties().stacksTo(1)));
    /**
     * registerSimpleBlockItem wraps the block holder in a plain BlockItem with default properties,
     * so these two items need no class of their own and keep the normal stack size.
     */
    public static final DeferredItem<BlockItem> SINGULARITY_SCANNER = ITEMS.registerSimpleBlockItem("singularity_scanner", ModBlocks.SINGULARITY_SCANNER);
    public static final DeferredItem<BlockItem> SINGULARITY_ANCHOR = ITEMS.registerSimpleBlockItem("singularity_anchor", ModBlocks.SINGULARITY_ANCHOR);
    /**
     * The shrinker instead gets its own BlockItem subclass. Its block is fetched with get() inside
     * the supplier, which works only because the item supplier runs after blocks are registered.
     */
    public static final DeferredItem<BlockItem> SPATIAL_SHRINKER = ITEMS.register("spatial_shrinker",
            () -> new SpatialShrinkerBlockItem(ModBlocks.SPATIAL_SHRINKER.get(), new Item.Properties()));
}
