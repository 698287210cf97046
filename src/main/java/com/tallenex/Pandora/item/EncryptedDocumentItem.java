/*
 * Implements a single-item document whose whole state lives in the stack's NBT: faction, required
 * language tier, title and text translation keys, structure name and hint keys, a translated flag,
 * a cover colour and, once assigned, target coordinates. The factory methods fill the tag, and the
 * static getters read it back with fallbacks for missing keys. The server-side use handler first
 * fixes the target coordinates, then prints either the full text or a version filtered through the
 * player's language capability. The display name and tooltip branch on the same translated flag. A
 * separate helper builds a hidden corridor with a chest holding a specific registry document.
 */
package com.tallenex.Pandora.item;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.LanguageTranslator;
import com.tallenex.Pandora.language.PandoraDocumentRegistry;
import com.tallenex.Pandora.language.PlayerLanguageProvider;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

public class EncryptedDocumentItem extends Item {

    /**
     * These are the NBT key names; renaming any of them makes existing stacks fall back to the
     * getters' defaults.
     */
    public static final String TAG_FACTION = "Faction";
    public static final String TAG_REQUIRED_TIER = "RequiredTier";
    public static final String TAG_TITLE = "DocTitle";
    public static final String TAG_RAW_TEXT = "RawText";
    public static final String TAG_TRANSLATED = "Translated";
    public static final String TAG_OVERLAY_COLOR = "OverlayColor";

    /**
     * HasCoords decides whether TargetX/Y/Z mean anything, so getTargetPos never reads the
     * coordinates without it.
     */
    public static final String TAG_STRUCTURE_NAME = "StructureName";
    public static final String TAG_STRUCTURE_HINT = "StructureHint";
    public static final String TAG_HAS_COORDS = "HasCoords";
    public static final String TAG_TARGET_X = "TargetX";
    public static final String TAG_TARGET_Y = "TargetY";
    public static final String TAG_TARGET_Z = "TargetZ";

    public EncryptedDocumentItem(Item.Properties props) {
        // Each document carries its own tag, so stacks are capped at one item.
        super(props.m_41487_(1));
    }

    /**
     * Builds an untranslated stack with every text key set and a fresh random cover colour;
     * HasCoords is left unset, so getTargetPos returns null until the first use assigns a target.
     */
    public static ItemStack createDocument(Item item, FactionType faction, int tier, String titleKey, String rawTextKey,
                                          String structKey, String hintKey) {
        ItemStack stack = new ItemStack(item);
        CompoundTag tag = stack.m_41784_();

        tag.m_128359_(TAG_FACTION, faction.m_7912_());
        tag.m_128405_(TAG_REQUIRED_TIER, tier);
        tag.m_128359_(TAG_TITLE, titleKey);
        tag.m_128359_(TAG_RAW_TEXT, rawTextKey);
        tag.m_128359_(TAG_STRUCTURE_NAME, structKey);
        tag.m_128359_(TAG_STRUCTURE_HINT, hintKey);

        tag.m_128379_(TAG_TRANSLATED, false);
        tag.m_128405_(TAG_OVERLAY_COLOR, generateRandomCoverColor());

        return stack;
    }

    /**
     * Derives default structure and hint keys from the faction id, so a faction id "x" yields
     * "structure.pandora.x.default" and "doc.pandora.hint.x.default", the same keys the getters
     * fall back to.
     */
    public static ItemStack createDocument(Item item, FactionType faction, int tier, String titleKey, String rawTextKey) {
        return createDocument(item, faction, tier, titleKey, rawTextKey,
                "structure.pandora." + faction.m_7912_() + ".default",
                "doc.pandora.hint." + faction.m_7912_() + ".default");
    }

    public static void assignStructureCoordinates(ItemStack stack, @Nullable ServerLevel world, BlockPos playerPos, RandomSource random) {
        CompoundTag tag = stack.m_41784_();
        // Assignment happens only once: later calls keep the first target, so reading the document
        // again never moves the location.
        if (tag.m_128471_(TAG_HAS_COORDS)) return;

        FactionType faction = getFaction(stack);
        BlockPos assignedPos = null;

        // Without a level the structure search is skipped and the random fallback below is always
        // used.
        if (world != null) {
            // Searches for the nearest structure in the tag named after the faction id in the
            // pandora namespace, within radius 64 of the player; a null result also sends control
            // to the fallback.
            TagKey<Structure> tagKey = TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("pandora", "faction_" + faction.m_7912_()));
            assignedPos = world.m_215011_(tagKey, playerPos, 64, false);
        }

        int x, y, z;
        if (assignedPos != null) {
            x = assignedPos.m_123341_();
            // Only the horizontal position comes from the found structure; the height is always
            // replaced by the faction's band.
            y = pickFactionHeight(faction, random);
            z = assignedPos.m_123343_();
        } else {
            // The fallback picks a uniform angle and a distance from 280 to 799 blocks; for
            // example, angle 0 with a roll of 0 gives x = player x + 280 and z = player z.
            double angle = random.m_188500_() * Math.PI * 2.0;
            int distance = 280 + random.m_188503_(520);
            x = playerPos.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
            z = playerPos.m_123343_() + (int) Math.round(Math.sin(angle) * distance);
            y = pickFactionHeight(faction, random);
        }

        // The flag is written together with the three coordinates, which getTargetPos relies on.
        tag.m_128379_(TAG_HAS_COORDS, true);
        tag.m_128405_(TAG_TARGET_X, x);
        tag.m_128405_(TAG_TARGET_Y, y);
        tag.m_128405_(TAG_TARGET_Z, z);
    }

    /**
     * Carves a box 5 wide, 4 high and 7 long from centerPos, with shell blocks where x is ±2, z is
     * -2 or 4, or y is 0 or 3, leaving an interior of x -1..1, y 1..2 and z -1..3; it does nothing
     * when centerPos is not loaded.
     */
    public static void generateHiddenSymbolCorridor(ServerLevel world, BlockPos centerPos) {
        if (!world.m_46805_(centerPos)) return;

        // 1. Вырезаем просторный тайный коридор
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 4; z++) {
                for (int y = 0; y <= 3; y++) {
                    BlockPos curr = centerPos.m_7918_(x, y, z);
                    boolean isWall = Math.abs(x) == 2 || z == -2 || z == 4 || y == 0 || y == 3;

                    if (isWall) {
                        // Flag 2 sends the change to clients without neighbour updates.
                        world.m_7731_(curr, Blocks.f_152589_.m_49966_(), 2);
                    } else {
                        // Interior rows z 2 and 3 get one block on layer y 1 and another on y 2;
                        // rows z -1 to 1 get a third block state.
                        if (z >= 2) {
                            world.m_7731_(curr, y == 1 ? Blocks.f_50652_.m_49966_() : Blocks.f_49994_.m_49966_(), 2);
                        } else {
                            world.m_7731_(curr, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        // 2. Задняя стена с инкрустацией и тайник за ней
        BlockPos symbolPos = centerPos.m_7918_(0, 1, -2);
        // Replaces the middle of the back wall (z -2, y 1) with the inlaid brick, which marks
        // where the chest sits.
        world.m_7731_(symbolPos, BlockInit.MOSSY_STONE_BRICKS_INC.get().m_49966_(), 2);

        // The chest is one block further back at z -3, outside the carved box, so it can only be
        // reached by breaking through the marked wall.
        BlockPos secretChestPos = centerPos.m_7918_(0, 1, -3);
        world.m_7731_(secretChestPos, Blocks.f_50087_.m_49966_(), 2);

        if (world.m_7702_(secretChestPos) instanceof ChestBlockEntity chestEntity) {
            ItemStack secretDeepDoc = PandoraDocumentRegistry.createSpecificDocument(ItemInit.ENCRYPTED_DOCUMENT.get(), "ruins_mystery_2");
            // Slot 13 is the centre of a 27-slot single chest; if the block entity is not a chest,
            // no document is placed.
            chestEntity.m_6836_(13, secretDeepDoc);
        }
    }

    /**
     * Height bands per faction, with each nextInt bound exclusive: deep dwellers -48..-19, jumpers
     * 95..144, geologists 170..214, engineers 232..261, sky citizens 275..304.
     */
    private static int pickFactionHeight(FactionType faction, RandomSource random) {
        return switch (faction) {
            case DEEP_DWELLERS -> -48 + random.m_188503_(30);
            case JUMPERS -> 95 + random.m_188503_(50);
            case GEOLOGISTS -> 170 + random.m_188503_(45);
            case ENGINEERS -> 232 + random.m_188503_(30);
            case SKY_CITIZENS -> 275 + random.m_188503_(30);
        };
    }

    /**
     * Builds a random HSV colour with the full hue range, saturation 0.55 to 0.95 and brightness
     * 0.7 to 1.0, then packs it as RGB, so covers are never greyish or dark.
     */
    public static int generateRandomCoverColor() {
        float hue = ThreadLocalRandom.current().nextFloat();
        float saturation = 0.55f + ThreadLocalRandom.current().nextFloat() * 0.40f;
        float brightness = 0.7f + ThreadLocalRandom.current().nextFloat() * 0.3f;
        return Mth.m_14169_(hue, saturation, brightness);
    }

    /**
     * Gives a colour to stacks created without one and stores it, so later calls return that
     * stored value instead of a new random one.
     */
    public static int getOverlayColor(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_OVERLAY_COLOR)) return tag.m_128451_(TAG_OVERLAY_COLOR);

        int color = generateRandomCoverColor();
        stack.m_41784_().m_128405_(TAG_OVERLAY_COLOR, color);
        return color;
    }

    /**
     * A missing tag or key falls back to ENGINEERS; a stored id is resolved through
     * FactionType.byId.
     */
    public static FactionType getFaction(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_FACTION)) return FactionType.byId(tag.m_128461_(TAG_FACTION));
        return FactionType.ENGINEERS;
    }

    /**
     * Defaults to tier 2 when the stack stores no requirement.
     */
    public static int getRequiredTier(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return (tag != null && tag.m_128441_(TAG_REQUIRED_TIER)) ? tag.m_128451_(TAG_REQUIRED_TIER) : 2;
    }

    /**
     * An absent tag or key reads as untranslated.
     */
    public static boolean isTranslated(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_TRANSLATED);
    }

    public static String getTitle(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The fallbacks here are literal Russian text rather than keys; when passed into
        // translatable components, they display as-is because no translation matches them.
        return (tag != null && tag.m_128441_(TAG_TITLE)) ? tag.m_128461_(TAG_TITLE) : "Древняя запись";
    }

    public static String getRawText(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return (tag != null && tag.m_128441_(TAG_RAW_TEXT)) ? tag.m_128461_(TAG_RAW_TEXT) : "Запись повреждена.";
    }

    /**
     * Falls back to the same faction-based default keys that the short createDocument overload
     * writes.
     */
    public static String getStructureNameKey(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_STRUCTURE_NAME)) return tag.m_128461_(TAG_STRUCTURE_NAME);
        return "structure.pandora." + getFaction(stack).m_7912_() + ".default";
    }

    public static String getStructureHintKey(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_STRUCTURE_HINT)) return tag.m_128461_(TAG_STRUCTURE_HINT);
        return "doc.pandora.hint." + getFaction(stack).m_7912_() + ".default";
    }

    @Nullable
    public static BlockPos getTargetPos(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128471_(TAG_HAS_COORDS)) {
            return new BlockPos(tag.m_128451_(TAG_TARGET_X), tag.m_128451_(TAG_TARGET_Y), tag.m_128451_(TAG_TARGET_Z));
        }
        return null;
    }

    /**
     * Returns false both when the player has no language capability and when no words of that
     * faction have been learned.
     */
    private static boolean hasPlayerLearnedAnyWord(Player player, FactionType thisDocFaction) {
        return player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP)
                .map(cap -> !cap.getLearnedWords(thisDocFaction).isEmpty())
                .orElse(false);
    }

    /**
     * Translated documents show their title in aqua, while others show a generic yellow encrypted
     * name, so the title stays hidden until translation.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        if (isTranslated(stack)) {
            return Component.m_237110_("item.pandora.document.name_translated",
                    Component.m_237115_(getTitle(stack))
            ).m_130940_(ChatFormatting.AQUA);
        } else {
            return Component.m_237115_("item.pandora.document.name_encrypted_unknown")
                    .m_130940_(ChatFormatting.YELLOW);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // All the work runs on the server only; the client just receives the returned result.
        if (!level.m_5776_() && level instanceof ServerLevel serverWorld) {
            // The first use fixes the target relative to where the player stands at that moment.
            assignStructureCoordinates(stack, serverWorld, player.m_20183_(), level.f_46441_);

            FactionType faction = getFaction(stack);
            String rawKey = getRawText(stack);
            // Keys are resolved to plain strings here so they can be cleaned up or passed through
            // the word translator.
            String displayRaw = Component.m_237115_(rawKey).getString();
            String hintKey = getStructureHintKey(stack);
            String displayHint = Component.m_237115_(hintKey).getString();
            BlockPos targetPos = getTargetPos(stack);

            if (isTranslated(stack)) {
                // Square brackets are stripped before the text is sent as a literal, in the
                // translated branch only.
                String cleanText = displayRaw.replace("[", "").replace("]", "");
                String cleanHint = displayHint.replace("[", "").replace("]", "");

                // Выкладываем текст из документа
                player.m_213846_(Component.m_237113_("═══ ")
                        .m_7220_(Component.m_237115_(getTitle(stack)))
                        .m_130946_(" ═══")
                        .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD));

                player.m_213846_(Component.m_237113_(cleanText).m_130940_(ChatFormatting.WHITE));
                player.m_213846_(Component.m_237113_("✦ Наводка: ").m_130940_(ChatFormatting.GOLD)
                        .m_7220_(Component.m_237113_(cleanHint).m_130940_(ChatFormatting.YELLOW)));

                if (targetPos != null) {
                    int distance = (int) Math.sqrt(player.m_20183_().m_123331_(targetPos));
                    String direction = getCompassDirection(player.m_20183_(), targetPos);

                    player.m_213846_(Component.m_237110_(
                            "item.pandora.document.coords_exact",
                            Component.m_237115_(getStructureNameKey(stack)),
                            targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(), distance, direction
                    ).m_130940_(ChatFormatting.GREEN));
                }
            } else {
                // Nothing at all is printed if the player lacks the language capability.
                player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                    boolean knows = !cap.getLearnedWords(faction).isEmpty();
                    int playerTier = cap.getLanguageTier(faction);
                    // The faction name stays hidden as ??? until the player has learned at least
                    // one of its words.
                    String factionLocalName = knows ? Component.m_237115_("faction.pandora." + faction.m_7912_()).getString() : "???";

                    player.m_213846_(Component.m_237110_("item.pandora.document.draft_header", factionLocalName).m_130940_(ChatFormatting.GOLD));
                    player.m_213846_(LanguageTranslator.translateDocumentText(displayRaw, faction, cap));
                    player.m_213846_(Component.m_237113_("Наводка: ").m_130940_(ChatFormatting.GRAY).m_7220_(LanguageTranslator.translateDocumentText(displayHint, faction, cap)));

                    if (targetPos != null) {
                        // Tier 2 or higher reveals the exact Y and only the hundreds of X and Z;
                        // integer division truncates toward zero, so x 1234 shows "12??", -1234
                        // shows "-12??" and -50 shows "0??".
                        if (playerTier >= 2) {
                            // Показываем только сотни координат
                            String maskedX = targetPos.m_123341_() / 100 + "??";
                            String maskedZ = targetPos.m_123343_() / 100 + "??";

                            player.m_213846_(Component.m_237110_("item.pandora.document.coords_partial",
                                    maskedX, targetPos.m_123342_(), maskedZ
                            ).m_130940_(ChatFormatting.YELLOW));
                        } else {
                            player.m_213846_(Component.m_237115_("item.pandora.document.coords_encrypted").m_130940_(ChatFormatting.RED));
                        }
                    }

                    // The message always ends with a hint naming the tier stored on the stack.
                    player.m_213846_(Component.m_237110_("item.pandora.document.translate_hint", getRequiredTier(stack))
                            .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                });
            }
        }
        // Returns a sided success for the same unchanged stack, keyed on isClientSide.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Maps the horizontal offset to one of eight labels in 45° sectors, with 0° at +X (East) and
     * 90° at +Z (South); for example, dx 0, dz 100 gives 90 → South, and dx -100, dz -100 gives
     * -135 + 360 = 225 → NW, while a zero offset gives 0 → East.
     */
    private static String getCompassDirection(BlockPos from, BlockPos to) {
        int dx = to.m_123341_() - from.m_123341_();
        int dz = to.m_123343_() - from.m_123343_();
        double angle = Math.toDegrees(Math.atan2(dz, dx));
        if (angle < 0) angle += 360.0;

        if (angle >= 337.5 || angle < 22.5) return "В (East)";
        else if (angle < 67.5) return "Ю-В (SE)";
        else if (angle < 112.5) return "Ю (South)";
        else if (angle < 157.5) return "Ю-З (SW)";
        else if (angle < 202.5) return "З (West)";
        else if (angle < 247.5) return "С-З (NW)";
        else if (angle < 292.5) return "С (North)";
        else return "С-В (NE)";
    }

    /**
     * Translated documents list faction, status, structure and exact coordinates; untranslated
     * ones delegate to the client-side helper.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        FactionType faction = getFaction(stack);
        int reqTier = getRequiredTier(stack);
        BlockPos targetPos = getTargetPos(stack);

        if (isTranslated(stack)) {
            tooltip.add(Component.m_237110_("item.pandora.document.tooltip.language",
                    Component.m_237115_("faction.pandora." + faction.m_7912_())
            ).m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("item.pandora.document.tooltip.status_translated")
                    .m_130940_(ChatFormatting.GREEN));
            tooltip.add(Component.m_237110_("item.pandora.document.tooltip.structure",
                    Component.m_237115_(getStructureNameKey(stack))
            ).m_130940_(ChatFormatting.GOLD));

            if (targetPos != null) {
                tooltip.add(Component.m_237113_("📍 X: " + targetPos.m_123341_() + " | Y: " + targetPos.m_123342_() + " | Z: " + targetPos.m_123343_())
                        .m_130940_(ChatFormatting.AQUA));
            }
        } else {
            MinecraftAccessor.appendDocumentTooltip(faction, reqTier, targetPos, tooltip);
        }
    }

    /**
     * The client classes Minecraft and LocalPlayer are referenced only inside this nested class,
     * which is reached only from the untranslated tooltip branch.
     */
    private static class MinecraftAccessor {
        public static void appendDocumentTooltip(FactionType faction, int requiredTier, @Nullable BlockPos targetPos, List<Component> tooltip) {
            LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            // A missing local player counts as knowing no words, so the faction shows as ???.
            boolean playerHasAnyWords = localPlayer != null && hasPlayerLearnedAnyWord(localPlayer, faction);
            String displayFactionName = playerHasAnyWords
                    ? Component.m_237115_("faction.pandora." + faction.m_7912_()).getString()
                    : "???";

            tooltip.add(Component.m_237110_("item.pandora.document.tooltip.language", displayFactionName)
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("item.pandora.document.tooltip.required_tier", requiredTier)
                    .m_130940_(ChatFormatting.RED));
            // Coordinates are always masked here, even when they have been assigned.
            tooltip.add(Component.m_237113_("📍 [??? / ??? / ???]").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
