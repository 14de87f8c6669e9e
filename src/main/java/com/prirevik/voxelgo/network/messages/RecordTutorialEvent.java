/*
 * Holds a TutorialType, a step number and a description string, in the same two layouts the other
 * messages use. A 43 first byte selects the field-status reader, which pairs with writeFields. A
 * 42 byte followed by three zero bytes selects the marker layout, which pairs with writeTagged and
 * is parsed inline by the constructor. type travels as its ordinal, so TutorialType's declaration
 * order is part of the wire format.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class RecordTutorialEvent extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Both readers map an ordinal outside 0 to length - 1 to DEFAULT instead of failing, so -1, or
     * an ordinal equal to TutorialType.getValues().length, gives DEFAULT.
     */
    public TutorialType type = TutorialType.DEFAULT;

    public int currentStep = 0;

    public String eventDescription = "";

    public RecordTutorialEvent() {
        super("RecordTutorialEvent1");
    }

    /**
     * An empty stream keeps the defaults and sets V1. A 43 byte hands off to readFields without
     * setting a version, and any first byte other than 42 or 43 throws RuntimeException.
     */
    public RecordTutorialEvent(MarkableInputStream markableInputStream) throws IOException {
        super("RecordTutorialEvent1", markableInputStream);
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = markableInputStream.read();
        if (version != 42) {
            if (version != 43) {
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
            readFields(markableInputStream, this);
            return;
        }
        if (markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0) {
            return;
        }
        setVersion(ProtocolVersion.V1);
        // type is read with no marker before it, because the 42 byte and three zero bytes sit in
        // that position. Each later field needs its own int 42 marker and is read only if the
        // field before it was read.
        int ordinal = BinaryCodec.readInt(markableInputStream);
        this.type = (ordinal < 0 || ordinal >= TutorialType.getValues().length) ? TutorialType.DEFAULT : TutorialType.getValues()[ordinal];
        if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
            this.currentStep = BinaryCodec.readInt(markableInputStream);
            if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                this.eventDescription = BinaryCodec.readString(markableInputStream);
            }
        }
    }

    /**
     * Reads type, currentStep and eventDescription in order. For each field that still has bytes
     * behind it, PRESENT reads the value, INVALID returns false, and any other status keeps the
     * current value. A stream that runs out returns true and leaves the remaining fields
     * untouched.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        FieldStatus tag;
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                int ordinal = BinaryCodec.readInt(markableInputStream);
                this.type = (ordinal < 0 || ordinal >= TutorialType.getValues().length) ? TutorialType.DEFAULT : TutorialType.getValues()[ordinal];
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                this.currentStep = BinaryCodec.readInt(markableInputStream);
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0) {
            FieldStatus lastTag = message2.readFieldStatus(16, markableInputStream);
            if (lastTag == FieldStatus.PRESENT || lastTag == FieldStatus.INVALID) {
                if (lastTag == FieldStatus.PRESENT) {
                    this.eventDescription = BinaryCodec.readString(markableInputStream);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * A 16 byte precedes each field, in the order readFields expects them.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.type.ordinal());
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.currentStep);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.eventDescription);
    }

    /**
     * Writes an int 42 marker before each of the three fields, in the order the constructor's
     * marker path reads them.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.type.ordinal());
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.currentStep);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.eventDescription);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RecordTutorialEvent [");
        sb.append("type=" + this.type);
        sb.append(", currentStep=" + this.currentStep);
        sb.append(", eventDescription=" + this.eventDescription);
        sb.append("]");
        return sb.toString();
    }
}
