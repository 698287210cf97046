// Stand-in for the host's net.minecraft.nbt.NbtUtils: keeps BlockPos and UUID conversion to tags.
package net.minecraft.nbt;

import java.util.UUID;
import net.minecraft.core.BlockPos;

public final class NbtUtils {
    private NbtUtils() {}
    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag t = new CompoundTag();
        t.m_128405_("X", pos.getX()); t.m_128405_("Y", pos.getY()); t.m_128405_("Z", pos.getZ());
        return t;
    }
    public static BlockPos m_129239_(CompoundTag t) { return new BlockPos(t.m_128451_("X"), t.m_128451_("Y"), t.m_128451_("Z")); }
    public static IntArrayTag m_129226_(UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    public static UUID m_129233_(Tag tag) {
        // A null tag throws IllegalArgumentException in this stub, unlike the game, which throws
        // NullPointerException on null.
        if (!(tag instanceof IntArrayTag a) || a.m_128648_().length != 4) throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag with length 4");
        int[] v = a.m_128648_();
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }
}
