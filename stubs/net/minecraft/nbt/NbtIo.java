// Stand-in for the host (Minecraft 1.21.1): reads and writes a compound as a file (JSON here, not binary NBT).
package net.minecraft.nbt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class NbtIo {
    public static void write(CompoundTag tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, toJson(tag).toString());
    }

    public static CompoundTag read(Path file) throws IOException {
        return (CompoundTag) fromJson(JsonParser.parseString(Files.readString(file)));
    }

    private static JsonElement toJson(Tag tag) {
        if (tag instanceof CompoundTag c) {
            JsonObject object = new JsonObject();
            c.tags.forEach((key, value) -> object.add(key, toJson(value)));
            return object;
        }
        if (tag instanceof ListTag l) {
            JsonArray array = new JsonArray();
            l.forEach(value -> array.add(toJson(value)));
            return array;
        }
        Object value = ((Tag.Value) tag).value();
        return value instanceof Number n ? new JsonPrimitive(n)
                : value instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((String) value);
    }

    private static Tag fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag c = new CompoundTag();
            json.getAsJsonObject().entrySet().forEach(e -> c.put(e.getKey(), fromJson(e.getValue())));
            return c;
        }
        if (json.isJsonArray()) {
            ListTag l = new ListTag();
            json.getAsJsonArray().forEach(e -> l.add(fromJson(e)));
            return l;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        return Tag.of(p.isNumber() ? (Object) p.getAsInt() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
    }
}
