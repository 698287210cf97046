/*
 * Shows a faction NPC's dialogue panel with three views chosen by currentTab: a main menu gated by
 * the player's language progress, a task view for accepting or completing a quest or errand, and a
 * bribe-or-death ultimatum. m_7856_ builds the buttons for the current tab and is called again
 * whenever a button switches tabs, while m_88315_ draws the panel and text for the same tab every
 * frame. Every choice that matters beyond this screen is sent as an NpcActionC2SPacket carrying
 * the entity id and a numeric action id, and the screen then closes through m_7379_. All task,
 * bribe and wanted values are fixed at construction and are not refreshed while the screen stays
 * open.
 */
package com.tallenex.Pandora.client.screen;

import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.network.NpcActionC2SPacket;
import com.tallenex.Pandora.network.PandoraNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class NpcInteractionScreen extends Screen {
    /**
     * Carried in every action packet to name the NPC the action is for.
     */
    private final int npcEntityId;
    private final FactionType faction;
    private final String roleName;
    private final boolean guardBribeMode;
    private final boolean hasActiveTask;
    private final boolean activeIsErrand;
    private final String taskDescription;
    private final int taskProgress;
    private final int taskRequired;
    private final int bribeCost;
    private final int wantedDays;

    private int currentTab; // 0=main menu, 1=task view, 2=bribe/death
    /**
     * Chooses between quest and errand wording in tab 1 and picks action 1 or 2 for the accept
     * button; the two menu buttons set it just before switching to tab 1.
     */
    private boolean viewingErrand = false;

    public NpcInteractionScreen(int npcEntityId, FactionType faction, String roleName,
                                 boolean guardBribeMode, boolean hasActiveTask, boolean activeIsErrand,
                                 String taskDescription, int taskProgress, int taskRequired,
                                 int bribeCost, int wantedDays) {
        super(Component.m_237113_(roleName));
        this.npcEntityId = npcEntityId;
        this.faction = faction;
        this.roleName = roleName;
        this.guardBribeMode = guardBribeMode;
        this.hasActiveTask = hasActiveTask;
        this.activeIsErrand = activeIsErrand;
        this.taskDescription = taskDescription;
        this.taskProgress = taskProgress;
        this.taskRequired = taskRequired;
        this.bribeCost = bribeCost;
        this.wantedDays = wantedDays;
        // A guard in bribe mode opens straight on the ultimatum, and tab 2 has only the pay and
        // death buttons, both of which close the screen, so none of its buttons lead back to the
        // menu.
        this.currentTab = guardBribeMode ? 2 : 0;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Old widgets are cleared first because this method is rerun on each tab change; without
        // this, buttons from the previous tab would stay on screen beside the new ones.
        this.m_169413_();

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        // Read once per rebuild, so the enabled state of the menu buttons reflects progress at the
        // moment the tab was built, not live progress.
        int langPct = getPlayerLanguagePct();

        if (currentTab == 2) {
            // Bribe / death screen
            ItemStack currency = new ItemStack(PandoraFactionNpcEntity.getCurrencyForFaction(faction));
            this.m_142416_(Button.m_253074_(
                    Component.m_237110_("gui.pandora.npc.pay_bribe", bribeCost, currency.m_41786_()),
                    btn -> {
                        // action 4: pay bribe
                        PandoraNetwork.CHANNEL.sendToServer(new NpcActionC2SPacket(npcEntityId, NpcActionC2SPacket.ACTION_PAY_BRIBE));
                        m_7379_();
                    })
                    .m_252987_(cx - 95, cy + 8, 190, 20).m_253136_());

            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("gui.pandora.npc.choose_death"),
                    btn -> {
                        // action 5: choose death
                        PandoraNetwork.CHANNEL.sendToServer(new NpcActionC2SPacket(npcEntityId, NpcActionC2SPacket.ACTION_REFUSE_BRIBE));
                        m_7379_();
                    })
                    .m_252987_(cx - 95, cy + 32, 190, 20).m_253136_());
            return;
        }

        // Each menu button stays visible but is enabled only at its language threshold: trade and
        // errand need 50 and quest 30, and the label shows a check mark once the threshold is met
        // or the required percentage otherwise. With langPct 40, quest is clickable while trade
        // and errand show 50% and stay disabled.
        if (currentTab == 0) {
            // Main menu: Trade + Quest + Errand buttons
            this.m_142416_(Button.m_253074_(
                    Component.m_237110_("gui.pandora.npc.btn_trade", langPct >= 50 ? "✓" : "50%"),
                    btn -> {
                        // action 0: trade
                        PandoraNetwork.CHANNEL.sendToServer(new NpcActionC2SPacket(npcEntityId, NpcActionC2SPacket.ACTION_OPEN_TRADE));
                        m_7379_();
                    })
                    .m_252987_(cx - 95, cy - 12, 190, 20).m_253136_())
                    .f_93623_ = langPct >= 50;

            this.m_142416_(Button.m_253074_(
                    Component.m_237110_("gui.pandora.npc.btn_quest", langPct >= 30 ? "✓" : "30%"),
                    btn -> {
                        // The quest and errand buttons send nothing; they set viewingErrand and
                        // rebuild into tab 1, where the actual request is made.
                        viewingErrand = false;
                        currentTab = 1;
                        m_7856_();
                    })
                    .m_252987_(cx - 95, cy + 12, 92, 20).m_253136_())
                    .f_93623_ = langPct >= 30;

            this.m_142416_(Button.m_253074_(
                    Component.m_237110_("gui.pandora.npc.btn_errand", langPct >= 50 ? "✓" : "50%"),
                    btn -> {
                        viewingErrand = true;
                        currentTab = 1;
                        m_7856_();
                    })
                    .m_252987_(cx + 3, cy + 12, 92, 20).m_253136_())
                    .f_93623_ = langPct >= 50;
            return;
        }

        // Whether accept or complete appears depends only on hasActiveTask, so either menu button
        // shows the same active task when one exists.
        if (currentTab == 1) {
            // Active task view or accept button
            if (!hasActiveTask) {
                // Accept button: action 2 accepts an errand, action 1 a quest
                int actionId = viewingErrand ? NpcActionC2SPacket.ACTION_ACCEPT_ERRAND : NpcActionC2SPacket.ACTION_ACCEPT_QUEST;
                this.m_142416_(Button.m_253074_(
                        Component.m_237115_("gui.pandora.npc.btn_accept_task"),
                        btn -> {
                            PandoraNetwork.CHANNEL.sendToServer(new NpcActionC2SPacket(npcEntityId, actionId));
                            m_7379_();
                        })
                        .m_252987_(cx - 95, cy + 28, 120, 20).m_253136_());
            } else {
                // Complete button (enabled only if progress >= required)
                this.m_142416_(Button.m_253074_(
                        Component.m_237115_("gui.pandora.npc.btn_complete_task"),
                        btn -> {
                            // action 3: complete task
                            PandoraNetwork.CHANNEL.sendToServer(new NpcActionC2SPacket(npcEntityId, NpcActionC2SPacket.ACTION_COMPLETE_TASK));
                            m_7379_();
                        })
                        .m_252987_(cx - 95, cy + 28, 120, 20).m_253136_())
                        .f_93623_ = taskProgress >= taskRequired;
            }
            // Back button
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("gui.pandora.npc.btn_back"),
                    btn -> {
                        // Going back resets only the tab; viewingErrand keeps its old value until
                        // a menu button sets it again.
                        currentTab = 0;
                        m_7856_();
                    })
                    .m_252987_(cx + 30, cy + 28, 65, 20).m_253136_());
        }
    }

    /**
     * Returns the local player's language progress for this NPC's faction as a percentage, falling
     * back to 0 when there is no player or the capability is absent, which disables every
     * threshold above 0.
     */
    private int getPlayerLanguagePct() {
        if (Minecraft.m_91087_().f_91074_ == null) return 0;
        return Minecraft.m_91087_().f_91074_.getCapability(PlayerLanguageProvider.LANGUAGE_CAP)
                .map(cap -> cap.getProgressPercentage(faction)).orElse(0);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The background goes first and super.m_88315_ runs last, so the buttons are drawn over
        // the panel and text.
        this.m_280273_(g);

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        // The 216 by 124 panel is centred on the screen; the buttons built in m_7856_ span cx - 95
        // to cx + 95 and fit inside it.
        int w = 216;
        int h = 124;

        // Background panel
        g.m_280509_(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2, 0xEE1A1612);
        // A red border marks the ultimatum, and gold marks every other tab.
        int border = currentTab == 2 ? 0xFFD32F2F : 0xFFD4AF37;
        g.m_280637_(cx - w / 2, cy - h / 2, w, h, border);

        // Title
        Component title = faction.getTranslatedName().m_6881_().m_130946_(" — ").m_7220_(Component.m_237113_(roleName));
        g.m_280653_(this.f_96547_, title, cx, cy - 52, faction.getParticleColor());

        if (currentTab == 2) {
            // Bribe/death screen
            g.m_280653_(this.f_96547_, Component.m_237115_("wanted.pandora.ultimatum_title"), cx, cy - 36, 0xFFFF5555);
            g.m_280653_(this.f_96547_, Component.m_237110_("wanted.pandora.ultimatum_days", wantedDays), cx, cy - 20, 0xFFDDDDDD);
        } else if (currentTab == 0) {
            // Language progress label
            int pct = getPlayerLanguagePct();
            g.m_280653_(this.f_96547_, Component.m_237110_("gui.pandora.npc.knowledge_label", pct), cx, cy - 34, 0xFFCCCCCC);
        } else if (currentTab == 1) {
            // Task description
            String desc = hasActiveTask ? taskDescription :
                    Component.m_237115_(viewingErrand ? "gui.pandora.npc.new_errand_prompt" : "gui.pandora.npc.new_quest_prompt").getString();
            // Text wraps at 192 pixels, and at most three lines are drawn 10 pixels apart, so
            // longer descriptions are cut off.
            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(desc), 192);
            for (int i = 0; i < Math.min(3, lines.size()); i++) {
                g.m_280649_(this.f_96547_, lines.get(i), cx - 96, cy - 36 + i * 10, 0xFFEEEEEE, false);
            }

            // Progress bar for active tasks
            if (hasActiveTask && taskRequired > 0) {
                int barX = cx - 95;
                int barY = cy + 4;
                int barW = 190;
                g.m_280509_(barX, barY, barX + barW, barY + 12, 0xFF333333);
                // The ratio is capped at 1 so excess progress never overflows the bar; 3 of 4
                // gives 0.75, a 142 pixel orange fill, while 4 of 4 or more gives a full green
                // bar.
                float ratio = Math.min(1.0f, (float) taskProgress / taskRequired);
                g.m_280509_(barX, barY, barX + (int)(barW * ratio), barY + 12,
                        ratio >= 1.0f ? 0xFF4CAF50 : 0xFFFFA000);
                g.m_280137_(this.f_96547_, taskProgress + " / " + taskRequired, cx, barY + 2, 0xFFFFFFFF);
            }
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean m_7043_() { return false; }
}
