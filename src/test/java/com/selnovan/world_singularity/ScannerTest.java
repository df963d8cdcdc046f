/*
 * Exercises the Singularity Scanner end to end. Each test starts with a scanner at SCANNER and an
 * anchor at 3 64 5, both placed by Alex. The tests cover syncing structures on open, paying a
 * search cost from the inventory, recording an anchor, paging the screen, and reading costs from
 * the config file. open ticks the server 40 times before clicking, so each press after it falls
 * outside the 40-tick wait that an earlier press starts.
 */
package com.selnovan.world_singularity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;
import com.selnovan.world_singularity.client.ClientStructureCache;
import com.selnovan.world_singularity.client.SingularityScannerScreen;
import com.selnovan.world_singularity.data.AnchorSavedData;
import com.selnovan.world_singularity.registry.ModItems;
import com.selnovan.world_singularity.util.CostUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScannerTest extends TestWorld {
    static final BlockPos SCANNER = new BlockPos(2, 64, 2);

    @BeforeEach
    void placeScannerAndAnchor() {
        TestWorld.place(alex, new ItemStack(ModItems.SINGULARITY_SCANNER.get()), SCANNER);
        TestWorld.place(alex, new ItemStack(ModItems.SINGULARITY_ANCHOR.get()), new BlockPos(3, 64, 5));
        // An empty hand makes the click on the scanner open its screen.
        alex.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    private SingularityScannerScreen open() {
        for (int i = 0; i < 40; i++) server.tick();
        TestWorld.click(alex, SCANNER);
        return (SingularityScannerScreen) Minecraft.getInstance().screen;
    }

    /**
     * Labels of every widget, including the tab and paging buttons.
     */
    private static List<String> rows(SingularityScannerScreen screen) {
        return screen.children().stream().map(w -> w.getMessage().getString()).toList();
    }

    private static Button button(SingularityScannerScreen screen, String label) {
        return (Button) screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    /**
     * Total count of the item across the main inventory.
     */
    private int count(net.minecraft.world.item.Item item) {
        return alex.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Custom data of the last graph stack in inventory order.
     */
    private CompoundTag lastGraph() {
        return alex.getInventory().items.stream().filter(s -> s.is(ModItems.SINGULARITY_GRAPH.get())).reduce((a, b) -> b).orElseThrow()
                .get(DataComponents.CUSTOM_DATA).copyTag();
    }

    @Test
    void openingSyncsStructuresAndListsAnchorsByTheirLoadedName() {
        // Only the saved entry is renamed; the menu still lists "Alex's anchor", the name the
        // block entity holds.
        AnchorSavedData.get(level).renameAnchor(Level.OVERWORLD.location(), new BlockPos(3, 64, 5), "Old saved name");
        SingularityScannerScreen screen = open();
        // Every structure id, sorted by its full string; the client cache and the menu must hold
        // exactly this list in this order.
        List<ResourceLocation> ids = level.registryAccess().registryOrThrow(Registries.STRUCTURE).keySet().stream().sorted(java.util.Comparator.comparing(ResourceLocation::toString)).toList();
        assertEquals(ids, ClientStructureCache.STRUCTURES);
        assertEquals(ids, screen.getMenu().getStructures());
        assertEquals("Alex's anchor", screen.getMenu().getAnchors().get(0).name());
    }

    @Test
    void structureSearchChargesTheCostAndGivesAGraphOfTheNearest() {
        alex.getInventory().add(new ItemStack(Items.SAND, 20));
        alex.getInventory().add(new ItemStack(Items.ENDER_PEARL, 3));
        // Row labels put ": " after the namespace and turn underscores into spaces.
        button(open(), "minecraft: desert pyramid").onPress();
        Holder<Structure> pyramid = level.registryAccess().registryOrThrow(Registries.STRUCTURE)
                .getHolder(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.parse("minecraft:desert_pyramid"))).orElseThrow();
        // The expected spot comes from the same generator search, radius 300, from Alex's
        // position.
        Pair<BlockPos, Holder<Structure>> nearest = level.getChunkSource().getGenerator()
                .findNearestMapStructure(level, HolderSet.direct(pyramid), alex.blockPosition(), 300, false);
        CompoundTag graph = lastGraph();
        assertEquals(nearest.getFirst().getX(), graph.getInt("x"));
        assertEquals(nearest.getFirst().getZ(), graph.getInt("z"));
        assertEquals("minecraft:overworld", graph.getString("dimension"));
        assertEquals("minecraft:desert_pyramid", graph.getString("structure"));
        // The pyramid costs Sand x16 and Ender Pearl x2, so 20 sand and 3 pearls leave 4 and 1.
        assertEquals(4, count(Items.SAND));
        assertEquals(1, count(Items.ENDER_PEARL));
        assertEquals("Found minecraft:desert_pyramid at X: " + graph.getInt("x") + ", Z: " + graph.getInt("z"), TestWorld.lastMessage(alex));
        assertNull(Minecraft.getInstance().screen);

        SingularityScannerScreen screen = open();
        button(screen, "minecraft: desert pyramid").onPress();
        // Two pearls are needed but only one is left, so the search is refused and no sand is
        // taken.
        assertEquals("Not enough materials.", TestWorld.lastMessage(alex));
        assertEquals(4, count(Items.SAND));
        // Within 40 ticks a click does nothing.
        int messages = alex.messages.size();
        button(screen, "minecraft: fortress").onPress();
        assertEquals(messages, alex.messages.size());

        alex.getInventory().add(new ItemStack(Items.ENDER_PEARL, 4));
        // Adding 4 pearls gives 5; finding no fortress leaves all 5, so a failed search takes
        // nothing.
        button(open(), "minecraft: fortress").onPress();
        assertEquals("No minecraft:fortress found nearby.", TestWorld.lastMessage(alex));
        assertEquals(5, count(Items.ENDER_PEARL));
    }

    @Test
    void anchorTabRecordsAnAnchorForOnePearl() {
        alex.getInventory().add(new ItemStack(Items.ENDER_PEARL, 2));
        SingularityScannerScreen screen = open();
        // Switches the list to the registered anchors.
        button(screen, "Singularities").onPress();
        button(screen, "Alex's anchor").onPress();
        CompoundTag graph = lastGraph();
        // Y is one above the anchor block, 64 becoming 65, and the anchor's name goes in the
        // "structure" field.
        assertEquals(List.of(3, 65, 5), List.of(graph.getInt("x"), graph.getInt("y"), graph.getInt("z")));
        assertEquals("minecraft:overworld", graph.getString("dimension"));
        assertEquals("Alex's anchor", graph.getString("structure"));
        // Recording an anchor takes one pearl: 2 become 1.
        assertEquals(1, count(Items.ENDER_PEARL));
        assertEquals("Recorded anchor: Alex's anchor", TestWorld.lastMessage(alex));
    }

    @Test
    void screenPagesEightRowsAndShowsIdAndCostOnHover() throws Exception {
        SingularityScannerScreen screen = open();
        assertTrue(rows(screen).contains("minecraft: ancient city"));
        Button next = button(screen, "Next >");
        next.onPress();
        button(screen, "Next >").onPress();
        button(screen, "Next >").onPress();
        // Pages hold eight rows: after three Next presses only "village plains" is left, between
        // the two tabs and the paging buttons.
        assertEquals(List.of("Structures", "Singularities", "minecraft: village plains", "< Prev", "Next >"), rows(screen));
        for (int i = 0; i < 3; i++) button(screen, "< Prev").onPress();
        assertEquals("minecraft: ancient city", rows(screen).get(2));
        // 12 widgets: 2 tabs, 8 rows and 2 paging buttons.
        assertEquals(12, rows(screen).size());
        button(screen, "Next >").onPress();
        button(screen, "Singularities").onPress();
        button(screen, "Structures").onPress();
        // Leaving the tab and coming back returns to the first page.
        assertEquals("minecraft: ancient city", rows(screen).get(2));
        AbstractWidget pyramid = button(screen, "minecraft: desert pyramid");
        // The hover tooltip gives the raw id, then the cost.
        assertEquals("minecraft:desert_pyramid\nCost: Sand x16, Ender Pearl x2", pyramid.getTooltip().message().getString());

        BufferedImage image = new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        // Rendered with the mouse at 300,175 and written under target for a visual check.
        screen.render(new GuiGraphics(image), 300, 175, 0);
        ImageIO.write(image, "png", new File("target/scanner-screen.png"));
    }

    @Test
    void costsComeFromTheConfigFile() throws Exception {
        Path file = dir.resolve("config/world_singularity-common.toml");
        // With defaults off, a structure without an exception is free. The "broken" part and the
        // line with no "=" do not stop the igloo entry from giving Paper x2.
        Files.writeString(file, "useDefaultCost = false\ndefaultCosts = [\"minecraft:sand*1\"]\n"
                + "exceptionCosts = [\"minecraft:igloo=minecraft:paper*2,broken\", \"no separator\"]\n");
        ModLoader.load(dir);
        assertEquals("Cost: Free", CostUtil.getCostText("minecraft:ancient_city"));
        assertEquals("Cost: Paper x2", CostUtil.getCostText("minecraft:igloo"));
        // A value that fails its validator keeps its default.
        Files.writeString(file, "useDefaultCost = 5\ndefaultCosts = [\"minecraft:sand*1\"]\n");
        ModLoader.load(dir);
        assertEquals("Cost: Sand x1", CostUtil.getCostText("minecraft:ancient_city"));
        assertEquals("Cost: Sand x16, Ender Pearl x2", CostUtil.getCostText("minecraft:desert_pyramid"));
    }
}
