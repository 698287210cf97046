/*
 * Builds a one-slot menu where a player places an encrypted document and, on button 0, marks it
 * translated if their language tier for the document's faction is high enough. The document slot
 * is menu index 0, followed by 27 backpack slots and 9 hotbar slots, and the quick-move code
 * depends on that order. Translation writes NBT into the stack, assigns structure coordinates on
 * the server only and plays a sound. When the menu closes, the document container is handed back
 * through the parent class.
 */
package com.tallenex.Pandora.menu;

import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.ILanguageCapability;
import com.tallenex.Pandora.language.PlayerLanguageProvider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

public class LexiconMenu extends AbstractContainerMenu {
    /**
     * Created fresh for every menu instance and tied to no block, so a document placed here exists
     * only as long as this menu does; index 0 is its only slot.
     */
    private final Container docContainer = new SimpleContainer(1);

    public LexiconMenu(int containerId, Inventory playerInv) {
        // نأخذ تسجيل الشاشة من ModMenuTypes ونمرره للكلاس الأب
        super(ModMenuTypes.LEXICON_MENU.get(), containerId);

        // خانة المخطوطة المشفرة (إحداثيات مناسبة للواجهة)
        this.m_38897_(new Slot(docContainer, 0, 231, 122) { 
            // Restricts the document slot to EncryptedDocumentItem stacks, and any other item is
            // refused on placement.
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof EncryptedDocumentItem;
            }
        });

        int invStartX = 63;
        int invStartY = 166;

        // حقيبة الظهر الأساسية (المخازن المرقمة 9-35 في إحساس اللاعب)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9 to 35 become menu slots 1 to 27; for example row 2,
                // col 8 maps to index 35 at x 207, y 202.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, invStartX + col * 18, invStartY + row * 18));
            }
        }

        // شريط المهام السريع (المخازن 0-8 في إحساس اللاعب)
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0 to 8 become menu slots 28 to 36, placed 58 pixels below the
            // backpack's top row at y 224.
            this.m_38897_(new Slot(playerInv, col, invStartX + col * 18, invStartY + 58));
        }
    }

    public ItemStack getDocumentStack() {
        return docContainer.m_8020_(0);
    }

    /**
     * Returns false for an empty slot, a non-document item, an already translated document, or a
     * player without the language capability. Otherwise it compares the player's tier for the
     * document's faction with the document's required tier, so tier 2 against a required 3 gives
     * false.
     */
    public boolean canTranslate(Player player) {
        ItemStack stack = getDocumentStack();
        if (stack.m_41619_() || !(stack.m_41720_() instanceof EncryptedDocumentItem) || EncryptedDocumentItem.isTranslated(stack)) {
            return false;
        }

        FactionType docFaction = EncryptedDocumentItem.getFaction(stack);
        int reqTier = EncryptedDocumentItem.getRequiredTier(stack);

        LazyOptional<ILanguageCapability> languageCap = player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP);
        return languageCap.map(cap -> cap.getLanguageTier(docFaction) >= reqTier).orElse(false);
    }

    @Override
    public boolean m_6366_(Player player, int buttonId) {
        // Button 0 is the only action; any other id, or a failed canTranslate check, leaves the
        // document untouched and returns false.
        if (buttonId == 0 && canTranslate(player)) {
            ItemStack stack = getDocumentStack();
            CompoundTag tag = stack.m_41784_();
            
            // نخزن حالة الترجمة ولون الغلاف في NBT المخطوطة
            tag.m_128379_("Translated", true);
            tag.m_128405_("OverlayColor", EncryptedDocumentItem.generateRandomCoverColor());

            // تعيين إحداثيات الهيكل في المخطوطة (على الخادم فقط)
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                EncryptedDocumentItem.assignStructureCoordinates(stack, serverLevel, player.m_20183_(), serverLevel.f_46441_);
            }

            // Flags the document container as changed, because the stack's NBT was edited in place
            // and the stack itself was never replaced.
            docContainer.m_6596_();
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.1F);
            return true;
        }
        return false;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // docContainer belongs only to this menu, so on close its document is passed to the parent
        // helper with the player rather than left in a container that goes away with the menu.
        this.m_150411_(player, docContainer);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            itemstack = stackInSlot.m_41777_();
            // Menu slot 0 is the document, and it moves into slots 1 to 36 (the end bound 37 is
            // exclusive), starting from the hotbar end because reverse is true.
            if (index == 0) {
                // نقل المخطوطة من خانة المخطوطة إلى حقيبة اللاعب
                if (!this.m_38903_(stackInSlot, 1, 37, true)) return ItemStack.f_41583_;
            } else if (stackInSlot.m_41720_() instanceof EncryptedDocumentItem) {
                // نقل المخطوطة من حقيبة اللاعب إلى خانة المخطوطة
                if (!this.m_38903_(stackInSlot, 0, 1, false)) return ItemStack.f_41583_;
            } else return ItemStack.f_41583_;

            // An emptied stack is replaced by the empty stack, while a partial move only flags the
            // slot as changed.
            if (stackInSlot.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
            else slot.m_6654_();
        }
        // Returns the copy taken before moving, or empty when nothing moved; non-document items in
        // the player's slots never move.
        return itemstack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Always valid, because the menu is tied to no block position, so distance is never
        // checked.
        return true;
    }
}
