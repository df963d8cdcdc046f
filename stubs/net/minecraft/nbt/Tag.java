// Stand-in for the host (Minecraft 1.21.1): an NBT value.
package net.minecraft.nbt;

public interface Tag {
    /** 1 byte or boolean, 3 int, 8 string, 9 list, 10 compound, as in the game. */
    byte getId();

    Tag copy();

    /** A plain value: an Integer, a String or a Boolean. */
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
