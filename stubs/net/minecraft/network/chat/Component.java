// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, null); }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /**
     * The formatting is ignored here, while Minecraft applies it to the component's style.
     */
    public Component withStyle(ChatFormatting style) { return this; }

    public String getString() {
        if (args == null) return text;
        String[] parts = text.split("\\.");
        JsonObject lang = parts.length < 2 ? new JsonObject() : LANGUAGES.computeIfAbsent(parts[1], Component::load);
        String pattern = lang.has(text) ? lang.get(text).getAsString() : text;
        StringBuilder out = new StringBuilder();
        int next = 0;
        int at;
        // Only plain %s placeholders are filled, in order; Minecraft also handles numbered forms
        // such as %1$s and the %% escape.
        while ((at = pattern.indexOf("%s")) >= 0) {
            Object arg = next < args.length ? args[next++] : "";
            out.append(pattern, 0, at).append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            pattern = pattern.substring(at + 2);
        }
        return out.append(pattern).toString();
    }

    private static JsonObject load(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() { return getString(); }
}
