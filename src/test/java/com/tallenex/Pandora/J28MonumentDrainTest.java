package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The stand-in applies no mixins: this follows only what the game reads to find the mixin. */
class J28MonumentDrainTest extends GameTest {
    @Test
    void J28_mixin_config_names_existing_mixins_and_the_jar_manifest_names_the_config() throws Exception {
        JsonObject config;
        try (var in = getClass().getClassLoader().getResourceAsStream("pandora.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        assertEquals("com.tallenex.Pandora.mixin", pkg);
        for (var name : config.getAsJsonArray("mixins"))
            Class.forName(pkg + "." + name.getAsString(), false, getClass().getClassLoader());
        assertTrue(config.getAsJsonArray("mixins").toString().contains("MonumentDrainMixin"));
        String pom = Files.readString(Path.of("pom.xml"));
        assertTrue(pom.contains("<MixinConfigs>pandora.mixins.json</MixinConfigs>"));
    }
}
