// Stand-in for the host's net.minecraft.world.item.ItemStack: keeps item, count and tag, and saves to NBT.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;
import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null);
    public static final ItemStack f_41583_ = EMPTY;

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }
    public ItemStack(ItemLike item, int count, @Nullable CompoundTag tag) { this(item, count); this.tag = tag; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public Item getItem() { return m_41720_(); }
    public boolean m_41619_() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public int getCount() { return m_41613_(); }
    public void m_41764_(int count) { this.count = count; }
    public void setCount(int count) { m_41764_(count); }
    public void m_41769_(int n) { m_41764_(count + n); }
    public void m_41774_(int n) { m_41769_(-n); }
    public void shrink(int n) { m_41774_(n); }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean is(Item other) { return m_150930_(other); }
    public boolean m_41614_() { return m_41720_().m_41472_(); }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || !m_41768_()); }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    @Nullable public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    @Nullable public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null; }
    public CompoundTag m_41698_(String key) {
        if (m_41737_(key) == null) m_41784_().m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return EMPTY;
        return new ItemStack(item, count, tag == null ? null : tag.m_6426_());
    }
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return EMPTY;
        ItemStack c = m_41777_();
        c.m_41764_(n);
        return c;
    }
    public ItemStack m_41620_(int n) {
        // Uses the raw count field, where the game uses the reported count, which is 0 for an
        // empty stack.
        int taken = Math.min(n, count);
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return m_41656_(a, b) && Objects.equals(a.tag, b.tag) && (a.m_41619_() == b.m_41619_()); }
    public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41619_() && b.m_41619_() || (a.m_41613_() == b.m_41613_() && m_150942_(a, b)); }

    // Durability
    public boolean m_41763_() { return !m_41619_() && m_41720_().m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable")); }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41776_() { return m_41720_().m_41462_(); }
    /**
     * The game first cuts the amount for the Unbreaking enchantment using the random source and
     * reports the change to the player's advancements; both are skipped here.
     */
    public boolean m_220157_(int amount, RandomSource random, @Nullable net.minecraft.server.level.ServerPlayer player) {
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().m_5776_()) return;
        if (entity instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_) return;
        // The game also passes the amount through the item's own damage hook and adds the break to
        // the player's statistics; neither happens here.
        if (m_220157_(amount, entity.m_217043_(), entity instanceof net.minecraft.server.level.ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // Names
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            Component custom = Component.Serializer.m_130701_(display.m_128461_("Name"));
            if (custom != null) return custom;
        }
        return m_41720_().getName(this);
    }
    public Component getHoverName() { return m_41786_(); }

    // Use
    public int getUseDuration() { return m_41720_().getUseDuration(this); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { m_41720_().releaseUsing(this, level, entity, timeLeft); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return m_41720_().finishUsingItem(this, level, entity); }

    // NBT
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }
    public CompoundTag save(CompoundTag out) { return m_41739_(out); }
    /**
     * The game wraps this read so that a runtime failure, such as a malformed id, gives the empty
     * stack; here the failure propagates.
     */
    public static ItemStack m_41712_(CompoundTag in) {
        Item it = BuiltInRegistries.ITEM.get(new ResourceLocation(in.m_128461_("id")));
        if (it == null || it == Items.AIR) return EMPTY;
        ItemStack s = new ItemStack(it, in.m_128445_("Count"));
        if (in.m_128425_("tag", 10)) s.tag = in.m_128469_("tag").m_6426_();
        return s;
    }
    public static ItemStack of(CompoundTag in) { return m_41712_(in); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
