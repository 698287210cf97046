/*
 * Defines a villager-based NPC for the Pandora factions: each one carries a faction, a role and a
 * set of look values in synced entity data, plus home, work, tavern and bazaar positions, needs
 * counters and a trade seed in plain fields. On first spawn, m_6518_ calls randomizeAppearance,
 * which picks the faction from the spawn height, rolls the role and look, and equips role gear.
 * Every 300 ticks the server tick raises hunger and social urge and rescans nearby blocks with
 * scanAndBindVillagePois until a bed and a work site are bound. Player clicks are gated first on
 * FactionWantedManager state and then on the player's language progress for the faction, which
 * decides between suspicious chatter and full role dialogue. Trades are rebuilt on each call to
 * openTradeWindowForPlayer from a per-NPC seed, so the offer list stays stable across reloads, and
 * all of this state is written and read back through the m_7380_ and m_7378_ tag methods.
 */
package com.tallenex.Pandora.entity;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.entity.ai.FactionGuardCombatGoal;
import com.tallenex.Pandora.entity.ai.GuardAggroAndParkourGoals;
import com.tallenex.Pandora.entity.ai.PandoraNpcAiGoals;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.LanguageTranslator;
import com.tallenex.Pandora.language.PandoraDocumentRegistry;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.network.PandoraNetwork;
import com.tallenex.Pandora.wanted.FactionWantedManager;
import com.tallenex.Pandora.wanted.GuardBribeInterceptGoal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Npc;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Appearance and identity sit in synced entity data so clients can read them, while schedule
 * positions, needs, trade seed and quest count live in plain fields that only the server updates
 * and the tag methods persist. The merchant offer list f_35261_ inherited from AbstractVillager is
 * thrown away and rebuilt rather than kept.
 */
public class PandoraFactionNpcEntity extends AbstractVillager implements Npc {

    /**
     * Faction and role are stored as the string from m_7912_ and turned back into enum values with
     * byId, so the saved tag and the synced value both depend on those id strings staying
     * unchanged.
     */
    private static final EntityDataAccessor<String> DATA_FACTION =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<String> DATA_ROLE =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Holds 0 or 1, as randomizeAppearance sets it; only an NPC with value 0 can roll a beard.
     */
    private static final EntityDataAccessor<Byte> DATA_GENDER =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135027_);
    /**
     * The style fields hold small indexes: randomizeAppearance gives skin tone 0 to 3, eye style 0
     * to 2, hair style 0 to 5 and beard style 0 to 3, with 0 meaning no beard.
     */
    private static final EntityDataAccessor<Integer> DATA_SKIN_TONE =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_HAIR_STYLE =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_BEARD_STYLE =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_EYE_STYLE =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    /**
     * The colour fields hold plain ints copied from HAIR_COLOR_PALETTE, from
     * FactionType.getRandomColor, or from the defaults in m_8097_; nothing here changes eye colour
     * after spawn, so it keeps its default unless a saved tag supplies EyeColor.
     */
    private static final EntityDataAccessor<Integer> DATA_EYE_COLOR =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_HAIR_COLOR =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_CLOTHES_COLOR =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Only stored, synced and saved here; setQuestMarkerType is the single writer in this class
     * and 0 is the starting value.
     */
    private static final EntityDataAccessor<Integer> DATA_QUEST_MARKER =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set by scanAndBindVillagePois when a sky-citizen peasant finds a CANVAS block, and it
     * switches that peasant to a separate trade pool and dialogue set.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ARTIST =
            SynchedEntityData.m_135353_(PandoraFactionNpcEntity.class, EntityDataSerializers.f_135035_);

    /**
     * randomizeAppearance draws one entry uniformly; the default written in m_8097_ is one of
     * these entries, so an NPC that was never randomized still shows a palette value.
     */
    private static final int[] HAIR_COLOR_PALETTE =
            { 2890520, 4862243, 7227174, 9256996, 13016147, 10395294, 1975857 };

    /**
     * Becomes true once randomizeAppearance has run, and the presence of its key in a saved tag is
     * the gate for reading every other saved value in m_7378_.
     */
    private boolean appearanceInitialized = false;

    private static final int[] EYE_COLOR_PALETTE =
            { 3900349, 3050327, 6508084, 9336344, 7438486, 4006676 };

    /**
     * Counts hits per player UUID through recordPlayerHit; the map is not written to the tag, so
     * all counts start again from zero after a reload.
     */
    private final Map<UUID, Integer> playerHitCounts = new HashMap<>();

    /**
     * The four positions start null and are each filled at most once by scanAndBindVillagePois,
     * which never overwrites a set position; they are only replaced through the setters or by
     * loading a tag.
     */
    @Nullable private BlockPos homeBedPos;
    @Nullable private BlockPos workPos;
    @Nullable private BlockPos tavernPos;
    @Nullable private BlockPos bazaarPos;
    /**
     * hunger and socialUrge start at 20 and go through setters that clamp them to 0..100; the
     * server tick raises them and the needs goals read them.
     */
    private int hunger = 20;
    private int socialUrge = 20;
    /**
     * Only 0 or 1 through setGuardShift: shift 0 works by day and sleeps at night, shift 1 works
     * by night and sleeps mid-day.
     */
    private int guardShift = 0;
    /**
     * One entry is drawn per sky-citizen guard to dye its wings in equipRoleGear.
     */
    private static final int[] SKY_WING_COLORS = {
            6600182, 16766287, 12216520, 5093036, 16747109, 16775620, 5099745, 15753874
    };
    /**
     * Zero means no seed has been drawn yet; openTradeWindowForPlayer draws one on first use and
     * the tag keeps it, so the same NPC shows the same offer selection after reloads.
     */
    private long tradeSeed = 0L;
    /**
     * Raised by addQuestCompletionDiscount; buildOffersForRoleAndFaction takes min(3,
     * completedQuests) as the price cut on offers the player pays for.
     */
    private int completedQuests = 0;

    public PandoraFactionNpcEntity(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
        this.m_21553_(true);
    }

    /**
     * Starts from the Mob.m_21552_ builder and overrides four attributes with the values 30, 0.30,
     * 5 and 32; the same 0.30 also appears as the stroll-goal speed in m_8099_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8097_() {
        // super runs first so the base class defines its own synced entries before these. The
        // values below hold until randomizeAppearance or a loaded tag replaces them, so an NPC
        // that goes through neither shows as an ENGINEERS PEASANT.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FACTION,       FactionType.ENGINEERS.m_7912_());
        this.f_19804_.m_135372_(DATA_ROLE,          NpcRole.PEASANT.m_7912_());
        this.f_19804_.m_135372_(DATA_GENDER,        (byte) 0);
        this.f_19804_.m_135372_(DATA_IS_ARTIST, false);
        this.f_19804_.m_135372_(DATA_SKIN_TONE,     0);
        this.f_19804_.m_135372_(DATA_HAIR_STYLE,    0);
        this.f_19804_.m_135372_(DATA_BEARD_STYLE,   0);
        this.f_19804_.m_135372_(DATA_EYE_STYLE,     0);
        this.f_19804_.m_135372_(DATA_EYE_COLOR,     3900349);
        this.f_19804_.m_135372_(DATA_HAIR_COLOR,    4862243);
        this.f_19804_.m_135372_(DATA_CLOTHES_COLOR, 0xFFFFFF);
        this.f_19804_.m_135372_(DATA_QUEST_MARKER,  0);
    }

    public FactionType getFaction() {
        // Decodes the stored id string on every call, so callers get the current synced value on
        // both client and server.
        return FactionType.byId(this.f_19804_.m_135370_(DATA_FACTION));
    }
    public void setFaction(FactionType f) {
        this.f_19804_.m_135381_(DATA_FACTION, f.m_7912_());
    }

    public NpcRole getRole() {
        return NpcRole.byId(this.f_19804_.m_135370_(DATA_ROLE));
    }

    public int getEyeColor() {
        return this.f_19804_.m_135370_(DATA_EYE_COLOR);
    }

    public int getQuestMarkerType() {
        return this.f_19804_.m_135370_(DATA_QUEST_MARKER);
    }

    public void setQuestMarkerType(int type) {
        this.f_19804_.m_135381_(DATA_QUEST_MARKER, type);
    }

    public void setRole(NpcRole r) {
        this.f_19804_.m_135381_(DATA_ROLE, r.m_7912_());
    }

    public byte getGender() {
        return this.f_19804_.m_135370_(DATA_GENDER);
    }

    public int getSkinTone() {
        return this.f_19804_.m_135370_(DATA_SKIN_TONE);
    }

    /**
     * Returns the running total for that player after this hit: the first call for a UUID returns
     * 1, the second 2, and so on, with no upper bound or reset here.
     */
    public int recordPlayerHit(UUID playerUUID) {
        int count = playerHitCounts.getOrDefault(playerUUID, 0) + 1;
        playerHitCounts.put(playerUUID, count);
        return count;
    }

    public int getHairStyle() {
        return this.f_19804_.m_135370_(DATA_HAIR_STYLE);
    }

    public int getBeardStyle() {
        return this.f_19804_.m_135370_(DATA_BEARD_STYLE);
    }

    public int getEyeStyle() {
        return this.f_19804_.m_135370_(DATA_EYE_STYLE);
    }

    public int getHairColor() {
        return this.f_19804_.m_135370_(DATA_HAIR_COLOR);
    }

    public int getClothesColor() {
        return this.f_19804_.m_135370_(DATA_CLOTHES_COLOR);
    }

    public boolean isArtist() {
        return this.f_19804_.m_135370_(DATA_IS_ARTIST);
    }

    public void setArtist(boolean value) {
        // Turning the flag on also forces the PEASANT role and replaces the main-hand item;
        // turning it off only clears the flag and leaves role and held item as they were.
        this.f_19804_.m_135381_(DATA_IS_ARTIST, value);
        if (value) {
            this.setRole(NpcRole.PEASANT);
            this.m_8061_(EquipmentSlot.MAINHAND,
                    new ItemStack(Items.f_271356_));
        }
    }

    @Nullable public BlockPos getHomeBedPos() { return homeBedPos; }
    public void setHomeBedPos(@Nullable BlockPos p) { this.homeBedPos = p; }
    @Nullable public BlockPos getWorkPos() { return workPos; }
    public void setWorkPos(@Nullable BlockPos p) { this.workPos = p; }
    @Nullable public BlockPos getTavernPos() { return tavernPos; }
    public void setTavernPos(@Nullable BlockPos p) { this.tavernPos = p; }
    @Nullable public BlockPos getBazaarPos() { return bazaarPos; }
    public void setBazaarPos(@Nullable BlockPos p) { this.bazaarPos = p; }
    public int getHunger() { return hunger; }
    /**
     * Clamps to 0..100, for example setHunger(104) stores 100 and setHunger(-3) stores 0;
     * setSocialUrge uses the same bounds.
     */
    public void setHunger(int val) { this.hunger = Math.max(0, Math.min(100, val)); }
    public int getSocialUrge() { return socialUrge; }
    public void setSocialUrge(int val) { this.socialUrge = Math.max(0, Math.min(100, val)); }
    public int getGuardShift() { return guardShift; }
    /**
     * Keeps only the lowest bit, so 2 becomes 0, 3 becomes 1 and -1 becomes 1.
     */
    public void setGuardShift(int shift) { this.guardShift = shift & 1; }

    /**
     * Day is the first 12000 of each 24000-tick cycle. Example: world time 30500 gives 6500, which
     * is day, so a shift-0 guard is on duty and a shift-1 guard is not; any non-guard role always
     * returns false.
     */
    public boolean isGuardOnActiveDuty() {
        if (getRole() != NpcRole.GUARD) return false;
        long time = m_9236_().m_46468_() % 24000L;
        boolean isDay = time >= 0 && time < 12000;
        return (guardShift == 0 && isDay) || (guardShift == 1 && !isDay);
    }

    /**
     * The offers are rebuilt from scratch on every call, but from the same seed, quest count and
     * tier, so a player sees the same selection each time. Use counts from an earlier session are
     * not carried over because new MerchantOffer objects replace the old list.
     */
    public void openTradeWindowForPlayer(ServerPlayer player, int tier) {
        // The seed is drawn lazily the first time any player opens trading, and the tag methods
        // keep it after that.
        if (tradeSeed == 0L) tradeSeed = this.f_19796_.m_188505_();
        FactionType faction = getFaction();
        NpcRole role = getRole();

        this.f_35261_ = new MerchantOffers();
        buildOffersForRoleAndFaction(this.f_35261_, faction, role, tier);

        // If the role and faction give an empty pool, for example a role with no case in
        // buildOffersForRoleAndFaction, no window opens and the call has no visible effect.
        if (!this.f_35261_.isEmpty()) {
            this.m_7189_(player);
            // The title is the faction name, a colon, the role name and the tier in parentheses,
            // such as "<faction>: <role> (Т2)" for tier 2.
            Component screenTitle = faction.getTranslatedName().m_6881_()
                    .m_130946_(": ").m_7220_(role.getTranslatedName())
                    .m_130946_(" (Т" + tier + ")");
            this.m_45301_(player, screenTitle, tier);
        }
    }

    /**
     * Guard sleep windows sit inside their off-duty half: shift 0 is on duty 0..11999 and sleeps
     * 13000..23499, shift 1 is on duty 12000..23999 and sleeps 1500..10999. Every other role
     * sleeps 12500..23499.
     */
    public boolean isSleepTimeForMe() {
        long time = m_9236_().m_46468_() % 24000L;
        if (getRole() == NpcRole.GUARD) {
            return guardShift == 0 ? (time >= 13000 && time < 23500) : (time >= 1500 && time < 11000);
        }
        return time >= 12500 && time < 23500;
    }

    /**
     * Binds missing POI positions by sampling blocks around center, and returns at once on the
     * side where level.m_5776_ is true. Each hit fills only the first still-empty slot that
     * matches, in the order bed, tavern, bazaar, then a role-specific work block.
     */
    public void scanAndBindVillagePois(Level level, BlockPos center, int radius) {
        if (level.m_5776_()) return;
        // The radius is capped at 20, and both x and z step by 2, so at most 21 by 21 columns are
        // checked with 17 heights each (7497 block reads); blocks at odd offsets from center are
        // never examined.
        int safeRadius = Math.min(radius, 20);
        BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
        NpcRole role = getRole();

        for (int dx = -safeRadius; dx <= safeRadius; dx += 2) {
            for (int dz = -safeRadius; dz <= safeRadius; dz += 2) {
                // mPos is reused for every sample, so each stored position is the value returned
                // by m_7949_ rather than mPos itself; otherwise all bound positions would follow
                // the cursor.
                mPos.m_122178_(
                        center.m_123341_() + dx,
                        center.m_123342_(),
                        center.m_123343_() + dz
                );
                // Whole columns for which level.m_46805_ returns false are skipped before any
                // height is read.
                if (!level.m_46805_(mPos)) continue;

                // Heights run from 16 below to 16 above center in steps of 2.
                for (int dy = -16; dy <= 16; dy += 2) {
                    mPos.m_142448_(center.m_123342_() + dy);
                    BlockState state = level.m_8055_(mPos);
                    // States for which m_60795_ is true are skipped before any slot matching.
                    if (state.m_60795_()) continue;

                    // The else-if chain means a block fills at most one slot per visit; a block
                    // matching an already-filled slot falls through to the later checks.
                    if (this.homeBedPos == null && state.m_60734_() instanceof BedBlock) {
                        this.homeBedPos = mPos.m_7949_();
                    } else if (this.tavernPos == null &&
                               (state.m_60713_(Blocks.f_50619_) || state.m_60713_(Blocks.f_50683_))) {
                        this.tavernPos = mPos.m_7949_();
                    } else if (this.bazaarPos == null && state.m_60713_(Blocks.f_50680_)) {
                        this.bazaarPos = mPos.m_7949_();
                    } else if (this.workPos == null) {
                        if (role == NpcRole.GUARD && state.m_60713_(Blocks.f_50623_)) {
                            this.workPos = mPos.m_7949_();
                        } else if (role == NpcRole.WORKER &&
                                   (state.m_60713_(Blocks.f_50620_) || state.m_60713_(Blocks.f_50679_))) {
                            this.workPos = mPos.m_7949_();
                        } else if (role == NpcRole.PEASANT &&
                                   getFaction() == FactionType.SKY_CITIZENS &&
                                   state.m_60713_(BlockInit.CANVAS.get())) {
                            this.workPos = mPos.m_7949_();
                            this.setArtist(true);
                        } else if (role == NpcRole.PEASANT &&
                                   state.m_60713_(Blocks.f_50715_)) {
                            this.workPos = mPos.m_7949_();
                        } else if (role == NpcRole.ARCHIVIST &&
                                   state.m_60713_(Blocks.f_50624_)) {
                            this.workPos = mPos.m_7949_();
                        }
                    }

                    // The scan stops as soon as all four slots are set; otherwise it runs through
                    // every column and height.
                    if (this.homeBedPos != null && this.tavernPos != null
                            && this.bazaarPos != null && this.workPos != null) return;
                }
            }
        }
    }

    /**
     * Must run after the entity has its position, because the faction comes from
     * FactionType.getByHeight of the current Y. Gender is a coin flip; a gender-0 NPC gets a beard
     * when m_188503_(10) returns 0..5, a 60% chance, with style 1 to 3.
     */
    public void randomizeAppearance() {
        FactionType faction = FactionType.getByHeight(m_20183_().m_123342_());
        this.setFaction(faction);

        NpcRole role = NpcRole.getRandomRole(this.f_19796_);
        this.setRole(role);

        byte gender = (byte) (this.f_19796_.m_188499_() ? 1 : 0);
        this.f_19804_.m_135381_(DATA_GENDER, gender);
        this.f_19804_.m_135381_(DATA_SKIN_TONE, f_19796_.m_188503_(4));
        this.f_19804_.m_135381_(DATA_EYE_STYLE, f_19796_.m_188503_(3));
        this.f_19804_.m_135381_(DATA_HAIR_STYLE, f_19796_.m_188503_(6));
        int hairColor = HAIR_COLOR_PALETTE[f_19796_.m_188503_(HAIR_COLOR_PALETTE.length)];
        this.f_19804_.m_135381_(DATA_HAIR_COLOR, hairColor);
        if (gender == 0 && f_19796_.m_188503_(10) < 6) {
            this.f_19804_.m_135381_(DATA_BEARD_STYLE, 1 + f_19796_.m_188503_(3));
        } else {
            this.f_19804_.m_135381_(DATA_BEARD_STYLE, 0);
        }
        // Clothes colour comes from the faction's own choice, and gear is equipped last because it
        // depends on both the role and faction picked above.
        this.f_19804_.m_135381_(DATA_CLOTHES_COLOR, faction.getRandomColor(this.f_19796_));
        this.equipRoleGear(role, faction);

        this.appearanceInitialized = true;
    }

    /**
     * Every slot is emptied first, so the NPC wears only the gear of this role. Sky citizens of
     * every role then get ACTIVE_ELYTRA in the chest slot; only guards then get
     * full faction armour and weapons, which for sky citizens puts a dyed copy of the wings back
     * in the chest slot. Other roles get a single main-hand tool picked by role.
     */
    public void equipRoleGear(NpcRole role, FactionType faction) {
        for (EquipmentSlot slot : EquipmentSlot.values()) this.m_8061_(slot, ItemStack.f_41583_);
        if (faction == FactionType.SKY_CITIZENS) {
            this.m_8061_(EquipmentSlot.CHEST,
                    new ItemStack(ItemInit.ACTIVE_ELYTRA.get()));
        }
        if (role == NpcRole.GUARD) {
            switch (faction) {
                // ENGINEERS and GEOLOGISTS guards share the same four armour pieces and differ
                // only in the weapon coin flip and the GEOLOGISTS off-hand item.
                case ENGINEERS -> {
                    this.m_8061_(EquipmentSlot.HEAD,    new ItemStack(Items.f_42468_));
                    this.m_8061_(EquipmentSlot.CHEST,   new ItemStack(Items.f_42469_));
                    this.m_8061_(EquipmentSlot.LEGS,    new ItemStack(Items.f_42470_));
                    this.m_8061_(EquipmentSlot.FEET,    new ItemStack(Items.f_42471_));
                    this.m_8061_(EquipmentSlot.MAINHAND,
                            new ItemStack(f_19796_.m_188499_() ? Items.f_42383_ : Items.f_42411_));
                }
                case GEOLOGISTS -> {
                    this.m_8061_(EquipmentSlot.HEAD,    new ItemStack(Items.f_42468_));
                    this.m_8061_(EquipmentSlot.CHEST,   new ItemStack(Items.f_42469_));
                    this.m_8061_(EquipmentSlot.LEGS,    new ItemStack(Items.f_42470_));
                    this.m_8061_(EquipmentSlot.FEET,    new ItemStack(Items.f_42471_));
                    this.m_8061_(EquipmentSlot.MAINHAND,
                            new ItemStack(f_19796_.m_188499_() ? ItemInit.PANDORA_SPEAR.get() : Items.f_42383_));
                    this.m_8061_(EquipmentSlot.OFFHAND,
                            new ItemStack(Items.f_42740_));
                }
                case JUMPERS -> {
                    this.m_8061_(EquipmentSlot.HEAD,    new ItemStack(Items.f_42407_));
                    this.m_8061_(EquipmentSlot.CHEST,   new ItemStack(ItemInit.AIR_STREAM.get()));
                    this.m_8061_(EquipmentSlot.LEGS,    new ItemStack(Items.f_42462_));
                    this.m_8061_(EquipmentSlot.FEET,    new ItemStack(ItemInit.MUSHROOM_BOOTS.get()));
                    this.m_8061_(EquipmentSlot.MAINHAND,new ItemStack(Items.f_42411_));
                }
                case SKY_CITIZENS -> {
                    this.m_8061_(EquipmentSlot.HEAD,    new ItemStack(Items.f_42476_));
                    if (faction == FactionType.SKY_CITIZENS) {
                        // The wings are dyed only when the item is a DyeableLeatherItem; otherwise
                        // they are equipped plain.
                        ItemStack wings = new ItemStack(ItemInit.ACTIVE_ELYTRA.get());
                        if (wings.m_41720_() instanceof DyeableLeatherItem dyeable) {
                            int wingColor = SKY_WING_COLORS[f_19796_.m_188503_(SKY_WING_COLORS.length)];
                            dyeable.m_41115_(wings, wingColor);
                        }
                        this.m_8061_(EquipmentSlot.CHEST, wings);
                        this.m_21409_(EquipmentSlot.CHEST, 0.04F);
                    }
                    this.m_8061_(EquipmentSlot.LEGS,    new ItemStack(Items.f_42478_));
                    this.m_8061_(EquipmentSlot.FEET,    new ItemStack(Items.f_42479_));
                    this.m_8061_(EquipmentSlot.MAINHAND,new ItemStack(Items.f_42430_));
                    this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42411_));
                }
                // DEEP_DWELLERS guards get only a main-hand weapon and no armour.
                case DEEP_DWELLERS -> this.m_8061_(EquipmentSlot.MAINHAND,
                        new ItemStack(f_19796_.m_188499_() ? ItemInit.PANDORA_SPEAR.get() : Items.f_42411_));
            }
        } else if (role == NpcRole.WORKER) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42385_));
        } else if (role == NpcRole.ARCHIVIST) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42517_));
        } else {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42387_));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_21409_(slot, 0.02F);
        }
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                   MobSpawnType reason,
                                   @Nullable SpawnGroupData spawnData,
                                   @Nullable CompoundTag dataTag) {
        // super runs first so the base spawn handling finishes before the look is rolled;
        // randomization happens only where m_5776_ is false, and the synced values then reach
        // clients.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        if (!this.m_9236_().m_5776_()) {
            this.randomizeAppearance();
        }
        return data;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Needs update every 300 ticks, offset per entity id so NPCs don't all update on the same tick
        if (!m_9236_().m_5776_() && (f_19797_ + m_19879_() * 17) % 300 == 0) {
            // The offset in the condition above means an NPC with m_19879_ 5 adds 85 and updates
            // when f_19797_ is 215, 515, 815 and so on. Needs rise only while m_5803_ is false:
            // from 20, hunger reaches the 100 cap after 20 cycles (6000 ticks) and social urge
            // after 16 cycles (4800 ticks).
            if (!m_5803_()) {
                setHunger(hunger + 4);
                setSocialUrge(socialUrge + 5);
            }
            // Guards get hunger set to 80 while the time of day is within 300 ticks of 12000 or
            // below 300, the two points where isGuardOnActiveDuty switches shifts.
            long time = m_9236_().m_46468_() % 24000L;
            if (getRole() == NpcRole.GUARD &&
                (Math.abs(time - 12000L) < 300L || time < 300L)) {
                setHunger(80);
            }
            // Rescanning repeats every cycle while either the bed or the work site is missing; a
            // missing tavern or bazaar alone never triggers it.
            if (homeBedPos == null || workPos == null) {
                scanAndBindVillagePois(m_9236_(), m_20183_(), 20);
            }
        }

        // Glide with an equipped elytra while falling, stop on landing
        if (m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof ElytraItem elytraItem) {
            // Gliding starts only while falling faster than 0.08 per tick, out of water and not on
            // the ground; the flag is set once and then elytraFlightTick runs on each such tick.
            if (!m_20096_() && !m_20069_() && m_20184_().f_82480_ < -0.08D) {
                if (!m_21255_()) m_20115_(7, true);
                elytraItem.elytraFlightTick(m_6844_(EquipmentSlot.CHEST), this, m_21256_());
            } else if (m_20096_() && m_21255_()) {
                m_20115_(7, false);
            }
        }
    }

    @Override
    protected void m_8099_() {
        // Goals are added with the numbers 0 to 12 for movement and 1 to 2 for targeting; several
        // share a number, such as trading, facing the trader and bribe interception at 1.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new TradeWithPlayerGoal(this));
        this.f_21345_.m_25352_(1, new LookAtTradingPlayerGoal(this));
        this.f_21345_.m_25352_(1, new GuardBribeInterceptGoal(this));
        this.f_21345_.m_25352_(3, new GuardAggroAndParkourGoals.SprintToTargetAndJumpGoal(this));
        this.f_21345_.m_25352_(2, new FactionGuardCombatGoal(this));
        // The flee filter and the attack filter below use the same 25 limit on m_20280_ in
        // opposite ways, so a low-progress player near a JUMPERS NPC is attacked, while one
        // farther away inside the 10.0F range is fled from.
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Player.class,
                10.0F, 0.42D, 0.50D,
                living -> {
                    // Only JUMPERS NPCs ever flee, and only from players for whom m_7500_ and
                    // m_5833_ are both false.
                    if (getFaction() != FactionType.JUMPERS) return false;
                    if (living instanceof Player p
                        && !p.m_7500_() && !p.m_5833_()) {
                        if (m_20280_(p) <= 25.0) return false;
                        // A player without the language capability counts as below 10% and is fled
                        // from.
                        return p.getCapability(PlayerLanguageProvider.LANGUAGE_CAP)
                                .map(cap -> cap.getProgressPercentage(FactionType.JUMPERS) < 10)
                                .orElse(true);
                    }
                    return false;
                }));
        // Guards never panic, and no NPC panics while it holds a target, so fleeing cannot
        // interrupt a fight the target goals started.
        this.f_21345_.m_25352_(3, new PanicGoal(this, 0.45D) {
            @Override
            public boolean m_8036_() {
                return PandoraFactionNpcEntity.this.getRole() != NpcRole.GUARD
                       && PandoraFactionNpcEntity.this.m_5448_() == null
                       && super.m_8036_();
            }
        });
        // The daily-routine goals are ordered sleep, shelter from rain, eat, guard post, work,
        // then visit bazaar or tavern, with strolling and looking around after them.
        this.f_21345_.m_25352_(4, new PandoraNpcAiGoals.SleepInOwnBedGoal(this));
        this.f_21345_.m_25352_(5, new PandoraNpcAiGoals.HideFromRainGoal(this));
        this.f_21345_.m_25352_(6, new PandoraNpcAiGoals.EatAtTavernGoal(this));
        this.f_21345_.m_25352_(7, new PandoraNpcAiGoals.GuardShiftPostGoal(this));
        this.f_21345_.m_25352_(8, new PandoraNpcAiGoals.WorkAtJobSiteGoal(this));
        this.f_21345_.m_25352_(9, new PandoraNpcAiGoals.VisitBazaarOrTavernGoal(this));
        this.f_21345_.m_25352_(10, new WaterAvoidingRandomStrollGoal(this, 0.30D));
        this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
        // Retaliation against whoever hurt the NPC comes before the faction player checks.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                living -> {
                    if (!(living instanceof Player player)
                        || player.m_7500_() || player.m_5833_()) return false;
                    FactionType faction = getFaction();
                    NpcRole myRole = getRole();
                    // A wanted player who refused the bribe is targeted by that faction's guards
                    // whatever their language progress is.
                    if (myRole == NpcRole.GUARD
                        && FactionWantedManager.isWanted(player, faction)
                        && FactionWantedManager.hasRefusedBribe(player, faction)) return true;
                    // A missing capability counts as 0% progress, the most hostile case.
                    int pct = player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP)
                            .map(cap -> cap.getProgressPercentage(faction))
                            .orElse(0);
                    // Example: a DEEP_DWELLERS NPC with a player at 15% progress and m_20280_ of
                    // 81 targets them; at 150 it does not. Other factions never target on language
                    // grounds.
                    if (faction == FactionType.DEEP_DWELLERS && pct < 20) {
                        return m_20280_(player) <= 100.0D;
                    }
                    if (faction == FactionType.JUMPERS && pct < 10) {
                        return m_20280_(player) <= 25.0D;
                    }
                    return false;
                }));
    }

    /**
     * Clearing f_35261_ drops the current offers; the next openTradeWindowForPlayer call rebuilds
     * them with the larger discount, and counts above 3 change no prices.
     */
    public void addQuestCompletionDiscount() {
        completedQuests++;
        this.f_35261_ = null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Guards are alerted only when super accepted the damage, on the side where m_5776_ is
        // false, and when the source's m_7639_ entity is a LivingEntity.
        boolean hurtResult = super.m_6469_(source, amount);
        if (hurtResult && !m_9236_().m_5776_()
            && source.m_7639_() instanceof LivingEntity attacker) {
            GuardAggroAndParkourGoals.alertVillageGuards(this, attacker);
        }
        return hurtResult;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Holding Items.f_42601_, or when this NPC fails m_6084_ or passes m_35306_ or m_6162_,
        // hands the click to the base villager handling unchanged.
        if (itemstack.m_150930_(Items.f_42601_)
            || !this.m_6084_() || this.m_35306_() || this.m_6162_()) {
            return super.m_6071_(player, hand);
        }

        // Only the main-hand click is handled; the off-hand click returns PASS.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        // Sneaking with armour hands one piece to the NPC in that armour's slot, while other items
        // fall through to the talk logic below.
        if (player.m_6144_() && itemstack.m_41720_() instanceof ArmorItem armorItem) {
            if (!m_9236_().m_5776_()) {
                EquipmentSlot slot = armorItem.m_40402_();
                ItemStack currentArmor = m_6844_(slot);
                // One item is split from the player's stack, and the stack shrinks unless
                // player.m_150110_().f_35937_ is set; any piece the NPC wore in that slot is
                // dropped through m_19983_ rather than lost.
                m_8061_(slot, itemstack.m_255036_(1));
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                if (!currentArmor.m_41619_()) m_19983_(currentArmor);
                m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(m_9236_().m_5776_());
        }
        if (!m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            FactionType faction = getFaction();
            NpcRole role = getRole();
            // A wanted player never reaches the language dialogue: a guard who has not yet seen a
            // refused bribe opens the dialog with true, and everyone else refuses with a red
            // action-bar message. Returning CONSUME ends the click here.
            if (FactionWantedManager.isWanted(serverPlayer, faction)) {
                if (role == NpcRole.GUARD
                    && !FactionWantedManager.hasRefusedBribe(serverPlayer, faction)) {
                    PandoraNetwork.openNpcDialogOnClient(serverPlayer, this, true);
                } else {
                    m_35319_(40);
                    m_5496_(SoundEvents.f_12507_, 1.0F, 0.8F);
                    serverPlayer.m_5661_(
                            Component.m_237110_("wanted.pandora.npc_refuse",
                                    faction.getTranslatedName())
                                    .m_130940_(ChatFormatting.DARK_RED),
                            true);
                }
                return InteractionResult.CONSUME;
            }
            // Without the language capability nothing is said or opened, but the click still
            // returns the sided result below.
            serverPlayer.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                int pct = cap.getProgressPercentage(faction);
                // Below 30% progress the NPC answers with the suspicious line and a red action-bar
                // notice naming the percentage; at 30% or more it gives its full role line and
                // opens the dialog with false.
                if (pct < 30) {
                    this.m_35319_(40);
                    this.m_5496_(SoundEvents.f_12507_, m_6121_(), m_6100_());
                    Component speakerHeader = Component.m_237113_("<")
                            .m_7220_(faction.getTranslatedName())
                            .m_130946_(" — ").m_7220_(role.getTranslatedName())
                            .m_130946_("> ").m_130940_(ChatFormatting.AQUA);
                    serverPlayer.m_213846_(speakerHeader.m_6881_()
                            .m_7220_(LanguageTranslator.translateDocumentText(
                                    getSuspiciousDialogue(faction), faction, cap)));
                    serverPlayer.m_5661_(
                            Component.m_237110_("message.pandora.npc.language_barrier_30",
                                    faction.getTranslatedName(), pct)
                                    .m_130940_(ChatFormatting.RED),
                            true);
                } else {
                    Component speakerHeader = Component.m_237113_("<")
                            .m_7220_(faction.getTranslatedName()).m_130946_(" — ")
                            .m_7220_(role.getTranslatedName()).m_130946_("> ")
                            .m_130940_(ChatFormatting.AQUA);
                    serverPlayer.m_213846_(speakerHeader.m_6881_()
                            .m_7220_(LanguageTranslator.translateDocumentText(
                                    getFullRoleDialogue(faction, role), faction, cap)));
                    PandoraNetwork.openNpcDialogOnClient(serverPlayer, this, false);
                }
            });
        }
        return InteractionResult.m_19078_(m_9236_().m_5776_());
    }

    public static Item getCurrencyForFaction(FactionType faction) {
        // The switch covers every faction with no default, so a new FactionType constant needs a
        // currency added here before the code compiles.
        return switch (faction) {
            case ENGINEERS      -> ItemInit.COG_TOKEN.get();
            case SKY_CITIZENS   -> ItemInit.AETHER_TOKEN.get();
            case JUMPERS        -> ItemInit.SPORE_TOKEN.get();
            case GEOLOGISTS     -> ItemInit.ORE_CREDIT.get();
            case DEEP_DWELLERS  -> ItemInit.ABYSSAL_PEARL.get();
        };
    }

    /**
     * Fills offers with up to 4 + tier entries drawn from a fixed pool for the faction and role.
     * Offers that take currency as the cost are cut by the quest discount, while offers that pay
     * currency to the player are not.
     */
    private void buildOffersForRoleAndFaction(MerchantOffers offers,
                                             FactionType faction,
                                             NpcRole role, int tier) {
        Item currency = getCurrencyForFaction(faction);
        // XOR with the faction ordinal gives a different but repeatable stream per faction for the
        // same NPC seed.
        RandomSource tradeRand = RandomSource.m_216335_(tradeSeed ^ faction.ordinal());
        // Example: with 5 completed quests the discount is 3, so a base price of 5 costs 2, and a
        // base of 2 gives max(1, -1), which is 1; no offer ever drops below one coin.
        int discount = Math.min(3, completedQuests);
        List<MerchantOffer> pool = new ArrayList<>();

        switch (faction) {
            case ENGINEERS -> {
                switch (role) {
                    case PEASANT -> {
                        pool.add(offer(new ItemStack(Items.f_42447_, 1),   new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(BlockInit.GIANT_MELON.get(), 12), new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(Items.f_42515_, 8),   new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_42451_, 16), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(Items.f_42350_, 4),  12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(Items.f_42351_, 3),  12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_42105_, 4),  16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_151052_, 10),16));
                    }
                    case WORKER -> {
                        pool.add(offer(new ItemStack(BlockInit.THORNY_VINE.get(), 32), new ItemStack(currency, 6), 12));
                        pool.add(offer(new ItemStack(BlockInit.VINE_BLOCK.get(), 32), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(BlockInit.THORNY_WALL_VINE.get(), 24), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_42518_, 16),             new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_41869_, 4), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_41862_, 4), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42155_, 3), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 8 - discount)), new ItemStack(BlockInit.SOURCE_DISTRIBUTOR.get(), 1), 6));
                    }
                    case GUARD -> {
                        pool.add(offer(new ItemStack(Items.f_42500_, 24), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_42403_, 16), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42264_, 4),  10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_41855_, 4),  10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 7 - discount)), new ItemStack(Items.f_41996_, 8),  8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_42469_, 1),  8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42740_, 1),  8));
                    }
                    case ARCHIVIST -> {
                        pool.add(offer(new ItemStack(BlockInit.VINE_HEART.get(), 1),           new ItemStack(currency, 6),  8));
                        pool.add(offer(new ItemStack(Items.f_151049_, 16),                     new ItemStack(currency, 5),  10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 7 - discount)),    createStructureDoc(240, tradeRand), 5));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 10 - discount)),   createStructureDoc(45,  tradeRand), 4));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 9 - discount)),    new ItemStack(BlockInit.STONE_BRICKS_INC.get(), 2), 6));
                    }
                }
            }
            case SKY_CITIZENS -> {
                switch (role) {
                    case PEASANT -> {
                        // Artists use a separate pool of paintings and art supplies; a sky-citizen
                        // peasant that is not an artist gets the regular peasant pool in the else
                        // branch.
                        if (this.isArtist()) {
                            pool.add(offer(new ItemStack(BlockInit.ECHO_OF_THE_FIRST_MEETING.get(), 1),    new ItemStack(currency, 20), 4));
                            pool.add(offer(new ItemStack(BlockInit.PORTRAIT_OF_THE_FIRST_NAVIGATOR.get(), 1), new ItemStack(currency, 20), 4));
                            pool.add(offer(new ItemStack(BlockInit.RADIANCE_OF_THE_WHITE_MONOLITH.get(), 1),  new ItemStack(currency, 24), 4));
                            pool.add(offer(new ItemStack(BlockInit.THE_ARCHITECTS_BLUEPRINT.get(), 1),     new ItemStack(currency, 18), 4));
                            pool.add(offer(new ItemStack(BlockInit.THE_FRACTURE_OF_THE_HORIZONS.get(), 1), new ItemStack(currency, 22), 4));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(BlockInit.FIRST_GLIDER.get(), 1),                      8));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(BlockInit.GEOMETRY_OF_PURE_AETHER.get(), 1),            8));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(BlockInit.THE_GAZE_BELOW.get(), 1),                     8));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(BlockInit.TORNADO_ISLAND_THROUGH_THE_CALM.get(), 1),   8));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(BlockInit.WONDROUS_MASTER_OF_WHITE_WINGS.get(), 1),     8));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_42487_, 2),                                      16));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(BlockInit.CANVAS.get(), 1),                           12));
                            pool.add(offer(new ItemStack(currency, 1), new ItemStack(Items.f_42535_, 8),  16));
                            pool.add(offer(new ItemStack(currency, 1), new ItemStack(Items.f_42538_, 8),  16));
                            pool.add(offer(new ItemStack(currency, 1), new ItemStack(Items.f_42492_, 8),  16));
                            pool.add(offer(new ItemStack(currency, 1), new ItemStack(Items.f_42494_, 8),  16));
                            pool.add(offer(new ItemStack(currency, 1), new ItemStack(Items.f_42539_, 8),  16));
                            pool.add(offer(new ItemStack(currency, 1), new ItemStack(Items.f_42497_, 8),  16));
                            pool.add(offer(new ItemStack(currency, 1), new ItemStack(Items.f_42493_, 8),  16));
                        } else {
                            // These counts draw from tradeRand before the shuffle, so adding,
                            // removing or reordering random draws in any pool changes which offers
                            // this NPC shows.
                            pool.add(offer(new ItemStack(Items.f_42329_, 24 + tradeRand.m_188503_(16)),  new ItemStack(currency, 2), 16));
                            pool.add(offer(new ItemStack(Items.f_151016_, 12 + tradeRand.m_188503_(8)),  new ItemStack(currency, 3), 16));
                            pool.add(offer(new ItemStack(Items.f_42461_, 20), new ItemStack(currency, 3), 16));
                            pool.add(offer(new ItemStack(BlockInit.PANDORA_GRASS.get(), 16),             new ItemStack(currency, 2), 16));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_42402_, 12), 16));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(Items.f_41870_, 8),  16));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(Items.f_42157_, 12), 16));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_42677_, 6),  12));
                            pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_41904_, 16), 16));
                        }
                    }
                    case WORKER -> {
                        pool.add(offer(new ItemStack(Items.f_220216_, 32),           new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_151034_, 48),           new ItemStack(currency, 6), 12));
                        pool.add(offer(new ItemStack(BlockInit.GIANT_MELON.get(), 16), new ItemStack(currency, 6), 10));
                        pool.add(offer(new ItemStack(Items.f_41837_, 32),           new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_151000_, 8),           new ItemStack(currency, 6), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_42251_, 6),       12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(BlockInit.HAWK_NEST.get(), 2), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_42741_, 1),       1));
                    }
                    case GUARD -> {
                        pool.add(offer(new ItemStack(Items.f_42591_, 16), new ItemStack(currency, 5), 10));
                        pool.add(offer(new ItemStack(Items.f_42412_, 32), new ItemStack(currency, 3), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_42714_, 4), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_151059_, 1), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42411_, 1),  8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 7 - discount)), new ItemStack(Items.f_42717_, 1),  6));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_42737_, 16), 12));
                    }
                    case ARCHIVIST -> {
                        pool.add(offer(new ItemStack(BlockInit.VINE_HEART.get(), 2), new ItemStack(currency, 8),  6));
                        pool.add(offer(new ItemStack(BlockInit.INVERTED_GRASS.get(), 8), new ItemStack(currency, 5), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_42612_, 8), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 8 - discount)), createStructureDoc(285, tradeRand), 4));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 9 - discount)), createStructureDoc(295, tradeRand), 4));
                    }
                }
            }
            case JUMPERS -> {
                switch (role) {
                    case PEASANT -> {
                        pool.add(offer(new ItemStack(Items.f_42416_, 8),  new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(Items.f_151052_, 16),new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_42518_, 8),  16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(Items.f_42783_, 6),  16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_41952_, 16), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_41953_, 16), 16));
                    }
                    case WORKER -> {
                        pool.add(offer(new ItemStack(Items.f_42385_, 1),    new ItemStack(currency, 4), 12));
                        pool.add(offer(new ItemStack(Items.f_42386_, 1),    new ItemStack(currency, 4), 12));
                        pool.add(offer(new ItemStack(Items.f_42574_, 2),    new ItemStack(currency, 3), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(ItemInit.BOUNCY_MUSHROOM_FRUIT.get(), 4), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_42204_, 3), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42788_, 3), 12));
                    }
                    case GUARD -> {
                        pool.add(offer(new ItemStack(Items.f_42583_, 32), new ItemStack(currency, 4), 12));
                        pool.add(offer(new ItemStack(Items.f_42401_, 24), new ItemStack(currency, 4), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42648_, 3), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_42584_, 4), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_42463_, 1), 8));
                    }
                    case ARCHIVIST -> {
                        pool.add(offer(new ItemStack(Items.f_42417_, 8),         new ItemStack(currency, 6), 10));
                        pool.add(offer(new ItemStack(BlockInit.VINE_HEART.get(), 1), new ItemStack(currency, 6), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 7 - discount)), createStructureDoc(115, tradeRand), 4));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 8 - discount)), new ItemStack(BlockInit.JUNGLE_PLANKS_INC.get(), 2), 6));
                    }
                }
            }
            case GEOLOGISTS -> {
                switch (role) {
                    case PEASANT -> {
                        pool.add(offer(new ItemStack(Items.f_42406_, 16),         new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(BlockInit.GIANT_MELON.get(), 16), new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(Items.f_42580_, 12),         new ItemStack(currency, 4), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_151051_, 16), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(Items.f_151050_, 10), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_151053_, 8),  16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_151048_, 32), 16));
                    }
                    case WORKER -> {
                        pool.add(offer(new ItemStack(Items.f_42413_, 32), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_42414_, 32), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_42451_, 32), new ItemStack(currency, 6), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_151049_, 16), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42692_, 20),  12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_42534_, 24),  12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 8 - discount)), new ItemStack(Items.f_42415_, 2),   6));
                    }
                    case GUARD -> {
                        pool.add(offer(new ItemStack(Items.f_42518_, 16), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_42542_, 12), new ItemStack(currency, 6), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_42385_, 1), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(Items.f_42770_, 2), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 4 - discount)), new ItemStack(Items.f_42778_, 8), 12));
                    }
                    case ARCHIVIST -> {
                        pool.add(offer(new ItemStack(BlockInit.PANDORA_LICHEN.get(), 16), new ItemStack(currency, 5), 10));
                        pool.add(offer(new ItemStack(BlockInit.FALSE_GRASS.get(), 12),     new ItemStack(currency, 5), 10));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 7 - discount)), createStructureDoc(190, tradeRand), 4));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 9 - discount)), new ItemStack(ItemInit.BLUESTONE.get(), 2), 6));
                    }
                }
            }
            case DEEP_DWELLERS -> {
                switch (role) {
                    case PEASANT -> {
                        pool.add(offer(new ItemStack(Items.f_151079_, 16), new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(Items.f_42206_, 8),   new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(Items.f_42000_, 32),  new ItemStack(currency, 3), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_42251_, 6),  16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 2 - discount)), new ItemStack(Items.f_42696_, 10), 16));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 3 - discount)), new ItemStack(Items.f_151056_, 8), 16));
                    }
                    case WORKER -> {
                        pool.add(offer(new ItemStack(Items.f_42799_, 16), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(Items.f_42402_, 24), new ItemStack(currency, 6), 12));
                        pool.add(offer(new ItemStack(BlockInit.PANDORA_GRASS.get(), 32), new ItemStack(currency, 5), 12));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(BlockInit.MOSSY_STONE_BRICKS_INC.get(), 2), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 5 - discount)), new ItemStack(Items.f_41902_, 2),                      8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(ItemInit.BLUESTONE.get(), 2),            8));
                    }
                    case GUARD -> {
                        pool.add(offer(new ItemStack(Items.f_42695_, 24), new ItemStack(currency, 4), 12));
                        pool.add(offer(new ItemStack(Items.f_42715_, 2),  new ItemStack(currency, 6), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 6 - discount)), new ItemStack(ItemInit.BLUESTONE.get(), 3), 8));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 8 - discount)), new ItemStack(Items.f_42713_, 1),               3));
                    }
                    case ARCHIVIST -> {
                        pool.add(offer(new ItemStack(BlockInit.VINE_HEART.get(), 2), new ItemStack(currency, 8),  6));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 7 - discount)), createStructureDoc(-40, tradeRand), 4));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 9 - discount)), new ItemStack(ItemInit.BLUESTONE.get(), 5), 6));
                        pool.add(offer(new ItemStack(currency, Math.max(1, 10 - discount)), new ItemStack(BlockInit.SOURCE_DISTRIBUTOR.get(), 1), 4));
                    }
                }
            }
        }

        // Shuffle with the seeded random so each NPC keeps a stable selection of offers
        for (int i = pool.size() - 1; i > 0; i--) {
            // Each index i, counting down, swaps with a seeded index in 0..i. With the same seed
            // and the same pool the order is the same, so a higher tier shows a superset of a
            // lower tier's offers.
            int swapIdx = tradeRand.m_188503_(i + 1);
            MerchantOffer temp = pool.get(i);
            pool.set(i, pool.get(swapIdx));
            pool.set(swapIdx, temp);
        }
        // Example: tier 2 allows 6 offers, so a pool of 8 shows its first 6 after the shuffle,
        // while a pool of 5 shows all 5.
        int maxOffers = Math.min(pool.size(), 4 + tier);
        for (int i = 0; i < maxOffers; i++) offers.add(pool.get(i));
    }

    private MerchantOffer offer(ItemStack cost, ItemStack result, int maxUses) {
        // Every offer shares the same last two constructor arguments, 8 and 0.05F, and only the
        // maxUses value differs.
        return new MerchantOffer(cost, result, maxUses, 8, 0.05F);
    }

    /**
     * The document is tied to the NPC's own x and z with the Y band chosen per faction and role,
     * for example 240 or -40; sLevel is null when the entity's level is not a ServerLevel.
     */
    private ItemStack createStructureDoc(int targetYBand, RandomSource rand) {
        net.minecraft.server.level.ServerLevel sLevel =
                (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel sl) ? sl : null;
        return PandoraDocumentRegistry.createDocumentForLocation(
                ItemInit.ENCRYPTED_DOCUMENT.get(), sLevel,
                new BlockPos(m_146903_(), targetYBand, m_146907_()), rand);
    }

    /**
     * The bracketed words stay in the string as written; the whole line goes to
     * LanguageTranslator.translateDocumentText together with the faction and the player's
     * capability.
     */
    private String getSuspiciousDialogue(FactionType faction) {
        return switch (faction) {
            case ENGINEERS      -> "Ты чужак... Наша [стена] и [закон] не пускают немых. Иди в [грязь], пока не поймешь наш [ток] и [ремонт].";
            case SKY_CITIZENS   -> "Очередной немой дикарь, поднявшийся из [низ] и [грязь]... Наше [превосходство] и [высь] не для тебя.";
            case JUMPERS        -> "Слабые [ноги]! Без [баланс] и [траектория] тебя ждет только жесткое [падение] и [ушиб].";
            case GEOLOGISTS     -> "Не трогай [пласт]! Ты не видишь, где [трещина] и [оползень]. Вернись, когда изучишь [карст].";
            case DEEP_DWELLERS  -> "Твоя [тень] тревожит [корень] и [вода]... Ты еще не слышишь [резонанс] и [глубина].";
        };
    }

    private String getFullRoleDialogue(FactionType faction, NpcRole role) {
        return switch (faction) {
            case ENGINEERS -> switch (role) {
                case PEASANT   -> "Добро пожаловать в наш [дом], [брат]! Здесь [ток] и [автоматика] работают безотказно.";
                case WORKER    -> "На нашей [высота] повсюду [металл], но для [изоляция] контуров нам остро нужна живая органика и лианы с нижних уровней. Принесешь — щедро заплачу шестеренками!";
                case GUARD     -> "Внизу у Монолита снова видели гигантских змей. Наш [затвор] держит оборону, но мне нужны трофеи хищников.";
                case ARCHIVIST -> "Предки совершили [ошибка], когда устроили термический разгон и вызвали [резонанс]. Принеси мне забытые дневники из нижних руин.";
            };
            case SKY_CITIZENS -> switch (role) {
                case PEASANT   -> {
                    if (this.isArtist()) {
                        String[] artistDialogues = {
                                "Я ищу бесценные и утерянные полотна древних мастеров, которые были украдены давным-давно и унесены в [низ]... Если отыщешь эти реликвии в старых руинах, я щедро заплачу за каждую!",
                                "Чтобы перенести на холст всю [чистота], которой сияет наша [высь] и [горизонт], мне постоянно нужны свежие краски, бумага, чернила и тонкое [перо]. Поможешь с припасами?",
                                "Мои собственные картины украшают дома по всему шестому ярусу, но украденные в древности шедевры о Первом Навигаторе и Белом Монолите до сих пор спрятаны где-то внизу..."
                        };
                        // The artist line is picked with the entity's own random source, not the
                        // trade seed, so it can change from click to click.
                        yield artistDialogues[this.f_19796_.m_188503_(artistDialogues.length)];
                    }
                    yield "Попутный [ветер]! На Эфирные жетоны ты можешь купить лучшее оперение и линзы на всем шестом уровне.";
                }
                case WORKER    -> "Вокруг нас лишь [облако] и [высь], но совсем нет плодородной земли и ила для небесных садов. Доставь грунт с низов!";
                case GUARD     -> "Через [стеклянный_окуляр] мы следим за бурями и Торнадо у границ Монолита. Небо любит смелых.";
                case ARCHIVIST -> "Наш [шпиль] улавливает [поток_эфира]. Принеси мне сердца древних лиан, и я открою тебе летописи Небожителей.";
            };
            case JUMPERS -> switch (role) {
                case PEASANT   -> "Держи [баланс], друг! Хороший [батут] и [амортизатор] берегут ноги лучше любой брони.";
                case WORKER    -> "У нас в избытке [гриб] и упругая [мякоть], но мы не умеем плавить руду! Доставь нам крепкие железные инструменты Инженеров.";
                case GUARD     -> "Видел аномальные ветровые кольца и торнадо? Только идеальная [траектория] и [инерция] спасут от гибели!";
                case ARCHIVIST -> "Когда [гигантский_мицелий] входит в резонанс, открывается [великий_подброс]. Я храню свитки лучших бегунов.";
            };
            case GEOLOGISTS -> switch (role) {
                case PEASANT   -> "Твердая [прочность] породы — залог жизни. Обменивай Рудные кредиты на лучшие минералы!";
                case WORKER    -> "Внутри [скала] богата рудой, но на камнях почти нет еды и угля. Привези нам провизию и топливо для буров!";
                case GUARD     -> "Наш [эхо-зонд] засек движение в карстовых пустотах. Помоги зачистить шахту.";
                case ARCHIVIST -> "Мы нашли [тектонический_шов], ведущий прямо в [ядро_острова]. Взамен на редкий лишайник я поделюсь картами разломов.";
            };
            case DEEP_DWELLERS -> switch (role) {
                case PEASANT   -> "Слушай, как дышит [корень] и [био-матрица]. Здесь у дна рождается первичная [жизнь].";
                case WORKER    -> "Здесь царит вечная [темнота] и [глубина]. Принеси нам ростки и перья с солнечных вершин — мы оплатим Жемчужинами Бездны.";
                case GUARD     -> "У подножия, где стоит великий [цилиндр], пробуждаются древние левиафаны. Помоги нам удержать [граница].";
                case ARCHIVIST -> "Наш [инкубатор] питает кристаллы через природный [резонанс] и [гармония], без разрушения. Я обменяю твои находки на чистый Синий Камень.";
            };
        };
    }

    @Override
    protected void m_8058_(MerchantOffer offer) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Drops an orb worth 3 to 6 at the NPC's position, raised by 0.5, and only when the
            // level is a ServerLevel.
            int xp = 3 + this.f_19796_.m_188503_(4);
            serverLevel.m_7967_(new ExperienceOrb(
                    serverLevel, m_20185_(), m_20186_() + 0.5D, m_20189_(), xp));
        }
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        super.m_6996_(offer);
        // After super, f_21363_ is set to the negative of m_8100_, and m_8058_ is called directly
        // so every completed trade drops an orb.
        this.f_21363_ = -m_8100_();
        this.m_8058_(offer);
        Player trader = m_7962_();
        if (trader != null && !m_9236_().m_5776_()) {
            FactionType faction = getFaction();
            trader.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                // The blessing needs language tier 4 or higher for this NPC's faction, and it is
                // checked on every completed trade while a trader is present.
                if (cap.getLanguageTier(faction) >= 4) applyFactionBlessing(trader, faction);
            });
        }
    }

    /**
     * Durations are in ticks, so 1200 lasts one minute and 1800 a minute and a half; amplifier 1
     * is level II and 2 is level III. JUMPERS give two effects at once.
     */
    private void applyFactionBlessing(Player player, FactionType faction) {
        switch (faction) {
            case ENGINEERS ->
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1200, 1));
            case SKY_CITIZENS ->
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 1));
            case JUMPERS -> {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 1200, 2));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 1200, 0));
            }
            case GEOLOGISTS ->
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1800, 0));
            case DEEP_DWELLERS ->
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1800, 0));
        }
    }

    protected void m_7604_() {}

    @Override
    public void m_7380_(CompoundTag tag) {
        // super writes the base villager data first; the positions are written only when set, so
        // an unbound slot leaves no key and stays null on load.
        super.m_7380_(tag);
        tag.m_128379_("AppearanceInitialized", this.appearanceInitialized);
        tag.m_128359_("PandoraFaction",  this.getFaction().m_7912_());
        tag.m_128359_("NpcRole",          this.getRole().m_7912_());
        tag.m_128344_("Gender",           this.getGender());
        tag.m_128405_("SkinTone",         this.getSkinTone());
        tag.m_128405_("HairStyle",        this.getHairStyle());
        tag.m_128405_("BeardStyle",       this.getBeardStyle());
        tag.m_128405_("EyeStyle",         this.getEyeStyle());
        tag.m_128405_("EyeColor",         this.getEyeColor());
        tag.m_128405_("HairColor",        this.getHairColor());
        tag.m_128405_("ClothesColor",     this.getClothesColor());
        tag.m_128405_("QuestMarker",      this.getQuestMarkerType());
        tag.m_128379_("IsArtist",         this.isArtist());
        tag.m_128356_("TradeSeed",        this.tradeSeed);
        tag.m_128405_("CompletedQuests",  this.completedQuests);
        tag.m_128405_("Hunger", this.hunger);
        tag.m_128405_("SocialUrge", this.socialUrge);
        tag.m_128405_("GuardShift", this.guardShift);
        if (this.homeBedPos != null) tag.m_128365_("HomeBedPos", NbtUtils.m_129224_(this.homeBedPos));
        if (this.workPos    != null) tag.m_128365_("WorkPos",    NbtUtils.m_129224_(this.workPos));
        if (this.tavernPos  != null) tag.m_128365_("TavernPos",  NbtUtils.m_129224_(this.tavernPos));
        if (this.bazaarPos  != null) tag.m_128365_("BazaarPos",  NbtUtils.m_129224_(this.bazaarPos));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Nothing below is read unless the tag has AppearanceInitialized, so a tag without it
        // leaves every value at its default from m_8097_ and the field initializers. NpcRole,
        // EyeColor, QuestMarker and IsArtist are read only when present.
        if (tag.m_128441_("AppearanceInitialized")) {
            this.appearanceInitialized = tag.m_128471_("AppearanceInitialized");
            this.setFaction(FactionType.byId(tag.m_128461_("PandoraFaction")));
            if (tag.m_128441_("NpcRole"))
                this.setRole(NpcRole.byId(tag.m_128461_("NpcRole")));
            this.f_19804_.m_135381_(DATA_GENDER,      tag.m_128445_("Gender"));
            this.f_19804_.m_135381_(DATA_SKIN_TONE,   tag.m_128451_("SkinTone"));
            this.f_19804_.m_135381_(DATA_HAIR_STYLE,  tag.m_128451_("HairStyle"));
            this.f_19804_.m_135381_(DATA_BEARD_STYLE, tag.m_128451_("BeardStyle"));
            this.f_19804_.m_135381_(DATA_EYE_STYLE,   tag.m_128451_("EyeStyle"));
            if (tag.m_128441_("EyeColor"))
                this.f_19804_.m_135381_(DATA_EYE_COLOR, tag.m_128451_("EyeColor"));
            this.f_19804_.m_135381_(DATA_HAIR_COLOR,    tag.m_128451_("HairColor"));
            this.f_19804_.m_135381_(DATA_CLOTHES_COLOR, tag.m_128451_("ClothesColor"));
            if (tag.m_128441_("QuestMarker"))
                this.f_19804_.m_135381_(DATA_QUEST_MARKER, tag.m_128451_("QuestMarker"));
            // setArtist runs after the role has been restored, so a saved artist always ends up a
            // PEASANT and gets the main-hand item that setArtist sets.
            if (tag.m_128441_("IsArtist"))
                this.setArtist(tag.m_128471_("IsArtist"));
            this.tradeSeed       = tag.m_128454_("TradeSeed");
            this.completedQuests = tag.m_128451_("CompletedQuests");
            this.hunger = tag.m_128451_("Hunger");
            this.socialUrge = tag.m_128451_("SocialUrge");
            this.guardShift = tag.m_128451_("GuardShift");
            // Missing position keys leave those fields null, and a missing bed or work site is
            // then filled by the next periodic rescan.
            if (tag.m_128441_("HomeBedPos")) this.homeBedPos = NbtUtils.m_129239_(tag.m_128469_("HomeBedPos"));
            if (tag.m_128441_("WorkPos"))    this.workPos    = NbtUtils.m_129239_(tag.m_128469_("WorkPos"));
            if (tag.m_128441_("TavernPos"))  this.tavernPos  = NbtUtils.m_129239_(tag.m_128469_("TavernPos"));
            if (tag.m_128441_("BazaarPos"))  this.bazaarPos  = NbtUtils.m_129239_(tag.m_128469_("BazaarPos"));
        }
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) { return null; }
    public boolean m_7826_() { return false; }

    @Override
    protected SoundEvent m_7515_() {
        // Which ambient sound plays depends on m_35306_.
        return this.m_35306_() ? SoundEvents.f_12508_ : SoundEvents.f_12503_;
    }
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) { return SoundEvents.f_12506_; }
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12505_; }
}
