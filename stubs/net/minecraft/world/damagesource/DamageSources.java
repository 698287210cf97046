// Stand-in for the host's net.minecraft.world.damagesource.DamageSources: the level's factory of damage sources by kind.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Makes one source per plain kind at construction and returns that same instance on every call;
 * mob, player, trident and arrow calls build a new source each time, with the projectile as direct
 * entity and its owner as cause.
 */
public class DamageSources {
    private final DamageSource generic = src("generic", false, false, false), magic = src("magic", true, false, false),
            cactus = src("cactus", false, false, false), hotFloor = src("hotFloor", false, false, true), fall = src("fall", true, false, false),
            onFire = src("onFire", true, false, true), lava = src("lava", false, false, true),
            fellOutOfWorld = src("outOfWorld", true, true, false);
    private static DamageSource src(String id, boolean noArmor, boolean noInvul, boolean fire) { return new DamageSource(new DamageType(id, 0.1F, noArmor, noInvul, fire)); }

    public DamageSources() { }
    public DamageSource m_269264_() { return generic; }
    public DamageSource m_269425_() { return magic; }
    public DamageSource m_269325_() { return cactus; }
    public DamageSource m_269047_() { return hotFloor; }
    public DamageSource m_268989_() { return fall; }
    public DamageSource fall() { return m_268989_(); }
    public DamageSource onFire() { return onFire; }
    public DamageSource m_269233_() { return lava; }
    public DamageSource fellOutOfWorld() { return fellOutOfWorld; }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(new DamageType("mob", 0.1F), mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(new DamageType("player", 0.1F), player); }
    public DamageSource playerAttack(Player player) { return m_269075_(player); }
    public DamageSource m_269525_(Entity trident, @Nullable Entity owner) { return new DamageSource(new DamageType("trident", 0.1F), trident, owner); }
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource(new DamageType("arrow", 0.1F), arrow, owner); }
}
