/*
 * Holds one tutorial progress record: a tutorial type plus three ints. It converts the record to
 * and from two wire layouts. In the field layout, each field is tag byte 16 followed by its value;
 * writeFields and readFields(stream, msg) handle one record, and writeList and readList send each
 * field as a column over a whole list. In the tagged layout, written by writeTagged and read by
 * readFields(stream, force), each value follows the int 42. Every reader stops when the stream
 * runs out, and later fields keep their current values.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;

public class TutorialAct extends Message {
    private static final long serialVersionUID = 1;

    /**
     * Travels as its ordinal. Readers map any ordinal outside 0..40 (the 41 TutorialActType
     * constants) to DEFAULT.
     */
    public TutorialActType type;
    public int version2;
    public int step;
    public int maxStep;

    public TutorialAct() {
        super("TutorialAct1");
        this.type = TutorialActType.DEFAULT;
        this.version2 = 0;
        this.step = 0;
        this.maxStep = 0;
    }

    public TutorialAct(MarkableInputStream stream) throws IOException {
        super("TutorialAct1", stream);
        this.type = TutorialActType.DEFAULT;
        this.version2 = 0;
        this.step = 0;
        this.maxStep = 0;

        // An empty stream is a valid V1 message, and its fields keep the defaults set above.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        int grunt_version = stream.read();
        switch (grunt_version) {
            case 42: {
                // Byte 42 must be followed by three zero bytes. Otherwise the constructor returns
                // with default fields and no version set. The || chain stops reading at the first
                // nonzero byte.
                if (stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                // force is true because the header check has already consumed the bytes of the
                // first marker, so the first field is read without looking for one.
                readFields(stream, true);
                return;
            }
            case 43:
                readFields(stream, this);
                return;
            // Any first byte other than 42 or 43 aborts decoding with an unchecked exception, not
            // an IOException.
            default:
                throw new RuntimeException("Incompatable grunt version '" + grunt_version + "'");
        }
    }

    /**
     * Reads type, version2, step and maxStep in that fixed order, each only while bytes remain.
     * Each field starts with a status from msg.readFieldStatus using tag 16. PRESENT reads the
     * value. INVALID returns false, and fields read before it keep their new values. Any other
     * status skips the field without reading a value.
     */
    @Override
    protected final boolean readFields(MarkableInputStream stream, Message msg) throws IOException {
        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT: {
                    int ordinal = BinaryCodec.readInt(stream);
                    // Example: ordinal 5 gives PROMOTE_HERO, while -1 or 41 fall outside the 41
                    // constants and give DEFAULT instead of throwing.
                    this.type = (ordinal < 0 || ordinal >= TutorialActType.getCachedValues().length ? TutorialActType.DEFAULT : TutorialActType.getCachedValues()[ordinal]);

                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT:
                    this.version2 = BinaryCodec.readInt(stream);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT:
                    this.step = BinaryCodec.readInt(stream);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT:
                    this.maxStep = BinaryCodec.readInt(stream);
                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Appends numMessages default records, then fills the list column by column: every type, then
     * every version2, step and maxStep, in the order writeList writes them. size counts the whole
     * list after appending, so entries already in the list also take values from each column.
     * INVALID returns false with the list partly filled.
     */
    static boolean readList(MarkableInputStream stream, Message msg, ArrayList<TutorialAct> list, int numMessages) throws IOException {
        list.ensureCapacity(numMessages);
        for (int i = 0; i < numMessages; i++) {
            list.add(new TutorialAct());
        }

        int size = list.size();

        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        int ordinal = BinaryCodec.readInt(stream);
                        list.get(i).type = (ordinal < 0 || ordinal >= TutorialActType.getCachedValues().length ? TutorialActType.DEFAULT : TutorialActType.getCachedValues()[ordinal]);
                    }
                    break;

                case INVALID:
                    return false;
            }
        }

        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        list.get(i).version2 = BinaryCodec.readInt(stream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        list.get(i).step = BinaryCodec.readInt(stream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if (stream.available() != 0) {
            switch (msg.readFieldStatus(16, stream)) {
                default:
                    break;
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        list.get(i).maxStep = BinaryCodec.readInt(stream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Each value must follow the int 42. Reading stops at the first missing or different marker,
     * and that int is consumed. force skips only the first marker check. Example: markers before
     * type and version2 but a 7 before step leave step and maxStep unchanged.
     */
    public final void readFields(MarkableInputStream stream, boolean force)
    throws IOException {
        if ((!force) &&
        ((stream.available() == 0) || (BinaryCodec.readInt(stream) != 42))) {
            return;
        }
        int ordinal = BinaryCodec.readInt(stream);
        this.type = (ordinal < 0 || ordinal >= TutorialActType.getCachedValues().length ? TutorialActType.DEFAULT : TutorialActType.getCachedValues()[ordinal]);

        if ((stream.available() == 0) || (BinaryCodec.readInt(stream) != 42)) {
            return;
        }
        this.version2 = BinaryCodec.readInt(stream);

        if ((stream.available() == 0) || (BinaryCodec.readInt(stream) != 42)) {
            return;
        }
        this.step = BinaryCodec.readInt(stream);

        if ((stream.available() == 0) || (BinaryCodec.readInt(stream) != 42)) {
            return;
        }
        this.maxStep = BinaryCodec.readInt(stream);
    }

    /**
     * Writes tag 16 and then one column of values per field. That is always four tags, so an empty
     * list produces only the four tag bytes.
     */
    static void writeList(LengthPrefixedOutputStream stream, ArrayList<TutorialAct> list)
    throws IOException {
        int size = list.size();

        stream.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(stream, list.get(i).type.ordinal());
        }
        stream.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(stream, list.get(i).version2);
        }
        stream.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(stream, list.get(i).step);
        }
        stream.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(stream, list.get(i).maxStep);
        }
    }

    /**
     * Writes the four fields in the order readFields(stream, msg) reads them, each after tag byte
     * 16.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
        stream.write(16);
        BinaryCodec.writeInt(stream, this.type.ordinal());
        stream.write(16);
        BinaryCodec.writeInt(stream, this.version2);
        stream.write(16);
        BinaryCodec.writeInt(stream, this.step);
        stream.write(16);
        BinaryCodec.writeInt(stream, this.maxStep);
    }

    /**
     * Writes the four fields in the order readFields(stream, force) reads them, each after the int
     * 42 marker that reader checks.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.type.ordinal());
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.version2);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.step);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.maxStep);
    }

    /**
     * Shows version2 under the label "version"; every label after the first is preceded by ", ".
     */
    @Override
    public String toString() {
        String startDelimiter = "";

        String string1 = startDelimiter + "type=" + this.type;
        startDelimiter = ", ";

        String string2 = startDelimiter + "version=" + this.version2;
        startDelimiter = ", ";

        String string3 = startDelimiter + "step=" + this.step;
        startDelimiter = ", ";

        String string4 = startDelimiter + "maxStep=" + this.maxStep;

        return "TutorialAct [" + string1 + string2 + string3 + string4 + "]";
    }
}
