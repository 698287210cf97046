// Stand-in for the host's net.minecraft.network.FriendlyByteBuf: keeps a growable byte array with a read index, and the writes/reads the mod uses (ints, booleans, varints, UTF strings, block positions, NBT).
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() { this.data = new byte[64]; }

    public FriendlyByteBuf(byte[] bytes) { this.data = bytes.clone(); this.writerIndex = bytes.length; }

    public byte[] toByteArray() { return Arrays.copyOf(data, writerIndex); }

    public FriendlyByteBuf writeByte(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("FriendlyByteBuf: read past end (" + writerIndex + " bytes)");
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) { for (byte b : bytes) writeByte(b); return this; }

    public byte[] readBytes(int n) {
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) out[i] = readByte();
        return out;
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) { writeByte(v >>> 24); writeByte(v >>> 16); writeByte(v >>> 8); return writeByte(v); }

    public int readInt() { return (readByte() & 255) << 24 | (readByte() & 255) << 16 | (readByte() & 255) << 8 | readByte() & 255; }

    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >>> 32)); return writeInt((int) v); }

    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~127) != 0) { writeByte(v & 127 | 128); v >>>= 7; }
        return writeByte(v);
    }

    public int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            b = readByte();
            v |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return v;
    }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    /**
     * No length limit is enforced here; the game's readUtf rejects strings over 32767 characters.
     */
    public String m_130277_() { return new String(readBytes(readVarInt()), StandardCharsets.UTF_8); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }

    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeBlockPos(pos); }

    public BlockPos m_130135_() { return BlockPos.of(readLong()); }

    /**
     * Writes a 1 flag then the bare payload, where the game writes a zero byte for null or the
     * full named compound, so buffers from the two don't read across.
     */
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag != null) {
            try { NbtIo.write(tag, new DataOutputStream(asOutput())); } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return this;
    }

    @Nullable
    public CompoundTag m_130260_() {
        // Reads with no size cap, unlike the game's readNbt, which limits the tag to 2 MiB.
        if (!readBoolean()) return null;
        try { return NbtIo.read(new DataInputStream(asInput())); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private OutputStream asOutput() {
        return new OutputStream() { @Override public void write(int b) { writeByte(b); } };
    }

    private InputStream asInput() {
        return new InputStream() { @Override public int read() { return readerIndex < writerIndex ? readByte() & 255 : -1; } };
    }
}
