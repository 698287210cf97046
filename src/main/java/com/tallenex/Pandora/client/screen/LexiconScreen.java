/*
 * Client screen for the lexicon menu. Faction tabs on the left choose whose dictionary is listed,
 * a scrollable list shows that faction's words as learned or unknown, and a side panel previews
 * the document held by the menu. Tab clicks and scrolling change only selectedFaction and
 * scrollOffset, which the label pass reads each frame together with the player's language
 * capability. The translate button is enabled or disabled from LexiconMenu.canTranslate on each
 * update, and a click on it is passed on with button id 0. All panels and slot frames are drawn as
 * flat fills and outlines.
 */
package com.tallenex.Pandora.client.screen;

import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.LanguageTranslator;
import com.tallenex.Pandora.language.PandoraWordRegistry;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.menu.LexiconMenu;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class LexiconScreen extends AbstractContainerScreen<LexiconMenu> {

    private FactionType selectedFaction = FactionType.ENGINEERS;
    /**
     * Index of the first word shown in the list, kept between 0 and the selected faction's word
     * count minus 8.
     */
    private int scrollOffset = 0;

    private Button translateButton;

    /**
     * Fixes the top-to-bottom order of the tab buttons.
     */
    private static final FactionType[] TAB_ORDER = {
            FactionType.ENGINEERS,
            FactionType.DEEP_DWELLERS,
            FactionType.GEOLOGISTS,
            FactionType.JUMPERS,
            FactionType.SKY_CITIZENS
    };

    public LexiconScreen(LexiconMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The width and height (288 x 248) hold the dictionary, document and inventory areas drawn
        // by the background pass.
        this.f_97726_ = 288;
        this.f_97727_ = 248;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        for (int i = 0; i < TAB_ORDER.length; i++) {
            FactionType faction = TAB_ORDER[i];
            int tabX = this.f_97735_ + 6;
            // Tabs are stacked 24 pixels apart from 26 below the top edge, so the fifth tab (i =
            // 4) starts at 122.
            int tabY = this.f_97736_ + 26 + (i * 24);

            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("faction.pandora.tab." + faction.m_7912_()),
                    btn -> {
                        selectedFaction = faction;
                        // Resetting the offset keeps it within range for the new faction's list,
                        // which may be shorter than the old one.
                        scrollOffset = 0;
                    }
            ).m_252987_(tabX, tabY, 52, 20).m_253136_());
        }

        translateButton = this.m_142416_(Button.m_253074_(
                Component.m_237115_("gui.pandora.lexicon.translate"),
                btn -> {
                    // Nothing is translated here. The click is only passed on, together with the
                    // menu's f_38840_ and button id 0, when both the game client and its f_91072_
                    // exist.
                    if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                        this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
                    }
                }
        ).m_252987_(this.f_97735_ + 210, this.f_97736_ + 142, 68, 16).m_253136_());
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        // Rechecked on every call, so the button follows changes to the document slot or to the
        // player's language progress without reopening the screen.
        translateButton.f_93623_ = this.f_97732_.canTranslate(this.f_96541_.f_91074_);
    }

    /**
     * Scrolling moves two entries per step: a positive delta moves toward the top and a negative
     * one toward the bottom. The result is clamped so the eight visible rows never run past the
     * list; for example, with 20 words the largest offset is 12. The event is always reported as
     * handled.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        List<PandoraWordRegistry.WordEntry> words = PandoraWordRegistry.getWordsForFaction(selectedFaction);
        int maxScroll = Math.max(0, words.size() - 8);
        scrollOffset = Mth.m_14045_(scrollOffset - (int) Math.signum(delta) * 2, 0, maxScroll);
        return true;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;

        // Panels are drawn in absolute screen coordinates from the screen's corner, each as a fill
        // followed by an outline of the same size.
        g.m_280509_(x, y, x + f_97726_, y + 158, 0xFF2B2118);
        g.m_280637_(x, y, f_97726_, 158, 0xFF8C7A5B);

        g.m_280509_(x + 68, y + 22, x + 202, y + 152, 0xFF1E1812);
        g.m_280637_(x + 68, y + 22, 134, 130, 0xFF594A36);

        g.m_280509_(x + 205, y + 22, x + 284, y + 152, 0xFF1E1812);
        g.m_280637_(x + 205, y + 22, 79, 130, 0xFF594A36);

        // A separate 18 x 18 square with a gold outline, inside the document panel.
        g.m_280509_(x + 230, y + 121, x + 248, y + 139, 0xFF120E0A);
        g.m_280637_(x + 230, y + 121, 18, 18, 0xFFD4AF37);

        g.m_280509_(x + 56, y + 160, x + 230, y + 246, 0xEE141414);
        g.m_280637_(x + 56, y + 160, 174, 86, 0xFF594A36);

        // Visual slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = x + 62 + col * 18;
                int sy = y + 165 + row * 18;
                g.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF222222);
                g.m_280637_(sx, sy, 18, 18, 0xFF4A4A4A);
            }
        }
        // The fourth row of frames sits at 223, four pixels below the end of the three rows above
        // it (165 + 3 * 18 = 219). These frames are only drawn; the slots themselves come from the
        // menu.
        for (int col = 0; col < 9; col++) {
            int sx = x + 62 + col * 18;
            int sy = y + 223;
            g.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF222222);
            g.m_280637_(sx, sy, 18, 18, 0xFF4A4A4A);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280653_(this.f_96547_, Component.m_237115_("gui.pandora.lexicon.title"), f_97726_ / 2 + 10, 7, 0xFFE5C158);

        // Coordinates in this pass are relative to the screen's corner: the text at x 74 falls
        // inside the dictionary panel drawn at x + 68.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;

        // Without the language capability, only the title is drawn.
        this.f_96541_.f_91074_.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
            int pct = cap.getProgressPercentage(selectedFaction);
            int tier = cap.getLanguageTier(selectedFaction);
            String tierName = PandoraWordRegistry.getTierName(selectedFaction, tier);
            Set<String> learned = cap.getLearnedWords(selectedFaction);
            List<PandoraWordRegistry.WordEntry> allWords = PandoraWordRegistry.getWordsForFaction(selectedFaction);

            // Dictionary Header
            g.m_280614_(this.f_96547_, Component.m_237115_("faction.pandora." + selectedFaction.m_7912_()), 74, 26, selectedFaction.getParticleColor(), false);
            g.m_280614_(this.f_96547_, Component.m_237110_("gui.pandora.lexicon.tier_format", new Object[]{tier, tierName, pct}), 74, 36, 0xFFCCCCCC, false);

            // Dictionary Progress Bar
            int barX = 74;
            int barY = 47;
            int barWidth = 114;
            g.m_280509_(barX, barY, barX + barWidth, barY + 5, 0xFF333333);
            // A percentage of 50 fills 57 of the bar's 114 pixels.
            int filled = (int) (barWidth * (pct / 100.0F));
            g.m_280509_(barX, barY, barX + filled, barY + 5, 0xFF4CAF50);

            // Entries
            int listStartY = 57;
            // At most eight rows, 11 pixels apart, are drawn, so the list ends at y 134. Near the
            // end of the list, fewer rows are drawn.
            int visibleCount = Math.min(8, allWords.size() - scrollOffset);
            for (int i = 0; i < visibleCount; i++) {
                PandoraWordRegistry.WordEntry entry = allWords.get(scrollOffset + i);
                // Words are matched by key. An unknown word shows only its tier, never its display
                // word.
                boolean isLearned = learned.contains(entry.key());
                int rowY = listStartY + (i * 11);

                Component line = isLearned
                        ? Component.m_237110_("gui.pandora.lexicon.word_learned", entry.displayWord(), entry.tier())
                        : Component.m_237110_("gui.pandora.lexicon.word_unknown", entry.tier());
                int color = isLearned ? 0xFF55FF55 : 0xFF777777;
                g.m_280614_(this.f_96547_, line, 74, rowY, color, false);
            }

            // Document Header
            g.m_280614_(this.f_96547_, Component.m_237115_("gui.pandora.lexicon.document_header"), 210, 26, 0xFFE5C158, false);

            ItemStack docStack = this.f_97732_.getDocumentStack();
            // The status and preview are drawn only for a non-empty stack holding an
            // EncryptedDocumentItem; any other stack gets the three hint lines instead.
            if (!docStack.m_41619_() && docStack.m_41720_() instanceof EncryptedDocumentItem) {
                FactionType docFaction = EncryptedDocumentItem.getFaction(docStack);
                int reqTier = EncryptedDocumentItem.getRequiredTier(docStack);
                boolean translated = EncryptedDocumentItem.isTranslated(docStack);

                if (translated) {
                    g.m_280614_(this.f_96547_, Component.m_237115_("gui.pandora.lexicon.status_ready"), 210, 38, 0xFF55FF55, false);
                } else {
                    int playerDocTier = cap.getLanguageTier(docFaction);
                    // Green when the player's tier in the document's own faction, which may differ
                    // from the selected tab, reaches the required tier; red otherwise.
                    int statusColor = playerDocTier >= reqTier ? 0xFF55FF55 : 0xFFFF5555;
                    g.m_280614_(this.f_96547_, Component.m_237110_("gui.pandora.lexicon.status_need_tier", reqTier), 210, 38, statusColor, false);
                }

                Component preview;
                // The stored text is a lang key, resolved first as EncryptedDocumentItem.use does.
                String rawText = Component.m_237115_(EncryptedDocumentItem.getRawText(docStack)).getString();
                if (translated) {
                    // A translated document shows its raw text in white with every square bracket
                    // removed. Otherwise the text passes through LanguageTranslator with the
                    // player's capability.
                    preview = Component.m_237113_(rawText.replace("[", "").replace("]", "")).m_130940_(ChatFormatting.WHITE);
                } else {
                    preview = LanguageTranslator.translateDocumentText(rawText, docFaction, cap);
                }

                // The preview is wrapped to 72 pixels, and lines beyond the sixth are dropped.
                List<FormattedCharSequence> lines = this.f_96547_.m_92923_(preview, 72);
                for (int l = 0; l < Math.min(6, lines.size()); l++) {
                    g.m_280649_(this.f_96547_, lines.get(l), 210, 50 + (l * 10), 0xFFDDDDDD, false);
                }
            } else {
                g.m_280614_(this.f_96547_, Component.m_237115_("gui.pandora.lexicon.slot_hint_1"), 215, 65, 0xFF666666, false);
                g.m_280614_(this.f_96547_, Component.m_237115_("gui.pandora.lexicon.slot_hint_2"), 215, 75, 0xFF666666, false);
                g.m_280614_(this.f_96547_, Component.m_237115_("gui.pandora.lexicon.slot_hint_3"), 215, 85, 0xFF666666, false);
            }
        });
    }

    /**
     * The order matters: what m_280273_ draws goes beneath the screen drawn by super, and
     * m_280072_ draws last, on top of it.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
