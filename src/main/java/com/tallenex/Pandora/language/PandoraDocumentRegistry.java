/*
 * Holds a fixed, ordered list of document templates. Each gives a faction, the language tier
 * needed to read it, a spawn height group, and four translation keys built from its id. The other
 * methods turn templates into stacks through EncryptedDocumentItem.createDocument, either all at
 * once, by id, or picked at random from the group matching a Y level. The location-based and
 * translated variants also call assignStructureCoordinates, so those documents carry a target
 * position.
 */
package com.tallenex.Pandora.language;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class PandoraDocumentRegistry {
    /**
     * spawnLevelGroup holds the band number computed in createDocumentForLocation, not a faction
     * index.
     */
    public record DocumentTemplate(String id, FactionType faction, int requiredTier, int spawnLevelGroup, String titleKey, String textKey, String structureNameKey, String structureHintKey) {}

    /**
     * Filled once by the static block below. Its order is the order that the createAll methods
     * return stacks in.
     */
    private static final List<DocumentTemplate> TEMPLATES = new ArrayList<>();

    static {
        // Arguments are id, faction, required tier and spawn group. For example, eng_law_1 in
        // group 5 drops at y 225 to 269, while eng_research_3 in group 1 drops at y 0 to 84.
        register("eng_law_1", FactionType.ENGINEERS, 1, 5);
        register("eng_redstone_2", FactionType.ENGINEERS, 2, 5);
        register("eng_research_3", FactionType.ENGINEERS, 3, 1);
        register("eng_taboo_4", FactionType.ENGINEERS, 4, 1);
        register("eng_catastrophe_5", FactionType.ENGINEERS, 5, 1);

        register("deep_origin_1", FactionType.DEEP_DWELLERS, 1, 0);
        register("deep_crystal_3", FactionType.DEEP_DWELLERS, 3, 0);
        register("deep_monolith_5", FactionType.DEEP_DWELLERS, 5, 0);

        register("jump_track_2", FactionType.JUMPERS, 2, 3);
        register("jump_master_5", FactionType.JUMPERS, 5, 3);

        register("geo_scan_3", FactionType.GEOLOGISTS, 3, 4);
        register("geo_core_5", FactionType.GEOLOGISTS, 5, 4);

        register("sky_watch_2", FactionType.SKY_CITIZENS, 2, 6);
        register("sky_aether_5", FactionType.SKY_CITIZENS, 5, 6);

        // === ДОКУМЕНТЫ ДЛЯ АНОМАЛИЙ ===
        register("anomaly_rings", FactionType.ENGINEERS, 3, 5);
        register("anomaly_tornado", FactionType.SKY_CITIZENS, 3, 6);
        register("anomaly_chasm", FactionType.GEOLOGISTS, 3, 4);
        register("anomaly_ripped", FactionType.ENGINEERS, 4, 5);

        register("creature_snake", FactionType.JUMPERS, 2, 3);
        register("creature_eagle", FactionType.SKY_CITIZENS, 2, 6);
        register("creature_leviathan", FactionType.DEEP_DWELLERS, 4, 0);

        register("jump_monolith", FactionType.JUMPERS, 3, 3);
        register("geo_monolith", FactionType.GEOLOGISTS, 4, 4);
        register("sky_monolith", FactionType.SKY_CITIZENS, 4, 6);
        register("deep_rings", FactionType.DEEP_DWELLERS, 3, 0);
        register("jump_rings", FactionType.JUMPERS, 2, 3);
        register("geo_rings", FactionType.GEOLOGISTS, 3, 4);
        register("sky_rings", FactionType.SKY_CITIZENS, 4, 6);
        register("deep_tornado", FactionType.DEEP_DWELLERS, 3, 0);
        register("jump_tornado", FactionType.JUMPERS, 2, 3);
        register("geo_tornado", FactionType.GEOLOGISTS, 3, 4);
        register("eng_tornado", FactionType.ENGINEERS, 3, 5);
        register("deep_chasm", FactionType.DEEP_DWELLERS, 2, 0);
        register("jump_chasm", FactionType.JUMPERS, 2, 3);
        register("eng_chasm", FactionType.ENGINEERS, 3, 5);
        register("sky_chasm", FactionType.SKY_CITIZENS, 3, 6);
        register("deep_ripped", FactionType.DEEP_DWELLERS, 3, 0);
        register("jump_ripped", FactionType.JUMPERS, 3, 3);
        register("geo_ripped", FactionType.GEOLOGISTS, 4, 4);
        register("sky_ripped", FactionType.SKY_CITIZENS, 4, 6);
    }

    private static void register(String id, FactionType faction, int requiredTier, int spawnLevelGroup) {
        // eng_law_1, for example, gets the keys doc.pandora.eng_law_1.title, .text, .struct_name
        // and .struct_hint.
        TEMPLATES.add(new DocumentTemplate(id, faction, requiredTier, spawnLevelGroup,
                "doc.pandora." + id + ".title",
                "doc.pandora." + id + ".text",
                "doc.pandora." + id + ".struct_name",
                "doc.pandora." + id + ".struct_hint"));
    }

    /**
     * Produces one untranslated stack per template, with no structure coordinates assigned.
     */
    public static List<ItemStack> createAllDocuments(net.minecraft.world.item.Item documentItem) {
        List<ItemStack> list = new ArrayList<>();
        for (DocumentTemplate t : TEMPLATES) {
            list.add(com.tallenex.Pandora.item.EncryptedDocumentItem.createDocument(documentItem, t.faction(), t.requiredTier(), t.titleKey(), t.textKey(), t.structureNameKey(), t.structureHintKey()));
        }
        return list;
    }

    public static ItemStack createSpecificDocument(net.minecraft.world.item.Item documentItem, String templateId) {
        // The id must match exactly, case included, and the first match wins. An unknown id
        // returns ItemStack.f_41583_ rather than null.
        for (DocumentTemplate t : TEMPLATES) {
            if (t.id().equals(templateId)) {
                return com.tallenex.Pandora.item.EncryptedDocumentItem.createDocument(documentItem, t.faction(), t.requiredTier(), t.titleKey(), t.textKey(), t.structureNameKey(), t.structureHintKey());
            }
        }
        return ItemStack.f_41583_;
    }

    public static List<ItemStack> createAllTranslatedDocuments(net.minecraft.world.item.Item documentItem) {
        List<ItemStack> list = new ArrayList<>();
        // A fixed seed makes the assigned coordinates repeat on every call. The same generator is
        // shared across the loop, so each template still gets its own draw.
        RandomSource rand = RandomSource.m_216335_(777L);
        for (DocumentTemplate t : TEMPLATES) {
            ItemStack stack = com.tallenex.Pandora.item.EncryptedDocumentItem.createDocument(documentItem, t.faction(), t.requiredTier(), t.titleKey(), t.textKey(), t.structureNameKey(), t.structureHintKey());
            // No level is passed, and BlockPos.f_121853_ is used as the reference position.
            com.tallenex.Pandora.item.EncryptedDocumentItem.assignStructureCoordinates(stack, null, BlockPos.f_121853_, rand);
            // Stores true under Translated in the tag, which marks each of these stacks as already
            // translated.
            stack.m_41784_().m_128379_("Translated", true);
            list.add(stack);
        }
        return list;
    }

    public static ItemStack createDocumentForHeight(net.minecraft.world.item.Item documentItem, int y, RandomSource random) {
        // Only Y matters here. X and Z are fixed at 0, and no level is passed, so
        // assignStructureCoordinates receives null.
        return createDocumentForLocation(documentItem, null, new BlockPos(0, y, 0), random);
    }

    public static ItemStack createDocumentForLocation(net.minecraft.world.item.Item documentItem, @Nullable ServerLevel level, BlockPos pos, RandomSource random) {
        int y = pos.m_123342_();
        int targetGroup;
        // Bands are: 270 and above → 6, 225 to 269 → 5, 160 to 224 → 4, 85 to 159 → 3, 0 to 84 →
        // 1, below 0 → 0. No band yields group 2. For example, y 100 gives group 3, the eight
        // JUMPERS templates.
        if (y >= 270) targetGroup = 6;
        else if (y >= 225) targetGroup = 5;
        else if (y >= 160) targetGroup = 4;
        else if (y >= 85) targetGroup = 3;
        else if (y >= 0) targetGroup = 1;
        else targetGroup = 0;

        List<DocumentTemplate> pool = TEMPLATES.stream().filter(t -> t.spawnLevelGroup() == targetGroup).toList();
        // Every group these bands can produce has templates now, but an empty pool would break the
        // random pick below, so the whole list is used instead.
        if (pool.isEmpty()) pool = TEMPLATES;

        // Each template in the pool is equally likely.
        DocumentTemplate chosen = pool.get(random.m_188503_(pool.size()));
        ItemStack stack = com.tallenex.Pandora.item.EncryptedDocumentItem.createDocument(documentItem, chosen.faction(), chosen.requiredTier(), chosen.titleKey(), chosen.textKey(), chosen.structureNameKey(), chosen.structureHintKey());

        // The same random source feeds both the template choice and the coordinates, so one seed
        // reproduces both.
        com.tallenex.Pandora.item.EncryptedDocumentItem.assignStructureCoordinates(stack, level, pos, random);
        return stack;
    }
}
