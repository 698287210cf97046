// Stand-in for GeckoLib's software.bernie.geckolib.cache.GeckoLibCache: loads geo models (bone names) and animations (length, loop, timeline instructions) from assets/<ns>/<path> on the classpath, once per file; a missing file gives no bones / no animations.
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    public static BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, GeckoLibCache::loadModel);
    }

    public static Animation getAnimation(ResourceLocation file, String name) {
        return ANIMATIONS.computeIfAbsent(file, GeckoLibCache::loadAnimations).get(name);
    }

    /**
     * Files are read from the classpath here, whereas GeckoLib reads them through the game's
     * resource manager, so resource packs apply there but not here.
     */
    private static JsonObject read(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        try (InputStream in = GeckoLibCache.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Bad GeckoLib file " + path, e);
        }
    }

    private static BakedGeoModel loadModel(ResourceLocation location) {
        JsonObject json = read(location);
        List<GeoBone> bones = new ArrayList<>();
        if (json == null || !json.has("minecraft:geometry")) return new BakedGeoModel(bones);
        Map<String, GeoBone> byName = new HashMap<>();
        for (JsonElement geo : json.getAsJsonArray("minecraft:geometry")) {
            JsonArray boneArray = geo.getAsJsonObject().getAsJsonArray("bones");
            if (boneArray == null) continue;
            for (JsonElement e : boneArray) {
                JsonObject b = e.getAsJsonObject();
                float[] rot = new float[3];
                if (b.has("rotation")) for (int i = 0; i < 3; i++) rot[i] = (float) Math.toRadians(b.getAsJsonArray("rotation").get(i).getAsFloat());
                GeoBone parent = b.has("parent") ? byName.get(b.get("parent").getAsString()) : null;
                GeoBone bone = new GeoBone(parent, b.get("name").getAsString(), rot[0], rot[1], rot[2]);
                byName.put(bone.getName(), bone);
                bones.add(bone);
            }
        }
        return new BakedGeoModel(bones);
    }

    private static Map<String, Animation> loadAnimations(ResourceLocation location) {
        Map<String, Animation> result = new HashMap<>();
        JsonObject json = read(location);
        if (json == null || !json.has("animations")) return result;
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("animations").entrySet()) {
            JsonObject a = entry.getValue().getAsJsonObject();
            // Without animation_length the length here is 0, whereas GeckoLib works the length out
            // from the animation's last keyframe.
            double length = a.has("animation_length") ? a.get("animation_length").getAsDouble() * 20 : 0;
            Animation.LoopType loop = Animation.LoopType.PLAY_ONCE;
            if (a.has("loop")) {
                JsonElement l = a.get("loop");
                if (l.isJsonPrimitive() && l.getAsJsonPrimitive().isBoolean()) loop = l.getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
                else if ("hold_on_last_frame".equals(l.getAsString())) loop = Animation.LoopType.HOLD_ON_LAST_FRAME;
            }
            List<CustomInstructionKeyframeData> instructions = new ArrayList<>();
            if (a.has("timeline")) {
                for (Map.Entry<String, JsonElement> k : a.getAsJsonObject("timeline").entrySet()) {
                    double tick = Double.parseDouble(k.getKey()) * 20;
                    JsonElement v = k.getValue();
                    if (v.isJsonArray()) for (JsonElement s : v.getAsJsonArray()) instructions.add(new CustomInstructionKeyframeData(tick, s.getAsString()));
                    else instructions.add(new CustomInstructionKeyframeData(tick, v.getAsString()));
                }
            }
            instructions.sort((x, y) -> Double.compare(x.getStartTick(), y.getStartTick()));
            result.put(entry.getKey(), new Animation(entry.getKey(), length, loop, instructions));
        }
        return result;
    }
}
