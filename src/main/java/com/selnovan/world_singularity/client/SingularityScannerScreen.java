/*
 * Draws a paged container screen with two tabs, one for structure ids and one for anchors, both
 * taken from the menu when the screen is built. Any tab switch or page turn changes currentTab or
 * page and then calls rebuildButtons, which drops all widgets and recreates the tab buttons, up to
 * eight entry buttons and the page buttons. Clicking an entry sends its list index to the menu as
 * a container button click, with anchor indices shifted by ANCHOR_BUTTON_OFFSET.
 */
package com.selnovan.world_singularity.client;

import com.selnovan.world_singularity.data.AnchorSavedData;
import com.selnovan.world_singularity.menu.SingularityScannerMenu;
import com.selnovan.world_singularity.util.CostUtil;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SingularityScannerScreen
        extends AbstractContainerScreen<SingularityScannerMenu> {

    private enum Tab {
        STRUCTURES,
        SINGULARITIES
    }

    private final List<ResourceLocation> structures;
    private final List<AnchorSavedData.AnchorEntry> anchors;

    /**
     * This is the zero-based page of the current tab, and the title shows it as page + 1.
     */
    private int page = 0;
    private Tab currentTab = Tab.STRUCTURES;

    private static final int PAGE_SIZE = 8;

    public SingularityScannerScreen(
            SingularityScannerMenu menu,
            Inventory playerInventory,
            Component title
    ) {
        super(menu, playerInventory, title);

        // These are set before init, where the base class uses them to center the panel and
        // compute leftPos and topPos.
        this.imageWidth = 260;
        this.imageHeight = 260;

        this.structures = menu.getStructures();
        this.anchors = menu.getAnchors();
    }

    @Override
    protected void init() {
        // super.init must run first so that leftPos and topPos are set before any button bounds
        // are computed from them.
        super.init();
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Clearing first stops old entry and page buttons from piling up on each rebuild.
        this.clearWidgets();

        this.addRenderableWidget(
                Button.builder(Component.literal("Structures"), btn -> {
                    this.currentTab = Tab.STRUCTURES;
                    // Resetting to the first page stops a page index from the other tab from
                    // pointing past the end of this list.
                    this.page = 0;
                    rebuildButtons();
                }).bounds(this.leftPos + 20, this.topPos + 25, 109, 20).build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("Singularities"), btn -> {
                    this.currentTab = Tab.SINGULARITIES;
                    this.page = 0;
                    rebuildButtons();
                }).bounds(this.leftPos + 131, this.topPos + 25, 109, 20).build()
        );

        if (this.currentTab == Tab.STRUCTURES) {
            rebuildStructureButtons();
        } else {
            rebuildAnchorButtons();
        }
    }

    private void rebuildStructureButtons() {
        int x = this.leftPos + 20;
        int y = this.topPos + 53;

        // With 19 structures, page 1 covers indices 8 to 15 (start 8, end 16), and page 2 covers
        // indices 16 to 18 because end is capped at the list size.
        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, structures.size());

        for (int i = start; i < end; i++) {
            ResourceLocation id = structures.get(i);
            String structureId = id.toString();
            String display = formatName(id);

            // The click id is the absolute list index, not the row on the page, so with PAGE_SIZE
            // 8 the first row of page 1 sends 8.
            final int buttonIndex = i;

            // Rows are 20 pixels tall with a 22-pixel pitch, so the eighth row runs from topPos +
            // 207 to topPos + 227, just above the page buttons at topPos + 230.
            Button structureButton = Button.builder(Component.literal(display), btn -> {
                this.minecraft.gameMode.handleInventoryButtonClick(
                        this.menu.containerId,
                        buttonIndex
                );
            }).bounds(
                    x,
                    y + (i - start) * 22,
                    220,
                    20
            ).build();

            // The tooltip shows the raw id that the label reformats, followed by the cost text for
            // that id.
            structureButton.setTooltip(Tooltip.create(Component.literal(
                    structureId + "\n"
                            + CostUtil.getCostText(structureId)
            )));

            this.addRenderableWidget(structureButton);
        }

        addPageButtons(structures.size());
    }

    private void rebuildAnchorButtons() {
        int x = this.leftPos + 20;
        int y = this.topPos + 53;

        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, anchors.size());

        for (int i = start; i < end; i++) {
            AnchorSavedData.AnchorEntry anchor = anchors.get(i);
            String display = anchor.name();

            // Anchor buttons are offset so the menu can tell them apart from structure buttons
            final int buttonIndex = SingularityScannerMenu.ANCHOR_BUTTON_OFFSET + i;

            Button anchorButton = Button.builder(Component.literal(display), btn -> {
                this.minecraft.gameMode.handleInventoryButtonClick(
                        this.menu.containerId,
                        buttonIndex
                );
            }).bounds(
                    x,
                    y + (i - start) * 22,
                    220,
                    20
            ).build();

            // Every anchor tooltip uses the same fixed id for its cost line, so the cost shown is
            // the same for every anchor.
            anchorButton.setTooltip(Tooltip.create(Component.literal(
                    "Singularity Anchor\n"
                            + "Dimension: " + anchor.dimension() + "\n"
                            + "X: " + anchor.x() + "\n"
                            + "Y: " + anchor.y() + "\n"
                            + "Z: " + anchor.z() + "\n"
                            + CostUtil.getCostText("world_singularity:singularity_anchor")
            )));

            this.addRenderableWidget(anchorButton);
        }

        addPageButtons(anchors.size());
    }

    /**
     * Both lambdas capture size from the tab being built, and every tab or page change rebuilds
     * them, so size matches the tab on screen.
     */
    private void addPageButtons(int size) {
        this.addRenderableWidget(
                Button.builder(Component.literal("< Prev"), btn -> {
                    if (page > 0) {
                        page--;
                        rebuildButtons();
                    }
                }).bounds(this.leftPos + 50, this.topPos + 230, 70, 20).build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("Next >"), btn -> {
                    // For 17 entries, (17 - 1) / 8 gives 2, so the pages are 0 to 2. For 8 entries
                    // it gives 0, and for an empty list Java truncates -1 / 8 to 0.
                    int maxPage = Math.max(0, (size - 1) / PAGE_SIZE);

                    if  (page < maxPage) {
                        page++;
                        rebuildButtons();
                    }
                }).bounds(this.leftPos + 140, this.topPos + 230, 70, 20).build()
        );
    }

    private String formatName(ResourceLocation id) {
        // For example, minecraft:ancient_city becomes "minecraft: ancient city", because only
        // underscores in the path are replaced.
        String path = id.getPath().replace("_", " ");
        String namespace = id.getNamespace();
        return namespace + ": " + path;
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Suppress the default container and inventory title labels.
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The panel background is a translucent dark fill rather than a texture.
        guiGraphics.fill(
                this.leftPos,
                this.topPos,
                this.leftPos + this.imageWidth,
                this.topPos + this.imageHeight,
                0xC0101010
        );

        String title = currentTab == Tab.STRUCTURES
                ? "Structures (" + structures.size() + ") Page " + (page + 1)
                : "Singularities (" + anchors.size() + ") Page " + (page + 1);

        guiGraphics.drawString(
                this.font,
                title,
                this.leftPos + 20,
                this.topPos + 12,
                0xFFFFFF,
                false
        );
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // This runs after super.render so hovered-slot tooltips are drawn over the panel and the
        // buttons.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
