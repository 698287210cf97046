// Stand-in for the host's net.minecraft.world.level.storage.loot.LootTable: keeps a table's pools of weighted item entries and rolls them.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    // An item entry: the item, its weight, its count range and the conditions it needs.
    public record Entry(Item item, int weight, int minCount, int maxCount, List<Predicate<LootParams>> conditions) { }
    // A pool rolls between minRolls and maxRolls times, each roll picking one entry by weight among those whose conditions pass.
    public record Pool(int minRolls, int maxRolls, List<Entry> entries, List<Predicate<LootParams>> conditions) { }

    private final List<Pool> pools;

    public LootTable(List<Pool> pools) { this.pools = pools; }

    public List<ItemStack> getRandomItems(LootParams params) { return roll(params, params.getLevel().m_213780_()); }

    private List<ItemStack> roll(LootParams params, RandomSource random) {
        List<ItemStack> out = new ArrayList<>();
        for (Pool pool : pools) {
            if (!pool.conditions().stream().allMatch(c -> c.test(params))) continue;
            int rolls = pool.minRolls() + (pool.maxRolls() > pool.minRolls() ? random.m_188503_(pool.maxRolls() - pool.minRolls() + 1) : 0);
            for (int r = 0; r < rolls; r++) {
                List<Entry> usable = pool.entries().stream().filter(e -> e.conditions().stream().allMatch(c -> c.test(params))).toList();
                int total = usable.stream().mapToInt(Entry::weight).sum();
                if (total <= 0) continue;
                int pick = random.m_188503_(total);
                for (Entry e : usable) {
                    pick -= e.weight();
                    if (pick < 0) {
                        int count = e.minCount() + (e.maxCount() > e.minCount() ? random.m_188503_(e.maxCount() - e.minCount() + 1) : 0);
                        if (count > 0) out.add(new ItemStack(e.item(), count));
                        break;
                    }
                }
            }
        }
        return out;
    }

    // Puts the rolled stacks into random empty slots of the container.
    public void fill(Container container, LootParams params, long seed) {
        RandomSource random = RandomSource.m_216335_(seed);
        List<ItemStack> items = roll(params, random);
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < container.getContainerSize(); i++) if (container.getItem(i).m_41619_()) empty.add(i);
        for (ItemStack stack : items) {
            if (empty.isEmpty()) break;
            container.setItem(empty.remove(random.m_188503_(empty.size())), stack);
        }
    }
}
