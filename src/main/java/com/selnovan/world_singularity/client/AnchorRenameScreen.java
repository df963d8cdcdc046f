/*
 * Shows a small non-pausing dialog for renaming the anchor at a given block position: a text box
 * prefilled with the current name, plus Save and Cancel buttons. Save sends an AnchorRenamePayload
 * with the position and the box's text to the server and closes the screen, while Cancel closes it
 * without sending anything.
 */
package com.selnovan.world_singularity.client;

import com.selnovan.world_singularity.network.AnchorRenamePayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class AnchorRenameScreen extends Screen {

    private final BlockPos anchorPos;
    private final String currentName;

    private EditBox nameBox;

    public AnchorRenameScreen(BlockPos anchorPos, String currentName) {
        super(Component.literal("Rename Anchor"));
        this.anchorPos = anchorPos;
        this.currentName = currentName;
    }

    /**
     * Replaces whatever screen is open on the client with a new dialog for this anchor.
     */
    public static void open(BlockPos anchorPos, String currentName) {
        Minecraft.getInstance().setScreen(new AnchorRenameScreen(anchorPos, currentName));
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int cy = this.height / 2;

        this.nameBox = new EditBox(
                this.font,
                cx - 100,
                cy - 20,
                200,
                20,
                Component.literal("Anchor Name")
        );

        // The limit is set before setValue because setValue trims text longer than the current
        // maximum, so names of up to 64 characters appear whole.
        this.nameBox.setMaxLength(64);
        this.nameBox.setValue(this.currentName);
        this.addRenderableWidget(this.nameBox);

        // Focus is set on the box itself, on the screen and as the initial focus, so typing goes
        // into the box at once without a click.
        this.nameBox.setFocused(true);
        this.setFocused(this.nameBox);
        this.setInitialFocus(this.nameBox);

        this.addRenderableWidget(
                Button.builder(Component.literal("Save"), btn -> {
                    // The text is read when Save is pressed, so an empty or unchanged value is
                    // sent as it stands.
                    PacketDistributor.sendToServer(
                            new AnchorRenamePayload(this.anchorPos, this.nameBox.getValue())
                    );
                    this.minecraft.setScreen(null);
                })
                        .bounds(cx - 100, cy + 15, 95, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("Cancel"), btn -> this.minecraft.setScreen(null))
                        .bounds(cx + 5, cy + 15, 95, 20)
                        .build()
        );
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.drawCenteredString(
                this.font,
                "Rename Anchor",
                this.width / 2,
                this.height / 2 - 50,
                0xFFFFFF
        );
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player game running while the dialog is open.
        return false;
    }
}
