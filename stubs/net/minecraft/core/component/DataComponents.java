// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>(
            "minecraft:custom_data", CustomData::copyTag, tag -> CustomData.of((CompoundTag) tag));
    /**
     * Saves only the plain text and drops the style, where Minecraft keeps the whole component.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>(
            "minecraft:custom_name", name -> Tag.of(name.getString()), tag -> Component.literal(tag.toString()));
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>(
            "minecraft:enchantment_glint_override", Tag::of, tag -> Boolean.parseBoolean(tag.toString()));
}
