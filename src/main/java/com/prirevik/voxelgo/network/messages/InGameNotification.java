/*
 * Carries an in-game notification made of a NotificationType, a PlayerRow, display text and a
 * float duration. The stream constructor chooses a layout from the first byte after whatever the
 * base constructor consumes. On 42 it reads the legacy tagged layout inline, where each field
 * after type is introduced by an int 42. On 43 it hands off to readFields, where each field is
 * introduced by a 16 status byte. writeTagged and writeFields produce those two layouts in the
 * same field order, so a new field must take the same position in all four places.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class InGameNotification
extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Decoded from its ordinal; an ordinal with no matching constant falls back to GENERIC.
     */
    public NotificationType type;
    /**
     * Assigned only a new PlayerRow, by both constructors and the legacy read, so toString and the
     * writers never see null here.
     */
    private PlayerRow userInfo;
    public String displayText;
    /**
     * Keeps 3.0f when the stream ends before this field.
     */
    public float duration;

    public InGameNotification() {
        super("InGameNotification1");
        this.type = NotificationType.GENERIC;
        this.userInfo = new PlayerRow();
        this.displayText = "";
        this.duration = 3.0f;
    }

    /**
     * The defaults are set before anything is read, so every early return leaves a usable message
     * holding defaults for whatever was not read.
     */
    public InGameNotification(MarkableInputStream markableInputStream) throws IOException {
        super("InGameNotification1", markableInputStream);
        this.type = NotificationType.GENERIC;
        this.userInfo = new PlayerRow();
        this.displayText = "";
        this.duration = 3.0f;
        // A body that is empty after the base header is taken as a V1 message with all defaults.
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int n = markableInputStream.read();
        // In the legacy layout the byte 42 must be followed by three zero bytes. Any other byte
        // there returns with defaults and without setting the version.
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
            // NotificationType has only GENERIC, so index 0 maps to it and any other value, such
            // as 7 or -1, also ends up as GENERIC.
            this.type = n5 < 0 || n5 >= NotificationType.getValues().length ? NotificationType.GENERIC : NotificationType.getValues()[n5];
            // From here on each field is optional. The message may end, and a missing or different
            // 42 marker stops reading with the rest left at their defaults.
            if (markableInputStream.available() == 0) {
                return;
            }
            int n6 = BinaryCodec.readInt(markableInputStream);
            if (n6 != 42) {
                return;
            }
            this.userInfo = new PlayerRow();
            this.userInfo.readFrom(markableInputStream, false);
            if (markableInputStream.available() == 0) {
                return;
            }
            int n7 = BinaryCodec.readInt(markableInputStream);
            if (n7 != 42) {
                return;
            }
            this.displayText = BinaryCodec.readString(markableInputStream);
            if (markableInputStream.available() == 0) {
                return;
            }
            int n8 = BinaryCodec.readInt(markableInputStream);
            if (n8 != 42) {
                return;
            }
            this.duration = BinaryCodec.readFloat(markableInputStream);
            return;
        }
        // The boolean from readFields is dropped, so an INVALID status just stops reading and
        // later fields keep their defaults.
        if (n == 43) {
            this.readFields(markableInputStream, this);
            return;
        }
        // Any first byte other than 42 or 43 is a layout this class cannot read.
        throw new RuntimeException("Incompatable grunt version '" + n + "'");
    }

    /**
     * message2 supplies readFieldStatus for each field, and the constructor passes this. A field
     * is read only while bytes remain, so a short body keeps the remaining defaults. PRESENT reads
     * the field, INVALID returns false at once, and any other status skips the field without
     * consuming its value.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        if (markableInputStream.available() != 0) {
            // readFieldStatus returns a 1-based action index, hence the minus one. Actions with no
            // mapped case are 0 and fall through, leaving the field unread.
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    int n2 = BinaryCodec.readInt(markableInputStream);
                    this.type = n2 < 0 || n2 >= NotificationType.getValues().length ? NotificationType.GENERIC : NotificationType.getValues()[n2];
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
                    // There is no break when readNested fails, so control falls into the INVALID
                    // case and returns false, and the later fields are not read.
                    if (this.userInfo.readNested(markableInputStream, message2)) break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.displayText = BinaryCodec.readString(markableInputStream);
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
                    this.duration = BinaryCodec.readFloat(markableInputStream);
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
     * Each field is preceded by the byte 16, which readFieldStatus is given on the read side. Field
     * order must match readFields.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.type.ordinal());
        lengthPrefixedOutputStream.write(16);
        this.userInfo.writeNested(lengthPrefixedOutputStream);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.displayText);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeFloat(lengthPrefixedOutputStream, this.duration);
    }

    /**
     * Uses the same order as the constructor's legacy branch: the type ordinal, then userInfo,
     * displayText and duration, each after an int 42.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.type.ordinal());
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        this.userInfo.writeTagged(lengthPrefixedOutputStream);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.displayText);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeFloat(lengthPrefixedOutputStream, this.duration);
    }

    @Override
    public String toString() {
        String string = "type=" + this.type;
        String string2 = ", userInfo=" + this.userInfo;
        String string3 = ", displayText=" + this.displayText;
        String string4 = ", duration=" + this.duration;
        return "InGameNotification [" + string + string2 + string3 + string4 + "]";
    }
}
