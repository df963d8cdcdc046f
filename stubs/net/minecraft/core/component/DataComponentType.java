// Stand-in for the host (Minecraft 1.21.1): a kind of data an item stack carries, with its NBT form.
package net.minecraft.core.component;

import net.minecraft.nbt.Tag;

import java.util.function.Function;

public record DataComponentType<T>(String id, Function<T, Tag> save, Function<Tag, T> load) {
}
