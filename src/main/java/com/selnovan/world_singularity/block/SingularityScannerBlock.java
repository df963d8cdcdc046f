/*
 * Right-clicking this block on the server first pushes a structure sync to the player and then
 * opens the scanner menu. The menu factory builds the server-side menu from the sorted structure
 * registry keys and the saved anchors. The extra-data writer serializes the same two lists into
 * the open-menu packet for the client-side menu. Both paths prefer a live anchor block entity's
 * current name over the saved one, so the two sides see matching lists.
 */
package com.selnovan.world_singularity.block;

import com.selnovan.world_singularity.blockentity.SingularityAnchorBlockEntity;
import com.selnovan.world_singularity.data.AnchorSavedData;
import com.selnovan.world_singularity.menu.SingularityScannerMenu;
import com.selnovan.world_singularity.util.StructureSyncUtil;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.BlockHitResult;

public class SingularityScannerBlock extends Block {
    public SingularityScannerBlock(Properties props) { super(props); }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success so the hand swings; syncing and menu opening happen
        // solely on the server side.
        if (level.isClientSide) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer sp) {
            // Called before openMenu, so this sync is queued on the player's connection ahead of
            // the menu-open packet.
            StructureSyncUtil.syncStructures(sp);
            sp.openMenu(
                new SimpleMenuProvider(
                    (id, inv, p) -> {
                        Registry<Structure> reg = sp.serverLevel().registryAccess().registryOrThrow(Registries.STRUCTURE);
                        // Sorting by namespace and then path gives a stable order, e.g.
                        // "abc:tower" before "minecraft:village_plains". The writer below uses the
                        // same order, so index i names the same structure in the server menu and
                        // in the packet.
                        List<ResourceLocation> keys = reg.keySet().stream()
                                .sorted(Comparator.comparing(ResourceLocation::getNamespace)
                                .thenComparing(ResourceLocation::getPath)).toList();
                            List<AnchorSavedData.AnchorEntry> raw = AnchorSavedData.get(sp.serverLevel()).getAnchors();
                            // Each saved entry is rebuilt with the anchor block entity's current
                            // name when one exists at its coordinates; otherwise the saved name is
                            // kept.
                            List<AnchorSavedData.AnchorEntry> anchors = raw.stream().map(a -> {
                                String name = a.name();
                                BlockEntity be = sp.serverLevel().getBlockEntity(new BlockPos(a.x(), a.y(), a.z()));
                                if (be instanceof SingularityAnchorBlockEntity sabe) name = sabe.getAnchorName();
                                return new AnchorSavedData.AnchorEntry(a.dimension(), a.x(), a.y(), a.z(), name);
                            }).toList();
                        return new SingularityScannerMenu(id, inv, keys, anchors);
                    },
                    Component.literal("Singularity Scanner")
                ),
                buf -> {
                    // extraData は client decode と厳密一致させる
                    Registry<Structure> reg = sp.serverLevel().registryAccess().registryOrThrow(Registries.STRUCTURE);
                    List<ResourceLocation> keys = reg.keySet().stream()
                            .sorted(Comparator.comparing(ResourceLocation::getNamespace)
                            .thenComparing(ResourceLocation::getPath)).toList();
                    // Packet layout: varint key count, the keys, a varint anchor count, then for
                    // each anchor its dimension, x, y, z as ints and its name. The client decoder
                    // must read in this exact order.
                    buf.writeVarInt(keys.size());
                    for (ResourceLocation k : keys) buf.writeResourceLocation(k);
                    List<AnchorSavedData.AnchorEntry> anchors = AnchorSavedData.get(sp.serverLevel()).getAnchors();
                    buf.writeVarInt(anchors.size());
                    for (AnchorSavedData.AnchorEntry a : anchors) {
                        buf.writeResourceLocation(a.dimension());
                        buf.writeInt(a.x()); buf.writeInt(a.y()); buf.writeInt(a.z());
                        // BlockEntity が存在すれば最新の名前を優先して送る
                        String name = a.name();
                        BlockEntity be = sp.serverLevel().getBlockEntity(new BlockPos(a.x(), a.y(), a.z()));
                        if (be instanceof SingularityAnchorBlockEntity sabe) name = sabe.getAnchorName();
                        // A name longer than 64 characters makes this write throw, so anchor names
                        // must stay within that bound.
                        buf.writeUtf(name, 64);
                    }
                }
            );
        }
        // Success is returned on the server even when the player is not a ServerPlayer and nothing
        // was opened.
        return InteractionResult.SUCCESS;
    }
}
