/*
 * Remembers, per level, every portal beacon that has been registered and which beacon each one is
 * linked to. A link always runs both ways: linking two beacons first clears any older partner of
 * either, and unlinking a beacon clears its partner's side too while both stay registered. The
 * data is kept in the level's data storage under "pandora_portals" and saved as NBT.
 */
package com.tallenex.Pandora.world.saveddata;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PortalSavedData extends SavedData {
    private static final String DATA_NAME = "pandora_portals";

    /**
     * Every registered beacon, mapped to its partner or to null while it is unpaired.
     */
    private final Map<BlockPos, BlockPos> portals = new HashMap<>();

    public static PortalSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(PortalSavedData::load, PortalSavedData::new, DATA_NAME);
    }

    public boolean containsPortal(BlockPos pos) {
        return portals.containsKey(pos);
    }

    public void registerEmptyPortal(BlockPos pos) {
        portals.put(pos.m_7949_(), null);
        m_77762_();
    }

    @Nullable
    public BlockPos getPartner(BlockPos pos) {
        return portals.get(pos);
    }

    public boolean isLinked(BlockPos pos) {
        return portals.get(pos) != null;
    }

    public void linkPortals(BlockPos first, BlockPos second) {
        unlinkPortal(first);
        unlinkPortal(second);
        portals.put(first.m_7949_(), second.m_7949_());
        portals.put(second.m_7949_(), first.m_7949_());
        m_77762_();
    }

    public void unlinkPortal(BlockPos pos) {
        BlockPos partner = portals.get(pos);
        if (partner != null) {
            portals.put(partner, null);
            portals.put(pos.m_7949_(), null);
            m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        portals.forEach((pos, partner) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Pos", pos.m_121878_());
            if (partner != null) {
                entry.m_128356_("Partner", partner.m_121878_());
            }
            list.add(entry);
        });
        tag.m_128365_("Portals", list);
        return tag;
    }

    public static PortalSavedData load(CompoundTag tag) {
        PortalSavedData data = new PortalSavedData();
        ListTag list = tag.m_128437_("Portals", Tag.f_178203_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            BlockPos partner = entry.m_128441_("Partner") ? BlockPos.m_122022_(entry.m_128454_("Partner")) : null;
            data.portals.put(BlockPos.m_122022_(entry.m_128454_("Pos")), partner);
        }
        return data;
    }
}
