// Stand-in for the host's net.minecraft.world.entity.monster.EnderMan: the enderman type (spears that hit it are not kept); no AI of its own.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder m_32545_() { return Monster.createMonsterAttributes().add(Attributes.f_22276_, 40.0).add(Attributes.f_22279_, 0.3).add(Attributes.f_22281_, 7.0).add(Attributes.f_22277_, 64.0); }
}
