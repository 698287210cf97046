// Stand-in for the host's net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: keeps the update tag of the block entity it was made from (null when that tag is empty).
package net.minecraft.network.protocol.game;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    @Nullable private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(CompoundTag tag) { this.tag = tag.isEmpty() ? null : tag; }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.getUpdateTag()); }

    @Nullable
    public CompoundTag getTag() { return tag; }

    @Nullable
    public CompoundTag m_131708_() { return getTag(); }
}
