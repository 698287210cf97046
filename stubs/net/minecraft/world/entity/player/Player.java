// Stand-in for the host's net.minecraft.world.entity.player.Player: keeps the inventory, abilities, open menus, cooldowns, food and the messages sent to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    protected FoodData foodData = new FoodData();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    /** Every message sent to this player (system messages and action-bar messages), in order. */
    public final List<Component> receivedMessages = new ArrayList<>();

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.inventoryMenu = new InventoryMenu(inventory, !level.m_5776_(), this);
        this.containerMenu = inventoryMenu;
    }

    public Component m_7755_() { return Component.m_237113_(name); }

    public Inventory m_150109_() { return inventory; }
    public Inventory getInventory() { return m_150109_(); }
    public Abilities m_150110_() { return abilities; }
    public Abilities getAbilities() { return m_150110_(); }
    public ItemCooldowns m_36335_() { return cooldowns; }
    /**
     * Creative (instant build) lets the player eat here, where Minecraft checks the invulnerable
     * ability instead.
     */
    public boolean m_36391_(boolean alwaysEat) { return alwaysEat || foodData.m_38721_() || abilities.f_35937_; }

    public boolean m_7500_() { return abilities.f_35937_; }
    public boolean isCreative() { return m_7500_(); }
    /**
     * Always false here; Minecraft takes spectator mode from the game mode.
     */
    public boolean m_5833_() { return false; }

    public void m_213846_(Component message) { receivedMessages.add(message); }
    public void sendSystemMessage(Component message) { m_213846_(message); }
    public void m_5661_(Component message, boolean actionBar) { receivedMessages.add(message); }
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }

    @Override public ItemStack m_5584_(Level level, ItemStack stack) {
        foodData.eat(stack.m_41720_(), stack, this);
        return super.m_5584_(level, stack);
    }

    /**
     * Experience is discarded here; Minecraft adds it to the player's score and level.
     */
    public void m_6756_(int points) { }

    public void m_36246_(Stat<?> stat) { }

    // Forge: the speed at which this player mines a block, as the BreakSpeed event leaves it (-1 when cancelled). The
    // stand-in keeps no tool speeds or mining modifiers, so the speed handed to the event is 1.
    public float getDigSpeed(net.minecraft.world.level.block.state.BlockState state, @Nullable net.minecraft.core.BlockPos pos) {
        net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event = new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, 1.0F, pos);
        return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    public void m_36321_() { m_20115_(7, false); }

    /**
     * includeThrower is ignored and no thrower is recorded; the item keeps ItemEntity's small
     * random motion instead of being thrown along the look direction as in Minecraft.
     */
    @Nullable public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        entity.m_32010_(40);
        if (!m_9236_().m_5776_()) m_9236_().m_7967_(entity);
        return entity;
    }
    @Nullable public ItemEntity drop(ItemStack stack, boolean includeThrower) { return m_36176_(stack, includeThrower); }

    /**
     * A menu already open is replaced without being closed, whereas Minecraft's server player
     * closes it first.
     */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }
    public void m_6915_() { containerMenu.m_6877_(this); containerMenu = inventoryMenu; }
    public void closeContainer() { m_6915_(); }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot.m_20743_()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
            case ARMOR -> inventory.f_35975_.get(slot.m_20749_());
        };
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot.m_20743_()) {
            case HAND -> { if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack); else inventory.f_35976_.set(0, stack); }
            case ARMOR -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    // As Forge does: the player's tick is wrapped in PlayerTickEvent START and END.
    @Override public void m_8119_() {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        for (int i = 0; i < inventory.f_35975_.size(); i++) {
            ItemStack armor = inventory.f_35975_.get(i);
            if (!armor.m_41619_()) armor.m_41720_().onArmorTick(armor, m_9236_(), this);
        }
        // Only the 36 main slots get inventoryTick here; Minecraft also ticks armour and offhand
        // stacks.
        for (int i = 0; i < inventory.f_35974_.size(); i++) {
            ItemStack s = inventory.f_35974_.get(i);
            if (!s.m_41619_()) s.m_41720_().inventoryTick(s, m_9236_(), this, i, i == inventory.f_35977_);
        }
        if (containerMenu != inventoryMenu && !containerMenu.m_6875_(this)) m_6915_();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.END, this));
    }
}
