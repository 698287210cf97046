// Stand-in for the host's net.minecraft.sounds.SoundEvents: keeps the vanilla sounds the mod plays, registered under minecraft:<name>.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}
    /**
     * The public class builds each event with SoundEvent.createVariableRangeEvent, so it carries a
     * variable-range flag; the object made here keeps only its id.
     */
    private static SoundEvent register(String name) { return Registry.m_122965_(BuiltInRegistries.SOUND_EVENT, new ResourceLocation(name), SoundEvent.m_262824_(new ResourceLocation(name))); }
    private static Holder.Reference<SoundEvent> registerHolder(String name) { return (Holder.Reference<SoundEvent>) BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register(name)); }

    public static final SoundEvent f_11675_ = register("item.armor.equip_elytra");
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11685_ = register("entity.arrow.hit");
    public static final SoundEvent f_11713_ = register("block.beacon.activate");
    public static final SoundEvent f_11714_ = register("block.beacon.power_select");
    public static final SoundEvent f_11769_ = register("item.bottle.empty");
    /**
     * The public class has no field named BOTTLE_EMPTY; here it is the same object as the field
     * above, so the id is registered only once.
     */
    public static final SoundEvent BOTTLE_EMPTY = f_11769_;
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    public static final SoundEvent BOTTLE_FILL = f_11770_;
    public static final SoundEvent f_11772_ = register("block.brewing_stand.brew");
    public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
    public static final SoundEvent f_11781_ = register("item.bucket.fill");
    public static final SoundEvent BUCKET_FILL = f_11781_;
    public static final SoundEvent f_11824_ = register("block.conduit.activate");
    public static final SoundEvent f_11839_ = register("block.composter.fill");
    public static final SoundEvent f_11886_ = register("item.elytra.flying");
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    public static final SoundEvent f_11893_ = register("entity.ender_dragon.flap");
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11932_ = register("entity.ghast.shoot");
    public static final SoundEvent f_11988_ = register("block.grass.break");
    public static final SoundEvent f_12013_ = register("block.honey_block.slide");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_12286_ = register("block.portal.ambient");
    public static final SoundEvent f_12287_ = register("block.portal.travel");
    public static final SoundEvent f_12323_ = register("block.respawn_anchor.deplete");
    public static final SoundEvent f_12382_ = register("entity.skeleton.shoot");
    public static final SoundEvent f_12387_ = register("entity.slime.jump");
    public static final SoundEvent f_12388_ = register("entity.slime.squish");
    public static final SoundEvent f_12456_ = register("block.sweet_berry_bush.place");
    public static final SoundEvent f_12457_ = register("block.sweet_berry_bush.pick_berries");
    public static final SoundEvent f_12470_ = register("block.slime_block.place");
    public static final SoundEvent f_12496_ = register("entity.villager.celebrate");
    public static final SoundEvent f_12503_ = register("entity.villager.ambient");
    public static final SoundEvent f_12505_ = register("entity.villager.death");
    public static final SoundEvent f_12506_ = register("entity.villager.hurt");
    public static final SoundEvent f_12507_ = register("entity.villager.no");
    public static final SoundEvent f_12508_ = register("entity.villager.trade");
    public static final SoundEvent f_12509_ = register("entity.villager.work_cartographer");
    public static final SoundEvent f_12514_ = register("item.trident.hit_ground");
    public static final SoundEvent f_12515_ = register("entity.villager.yes");
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    public static final SoundEvent f_12635_ = register("block.wood.place");
    public static final SoundEvent f_12642_ = register("block.wool.place");
    public static final SoundEvent f_144057_ = register("block.azalea_leaves.break");
    public static final SoundEvent f_144073_ = register("block.big_dripleaf.tilt_down");
    public static final SoundEvent f_144078_ = register("block.big_dripleaf.break");
    public static final SoundEvent f_144133_ = register("item.dye.use");
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
    public static final SoundEvent f_184216_ = register("block.froglight.break");
    /**
     * The public class takes this holder straight from registration through
     * Registry.registerForHolder; here the event is registered first and then wrapped, and the
     * cast expects a Holder.Reference back.
     */
    public static final Holder.Reference<SoundEvent> f_12355_ = registerHolder("block.note_block.basedrum");
}
