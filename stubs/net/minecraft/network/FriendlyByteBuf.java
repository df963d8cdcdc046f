// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    /**
     * Capacity is fixed at 65536 bytes and writes past it throw, whereas Minecraft's Netty-backed
     * buffer grows as needed.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int writerIndex;
    private int readerIndex;

    private int reserve(int length) {
        writerIndex += length;
        return writerIndex - length;
    }

    private int take(int length) {
        if (readerIndex + length > writerIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        readerIndex += length;
        return readerIndex - length;
    }

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(reserve(4), value);
        return this;
    }

    public int readInt() { return bytes.getInt(take(4)); }

    public FriendlyByteBuf writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) bytes.put(reserve(1), (byte) (value & 0x7F | 0x80));
        bytes.put(reserve(1), (byte) value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = bytes.get(take(1));
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /**
     * Minecraft also rejects strings whose UTF-8 form exceeds three bytes per allowed character;
     * this checks only the character count.
     */
    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf.length);
        bytes.put(reserve(utf.length), utf);
        return this;
    }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        if (length > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is invalid");
        String value = new String(bytes.array(), take(length), length, StandardCharsets.UTF_8);
        if (value.length() > maxLength) throw new IllegalStateException("The received string is longer than " + maxLength);
        return value;
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString(), 32767); }

    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf(32767)); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ()); }

    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }
}
