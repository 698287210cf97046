// Stand-in for the host's net.minecraft.world.damagesource.DamageType: a kind of damage with its message id and whether armor or invulnerability stops it.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion, boolean bypassesArmor, boolean bypassesInvulnerability, boolean isFire) {
    public DamageType(String msgId, float exhaustion) { this(msgId, exhaustion, false, false, false); }
}
