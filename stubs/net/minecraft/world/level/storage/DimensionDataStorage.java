// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage: keeps a level's saved data by name, and the tags they were last saved to.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    // The stand-in's "files": what save() last wrote for each name.
    private final Map<String, CompoundTag> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = get(load, name);
        if (data == null) { data = create.get(); set(name, data); }
        return data;
    }
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { return computeIfAbsent(load, create, name); }
    @SuppressWarnings("unchecked")
    @Nullable public <T extends SavedData> T get(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        if (data == null && saved.containsKey(name)) {
            data = load.apply(saved.get(name).getCompound("data"));
            cache.put(name, data);
        }
        return (T) data;
    }
    public void set(String name, SavedData data) { cache.put(name, data); }
    // Writes every dirty entry to its tag ({"data": ...}) and marks it clean.
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag file = new CompoundTag();
            file.put("data", data.save(new CompoundTag()));
            saved.put(name, file);
            data.setDirty(false);
        });
    }
    // Drops the live instances so the next lookup loads them from what was saved (as after a restart).
    public void reload() { cache.clear(); }
    @Nullable public CompoundTag savedTag(String name) { return saved.get(name); }
}
