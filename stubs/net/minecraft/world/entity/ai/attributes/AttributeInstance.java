// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeInstance: a base value plus modifiers, computed as the game does (add, multiply base, multiply total).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
    public Attribute m_22099_() { return attribute; }
    public Attribute getAttribute() { return m_22099_(); }
    public double m_22115_() { return baseValue; }
    public double getBaseValue() { return m_22115_(); }
    public void m_22100_(double v) { baseValue = v; }
    public void setBaseValue(double v) { m_22100_(v); }
    public Collection<AttributeModifier> m_22122_() { return modifiers.values(); }
    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public boolean m_22109_(AttributeModifier m) { return modifiers.containsKey(m.getId()); }
    public void m_22118_(AttributeModifier m) { addTransientModifier(m); }
    public void addTransientModifier(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.getId(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public void m_22125_(AttributeModifier m) { addTransientModifier(m); }
    public void m_22120_(UUID id) { modifiers.remove(id); }
    public void removeModifier(UUID id) { m_22120_(id); }
    public void m_22130_(AttributeModifier m) { removeModifier(m.getId()); }
    public double m_22135_() {
        double v = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) v += m.getAmount();
        double r = v;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) r += v * m.getAmount();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1.0 + m.getAmount();
        return attribute.sanitizeValue(r);
    }
    public double getValue() { return m_22135_(); }
}
