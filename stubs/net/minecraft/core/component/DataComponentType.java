// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.core.component;

import net.minecraft.nbt.Tag;

import java.util.function.Function;

public record DataComponentType<T>(String id, Function<T, Tag> save, Function<Tag, T> load) {
}
