// Stand-in for the host's net.minecraft.world.entity.EntityType: keeps the factory and size of a type, creates entities, and registers the vanilla types the mod uses as minecraft:<id>.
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
    public static final EntityType<Arrow> f_20548_ = vanilla("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<EnderMan> f_20566_ = vanilla("enderman", Builder.<EnderMan>m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<Player> f_20532_ = vanilla("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, "minecraft:" + id, builder.m_20712_(id));
    }

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String name;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, EntityDimensions dimensions, String name) {
        this.factory = factory; this.dimensions = dimensions; this.name = name;
    }

    @Nullable public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    public EntityDimensions getDimensions() { return dimensions; }
    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            descriptionId = key == null ? "entity." + name.replace(':', '.') : "entity." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }
    public String getDescriptionId() { return m_20675_(); }
    public net.minecraft.network.chat.Component getDescription() { return net.minecraft.network.chat.Component.m_237115_(getDescriptionId()); }
    @Override public String toString() { return name; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The mob category is dropped here, unlike Minecraft's builder, which keeps it on the type
         * it builds.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>(null); }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
        /**
         * Tracking range and update interval are ignored in this stub, while Minecraft's builder
         * stores both on the type.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, dimensions, name); }
    }
}
