// Stand-in for the host: Minecraft 1.21.1.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
    byte TAG_COMPOUND = 10;

    byte getId();

    Tag copy();

    static Tag of(Object value) { return new Value(value); }

    record Value(Object value) implements Tag {
        @Override
        public byte getId() { return (byte) (value instanceof Integer ? 3 : value instanceof String ? 8 : 1); }

        @Override
        public Tag copy() { return this; }

        @Override
        public String toString() { return String.valueOf(value); }
    }
}
