/*
 * Registers two client-side Jade tooltip providers: one shows a singularity anchor's name and the
 * other shows what a spatial shrinker holds. Each provider is an enum singleton bound to one block
 * class. It reads the block entity being looked at and adds a line only when that entity has the
 * expected type.
 */
package com.selnovan.world_singularity.integration;

import com.selnovan.world_singularity.block.SingularityAnchorBlock;
import com.selnovan.world_singularity.block.SpatialShrinkerBlock;
import com.selnovan.world_singularity.blockentity.SingularityAnchorBlockEntity;
import com.selnovan.world_singularity.blockentity.SpatialShrinkerBlockEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

@WailaPlugin
public class JadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(AnchorComponentProvider.INSTANCE, SingularityAnchorBlock.class);

        registration.registerBlockComponent(ShrinkerComponentProvider.INSTANCE, SpatialShrinkerBlock.class);
    }

    enum AnchorComponentProvider implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            // If the block entity is missing or of another type, the tooltip gets no line.
            if (accessor.getBlockEntity() instanceof SingularityAnchorBlockEntity anchor) {
                tooltip.add(Component.literal("Name: " + anchor.getAnchorName()));
            }
        }

        @Override
        public ResourceLocation getUid() {
            // Namespaced id that Jade uses for this provider; it differs from the shrinker
            // provider's id.
            return ResourceLocation.fromNamespaceAndPath("world_singularity", "anchor");
        }
    }

    enum ShrinkerComponentProvider implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            if (accessor.getBlockEntity() instanceof SpatialShrinkerBlockEntity shrinker) {
                if (shrinker.getItem().isEmpty()) {
                    tooltip.add(Component.literal("Stored: Empty"));
                } else {
                    // getHoverName gives the displayed name, so a renamed stack shows its custom
                    // name rather than the item's default name.
                    tooltip.add(Component.literal("Stored: " + shrinker.getItem().getHoverName().getString()));
                }
            }
        }

        @Override
        public ResourceLocation getUid() {
            // Namespaced id for the shrinker provider, distinct from the anchor provider's id.
            return ResourceLocation.fromNamespaceAndPath("world_singularity", "spatial_shrinker");
        }
    }
}
