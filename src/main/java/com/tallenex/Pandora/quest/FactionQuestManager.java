/*
 * Gives each server player at most one faction quest at a time, stored as a compound tag under a
 * fixed key in the player's persistent data. assignNewTask builds the tag through
 * generateQuestByType, records the giving NPC's entity id and lights that NPC's marker. Before
 * that, any earlier quest's giver is unmarked and the old tag is overwritten. Progress is then
 * written into that stored tag: the death and tick handlers advance hunt, height and visit quests,
 * and supply quests are recounted from the inventory. tryCompleteTaskFromGui and
 * failQuestsForFaction both end the quest by clearing the giver's marker and removing the tag; the
 * first does so only after tryCompleteQuest has paid the reward.
 */
package com.tallenex.Pandora.quest;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.PandoraWordRegistry;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.network.PandoraNetwork;
import com.tallenex.Pandora.registry.ModEntities;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Subscribing on the Forge bus lets the static onLivingDeath and onPlayerTick handlers receive
 * game events without registering an instance.
 */
@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FactionQuestManager {

    /**
     * Whether this key exists is the only test for an active quest, so every handler returns early
     * when it is missing.
     */
    public static final String NBT_QUEST_ROOT = "PandoraActiveQuest";

    /**
     * Quest tags store the constant's name() and read it back with valueOf, so renaming a constant
     * stops existing saved quests from parsing.
     */
    public enum QuestType {
        SUPPLY,         // Принеси X штук предмета
        HUNT,           // Убей X существ
        ELEVATION_SCAN, // Достигни Y определенного уровня (высоты)
        VISIT_COORDS    // Посети территорию на определенных координатах
    }

    /**
     * Генерирует и активирует новый квест для игрока
     */
    public static void assignNewTask(ServerPlayer player, PandoraFactionNpcEntity npc, boolean isErrand) {
        CompoundTag playerData = player.getPersistentData();

        // Если уже висел другой квест, сбрасываем маркер над НПС, который его выдал
        if (playerData.contains(NBT_QUEST_ROOT)) {
            CompoundTag oldQuest = playerData.getCompound(NBT_QUEST_ROOT);
            int oldGiverId = oldQuest.getInt("GiverEntityId");
            // The old giver is looked up by entity id in the player's current level; if no entity
            // is found there, or it is another kind of entity, no marker is cleared.
            net.minecraft.world.entity.Entity oldGiver = player.level().getEntity(oldGiverId);
            if (oldGiver instanceof PandoraFactionNpcEntity) {
                ((PandoraFactionNpcEntity) oldGiver).setQuestMarkerType(0);
            }
        }

        FactionType faction = npc.getFaction();
        RandomSource rand = player.level().getRandom();

        CompoundTag quest = generateQuestByType(player, npc, faction, isErrand, rand);
        // GiverEntityId and IsErrand are added after generation so every quest type carries them;
        // completion and failure read GiverEntityId to unmark the giver.
        quest.putInt("GiverEntityId", npc.getId());
        quest.putBoolean("IsErrand", isErrand);

        // Replaces any earlier quest outright and discards its progress; the NPC's marker is then
        // set to 2 for errands and 1 otherwise.
        playerData.put(NBT_QUEST_ROOT, quest);

        // Устанавливаем маркер квеста над НПС
        npc.setQuestMarkerType(isErrand ? 2 : 1);

        // Passing null as the player means the sound is sent to everyone nearby, the assignee
        // included.
        player.level().playSound(null, player.blockPosition(), SoundEvents.f_11713_, SoundSource.PLAYERS, 1.0f, 1.0f);
        sendQuestAssignedMessage(player, npc, quest);
    }

    /**
     * Errands are always SUPPLY and guards always HUNT. Archivists are split between visit
     * and elevation, and every other role between hunt and visit. Each branch sets Required and
     * RewardTokens, which later code reads; Progress starts at 0.
     */
    public static CompoundTag generateQuestByType(ServerPlayer player, PandoraFactionNpcEntity npc, FactionType faction, boolean isErrand, RandomSource rand) {
        CompoundTag q = new CompoundTag();
        NpcRole role = npc.getRole();
        q.putString("Faction", faction.getSerializedName());
        q.putString("Role", role.getSerializedName());
        q.putInt("Progress", 0);

        QuestType type;
        if (isErrand) {
            type = QuestType.SUPPLY;
        } else if (role == NpcRole.GUARD) {
            type = QuestType.HUNT;
        } else if (role == NpcRole.ARCHIVIST) {
            type = rand.nextBoolean() ? QuestType.VISIT_COORDS : QuestType.ELEVATION_SCAN;
        } else {
            type = rand.nextBoolean() ? QuestType.HUNT : QuestType.VISIT_COORDS;
        }
        q.putString("Type", type.name());

        switch (type) {
            case SUPPLY -> {
                Item target;
                int count;
                switch (faction) {
                    // 16 + nextInt(17) yields 16 to 32 items for either block.
                    case ENGINEERS -> {
                        if (rand.nextBoolean()) {
                            target = BlockInit.THORNY_VINE.get().asItem();
                            count = 16 + rand.nextInt(17);
                        } else {
                            target = BlockInit.GIANT_MELON.get().asItem();
                            count = 16 + rand.nextInt(17);
                        }
                    }
                    case SKY_CITIZENS -> {
                        // Логика для разных профессий
                        if (npc.isArtist()) {
                            // Художники просят особый набор предметов
                            Item[] artistSupplies = {
                                    Items.f_42516_,
                                    Items.f_42532_,
                                    Items.f_151056_,
                                    Items.f_42402_,
                                    ItemInit.LARGE_FEATHER.get(),
                                    Items.f_42494_,
                                    Items.f_42492_,
                                    Items.f_42539_,
                                    Items.f_42497_,
                                    Items.f_42493_
                            };
                            // Picks uniformly among the ten entries; the large feather asks for 4
                            // to 8, any other entry for 12 to 24.
                            target = artistSupplies[rand.nextInt(artistSupplies.length)];
                            count = (target == ItemInit.LARGE_FEATHER.get()) ? 4 + rand.nextInt(5) : 12 + rand.nextInt(13);
                        } else {
                            // Non-artists are asked for 24 to 48 of one of two items.
                            target = rand.nextBoolean() ? Items.f_220216_ : Items.f_151016_;
                            count = 24 + rand.nextInt(25);
                        }
                    }
                    case GEOLOGISTS -> {
                        if (rand.nextBoolean()) {
                            target = Items.f_42406_;
                            count = 16 + rand.nextInt(17);
                        } else {
                            target = Items.f_42413_;
                            count = 16 + rand.nextInt(17);
                        }
                    }
                    case JUMPERS -> {
                        if (rand.nextBoolean()) {
                            target = Items.f_42416_;
                            // Jumpers ask for 12 to 24 whichever item is chosen.
                            count = 12 + rand.nextInt(13);
                        } else {
                            target = Items.f_151052_;
                            count = 12 + rand.nextInt(13);
                        }
                    }
                    case DEEP_DWELLERS -> {
                        if (rand.nextBoolean()) {
                            target = Items.f_151079_;
                            count = 16 + rand.nextInt(17);
                        } else {
                            target = Items.f_42402_;
                            count = 16 + rand.nextInt(17);
                        }
                    }
                    // Factions without their own case get a fixed request of 16.
                    default -> {
                        target = Items.f_42416_;
                        count = 16;
                    }
                }
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(target);
                // If the item has no registry key, the hard-coded id is stored instead, so
                // TargetId is never empty.
                q.putString("TargetId", id != null ? id.toString() : "minecraft:iron_ingot");
                q.putInt("Required", count);
                // The reward grows with the request through integer division: 23 items give 8 + 5
                // = 13 tokens, and 32 items give 16.
                q.putInt("RewardTokens", 8 + (count / 4));
            }
            case HUNT -> {
                // Цель охоты: титанобоа или ястреб
                EntityType<?> targetMob = rand.nextBoolean() ? ModEntities.TITANOBOA.get() : ModEntities.HAWK.get();
                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(targetMob);
                int count = 2 + rand.nextInt(3); // Убить от 2 до 4 существ
                q.putString("TargetId", id != null ? id.toString() : "pandora:titanoboa");
                q.putInt("Required", count);
                // 2 to 4 kills pay 16 to 22 tokens; for example, 3 kills give 10 + 9 = 19.
                q.putInt("RewardTokens", 10 + count * 3);
            }
            case ELEVATION_SCAN -> {
                // Глубинные должны подняться до Y=275, остальные спуститься до Y=-45
                int baseTargetY = (faction == FactionType.DEEP_DWELLERS) ? 275 : -45;

                q.putInt("TargetY", baseTargetY);
                // Height and visit quests have a single step, because the tick handler sets
                // Progress straight to 1.
                q.putInt("Required", 1);
                q.putInt("RewardTokens", 12);
            }
            case VISIT_COORDS -> {
                // Выбираем случайную точку на дистанции 150-349 блоков от игрока
                double angle = rand.nextDouble() * Math.PI * 2;
                int dist = 150 + rand.nextInt(200);
                // Each offset is truncated toward zero; for example, angle 0 and dist 200 give tx
                // = player x + 200 and tz = player z.
                int tx = player.getBlockX() + (int) (Math.cos(angle) * dist);
                int tz = player.getBlockZ() + (int) (Math.sin(angle) * dist);
                // This Y enters the three-dimensional distance check in onPlayerTick, so the
                // player must also come close to this height.
                int ty = npc.getBlockY(); // Та же высота что и НПС

                q.putInt("TargetX", tx);
                q.putInt("TargetY", ty);
                q.putInt("TargetZ", tz);
                q.putInt("Required", 1);
                q.putInt("RewardTokens", 14);
            }
        }
        return q;
    }

    /**
     * Обновляет прогресс квеста на поставку по содержимому инвентаря
     */
    public static void refreshSupplyProgress(ServerPlayer player, CompoundTag quest) {
        // Other quest types keep their event-driven progress untouched.
        if (!"SUPPLY".equals(quest.getString("Type"))) return;

        ResourceLocation targetId = new ResourceLocation(quest.getString("TargetId"));
        Item targetItem = ForgeRegistries.ITEMS.getValue(targetId);
        if (targetItem == null) return;

        int found = 0;
        // Only the main inventory list is counted, not armor or offhand slots.
        for (ItemStack s : player.getInventory().items) {
            if (s.is(targetItem)) found += s.getCount();
        }
        // Progress is capped at Required, so holding 40 items against 32 required stores 32;
        // nothing is removed here.
        quest.putInt("Progress", Math.min(quest.getInt("Required"), found));
    }

    /**
     * Возвращает красивое текстовое описание квеста для отображения в GUI
     */
    public static String getQuestDescriptionForGui(CompoundTag quest) {
        // valueOf throws if Type is absent or unknown, so callers must pass a tag built by
        // generateQuestByType.
        QuestType type = QuestType.valueOf(quest.getString("Type"));
        int req = quest.getInt("Required");
        int award = quest.getInt("RewardTokens");

        return switch (type) {
            case SUPPLY -> {
                ResourceLocation id = new ResourceLocation(quest.getString("TargetId"));
                Item item = ForgeRegistries.ITEMS.getValue(id);
                // An unknown item id falls back to a placeholder name instead of failing; the HUNT
                // branch does the same for entity types.
                Component nameComp = item != null ? new ItemStack(item).getHoverName() : Component.literal("???");
                // The translated text is flattened to a plain string, which
                // sendQuestAssignedMessage wraps back into a literal component.
                yield Component.translatable("quest.pandora.desc.supply", req, nameComp, award).getString();
            }
            case HUNT -> {
                ResourceLocation id = new ResourceLocation(quest.getString("TargetId"));
                var typeVal = ForgeRegistries.ENTITY_TYPES.getValue(id);
                Component targetName = typeVal != null ? typeVal.getDescription() : Component.literal("Хищник");
                yield Component.translatable("quest.pandora.desc.hunt", req, targetName, award).getString();
            }
            case ELEVATION_SCAN -> Component.translatable("quest.pandora.desc.elevation", quest.getInt("TargetY"), award).getString();
            case VISIT_COORDS -> Component.translatable("quest.pandora.desc.visit",
                    quest.getInt("TargetX"), quest.getInt("TargetY"), quest.getInt("TargetZ"), award).getString();
        };
    }

    /**
     * Пытается сдать активный квест НПС из GUI
     */
    public static void tryCompleteTaskFromGui(ServerPlayer player, PandoraFactionNpcEntity npc) {
        CompoundTag playerData = player.getPersistentData();
        if (!playerData.contains(NBT_QUEST_ROOT)) return;

        CompoundTag quest = playerData.getCompound(NBT_QUEST_ROOT);
        // Any NPC of the quest's faction can accept the hand-in, not only the giver; NPCs of
        // another faction are ignored without a message.
        if (!npc.getFaction().getSerializedName().equals(quest.getString("Faction"))) return;

        if (tryCompleteQuest(player, npc, quest)) {
            // Сбрасываем маркер над НПС, который дал этот квест (может быть другим)
            int giverId = quest.getInt("GiverEntityId");
            // The giver may be a different NPC from the one handed in to, so both markers are
            // cleared.
            net.minecraft.world.entity.Entity giver = player.level().getEntity(giverId);
            if (giver instanceof PandoraFactionNpcEntity) {
                ((PandoraFactionNpcEntity) giver).setQuestMarkerType(0);
            }
            // Сбрасываем маркер над текущим НПС
            npc.setQuestMarkerType(0);
            // The tag is removed only after a successful hand-in, so a failed supply check leaves
            // the quest in place with its updated Progress.
            playerData.remove(NBT_QUEST_ROOT);
        }
    }

    /**
     * Проваливает любой активный квест, если он связан с данной фракцией
     */
    public static void failQuestsForFaction(ServerPlayer player, FactionType faction) {
        CompoundTag playerData = player.getPersistentData();
        if (!playerData.contains(NBT_QUEST_ROOT)) return;

        CompoundTag quest = playerData.getCompound(NBT_QUEST_ROOT);
        // Only a quest of the given faction is failed; its tag is dropped with no reward and a red
        // chat message.
        if (faction.getSerializedName().equals(quest.getString("Faction"))) {
            // Снимаем маркер с НПС, который выдал квест
            int giverId = quest.getInt("GiverEntityId");
            net.minecraft.world.entity.Entity giver = player.level().getEntity(giverId);
            if (giver instanceof PandoraFactionNpcEntity) {
                ((PandoraFactionNpcEntity) giver).setQuestMarkerType(0);
            }

            playerData.remove(NBT_QUEST_ROOT);
            player.sendSystemMessage(Component.translatable("quest.pandora.failed_wanted", faction.getTranslatedName())
                    .withStyle(ChatFormatting.RED));
        }
    }

    /**
     * Returns true only when the requirement is met and the reward has been handed out; the caller
     * then removes the quest. Supply quests are checked against the live inventory rather than the
     * stored Progress.
     */
    private static boolean tryCompleteQuest(ServerPlayer player, PandoraFactionNpcEntity npc, CompoundTag quest) {
        QuestType type = QuestType.valueOf(quest.getString("Type"));
        int required = quest.getInt("Required");
        int progress = quest.getInt("Progress");

        if (type == QuestType.SUPPLY) {
            ResourceLocation tId = new ResourceLocation(quest.getString("TargetId"));
            Item targetItem = ForgeRegistries.ITEMS.getValue(tId);
            if (targetItem == null) return false;

            int currentItems = 0;
            for (ItemStack s : player.getInventory().items) if (s.is(targetItem)) currentItems += s.getCount();

            if (currentItems < required) {
                // On a shortfall the stored Progress is set to the live count; for example,
                // holding 10 of 16 stores 10.
                quest.putInt("Progress", currentItems);
                return false;
            }

            // Списываем предметы
            int leftToRemove = required;
            // Items are taken slot by slot in list order until enough are gone. Needing 20 with
            // stacks of 16 and 64 empties the first stack and takes 4 from the second, leaving 60.
            for (int i = 0; i < player.getInventory().items.size() && leftToRemove > 0; i++) {
                ItemStack s = player.getInventory().items.get(i);
                if (s.is(targetItem)) {
                    int cut = Math.min(leftToRemove, s.getCount());
                    s.shrink(cut);
                    leftToRemove -= cut;
                }
            }
        } else {
            // Для остальных заданий прогресс считается по тикам и событиям
            if (progress < required) return false;
        }

        // ВЫДАЧА НАГРАДЫ
        FactionType faction = npc.getFaction();
        // The currency and the word come from the handing-in NPC's faction, which
        // tryCompleteTaskFromGui has already matched to the quest's faction.
        Item reward = PandoraFactionNpcEntity.getCurrencyForFaction(faction);
        int count = quest.getInt("RewardTokens");

        ItemStack rewardStack = new ItemStack(reward, count);
        // When add returns false, the reward stack is dropped by the player instead.
        if (!player.getInventory().add(rewardStack)) {
            player.drop(rewardStack, false);
        }

        // Открытие нового слова фракции, если неизученные ещё остались
        player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
            // Only words not yet learned for this faction are candidates; once all are learned, no
            // word is added or announced.
            Optional<String> newWord = PandoraWordRegistry.getRandomUnlearnedWord(faction, cap.getLearnedWords(faction), player.level().getRandom());
            if (newWord.isPresent()) {
                String word = newWord.get();
                cap.learnWord(faction, word);
                player.sendSystemMessage(Component.translatable("quest.pandora.reward_word", faction.getTranslatedName(), word.toUpperCase())
                        .withStyle(ChatFormatting.GOLD));
            }
            // The sync runs whether or not a word was learned, as long as the capability is
            // present.
            PandoraNetwork.syncToPlayer(player);
        });

        // Скидка у НПС за выполненное задание
        npc.addQuestCompletionDiscount();

        player.level().playSound(null, player.blockPosition(), SoundEvents.f_12496_, SoundSource.PLAYERS, 0.8f, 1.2f);
        // The message states the token count stored in the quest.
        player.sendSystemMessage(Component.translatable("quest.pandora.completed", count, new ItemStack(reward).getHoverName())
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));

        return true;
    }

    /**
     * Sends two chat lines: a gold header with the faction and role, then the description text.
     */
    private static void sendQuestAssignedMessage(ServerPlayer player, PandoraFactionNpcEntity npc, CompoundTag quest) {
        player.sendSystemMessage(Component.translatable("quest.pandora.header",
                npc.getFaction().getTranslatedName(), npc.getRole().getTranslatedName()).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        player.sendSystemMessage(Component.literal(getQuestDescriptionForGui(quest)).withStyle(ChatFormatting.WHITE));
    }

    // --- СОБЫТИЙНАЯ ЧАСТЬ ---

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // A kill counts only when the damage source's entity is a server player, which the pattern
        // also binds as player.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        CompoundTag playerData = player.getPersistentData();
        if (!playerData.contains(NBT_QUEST_ROOT)) return;

        CompoundTag quest = playerData.getCompound(NBT_QUEST_ROOT);
        if (!"HUNT".equals(quest.getString("Type"))) return;

        // Проверка ResourceLocation убитого моба
        ResourceLocation killedId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().getType());
        // The match compares the killed type's registry id, as a string, against TargetId, so any
        // entity of that type counts.
        if (killedId != null && killedId.toString().equals(quest.getString("TargetId"))) {
            int currentKill = quest.getInt("Progress") + 1;
            int req = quest.getInt("Required");
            // The write goes into the compound held in persistent data, so no re-put is needed.
            // The cap keeps a fifth kill on a 4-kill quest at 4.
            quest.putInt("Progress", Math.min(req, currentKill));

            // Пишем в ActionBar для красоты
            player.displayClientMessage(Component.translatable("quest.pandora.hunt_update", Math.min(req, currentKill), req)
                    .withStyle(ChatFormatting.GREEN), true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Checks run only on the server, at the end phase of the tick.
        if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide()) return;
        // Because checks run once per 20 ticks, a height or spot that the player passes through
        // between checks can go unnoticed.
        if (event.player.tickCount % 20 != 0) return; // Работаем раз в секунду

        ServerPlayer player = (ServerPlayer) event.player;
        CompoundTag playerData = player.getPersistentData();
        if (!playerData.contains(NBT_QUEST_ROOT)) return;

        CompoundTag quest = playerData.getCompound(NBT_QUEST_ROOT);
        // Finished quests are skipped, so each completion message is sent only once.
        if (quest.getInt("Progress") >= quest.getInt("Required")) return;

        String type = quest.getString("Type");

        if ("ELEVATION_SCAN".equals(type)) {
            int targetY = quest.getInt("TargetY");
            // For example, TargetY -45 is met at y -45 or lower, and TargetY 275 at 275 or higher.
            boolean reached = (targetY < 0) ? (player.getBlockY() <= targetY) : (player.getBlockY() >= targetY);
            if (reached) {
                quest.putInt("Progress", 1);
                player.sendSystemMessage(Component.translatable("quest.pandora.scan_complete").withStyle(ChatFormatting.AQUA));
            }
        } else if ("VISIT_COORDS".equals(type)) {
            BlockPos target = new BlockPos(quest.getInt("TargetX"), quest.getInt("TargetY"), quest.getInt("TargetZ"));
            // distSqr measures between block positions in all three axes, so height counts as well
            // as horizontal distance.
            if (player.blockPosition().distSqr(target) <= 400.0D) { // Дистанция 20 блоков
                quest.putInt("Progress", 1);
                player.sendSystemMessage(Component.translatable("quest.pandora.visit_complete").withStyle(ChatFormatting.AQUA));
            }
        }
    }
}
