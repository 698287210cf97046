/*
 * Holds one wing item and its tint colour for a display stand and keeps clients in step with them.
 * setWings and takeWings change both fields, mark the entity and push a block update. The save,
 * update-tag and data-packet methods share the same StoredWings/WingColor tag, so disk saves and
 * network syncs carry the same data. On the client, new data makes the renderer redraw a box two
 * blocks tall, and ClientBlockColors reads getWingColor for the stand's tint.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.item.ActiveElytraItem;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class WingDisplayStandBlockEntity extends BlockEntity {

    /**
     * Starts as ItemStack.f_41583_ with a white tint; takeWings and a load without data both go
     * back to this pair.
     */
    private ItemStack storedWings = ItemStack.f_41583_;
    private int wingColor = 0xFFFFFF;

    public WingDisplayStandBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.WING_DISPLAY_STAND_BE.get(), pos, state);
    }

    /**
     * Stores the given stack; only an ActiveElytraItem gives its own m_41121_ colour, and anything
     * else resets the tint to white.
     */
    public void setWings(ItemStack stack) {
        this.storedWings = stack;

        if(stack.m_41720_() instanceof ActiveElytraItem elytraItem) {
            this.wingColor = elytraItem.m_41121_(stack);
        } else {
            this.wingColor = 0xFFFFFF;
        }

        // Marks the entity for saving, then, when a level is attached, calls m_7260_ with flag 3
        // so clients get the new wings and colour.
        this.m_6596_();
        if(this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);

        }
    }

    /**
     * Returns the m_41777_ result of the stored stack and clears the stand, so a second call
     * yields ItemStack.f_41583_.
     */
    public ItemStack takeWings() {
        ItemStack out = storedWings.m_41777_();
        this.storedWings = ItemStack.f_41583_;
        this.wingColor = 0xFFFFFF;

        this.m_6596_();
        if(this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }

        return out;
    }

    public int getWingColor() {
        return wingColor;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);

        // StoredWings is written only when the stack is not m_41619_, while WingColor is always
        // written.
        if(!this.storedWings.m_41619_()) {
            tag.m_128365_("StoredWings", this.storedWings.m_41739_(new CompoundTag()));
        }
        tag.m_128405_("WingColor", this.wingColor);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);

        // A missing key gives the defaults, so an empty stand loads cleanly.
        if(tag.m_128441_("StoredWings")) {
            this.storedWings = ItemStack.m_41712_(tag.m_128469_("StoredWings"));
        } else {
            this.storedWings = ItemStack.f_41583_;
        }

        if(tag.m_128441_("WingColor")) {
            this.wingColor = tag.m_128451_("WingColor");
        } else {
            this.wingColor = 0xFFFFFF;
        }

        // On the client side (m_5776_), data loaded into an attached level triggers m_7260_ with
        // flag 8 so the new colour shows.
        if(this.f_58857_ != null && this.f_58857_.m_5776_()) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 8);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // Builds the update tag from the save data so the first sync carries the wings and colour.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // Applies packet data through the load method, then asks the client renderer to redraw pos
        // and the block one higher so both halves repaint.
        if(pkt.m_131708_() != null) {
            this.m_142466_(pkt.m_131708_());

            if(this.f_58857_ != null && this.f_58857_.m_5776_()) {
                Minecraft mc = Minecraft.m_91087_();
                mc.f_91060_.m_109494_(
                        this.f_58858_.m_123341_(),
                        this.f_58858_.m_123342_(),
                        this.f_58858_.m_123343_(),
                        this.f_58858_.m_123341_(),
                        this.f_58858_.m_123342_() + 1,
                        this.f_58858_.m_123343_()
                );
            }
        }
    }
}
