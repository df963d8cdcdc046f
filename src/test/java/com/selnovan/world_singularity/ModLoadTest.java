/*
 * Loads the mod in the test host and checks what it registers under its own namespace. That covers
 * blocks, items, block entity types, the menu, the creative tab and its contents, both network
 * payloads with their directions, the COMMON config with its defaults, and the /ws command. Lists
 * are compared in order, so a change in registration order fails here.
 */
package com.selnovan.world_singularity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovan.world_singularity.config.ModConfig;
import com.selnovan.world_singularity.registry.ModItems;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class ModLoadTest extends TestWorld {
    /**
     * Keeps only ids in the mod's namespace and returns their paths.
     */
    private static List<String> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(WorldSingularity.MODID)).map(ResourceLocation::getPath).toList();
    }

    @Test
    void theHostLoadsEverythingTheModRegisters() throws Exception {
        assertEquals(List.of("spatial_shrinker", "singularity_scanner", "singularity_anchor"), ids(BuiltInRegistries.BLOCK));
        assertEquals(List.of("spatial_rope", "parachute", "singularity_graph", "singularity_scanner", "singularity_anchor", "spatial_shrinker"),
                ids(BuiltInRegistries.ITEM));
        assertEquals(List.of("spatial_shrinker", "singularity_anchor"), ids(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        // The scanner is the only block with a menu; the anchor's rename screen is opened directly
        // on the client.
        assertEquals(List.of("singularity_scanner"), ids(BuiltInRegistries.MENU));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("world_singularity:world_singularity_tab"));
        assertTrue(tab.getIconItem().is(ModItems.SINGULARITY_GRAPH.get()));
        assertEquals(List.of("Spatial Shrinker", "Spatial Rope", "Parachute", "Singularity Graph", "Singularity Scanner", "Singularity Anchor"),
                tab.getDisplayItems().stream().map(stack -> stack.getHoverName().getString()).toList());

        // structure_list goes from server to client, and anchor_rename from client to server,
        // carrying the rename screen's Save.
        assertEquals(PacketFlow.CLIENTBOUND, PayloadRegistrar.PAYLOADS.get(ResourceLocation.parse("world_singularity:structure_list")).flow());
        assertEquals(PacketFlow.SERVERBOUND, PayloadRegistrar.PAYLOADS.get(ResourceLocation.parse("world_singularity:anchor_rename")).flow());

        // The COMMON config is written with its defaults and read back.
        assertTrue(Files.readString(dir.resolve("config/world_singularity-common.toml")).contains("useDefaultCost = true"));
        assertTrue(ModConfig.USE_DEFAULT_COST.get());
        assertEquals(List.of("minecraft:ender_pearl*4"), ModConfig.DEFAULT_COSTS.get());
        // Three exception entries by default; ScannerTest shows the "id=item*count" format.
        assertEquals(3, ModConfig.EXCEPTION_COSTS.get().size());

        server.operators.add("Alex");
        // With Alex an operator, the command exists, and an empty registry gives this reply.
        assertEquals("No singularities are registered.", TestWorld.run(alex, "/ws list"));
    }
}
