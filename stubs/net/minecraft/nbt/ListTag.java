// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes mixed element types, while Minecraft's list refuses a second type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int index) {
        return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public byte getId() { return 9; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
