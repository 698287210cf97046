// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeSupplier: the attributes (with base values) an entity type has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    public AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }
    @Nullable public AttributeInstance createInstance(Attribute a) { Double v = values.get(a); return v == null ? null : new AttributeInstance(a, v); }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        public Builder() { }
        public Builder m_22266_(Attribute a) { return add(a, a.getDefaultValue()); }
        public Builder add(Attribute a) { return m_22266_(a); }
        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }
        public Builder add(Attribute a, double v) { return m_22268_(a, v); }
        /**
         * The game's builder refuses any add after build, but this one can still be changed and
         * built again.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
        public AttributeSupplier build() { return m_22265_(); }
    }
}
