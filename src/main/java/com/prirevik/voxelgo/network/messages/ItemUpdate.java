/*
 * Carries a change to one item as a LootItemKind and an int delta. The stream constructor reads
 * either the legacy layout or, on 43, the field-status layout through readFields. The legacy
 * layout is byte 42, three zero bytes, the type, then the delta after an int 42. Updates can also
 * be nested in other messages: readTagged reads the legacy layout from inside another message.
 * readList and writeList handle a whole list stored column by column, all types first and then all
 * deltas, with each column introduced by a 16 status byte.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ItemUpdate
extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Decoded from its ordinal; a value out of range becomes LootItemKind.DEFAULT.
     */
    public LootItemKind type;
    public int delta;

    public ItemUpdate() {
        super("ItemUpdate1");
        this.type = LootItemKind.DEFAULT;
        this.delta = 0;
    }

    /**
     * The defaults are set before reading, so any early return yields DEFAULT and 0 for the fields
     * that were not read.
     */
    public ItemUpdate(MarkableInputStream markableInputStream) throws IOException {
        super("ItemUpdate1", markableInputStream);
        this.type = LootItemKind.DEFAULT;
        this.delta = 0;
        // A body that is empty past the base header gives a V1 message with defaults.
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int n = markableInputStream.read();
        if (n == 42) {
            int n2 = markableInputStream.read();
            if (n2 != 0) {
                return;
            }
            int n3 = markableInputStream.read();
            if (n3 != 0) {
                return;
            }
            int n4 = markableInputStream.read();
            if (n4 != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            int n5 = BinaryCodec.readInt(markableInputStream);
            // The bounds check turns a negative ordinal, or one at or past the number of
            // LootItemKind values, into DEFAULT instead of an index error.
            this.type = n5 < 0 || n5 >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[n5];
            if (markableInputStream.available() == 0) {
                return;
            }
            // The delta is optional: end of stream or a marker other than 42 leaves it at 0.
            int n6 = BinaryCodec.readInt(markableInputStream);
            if (n6 != 42) {
                return;
            }
            this.delta = BinaryCodec.readInt(markableInputStream);
            return;
        }
        if (n == 43) {
            // The result of readFields is ignored here, so an INVALID status simply ends reading.
            this.readFields(markableInputStream, this);
            return;
        }
        // Only the first bytes 42 and 43 are understood.
        throw new RuntimeException("Incompatable grunt version '" + n + "'");
    }

    /**
     * Each of the two fields is read only while bytes remain. PRESENT reads it, INVALID returns
     * false at once, and any other status skips it.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    int n2 = BinaryCodec.readInt(markableInputStream);
                    this.type = n2 < 0 || n2 >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[n2];
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.delta = BinaryCodec.readInt(markableInputStream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills the updates already in the list column by column, between the list's marks; the
     * layout ChatDetails nests its item in.
     */
    static boolean readList(MarkableInputStream markableInputStream, Message message2, ArrayList<ItemUpdate> list) throws IOException {
        // The mark is set before the columns and the stream is reset to it only on success. An
        // INVALID column returns false without the reset.
        markableInputStream.setMark();
        // The column length comes from the list, so the caller must first fill it with one
        // ItemUpdate per entry. With an empty list, a PRESENT column reads no values.
        int size = list.size();
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    for (int i = 0; i < size; ++i) {
                        int n2 = BinaryCodec.readInt(markableInputStream);
                        list.get(i).type = n2 < 0 || n2 >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[n2];
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    for (int i = 0; i < size; ++i) {
                        list.get(i).delta = BinaryCodec.readInt(markableInputStream);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        markableInputStream.resetToMark();
        return true;
    }

    /**
     * The legacy layout nested in another message: type, then delta after a 42; the first 42 is
     * already read when tagAlreadyRead.
     */
    public final void readTagged(MarkableInputStream markableInputStream, boolean tagAlreadyRead) throws IOException {
        // When tagAlreadyRead is false, an empty stream or a first int other than 42 returns with
        // nothing changed.
        if (!tagAlreadyRead && (markableInputStream.available() == 0 || BinaryCodec.readInt(markableInputStream) != 42)) {
            return;
        }
        int n2 = BinaryCodec.readInt(markableInputStream);
        this.type = n2 < 0 || n2 >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[n2];
        // The delta keeps its current value unless bytes remain and the next int is 42.
        if (markableInputStream.available() == 0 || BinaryCodec.readInt(markableInputStream) != 42) {
            return;
        }
        this.delta = BinaryCodec.readInt(markableInputStream);
    }

    static void writeList(LengthPrefixedOutputStream lengthPrefixedOutputStream, ArrayList<ItemUpdate> list) throws IOException {
        // The two columns sit inside one length prefix. For two updates with type ordinals a and b
        // and deltas 5 and -2, the body is 16, a, b, 16, 5, -2. readList reads that back into a
        // list that already holds two entries.
        lengthPrefixedOutputStream.beginLengthPrefix();
        int size = list.size();
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, list.get(i).type.ordinal());
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, list.get(i).delta);
        }
        lengthPrefixedOutputStream.endLengthPrefix();
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.type.ordinal());
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.delta);
    }

    /**
     * Legacy layout: each field is preceded by an int 42, and the type is written as its ordinal.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.type.ordinal());
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.delta);
    }

    @Override
    public String toString() {
        String string = "type=" + this.type;
        String string2 = ", delta=" + this.delta;
        return "ItemUpdate [" + string + string2 + "]";
    }
}
