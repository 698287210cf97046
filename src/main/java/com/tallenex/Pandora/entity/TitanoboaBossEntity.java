/*
 * A boss Titanoboa that keeps a red, progress-style boss bar, places a chest with a fixed loot
 * table where it dies, and adds or removes players from that bar by range and the m_142582_ check.
 * The constructor pins the variant to 4, a static builder supplies its attribute values, and the
 * per-tick method refreshes bar progress, then rechecks every player in the level once every 20
 * ticks.
 */
package com.tallenex.Pandora.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.ForgeMod;

public class TitanoboaBossEntity extends TitanoboaEntity {

    /**
     * Built once per entity, using the name m_5446_ returns during construction; the cast narrows
     * the chained call's result back to ServerBossEvent.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            this.m_5446_(),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    ).m_7003_(true);

    public TitanoboaBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Force variant 4 for the boss
        this.m_20088_().m_135381_(VARIANT, 4);
    }

    public static AttributeSupplier.Builder createBossAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 300.0)
                .m_22268_(Attributes.f_22281_, 15.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 30.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 2.0);
    }

    @Override
    public float getCurrentBlocks() {
        // Fixed at 20 for the boss, whatever state it is in.
        return 20.0f;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
        // The chest placement only runs when m_5776_ on the level is false.
        if (!this.m_9236_().m_5776_()) {
            BlockPos pos = this.m_20183_();
            // Replaces whatever block is at the death position, using flag 3.
            this.m_9236_().m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50087_.m_49966_(), 3);
            BlockEntity be = this.m_9236_().m_7702_(pos);
            // If the block entity there is not a chest, no loot table is set.
            if (be instanceof ChestBlockEntity chest) {
                // The seed comes from the entity's random source, so each death rolls its own
                // loot.
                chest.m_59626_(new ResourceLocation("pandora", "chests/titanoboa_boss_loot"), this.f_19796_.m_188505_());
            }
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is the quotient of the two values, e.g. 150 out of 300 gives 0.5.
        bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        
        // Search for players every 20 ticks (approx 1s)
        if (this.f_19797_ % 20 == 0) {
            // The cast throws ClassCastException if the level is not a ServerLevel.
            for (ServerPlayer player : ((ServerLevel)this.m_9236_()).m_6907_()) {
                // Squared distance is compared with 625, so no square root is needed; a player 30
                // blocks away fails and goes to m_6539_.
                if (this.m_20280_(player) < 25.0 * 25.0 && this.m_142582_(player)) {
                    bossEvent.m_6543_(player);
                } else {
                    bossEvent.m_6539_(player);
                }
            }
        }
    }
}
