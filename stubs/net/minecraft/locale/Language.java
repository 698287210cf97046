// Stand-in for the host's net.minecraft.locale.Language: keeps the en_us strings of every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.fml.ModLoader;

public class Language {
    private static Language instance;
    private final Map<String, String> strings;

    private Language(Map<String, String> strings) { this.strings = strings; }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language(loadEnUs());
        return instance;
    }

    private static Map<String, String> loadEnUs() {
        Map<String, String> map = new HashMap<>();
        ClassLoader cl = Language.class.getClassLoader();
        for (String name : ModLoader.listResources("assets/")) {
            // Only en_us files are read here, so text never follows a language chosen in the game
            // client as the host's Language does.
            if (!name.matches("assets/[^/]+/lang/en_us\\.json")) continue;
            try (InputStream in = cl.getResourceAsStream(name)) {
                if (in == null) continue;
                JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + name, e);
            }
        }
        return map;
    }
    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public String getOrDefault(String key, String fallback) { return strings.getOrDefault(key, fallback); }
}
