/*
 * Checks that the mixin config's refmap turns every target named by the mod's mixins into an SRG
 * method reference with the right owner and descriptor. The test reads the config JSON, then loads
 * the refmap it names with Mixin's own ReferenceMapper. For each listed mixin it reads the @Mixin
 * owner from the class file through ASM, and the @Inject and @Invoker targets by reflection. Each
 * target is remapped in two contexts and compared, with its number masked, against a reference
 * built from the owner and the handler's descriptor.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.refmap.ReferenceMapper;

/** The stand-in applies no mixins: this follows what Mixin reads to find each target in the game's SRG names. */
class J28MonumentDrainTest extends GameTest {
    @Test
    void J28_the_config_refmap_maps_every_target_the_mixins_name_to_its_srg_name() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        JsonObject config;
        // A missing resource gives a null stream, so the reader fails before any check runs.
        try (var in = loader.getResourceAsStream("pandora.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String refmapName = config.get("refmap").getAsString();
        ReferenceMapper refmap;
        try (var in = loader.getResourceAsStream(refmapName)) {
            refmap = ReferenceMapper.read(new InputStreamReader(in, StandardCharsets.UTF_8), refmapName);
        }
        int mapped = 0;
        for (var name : config.getAsJsonArray("mixins")) {
            // For example, package a.b and name c.D give a/b/c/D, the internal name used for both
            // the class file and, with slashes undone, Class.forName.
            String mixin = (config.get("package").getAsString() + "." + name.getAsString()).replace('.', '/');
            // @Mixin is kept only in the class file, where Mixin itself reads it.
            ClassNode node = new ClassNode();
            try (var in = loader.getResourceAsStream(mixin + ".class")) { new ClassReader(in).accept(node, 0); }
            // ASM stores annotation values as alternating names and values, so index 1 is the
            // first element's value; its first class is the owner, and orElseThrow fails any
            // listed class without @Mixin.
            Type owner = node.invisibleAnnotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class)))
                    .map(a -> ((List<?>) a.values.get(1)).get(0)).map(Type.class::cast).findFirst().orElseThrow();
            // Passing false loads the class without running its static initializers.
            for (Method m : Class.forName(mixin.replace('/', '.'), false, loader).getDeclaredMethods()) {
                List<String> targets = new ArrayList<>();
                if (m.isAnnotationPresent(Inject.class)) targets.addAll(List.of(m.getAnnotation(Inject.class).method()));
                if (m.isAnnotationPresent(Invoker.class)) targets.add(m.getAnnotation(Invoker.class).value());
                // The target's descriptor as Mixin matches it: an invoker's own, or an injector's
                // parameters without its trailing CallbackInfo.
                MethodType type = MethodType.methodType(m.getReturnType(), m.getParameterTypes());
                // For example, a void handler taking (BlockPos, CallbackInfo) yields
                // (Lnet/minecraft/core/BlockPos;)V.
                if (m.isAnnotationPresent(Inject.class)) type = type.dropParameterTypes(type.parameterCount() - 1, type.parameterCount());
                String desc = type.toMethodDescriptorString();
                for (String target : targets) {
                    // The null context and the searge context must both resolve to the same
                    // reference.
                    for (String context : new String[] {null, "searge"}) {
                        String ref = refmap.remapWithContext(context, mixin, target);
                        // The regex masks the SRG number, so Lx/Y;m_1234_(I)V compares as
                        // Lx/Y;m_(I)V; only owner, descriptor and the m_ form are checked.
                        assertEquals(owner.getDescriptor() + "m_" + desc, ref.replaceAll("m_\\d+_", "m_"), mixin + " " + target);
                    }
                    mapped++;
                }
            }
        }
        // Counts each target, and each name in an @Inject's array separately, so adding or
        // removing a target changes this total.
        assertEquals(2, mapped);
    }
}
