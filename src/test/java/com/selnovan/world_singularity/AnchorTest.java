/*
 * Checks the anchor lifecycle on a running TestWorld server. Placing an anchor registers it in
 * AnchorSavedData under the placer's name, and breaking one removes only its own entry. The /ws
 * list and /ws delete commands answer operators only, and the registry survives a restart. A
 * Spatial Rope is walked through binding, its tooltips, teleporting back from the Nether, and the
 * messages for an unknown dimension and a removed anchor.
 */
package com.selnovan.world_singularity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovan.world_singularity.data.AnchorSavedData;
import com.selnovan.world_singularity.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnchorTest extends TestWorld {
    static final ResourceLocation OVERWORLD = Level.OVERWORLD.location();
    static final BlockPos FIRST = new BlockPos(3, 64, 5);
    static final BlockPos SECOND = new BlockPos(8, 64, 5);

    /**
     * /ws needs operator rights; Bob, added later without them, gets "Unknown or incomplete
     * command".
     */
    @BeforeEach
    void makeAlexAnOperator() {
        server.operators.add("Alex");
    }

    /**
     * Placing through the player runs setPlacedBy, which names the anchor "Alex's anchor".
     */
    private void anchorAt(BlockPos pos) {
        TestWorld.place(alex, new ItemStack(ModItems.SINGULARITY_ANCHOR.get()), pos);
    }

    @Test
    void placedAnchorsAreSavedAndBreakingOneRemovesOnlyIt() {
        anchorAt(FIRST);
        anchorAt(SECOND);
        AnchorSavedData data = AnchorSavedData.get(level);
        // List equality also checks order: entries stay in placement order, FIRST then SECOND.
        assertEquals(List.of(new AnchorSavedData.AnchorEntry(OVERWORLD, 3, 64, 5, "Alex's anchor"),
                new AnchorSavedData.AnchorEntry(OVERWORLD, 8, 64, 5, "Alex's anchor")), data.getAnchors());
        // Breaking the block goes through onRemove, which drops only the entry at SECOND's
        // position.
        alex.gameMode.destroyBlock(SECOND);
        assertEquals(List.of(new AnchorSavedData.AnchorEntry(OVERWORLD, 3, 64, 5, "Alex's anchor")), data.getAnchors());
    }

    @Test
    void wsListsAndDeletesForOperatorsOnly() {
        assertEquals("No singularities are registered.", TestWorld.run(alex, "/ws list"));
        anchorAt(FIRST);
        anchorAt(SECOND);
        TestWorld.run(alex, "/ws list");
        // The last three messages are a header with the count, then one row per anchor, numbered
        // from 1 in placement order.
        assertEquals(List.of("Registered singularities: 2", "[1] Alex's anchor | minecraft:overworld @ 3 64 5",
                "[2] Alex's anchor | minecraft:overworld @ 8 64 5"), lastMessages(alex, 3));
        // Index 1 is FIRST, so one anchor is left, as the size check below confirms.
        assertEquals("Deleted singularity [1] Alex's anchor | minecraft:overworld @ 3 64 5", TestWorld.run(alex, "/ws delete 1"));
        assertEquals("No registered singularity with index 5. Use /ws list.", TestWorld.run(alex, "/ws delete 5"));
        // Zero is rejected by the integer argument's lower bound of 1, before the command itself
        // runs.
        assertEquals("Integer must not be less than 1, found 0", TestWorld.run(alex, "/ws delete 0"));
        assertEquals(1, AnchorSavedData.get(level).getAnchors().size());

        ServerPlayer bob = server.addPlayer("Bob", 0.5, 65, 0.5);
        assertTrue(TestWorld.run(bob, "/ws list").startsWith("Unknown or incomplete command"));
    }

    @Test
    void anchorsComeBackAfterARestart() {
        anchorAt(FIRST);
        // The new server opens the same dir, so the entry can only come back from what the first
        // server stored there.
        server.stop();
        MinecraftServer again = TestWorld.server(dir);
        // The operator list belongs to the new server, so Alex is added again.
        again.operators.add("Alex");
        ServerPlayer back = again.addPlayer("Alex", 0.5, 65, 0.5);
        TestWorld.run(back, "/ws list");
        assertEquals(List.of("Registered singularities: 1", "[1] Alex's anchor | minecraft:overworld @ 3 64 5"), lastMessages(back, 2));
    }

    @Test
    void ropeBindsToAnAnchorAndTeleportsThereFromAnyDimension() {
        anchorAt(FIRST);
        ItemStack rope = new ItemStack(ModItems.SPATIAL_ROPE.get());
        alex.setItemInHand(InteractionHand.MAIN_HAND, rope);
        assertEquals(List.of("Use on a Singularity Anchor to bind."), TestWorld.tooltip(rope));
        // An unbound rope only reports this; the player does not move.
        TestWorld.use(alex);
        assertEquals("This rope is not bound to an anchor.", TestWorld.lastMessage(alex));

        TestWorld.click(alex, FIRST);
        assertEquals("Rope bound to Alex's anchor.", TestWorld.lastMessage(alex));
        // Binding switches on the enchantment glint.
        assertEquals(Boolean.TRUE, rope.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertEquals(List.of("Use to teleport to the bound anchor.", "Anchor: Alex's anchor", "Position: 3, 64, 5",
                "Dimension: minecraft:overworld"), TestWorld.tooltip(rope));

        // A creative player keeps the rope.
        toNether();
        alex.getAbilities().instabuild = true;
        TestWorld.use(alex);
        assertEquals(Level.OVERWORLD, alex.level().dimension());
        // The player lands on top of the block, centred: x and z gain 0.5 and y gains 1, so 3 64 5
        // becomes 3.5 65 5.5.
        assertEquals(new Vec3(3.5, 65, 5.5), alex.position());
        assertEquals(1, rope.getCount());

        // Sneak-use on any block teleports too, and uses the rope up.
        toNether();
        // Out of creative mode, the teleport uses the rope up.
        alex.getAbilities().instabuild = false;
        BlockPos floor = new BlockPos(50, 69, 50);
        level.setBlock(floor, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        alex.setShiftKeyDown(true);
        TestWorld.click(alex, floor);
        assertEquals(new Vec3(3.5, 65, 5.5), alex.position());
        assertTrue(rope.isEmpty());
        alex.setShiftKeyDown(false);

        // Same custom data keys the rope stores when bound, but with a dimension id that has no
        // level.
        ItemStack lost = boundRope("minecraft:the_moon");
        TestWorld.use(alex);
        assertEquals("The bound anchor's dimension cannot be found.", TestWorld.lastMessage(alex));
        // The anchor is gone, but the next rope still points at overworld 3 64 5.
        alex.gameMode.destroyBlock(FIRST);
        boundRope("minecraft:overworld");
        alex.teleportTo(0.5, 65, 0.5);
        TestWorld.use(alex);
        assertEquals("The bound anchor no longer exists.", TestWorld.lastMessage(alex));
        // Both failed uses leave Alex where he stood and leave the rope's count unchanged.
        assertEquals(new Vec3(0.5, 65, 0.5), alex.position());
        assertEquals(1, lost.getCount());
    }

    private void toNether() {
        // Drops Alex in the Nether at 50 70 50 with no motion, so each teleport back crosses
        // dimensions.
        alex.changeDimension(new DimensionTransition(server.getLevel(Level.NETHER), new Vec3(50, 70, 50), Vec3.ZERO, 0, 0, false,
                DimensionTransition.DO_NOTHING));
    }

    private ItemStack boundRope(String dimension) {
        ItemStack rope = new ItemStack(ModItems.SPATIAL_ROPE.get());
        rope.set(DataComponents.CUSTOM_DATA, CustomData.EMPTY.update(tag -> {
            tag.putInt("anchor_x", 3);
            tag.putInt("anchor_y", 64);
            tag.putInt("anchor_z", 5);
            tag.putString("anchor_dimension", dimension);
        }));
        alex.setItemInHand(InteractionHand.MAIN_HAND, rope);
        return rope;
    }

    /**
     * The last count chat messages as plain strings, oldest first.
     */
    static List<String> lastMessages(ServerPlayer player, int count) {
        return player.messages.subList(player.messages.size() - count, player.messages.size()).stream().map(Component::getString).toList();
    }
}
