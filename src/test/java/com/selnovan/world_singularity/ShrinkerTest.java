/*
 * Checks the spatial shrinker block and the parachute on a live test server with the player Alex.
 * A click moves one item from the hand into the block's single slot, and a sneaking click gives it
 * back. A rising redstone edge sends Alex and other entities above the block to a target read from
 * the slot's item, then ignores new edges during a cooldown. The paper and graph helpers build
 * those slot items, and pulse() waits out the cooldown and replays one edge for each item.
 */
package com.selnovan.world_singularity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovan.world_singularity.block.SpatialShrinkerBlock;
import com.selnovan.world_singularity.blockentity.SpatialShrinkerBlockEntity;
import com.selnovan.world_singularity.registry.ModItems;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ShrinkerTest extends TestWorld {
    /**
     * Paper whose custom name holds the target; "x 10 y 64 z -20" sends entities to (10.5, 64,
     * -19.5), with x and z centred on the block.
     */
    static ItemStack paper(String name, int count) {
        ItemStack paper = new ItemStack(Items.PAPER, count);
        paper.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return paper;
    }

    /**
     * A graph carrying x 7 and z -8 plus a dimension id; the overworld one sends to (7.5, 320,
     * -7.5), while a nether one moves nobody.
     */
    static ItemStack graph(String dimension) {
        ItemStack graph = new ItemStack(ModItems.SINGULARITY_GRAPH.get());
        graph.set(DataComponents.CUSTOM_DATA, CustomData.EMPTY.update(tag -> {
            tag.putInt("x", 7);
            tag.putInt("z", -8);
            tag.putString("dimension", dimension);
        }));
        return graph;
    }

    /**
     * Places the shrinker through a real click on stone put below pos; the cast gives null if no
     * block entity ended up there.
     */
    private SpatialShrinkerBlockEntity shrinkerAt(BlockPos pos) {
        TestWorld.place(alex, new ItemStack(ModItems.SPATIAL_SHRINKER.get()), pos);
        return (SpatialShrinkerBlockEntity) level.getBlockEntity(pos);
    }

    @Test
    void slotTakesOneItemAndSneakingGivesItBack() {
        BlockPos pos = new BlockPos(10, 64, 10);
        SpatialShrinkerBlockEntity shrinker = shrinkerAt(pos);
        ItemStack papers = paper("x 10 y 64 z -20", 5);
        alex.setItemInHand(InteractionHand.MAIN_HAND, papers);
        // With five papers in hand only one goes into the slot, so the stack drops to 4 and the
        // slot holds a count of 1.
        TestWorld.click(alex, pos);
        assertEquals(4, papers.getCount());
        assertEquals("x 10 y 64 z -20", shrinker.getItem().getHoverName().getString());
        assertEquals(1, shrinker.getItem().getCount());

        ItemStack pearl = new ItemStack(Items.ENDER_PEARL);
        alex.setItemInHand(InteractionHand.MAIN_HAND, pearl);
        // A filled slot refuses a second item, and an empty-hand click without sneaking leaves the
        // paper where it is.
        TestWorld.click(alex, pos);
        assertEquals(1, pearl.getCount());
        alex.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        TestWorld.click(alex, pos);
        assertTrue(shrinker.getItem().is(Items.PAPER));

        alex.setShiftKeyDown(true);
        // Sneaking with an empty hand gives the paper back, and it lands in inventory slot 0.
        TestWorld.click(alex, pos);
        assertTrue(shrinker.isEmpty());
        assertEquals("x 10 y 64 z -20", alex.getInventory().items.get(0).getHoverName().getString());

        // A click reaches this with a free hand only, so the full inventory is met directly.
        shrinker.setItem(paper("1 2 3", 1));
        // Every slot is filled with stone, so the returned paper has to drop into the world as an
        // item entity.
        Collections.fill(alex.getInventory().items, new ItemStack(Items.STONE, 64));
        level.getBlockState(pos).useWithoutItem(level, alex, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(Items.PAPER)));
    }

    @Test
    void aRisingSignalSendsEverythingAboveToTheTarget() {
        BlockPos pos = new BlockPos(100, 64, 100);
        BlockPos redstone = pos.relative(Direction.EAST);
        SpatialShrinkerBlockEntity shrinker = shrinkerAt(pos);
        shrinker.setItem(paper("x 10 y 64 z -20", 1));
        alex.teleportTo(100.5, 65, 100.5);
        // A nonzero motion, so the test can show that the teleport resets it to zero.
        alex.setDeltaMovement(1, 2, 3);
        // other sits one block east, one north and two above Alex; outside is four blocks east and
        // must stay put.
        Entity other = new Entity(level, 101.5, 67, 99.5);
        Entity outside = new Entity(level, 104.5, 65, 100.5);
        level.addFreshEntity(other);
        level.addFreshEntity(outside);

        // A redstone block beside the shrinker powers it, which is the first rising edge.
        level.setBlock(redstone, Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(new Vec3(10.5, 64, -19.5), alex.position());
        assertEquals(Vec3.ZERO, alex.getDeltaMovement());
        // Every moved entity arrives at the same target point.
        assertEquals(new Vec3(10.5, 64, -19.5), other.position());
        assertEquals(new Vec3(104.5, 65, 100.5), outside.position());
        assertTrue(level.getBlockState(pos).getValue(SpatialShrinkerBlock.POWERED));

        // Another update while still powered is no rising edge.
        alex.teleportTo(100.5, 65, 100.5);
        // Stone placed to the west only causes a neighbour update.
        level.setBlock(pos.relative(Direction.WEST), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(new Vec3(100.5, 65, 100.5), alex.position());
        // A new edge within 40 ticks is still cooling down.
        level.setBlock(redstone, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertFalse(level.getBlockState(pos).getValue(SpatialShrinkerBlock.POWERED));
        level.setBlock(redstone, Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(new Vec3(100.5, 65, 100.5), alex.position());

        // Of the overworld graph, the nether graph, four numbers, a y of 400 and unnamed paper,
        // only the first moves Alex.
        assertEquals(new Vec3(7.5, 320, -7.5), pulse(shrinker, redstone, graph("minecraft:overworld")));
        Vec3 stays = new Vec3(100.5, 65, 100.5);
        assertEquals(stays, pulse(shrinker, redstone, graph("minecraft:the_nether")));
        assertEquals(stays, pulse(shrinker, redstone, paper("1 2 3 4", 1)));
        assertEquals(stays, pulse(shrinker, redstone, paper("0 400 0", 1)));
        assertEquals(stays, pulse(shrinker, redstone, new ItemStack(Items.PAPER)));
    }

    /**
     * Clears the slot, loads the item, puts Alex back above the block and runs 40 ticks to end the
     * cooldown, then switches the power off and on for a fresh rising edge; returns where Alex
     * ended up.
     */
    private Vec3 pulse(SpatialShrinkerBlockEntity shrinker, BlockPos redstone, ItemStack item) {
        shrinker.removeItem();
        shrinker.setItem(item);
        alex.teleportTo(100.5, 65, 100.5);
        for (int i = 0; i < 40; i++) server.tick();
        level.setBlock(redstone, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(redstone, Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        return alex.position();
    }

    @Test
    void parachuteSlowsTheFallWhileHeldAndNotSneaking() {
        // Holding the parachute in either hand gives slow falling after one tick; sneaking or
        // emptying the hand removes it, checked after two ticks.
        ItemStack parachute = new ItemStack(ModItems.PARACHUTE.get());
        alex.setItemInHand(InteractionHand.MAIN_HAND, parachute);
        server.tick();
        assertTrue(alex.hasEffect(MobEffects.SLOW_FALLING));
        alex.setShiftKeyDown(true);
        server.tick();
        server.tick();
        assertFalse(alex.hasEffect(MobEffects.SLOW_FALLING));

        alex.setShiftKeyDown(false);
        alex.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        alex.setItemInHand(InteractionHand.OFF_HAND, parachute);
        server.tick();
        assertTrue(alex.hasEffect(MobEffects.SLOW_FALLING));
        alex.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        server.tick();
        server.tick();
        assertFalse(alex.hasEffect(MobEffects.SLOW_FALLING));
    }
}
