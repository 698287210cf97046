// Stand-in for the host's net.minecraft.client.model.geom.builders.MeshDefinition: keeps the names of the parts of a model tree (parent to children).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;

public class MeshDefinition {
    private final Map<String, List<String>> childrenOf = new LinkedHashMap<>();

    // Adds a part under a parent ("" is the root).
    public MeshDefinition addPart(String parent, String name) {
        childrenOf.computeIfAbsent(parent, k -> new ArrayList<>()).add(name);
        return this;
    }

    ModelPart bake(String name) {
        Map<String, ModelPart> children = new HashMap<>();
        for (String child : childrenOf.getOrDefault(name, List.of())) children.put(child, bake(child));
        return new ModelPart(children);
    }
}
