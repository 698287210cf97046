// Stand-in for the host's net.minecraft.world.entity.EntityType: keeps the factory, category and size of a type, creates entities, and registers the vanilla types the mod uses as minecraft:<id>.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    @FunctionalInterface public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<ItemEntity> ITEM = f_20461_;
    public static final EntityType<Arrow> f_20548_ = vanilla("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<Arrow> ARROW = f_20548_;
    public static final EntityType<EnderMan> f_20566_ = vanilla("enderman", Builder.<EnderMan>m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<EnderMan> ENDERMAN = f_20566_;
    public static final EntityType<Player> f_20532_ = vanilla("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<Player> PLAYER = f_20532_;

    private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, "minecraft:" + id, builder.m_20712_(id));
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String name;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, String name) {
        this.factory = factory; this.category = category; this.dimensions = dimensions; this.fireImmune = fireImmune; this.name = name;
    }

    @Nullable public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    @Nullable public T create(Level level) { return m_20615_(level); }
    public MobCategory m_20674_() { return category; }
    public MobCategory getCategory() { return m_20674_(); }
    public EntityDimensions getDimensions() { return dimensions; }
    public float m_20678_() { return dimensions.f_20377_; }
    public float m_20679_() { return dimensions.f_20378_; }
    public boolean fireImmune() { return fireImmune; }
    public static ResourceLocation m_20613_(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    public static ResourceLocation getKey(EntityType<?> type) { return m_20613_(type); }
    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            descriptionId = key == null ? "entity." + name.replace(':', '.') : "entity." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }
    public String getDescriptionId() { return m_20675_(); }
    public net.minecraft.network.chat.Component m_20676_() { return net.minecraft.network.chat.Component.m_237115_(getDescriptionId()); }
    public net.minecraft.network.chat.Component getDescription() { return m_20676_(); }
    @Override public String toString() { return name; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return m_20704_(factory, category); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>(null, category); }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
        public Builder<T> sized(float width, float height) { return m_20699_(width, height); }
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, category, dimensions, fireImmune, name); }
        public EntityType<T> build(String name) { return m_20712_(name); }
    }
}
