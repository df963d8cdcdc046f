/*
 * Registers one creative tab titled "World Singularity" that lists the mod's six items and uses
 * the graph item's default stack as its icon. The icon and the item list are both lambdas, so the
 * item holders are read only when the tab is built or shown, after items are registered.
 */
package com.selnovan.world_singularity.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "world_singularity");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WORLD_SINGULARITY_TAB = CREATIVE_MODE_TABS.register("world_singularity_tab",
            () -> CreativeModeTab.builder().title(Component.literal("World Singularity"))
                    .icon(() -> ModItems.SINGULARITY_GRAPH.get().getDefaultInstance())
                    .displayItems((displayParameters, output) -> {
                        // Items appear in the tab in the order they are accepted here, so a new
                        // item needs its own accept line.
                        output.accept(ModItems.SPATIAL_SHRINKER.get());
                        output.accept(ModItems.SPATIAL_ROPE.get());
                        output.accept(ModItems.PARACHUTE.get());
                        output.accept(ModItems.SINGULARITY_GRAPH.get());
                        output.accept(ModItems.SINGULARITY_SCANNER.get());
                        output.accept(ModItems.SINGULARITY_ANCHOR.get());
                    }).build());
}
