// Stand-in for the host's net.minecraft.world.item.Item: keeps an item's properties, its use hooks with their defaults, and Forge's item hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable private final FoodProperties foodProperties;
    @Nullable private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    public boolean m_41472_() { return foodProperties != null; }
    @Nullable public FoodProperties m_41473_() { return foodProperties; }

    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
            descriptionId = "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }
    public String m_5671_(ItemStack stack) { return m_5524_(); }

    // Hooks the mod overrides: where both names stand, the readable name is what the stand-in calls and the SRG name holds the default.
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_() && player.m_36391_(foodProperties.m_38747_())) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return m_5922_(stack, level, entity); }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) { m_5929_(level, entity, stack, remaining); }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) { }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { m_5551_(stack, level, entity, timeLeft); }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }

    public int getUseDuration(ItemStack stack) { return m_8105_(stack); }
    /**
     * Every food takes 32 ticks here, while the game gives 16 to foods marked fast to eat.
     */
    public int m_8105_(ItemStack stack) { return m_41472_() ? 32 : 0; }

    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { }

    public Component getName(ItemStack stack) { return m_7626_(stack); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }

    public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }
    public int m_142158_(ItemStack stack) { return Math.round(13.0F - stack.m_41773_() * 13.0F / stack.m_41776_()); }
    public int m_142159_(ItemStack stack) {
        float f = Math.max(0.0F, (stack.m_41776_() - (float) stack.m_41773_()) / stack.m_41776_());
        return java.awt.Color.HSBtoRGB(f / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    // The block the player looks at within reach (5 blocks), or a miss.
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        float xRot = player.m_146909_(), yRot = player.m_146908_();
        Vec3 eye = new Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_());
        float cosY = Mth.m_14089_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float sinY = Mth.m_14031_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float cosX = -Mth.m_14089_(-xRot * ((float) Math.PI / 180F));
        float sinX = Mth.m_14031_(-xRot * ((float) Math.PI / 180F));
        Vec3 end = eye.m_82520_(sinY * cosX * 5.0, sinX * 5.0, cosY * cosX * 5.0);
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }

    // Forge's item extension hooks, declared here with their default bodies.
    public void onArmorTick(ItemStack stack, Level level, Player player) { }
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) { return false; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return !oldStack.equals(newStack); }
    public boolean hasCustomEntity(ItemStack stack) { return false; }
    @Nullable public Entity createEntity(Level level, Entity location, ItemStack stack) { return null; }
    @Nullable public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable FoodProperties foodProperties;

        public Properties m_41489_(FoodProperties food) { this.foodProperties = food; return this; }
        public Properties m_41487_(int max) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = max; return this;
        }
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Properties m_41503_(int damage) { this.maxDamage = damage; this.maxStackSize = 1; return this; }
        /**
         * The remainder item is ignored here, while the game keeps it as what is left behind when
         * the item is used in crafting.
         */
        public Properties m_41495_(Item remainder) { return this; }
        /**
         * Rarity is ignored here, while the game keeps it and uses it, among other things, to
         * colour the item's name.
         */
        public Properties m_41497_(Rarity rarity) { return this; }
        /**
         * Fire resistance is ignored here, while in the game a dropped item built this way
         * survives fire and lava.
         */
        public Properties m_41486_() { return this; }
    }
}
