/*
 * Sends a player the ids of every structure in the server's structure registry as one
 * StructureListPayload. The ids are sorted first by namespace and then by path. The registry is
 * read from the player's current level, and registryOrThrow throws if that level has no structure
 * registry.
 */
package com.selnovan.world_singularity.util;

import com.selnovan.world_singularity.network.StructureListPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.network.PacketDistributor;

public class StructureSyncUtil {
    public static void syncStructures(ServerPlayer player) {
        ServerLevel level = player.serverLevel();

        Registry<Structure> registry =
                level.registryAccess().registryOrThrow(Registries.STRUCTURE);

        List<ResourceLocation> ids = new ArrayList<>();

        // The ids are copied into a new list so that they can be sorted.
        for (ResourceLocation id : registry.keySet()) {
            ids.add(id);
        }

        // Sort by namespace, then path
        ids.sort(Comparator
                .comparing(ResourceLocation::getNamespace)
                .thenComparing(ResourceLocation::getPath));

        // After sorting, "minecraft:village_plains" comes before "mymod:tower", and ids in the
        // same namespace are ordered by path, so the client gets the same order on every sync.
        PacketDistributor.sendToPlayer(player, new StructureListPayload(ids));
    }
}
