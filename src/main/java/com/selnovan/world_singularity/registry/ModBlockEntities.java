/*
 * Registers two block entity types under the "world_singularity" namespace, each tied to one block
 * from ModBlocks. The suppliers run only when BLOCK_ENTITIES fires its registry event, so the
 * block holders are resolved at that point rather than when this class loads. Nothing here exists
 * unless BLOCK_ENTITIES is registered on the mod event bus.
 */
package com.selnovan.world_singularity.registry;

import com.selnovan.world_singularity.blockentity.SingularityAnchorBlockEntity;
import com.selnovan.world_singularity.blockentity.SpatialShrinkerBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "world_singularity");

    /**
     * build(null) passes no data-fixer type, so no data fixing is set up for this block entity's
     * saved data.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SpatialShrinkerBlockEntity>> SPATIAL_SHRINKER =
            BLOCK_ENTITIES.register("spatial_shrinker",
                    () -> BlockEntityType.Builder.of(SpatialShrinkerBlockEntity::new,
                            ModBlocks.SPATIAL_SHRINKER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SingularityAnchorBlockEntity>> SINGULARITY_ANCHOR =
            BLOCK_ENTITIES.register("singularity_anchor",
                    () -> BlockEntityType.Builder.of(SingularityAnchorBlockEntity::new,
                            ModBlocks.SINGULARITY_ANCHOR.get()).build(null));
}
