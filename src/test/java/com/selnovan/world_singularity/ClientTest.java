/*
 * Drives the client side of the same TestWorld: the anchor rename screen, Jade's lines for the
 * anchor and the shrinker, and the Singularity Graph tooltip. rename clicks the anchor with an
 * empty hand, reads the name the screen shows, types a new one and presses the named button. It
 * then checks that the screen has closed. name reads the block entity at POS, so it sees the
 * result after the rename request is handled.
 */
package com.selnovan.world_singularity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.selnovan.world_singularity.blockentity.SingularityAnchorBlockEntity;
import com.selnovan.world_singularity.client.AnchorRenameScreen;
import com.selnovan.world_singularity.data.AnchorSavedData;
import com.selnovan.world_singularity.registry.ModItems;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.Test;

import snownee.jade.Jade;

class ClientTest extends TestWorld {
    static final BlockPos POS = new BlockPos(2, 64, 2);

    /**
     * Jade's tooltip lines for the block at POS, read from the client level.
     */
    private List<String> jade() throws Exception {
        return Jade.tooltip(level.clientLevel(), POS).stream().map(Component::getString).toList();
    }

    /** Opens the rename screen with an empty hand, types the name and presses the button. */
    private String rename(String name, String button) {
        TestWorld.click(alex, POS);
        AnchorRenameScreen screen = (AnchorRenameScreen) Minecraft.getInstance().screen;
        EditBox box = (EditBox) screen.children().get(0);
        String shown = box.getValue();
        box.setValue(name);
        // The button is found by its label, so the widget order does not matter here.
        screen.children().stream().filter(w -> w.getMessage().getString().equals(button)).map(Button.class::cast).findFirst().orElseThrow().onPress();
        assertNull(Minecraft.getInstance().screen);
        return shown;
    }

    private String name() {
        return ((SingularityAnchorBlockEntity) level.getBlockEntity(POS)).getAnchorName();
    }

    @Test
    void renameScreenRenamesTheAnchorEverywhere() throws Exception {
        TestWorld.place(alex, new ItemStack(ModItems.SINGULARITY_ANCHOR.get()), POS);
        // The placer's name reaches the client copy through the block entity update.
        assertEquals(List.of("Name: Alex's anchor"), jade());
        // Drawn over the world, the translucent background darkens it once a frame.
        TestWorld.click(alex, POS);
        BufferedImage image = new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Minecraft.getInstance().screen.render(new GuiGraphics(image), 0, 0, 0);
        assertEquals(0xC0101010, image.getRGB(0, 0));
        // The screen opens filled with the current name.
        assertEquals("Alex's anchor", rename("Home", "Save"));
        assertEquals("Home", name());
        // The saved entry is renamed together with the block entity, and Jade sees the new name
        // too.
        assertEquals("Home", AnchorSavedData.get(level).getAnchors().get(0).name());
        assertEquals("Anchor renamed to: Home", TestWorld.lastMessage(alex));
        assertEquals(List.of("Name: Home"), jade());

        // A name of only spaces becomes "Unnamed Anchor".
        rename("   ", "Save");
        assertEquals("Unnamed Anchor", name());
        int messages = alex.messages.size();
        // Cancel sends nothing: no new chat message, and the name stays.
        rename("Other", "Cancel");
        assertEquals(messages, alex.messages.size());
        assertEquals("Unnamed Anchor", name());

        // Saved after walking out of reach: the server refuses it.
        TestWorld.click(alex, POS);
        // Moves far from POS while the screen is still open.
        alex.teleportTo(40, 65, 40);
        ((Button) Minecraft.getInstance().screen.children().get(1)).onPress();
        assertEquals("Anchor not found.", TestWorld.lastMessage(alex));
        // The refused request leaves the name as it was.
        assertEquals("Unnamed Anchor", name());
    }

    @Test
    void jadeShowsWhatTheShrinkerStores() throws Exception {
        TestWorld.place(alex, new ItemStack(ModItems.SPATIAL_SHRINKER.get()), POS);
        // An empty shrinker shows "Empty".
        assertEquals(List.of("Stored: Empty"), jade());
        alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.PAPER));
        // Clicking with paper stores it, and the updated client copy shows the item's name.
        TestWorld.click(alex, POS);
        assertEquals(List.of("Stored: Paper"), jade());
    }

    @Test
    void graphTooltipShowsWhereItPoints() {
        ItemStack graph = new ItemStack(ModItems.SINGULARITY_GRAPH.get());
        graph.set(DataComponents.CUSTOM_DATA, CustomData.EMPTY.update(tag -> {
            tag.putInt("x", 16);
            tag.putInt("z", -32);
            tag.putString("dimension", "minecraft:overworld");
            tag.putString("structure", "minecraft:desert_pyramid");
        }));
        // Without a "y" key there is no Y row; the structure's path is shown as words, "Desert
        // pyramid".
        assertEquals(List.of("Structure: Desert pyramid", "X: 16", "Z: -32", "Dim: minecraft:overworld"), TestWorld.tooltip(graph));
        // Adding "y" puts a Y row between X and Z.
        graph.set(DataComponents.CUSTOM_DATA, graph.get(DataComponents.CUSTOM_DATA).update(tag -> tag.putInt("y", 65)));
        assertEquals(List.of("Structure: Desert pyramid", "X: 16", "Y: 65", "Z: -32", "Dim: minecraft:overworld"), TestWorld.tooltip(graph));
    }
}
