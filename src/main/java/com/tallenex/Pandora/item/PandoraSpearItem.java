/*
 * Builds a trident-based spear. When it is released after enough charge, it spawns a
 * ThrownSpearEntity holding the stack, and it removes that stack from a player whose
 * m_150110_().f_35937_ is false. The attack modifier map is built once in the constructor. m_7167_
 * returns it for MAINHAND only, and every other slot falls back to TridentItem. Throws shorter
 * than 10 ticks of charge do nothing at all.
 */
package com.tallenex.Pandora.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.tallenex.Pandora.entity.ThrownSpearEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;

public class PandoraSpearItem extends TridentItem {

    private final Multimap<Attribute, AttributeModifier> spearModifiers;

    public PandoraSpearItem(Properties properties) {
        super(properties.m_41503_(220));

        // Урон и скорость атаки как бы "от меча"
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Both are ADDITION modifiers keyed by the f_41374_ and f_41375_ identifiers inherited
        // from Item: +4.5 and -2.7.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", 4.5D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -2.7D, AttributeModifier.Operation.ADDITION));
        this.spearModifiers = builder.build();
    }

    // Бросок копья: создаем снаряд
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof Player player) {
            // chargeTicks is the elapsed charge, m_8105_ minus timeLeft. For example, a timeLeft 12
            // below m_8105_ gives chargeTicks = 12 and throws, while 9 does nothing.
            int chargeTicks = this.m_8105_(stack) - timeLeft;
            if (chargeTicks >= 10) { // Минимальная задержка зарядки, чтобы случайно не бросить копье

                if (!level.m_5776_()) {
                    // Повреждаем оружие при каждом броске (как у трезубца)
                    stack.m_41622_(1, player, (player1) -> player1.m_21190_(entityLiving.m_7655_()));

                    // Создаем снаряд копья
                    ThrownSpearEntity spearEntity = new ThrownSpearEntity(level, player, stack);

                    // Направление броска совпадает с направлением взгляда игрока
                    spearEntity.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.3F, 1.0F);

                    // With f_35937_ set, pickup becomes CREATIVE_ONLY and the stack stays in the
                    // inventory; otherwise m_36057_ removes it after spawning.
                    if (player.m_150110_().f_35937_) {
                        spearEntity.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                    }

                    level.m_7967_(spearEntity); // Спавним снаряд
                    level.m_6269_(null, spearEntity, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F); // Звук броска трезубца

                    if (!player.m_150110_().f_35937_) {
                        player.m_150109_().m_36057_(stack);
                    }
                }
                // The stat is awarded on both sides for every throw past the charge threshold.
                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
        }
    }

    // Модификаторы атаки действуют только в основной руке
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Other slots keep TridentItem's own modifiers, so the spear stats apply only in MAINHAND.
        return slot == EquipmentSlot.MAINHAND ? this.spearModifiers : super.m_7167_(slot);
    }
}
