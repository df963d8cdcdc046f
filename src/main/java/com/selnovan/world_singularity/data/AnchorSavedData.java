/*
 * Keeps a list of named anchor positions, each tagged with its dimension, and stores it as NBT in
 * the world's saved data. get always resolves the instance through the overworld's data storage,
 * so every dimension shares one list. load rebuilds entries from a saved tag and save writes all
 * of them back. The mutators call setDirty only when the list actually changes, and that flag is
 * what makes the game write the data out.
 */
package com.selnovan.world_singularity.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class AnchorSavedData extends SavedData {
    private static final String DATA_NAME = "world_singularity_anchors";
    /**
     * The list keeps insertion order. removeAnchorAt indexes into this order, and getAnchors
     * returns entries in the same order.
     */
    private final List<AnchorEntry> anchors = new ArrayList<>();

    public record AnchorEntry(ResourceLocation dimension, int x, int y, int z, String name) {
    }


    /**
     * Every ServerLevel yields the same instance, since the lookup always goes through the
     * overworld. On first use, an empty instance is created and registered under DATA_NAME.
     */
    public static AnchorSavedData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new Factory<>(AnchorSavedData::new, AnchorSavedData::load, null),
                DATA_NAME
        );
    }

    public static AnchorSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
        AnchorSavedData data = new AnchorSavedData();
        // A stored list of another element type reads as empty.
        ListTag list = tag.getList("anchors", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            // ResourceLocation.parse throws on a malformed dimension string. An entry saved
            // without a name gets the fixed placeholder name instead.
            data.anchors.add(new AnchorEntry(
                    ResourceLocation.parse(t.getString("dimension")),
                    t.getInt("x"), t.getInt("y"), t.getInt("z"),
                    t.contains("name") ? t.getString("name") : "???'s anchor"
            ));
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag list = new ListTag();
        for (AnchorEntry entry : anchors) {
            CompoundTag t = new CompoundTag();
            t.putString("dimension", entry.dimension().toString());
            t.putInt("x", entry.x());
            t.putInt("y", entry.y());
            t.putInt("z", entry.z());
            t.putString("name", entry.name());
            list.add(t);
        }
        tag.put("anchors", list);
        return tag;
    }

    /**
     * Record equality also compares the name. The same position with a different name therefore
     * passes the contains check and is added as a second entry.
     */
    public void addAnchor(ResourceLocation dim, BlockPos pos, String name) {
        AnchorEntry entry = new AnchorEntry(dim, pos.getX(), pos.getY(), pos.getZ(), name);
        if (!anchors.contains(entry)) {
            anchors.add(entry);
            setDirty();
        }
    }

    /**
     * Matches on dimension and coordinates only, ignoring the name. Only the first match is
     * replaced. If nothing matches, the list is unchanged and no dirty flag is set.
     */
    public void renameAnchor(ResourceLocation dim, BlockPos pos, String name) {
        for (int i = 0; i < anchors.size(); i++) {
            AnchorEntry entry = anchors.get(i);
            if (entry.dimension().equals(dim) &&
                    entry.x() == pos.getX() &&
                    entry.y() == pos.getY() &&
                    entry.z() == pos.getZ()) {

                anchors.set(i, new AnchorEntry(entry.dimension(), entry.x(), entry.y(), entry.z(), name));
                setDirty();
                break;
            }
        }
    }


    /**
     * Removes only the first entry at that position. A second entry at the same spot under another
     * name, as addAnchor allows, stays in the list.
     */
    public void removeAnchor(ResourceLocation dim, BlockPos pos) {
        Iterator<AnchorEntry> it = anchors.iterator();
        while (it.hasNext()) {
            AnchorEntry entry = it.next();
            if (entry.dimension().equals(dim) &&
                    entry.x() == pos.getX() &&
                    entry.y() == pos.getY() &&
                    entry.z() == pos.getZ()) {

                it.remove();
                setDirty();
                break;
            }
        }
    }

    /**
     * An out-of-range index returns false without touching the list. With 3 anchors, index 3 fails
     * and index 2 removes the last entry.
     */
    public boolean removeAnchorAt(int index) {
        if (index < 0 || index >= anchors.size()) return false;
        anchors.remove(index);
        setDirty();
        return true;
    }

    /**
     * The result is a snapshot, so later adds or removals do not show up in a list a caller
     * already holds.
     */
    public List<AnchorEntry> getAnchors() {
        return List.copyOf(anchors); // 不可变列表
    }
}
