/*
 * Slotless server-side menu that turns button presses into map items. Each press first passes a
 * per-player cooldown. Its id is then routed either to a search for the nearest structure near the
 * player or to a stored anchor. Both paths look up a material cost in the config and take it from
 * the main inventory in two passes. They then give an item whose custom data holds coordinates, a
 * dimension and a label, and close the screen. The client builds the same two lists from the
 * opening buffer, so button indexes match on both sides.
 */
package com.selnovan.world_singularity.menu;

import com.selnovan.world_singularity.config.ModConfig;
import com.selnovan.world_singularity.data.AnchorSavedData;
import com.selnovan.world_singularity.registry.ModItems;
import com.selnovan.world_singularity.registry.ModMenus;
import com.selnovan.world_singularity.util.Cost;
import com.selnovan.world_singularity.util.CostUtil;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Container menu for the Singularity Scanner.
 * This menu holds a list of structure identifiers to display and attempts
 * to locate and retrieve one when the player presses a button. The button
 * ID corresponds to the index in the provided list.
 * 
 * ボタン0~を構造物、10000~を拠点として扱う。
 */
public class SingularityScannerMenu extends AbstractContainerMenu {

    /** Cool down per player to avoid spamming */
    private static final Map<UUID, Long> SCANNER_COOLDOWNS = new HashMap<>();
    private static final long SCANNER_COOLDOWN_TICKS = 40L; // 2 sec

    /** Structure IDs that this menu can search for. */
    private final List<ResourceLocation> structures;

    /**
     * Anchors offered for recording; button ANCHOR_BUTTON_OFFSET + i selects entry i.
     */
    private final List<AnchorSavedData.AnchorEntry> anchors;

    /**
     * Splits the button id space: ids below it index structures and ids from it upward index
     * anchors, so 10003 picks the fourth anchor.
     */
    public static final int ANCHOR_BUTTON_OFFSET = 10000;

    /**
     * Constructor with no structures or anchors.
     */
    public SingularityScannerMenu(int containerId, Inventory inventory) {
        // With empty lists, every button press fails the range checks in clickMenuButton.
        this(containerId, inventory, List.of(), List.of());
    }

    /**
     * Constructor used by server side code.
     * @param containerId id assigned by the game
     * @param inventory player's inventory
     * @param structures list of structure IDs available for scanning
     * @param anchors list of anchors available for recording
     */
    public SingularityScannerMenu(int containerId, Inventory inventory,
                                  List<ResourceLocation> structures,
                                  List<AnchorSavedData.AnchorEntry> anchors) {
        super(ModMenus.SINGULARITY_SCANNER.get(), containerId);
        // Copied into new lists, so later changes to the caller's lists don't change which buttons
        // map to which entries.
        this.structures = new ArrayList<>(structures);
        this.anchors = new ArrayList<>(anchors);
    }

    /**
     * Constructor invoked on the client when the server sends initial data.
     */
    public SingularityScannerMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        super(ModMenus.SINGULARITY_SCANNER.get(), containerId);
        this.structures = new ArrayList<>();
        this.anchors = new ArrayList<>();

        // The buffer is read in a fixed order: a VarInt structure count and that many ids, then a
        // VarInt anchor count. Each anchor follows as a dimension id, x, y and z as ints, and a
        // name of at most 64 chars. The writer must use the same order and types, or every later
        // field is misread.
        int structureSize = buf.readVarInt();
        for (int i = 0; i < structureSize; i++) {
            structures.add(buf.readResourceLocation());
        }
        int anchorSize = buf.readVarInt();
        for (int i = 0; i < anchorSize; i++) {
            ResourceLocation dimension = buf.readResourceLocation();
            int x = buf.readInt();
            int y = buf.readInt();
            int z = buf.readInt();
            String name = buf.readUtf(64);
            anchors.add(new AnchorSavedData.AnchorEntry(dimension, x, y, z, name));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // Always valid as long as the menu is open.
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // No slots, so shift-clicking does nothing.
        return ItemStack.EMPTY;
    }

    /**
     * Called when a button in the screen is clicked on the server side.
     *
     * @return true if the button press was handled.
     */
    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // The cooldown is checked and stamped before the id is examined. So a press with an
        // out-of-range id, or one that later fails for missing materials, still starts a new
        // 40-tick wait.
        if (!checkScannerCooldown(player)) {
            return false;
        }

        // ボタン0~をstructureList、10000~をanchorListに対応させるのじゃ
        if(buttonId >= ANCHOR_BUTTON_OFFSET) {
            // Example: 10002 gives anchor index 2; the range check keeps ids past the end of the
            // list from throwing.
            int anchorIndex = buttonId - ANCHOR_BUTTON_OFFSET;
            if(anchorIndex >= 0 && anchorIndex < anchors.size()) {
                AnchorSavedData.AnchorEntry anchor = anchors.get(anchorIndex);
                findAnchor(player, anchor);
                return true;
            }
            return false;
        }

        // Ids below the offset, negative ones included, land here. Only 0 to size-1 select a
        // structure, whose id is turned into a registry key for the search.
        if (buttonId >= 0 && buttonId < structures.size()) {
            ResourceLocation structureId = structures.get(buttonId);
            ResourceKey<Structure> key = ResourceKey.create(Registries.STRUCTURE, structureId);
            findSingleStructure(player, key, structureId.toString());
            return true;
        }

        return false;
    }

    // ===== public accessors =====

    public List<ResourceLocation> getStructures() {
        // Returns the menu's own list, not a copy, so callers share it.
        return structures;
    }
    public List<AnchorSavedData.AnchorEntry> getAnchors() {
        return anchors;
    }


    /**
     * Anchors are charged up front, because their position is already known and no search can fail
     * after payment. The cost is looked up under a fixed anchor id, so a config exception entry
     * for that id overrides the default list. With no entry and defaults disabled, costs stays
     * null and recording is free.
     */
    private void findAnchor(Player player, AnchorSavedData.AnchorEntry anchor) {
        String anchorId = "world_singularity:singularity_anchor";
        List<Cost> costs = CostUtil.parseException(anchorId, ModConfig.EXCEPTION_COSTS.get());
        if(costs == null && ModConfig.USE_DEFAULT_COST.get()) {
            costs = CostUtil.parseCostList(ModConfig.DEFAULT_COSTS.get());
        }

        if(costs != null) {
            // On a shortfall nothing has been removed and the menu stays open.
            if (!consumeCosts(player, costs)) {
                player.sendSystemMessage(Component.translatable("message.world_singularity.not_enough_materials"));
                return;
            }
        }

        ItemStack graph = new ItemStack(ModItems.SINGULARITY_GRAPH.get());
        CustomData data = graph.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        data = data.update(tag -> {
            tag.putInt("x", anchor.x());
            // Y is stored one block above the anchor, so an anchor at y 64 gives 65. The anchor's
            // name goes into the structure field as the label.
            tag.putInt("y", anchor.y() + 1);
            tag.putInt("z", anchor.z());
            tag.putString("dimension", anchor.dimension().toString());
            tag.putString("structure", anchor.name());
        });
        graph.set(DataComponents.CUSTOM_DATA, data);

        // If the inventory is full, the item is dropped in the world next to the player.
        if (!player.getInventory().add(graph)) {
            player.drop(graph, false);
        }

        player.sendSystemMessage(Component.translatable(
                "message.world_singularity.anchor_recorded",
                anchor.name()
        ));

        player.closeContainer();
    }

    /**
     * Searches from the player's position for the nearest instance of one structure, then charges
     * the cost and gives a graph for it.
     */
    private void findSingleStructure(Player player, ResourceKey<Structure> structureKey, String structureId) {
        // Same cost lookup as for anchors, but keyed by the structure id string, so each structure
        // can have its own exception entry.
        List<Cost> costs = CostUtil.parseException(structureId, ModConfig.EXCEPTION_COSTS.get());
        if(costs == null && ModConfig.USE_DEFAULT_COST.get()) {
            costs = CostUtil.parseCostList(ModConfig.DEFAULT_COSTS.get());
        }

        // Searching needs the server's chunk generator, so on a client level the method returns
        // without charging or messaging.
        if (!(player.level() instanceof ServerLevel serverLevel)) return;

        Registry<Structure> registry = serverLevel.registryAccess().registryOrThrow(Registries.STRUCTURE);

        Optional<Holder.Reference<Structure>> optionalHolder = registry.getHolder(structureKey);
        if (optionalHolder.isEmpty()) {
            player.sendSystemMessage(
                    Component.translatable("message.world_singularity.structure_registry_missing", structureId)
            );
            player.closeContainer();
            return;
        }

        Holder<Structure> holder = optionalHolder.get();

        // The holder set contains only the chosen structure, so only the nearest match of that
        // type is returned. 300 is the search radius handed to the generator, and false means
        // already-known structures are not skipped. A null result means none was found within that
        // radius.
        Pair<BlockPos, Holder<Structure>> result =
                serverLevel.getChunkSource().getGenerator().findNearestMapStructure(
                        serverLevel,
                        HolderSet.direct(holder),   // ← 構造物1つだけ
                        player.blockPosition(),
                        300,
                        false
                );

        if (result == null) {
            player.sendSystemMessage(
                Component.translatable("message.world_singularity.structure_not_found2", structureId)
            );
            player.closeContainer();
            return;
        }

        // Charged only once the structure is found, so a failed search costs nothing.
        if(costs != null) {
            if (!consumeCosts(player, costs)) {
                player.sendSystemMessage(Component.translatable("message.world_singularity.not_enough_materials"));
                return;
            }
        }

        // Only the X and Z of the found position end up in the item and message.
        giveGraph(player, result.getFirst(), structureId);
    }

    /**
     * The item records x and z of the found position and the player's current dimension, since the
     * search ran in that level.
     */
    private void giveGraph(Player player, BlockPos found, String structureId) {
        ItemStack graph = new ItemStack(ModItems.SINGULARITY_GRAPH.get());
        CustomData data = graph.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        data = data.update(tag -> {
            tag.putInt("x", found.getX());
            tag.putInt("z", found.getZ());
            tag.putString("dimension", player.level().dimension().location().toString());
            tag.putString("structure", structureId);
        });
        graph.set(DataComponents.CUSTOM_DATA, data);
        if (!player.getInventory().add(graph)) {
            player.drop(graph, false);
        }
        // With a null source player the sound goes to every nearby player, including the one
        // scanning.
        player.level().playSound(
                null,
                player.blockPosition(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, // 好きな音に変更可
                SoundSource.PLAYERS,
                1.0f,
                1.0f
        );
        player.sendSystemMessage(
            Component.translatable("message.world_singularity.structure_found", structureId, found.getX(), found.getZ())
        );
        player.closeContainer();
    }

    /**
     * Checks all costs before removing anything, so a shortfall never leaves the inventory partly
     * drained; only the main inventory list is scanned. Example: a cost of 5 of an item with
     * stacks of 3 and 4 counts 7 in the check pass. The second pass then takes 3 from the first
     * stack and 2 from the second. Returns false with nothing removed, or true after removal.
     */
    private boolean consumeCosts(Player player, List<Cost> costs) {

        // ① まず「全部足りるか」確認
        for (Cost cost : costs) {
            int found = 0;

            for (ItemStack stack : player.getInventory().items) {
                if (stack.is(cost.item())) {
                    found += stack.getCount();
                }
            }

            if (found < cost.count()) {
                return false; // 1つでも足りなければ即終了
            }
        }

        // ② ここまで来たら「足りる」→ 実際に消費
        for (Cost cost : costs) {

            int remaining = cost.count();

            for (ItemStack stack : player.getInventory().items) {
                if (stack.is(cost.item())) {

                    int remove = Math.min(remaining, stack.getCount());
                    stack.shrink(remove);
                    remaining -= remove;

                    if (remaining <= 0) break;
                }
            }
        }

        player.getInventory().setChanged();
        return true;
    }

    /**
     * Returns true and records the current game time when the player has no earlier press or at
     * least 40 ticks have passed. Example: with a last press at 100, a press at 130 gives 30 < 40
     * and is refused without updating the stamp. A press at 140 passes, and 140 is stored.
     */
    private boolean checkScannerCooldown(Player player){
        long gameTime = player.level().getGameTime();
        UUID uuid = player.getUUID();
        Long lastUse = SCANNER_COOLDOWNS.get(uuid);

        if(lastUse != null && gameTime - lastUse < SCANNER_COOLDOWN_TICKS){
            return false;
        }

        SCANNER_COOLDOWNS.put(uuid, gameTime);
        return true;
    }

}
