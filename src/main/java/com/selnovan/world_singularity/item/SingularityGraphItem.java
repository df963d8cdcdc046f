/*
 * An item whose tooltip shows values from its custom data component: a structure id, block
 * coordinates and a dimension id. Each part appears only when its keys are present. A stack
 * without custom data gets no extra lines.
 */
package com.selnovan.world_singularity.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

import org.jetbrains.annotations.NotNull;

public class SingularityGraphItem extends Item {
    public SingularityGraphItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return;

        CompoundTag tag = customData.copyTag();

        if (tag.contains("structure")) {
            String structure = tag.getString("structure");
            // Strips only the "minecraft:" namespace, turns underscores into spaces, then
            // capitalises the first character. "minecraft:desert_pyramid" becomes "Desert
            // pyramid", while "mod:big_tower" keeps its namespace and becomes "Mod:big tower".
            String displayName = structure.replace("minecraft:", "").replace("_", " ");
            displayName = displayName.substring(0, 1).toUpperCase() + displayName.substring(1);
            tooltip.add(Component.literal("Structure: " + displayName));
        }

        // Coordinates show only when both x and z exist. y is optional, so a tag holding just x
        // and z gives two lines, not three.
        if (tag.contains("x") && tag.contains("z")) {
            tooltip.add(Component.literal("X: " + tag.getInt("x")));
            if (tag.contains("y")) {
                tooltip.add(Component.literal("Y: " + tag.getInt("y")));
            }
            tooltip.add(Component.literal("Z: " + tag.getInt("z")));
        }

        if (tag.contains("dimension")) {
            tooltip.add(Component.literal("Dim: " + tag.getString("dimension")));
        }
    }
}
