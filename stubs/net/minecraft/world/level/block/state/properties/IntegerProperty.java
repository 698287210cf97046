// Stand-in for the host's net.minecraft.world.level.block.state.properties.IntegerProperty: keeps an int property over [min, max].
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("bad range for " + name + ": " + min + ".." + max);
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++) list.add(i);
        this.values = Collections.unmodifiableList(list);
    }

    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
    public static IntegerProperty m_61631_(String name, int min, int max) { return create(name, min, max); }

    @Override public List<Integer> getPossibleValues() { return values; }
    @Override public String getName(Integer value) { return value.toString(); }
}
