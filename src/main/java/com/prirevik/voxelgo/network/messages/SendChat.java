/*
 * Holds one chat message and converts it to and from bytes. The fields are the channel, text, send
 * time, sender info, chat type, hero type, hero lineup and target user id. Reading happens in the
 * stream constructor, which picks one of two layouts from the first byte. Byte 42 selects a layout
 * where an int 42 comes before each field, which writeTagged produces. Byte 43 selects a layout
 * where readFields checks a status byte before each field, which matches the byte 16 that
 * writeFields writes. Both layouts read and write the eight fields in the same fixed order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class SendChat extends Message {
    private static final long serialVersionUID = 1L;
    public ChatChannel room;
    public String message;
    public Date time;
    public BasicUserInfo sender;
    private ChatType type;
    private UnitType heroType;
    public Lineup heroes;
    /**
     * Stays 0 unless the last field is present in the input.
     */
    public long toUserID;
    
    /**
     * Builds a message with default values for sending; "SendChat1" is the name handed to Message.
     */
    public SendChat() {
        super("SendChat1");
        this.room = ChatChannel.GLOBAL;
        this.message = "";
        this.time = new Date(0L);
        this.sender = new BasicUserInfo();
        this.type = ChatType.NORMAL;
        this.heroType = UnitType.DEFAULT;
        this.heroes = new Lineup();
        this.toUserID = 0L;
    }

    /**
     * Every field gets its default first, so any early return below leaves the fields it has not
     * yet read at these defaults.
     */
    public SendChat(final MarkableInputStream gruntInputStream) throws IOException {
        super("SendChat1", gruntInputStream);
        this.room = ChatChannel.GLOBAL;
        this.message = "";
        this.time = new Date(0L);
        this.sender = new BasicUserInfo();
        this.type = ChatType.NORMAL;
        this.heroType = UnitType.DEFAULT;
        this.heroes = new Lineup();
        this.toUserID = 0L;
        // An empty stream counts as a V1 message with all defaults.
        if (gruntInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // This first byte chooses the layout: 42 for tagged fields, 43 for status-prefixed fields,
        // and anything else fails.
        final int read = gruntInputStream.read();
        if (read == 42) {
            // The || stops at the first nonzero byte, and the method returns without setting a
            // version, so all fields keep their defaults.
            if (gruntInputStream.read() != 0 || gruntInputStream.read() != 0 || gruntInputStream.read() != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            final int roomOrdinal = BinaryCodec.readInt(gruntInputStream);
            // An ordinal outside the enum falls back to GLOBAL, so -1 or getValues().length both
            // give GLOBAL.
            this.room = ((roomOrdinal >= 0 && roomOrdinal < ChatChannel.getValues().length) ? ChatChannel.getValues()[roomOrdinal] : ChatChannel.GLOBAL);
            // Each later field needs bytes left and a tag of exactly 42. Otherwise parsing stops,
            // the fields already read are kept, and a mismatched tag int is consumed and lost.
            if (gruntInputStream.available() == 0 || BinaryCodec.readInt(gruntInputStream) != 42) {
                return;
            }
            this.message = BinaryCodec.readString(gruntInputStream);
            if (gruntInputStream.available() == 0 || BinaryCodec.readInt(gruntInputStream) != 42) {
                return;
            }
            // The long is epoch milliseconds, matching time.getTime() in the writers.
            this.time = new Date(BinaryCodec.readLong((InputStream)gruntInputStream));
            if (gruntInputStream.available() == 0 || BinaryCodec.readInt(gruntInputStream) != 42) {
                return;
            }
            this.sender = new BasicUserInfo();
            // The sender is parsed into a fresh object using the form that writeTagged emits for
            // it.
            this.sender.parseFrom(gruntInputStream, false);
            if (gruntInputStream.available() == 0 || BinaryCodec.readInt(gruntInputStream) != 42) {
                return;
            }
            final int typeOrdinal = BinaryCodec.readInt(gruntInputStream);
            // An unknown ordinal becomes ChatType.NORMAL, the same as the default.
            this.type = ((typeOrdinal >= 0 && typeOrdinal < ChatType.getValues().length) ? ChatType.getValues()[typeOrdinal] : ChatType.NORMAL);
            if (gruntInputStream.available() == 0 || BinaryCodec.readInt(gruntInputStream) != 42) {
                return;
            }
            final int heroTypeOrdinal = BinaryCodec.readInt(gruntInputStream);
            // An unknown ordinal becomes UnitType.DEFAULT.
            this.heroType = ((heroTypeOrdinal >= 0 && heroTypeOrdinal < UnitType.getValues().length) ? UnitType.getValues()[heroTypeOrdinal] : UnitType.DEFAULT);
            if (gruntInputStream.available() == 0 || BinaryCodec.readInt(gruntInputStream) != 42) {
                return;
            }
            this.heroes = new Lineup();
            this.heroes.readSlots(gruntInputStream, false);
            // The target user id is optional trailing data, so a missing tag simply leaves it at
            // 0.
            if (gruntInputStream.available() != 0 && BinaryCodec.readInt(gruntInputStream) == 42) {
                this.toUserID = BinaryCodec.readLong((InputStream)gruntInputStream);
            }
        }
        else {
            // For example, a first byte of 0 throws with the text "Incompatable grunt version
            // '0'".
            if (read != 43) {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
            // The boolean result is ignored, so an INVALID status only stops parsing and leaves
            // the remaining fields at their defaults.
            this.readFields(gruntInputStream, this);
        }
    }
    
    /**
     * Reads the eight fields in writeFields order, each only while bytes remain. INVALID makes the
     * whole read return false. PRESENT reads the value, and any other status leaves that field
     * unchanged.
     */
    @Override
    protected final boolean readFields(final MarkableInputStream gruntInputStream, final Message gruntMessage) throws IOException {
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    final int roomOrdinal = BinaryCodec.readInt(gruntInputStream);
                    // Uses the same ordinal bounds check as the tagged path, falling back to
                    // GLOBAL.
                    this.room = ((roomOrdinal >= 0 && roomOrdinal < ChatChannel.getValues().length) ? ChatChannel.getValues()[roomOrdinal] : ChatChannel.GLOBAL);
                    break;
                }
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    this.message = BinaryCodec.readString(gruntInputStream);
                    break;
                }
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    this.time = new Date(BinaryCodec.readLong((InputStream)gruntInputStream));
                    break;
                }
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    // The sender is filled in place and keeps its current object; a nested failure
                    // is passed up as false.
                    if (!this.sender.readNested(gruntInputStream, gruntMessage)) {
                        return false;
                    }
                    break;
                }
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    final int typeOrdinal = BinaryCodec.readInt(gruntInputStream);
                    this.type = ((typeOrdinal >= 0 && typeOrdinal < ChatType.getValues().length) ? ChatType.getValues()[typeOrdinal] : ChatType.NORMAL);
                    break;
                }
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    final int heroTypeOrdinal = BinaryCodec.readInt(gruntInputStream);
                    this.heroType = ((heroTypeOrdinal >= 0 && heroTypeOrdinal < UnitType.getValues().length) ? UnitType.getValues()[heroTypeOrdinal] : UnitType.DEFAULT);
                    break;
                }
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    // The lineup is read into the existing object, with failure handled the same
                    // way as for the sender.
                    if (!this.heroes.readNested(gruntInputStream, gruntMessage)) {
                        return false;
                    }
                    break;
                }
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                default: {
                    break;
                }
                case INVALID: {
                    return false;
                }
                case PRESENT: {
                    this.toUserID = BinaryCodec.readLong((InputStream)gruntInputStream);
                    break;
                }
            }
        }
        // Reached when every field was handled or the stream ran out early; missing trailing
        // fields keep their values.
        return true;
    }
    
    /**
     * Writes all eight fields unconditionally. Each one is preceded by byte 16, the same value
     * readFields passes to readFieldStatus, so the order here must stay in step with readFields.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        // Enums are sent as ordinals, so reordering ChatChannel, ChatType or UnitType constants
        // changes what the existing bytes mean.
        BinaryCodec.writeInt(gruntOutputStream, this.room.ordinal());
        gruntOutputStream.write(16);
        BinaryCodec.writeString(gruntOutputStream, this.message);
        gruntOutputStream.write(16);
        // time must not be null, or getTime() throws a NullPointerException before anything more
        // is written.
        BinaryCodec.writeLong(gruntOutputStream, this.time.getTime());
        gruntOutputStream.write(16);
        this.sender.writeNested(gruntOutputStream);
        gruntOutputStream.write(16);
        BinaryCodec.writeInt(gruntOutputStream, this.type.ordinal());
        gruntOutputStream.write(16);
        BinaryCodec.writeInt(gruntOutputStream, this.heroType.ordinal());
        gruntOutputStream.write(16);
        this.heroes.writeNested(gruntOutputStream);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.toUserID);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream gruntOutputStream) throws IOException {
        // Each field is preceded by an int 42, in the same order that the tagged branch of the
        // stream constructor reads them.
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeInt(gruntOutputStream, this.room.ordinal());
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeString(gruntOutputStream, this.message);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.time.getTime());
        BinaryCodec.writeInt(gruntOutputStream, 42);
        // The nested sender uses its own tagged form, which the constructor reads back with
        // parseFrom.
        this.sender.writeTagged(gruntOutputStream);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeInt(gruntOutputStream, this.type.ordinal());
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeInt(gruntOutputStream, this.heroType.ordinal());
        BinaryCodec.writeInt(gruntOutputStream, 42);
        // The lineup is written in tagged form, which the constructor reads back with readSlots.
        this.heroes.writeTagged(gruntOutputStream);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        // The target id is written last, even when it is 0, so a reader always finds its tag.
        BinaryCodec.writeLong(gruntOutputStream, this.toUserID);
    }
    
    @Override
    public String toString() {
        String s = "";
        s = s + "room=" + this.room;
        s = s + ", message=" + this.message;
        s = s + ", time=" + this.time;
        s = s + ", sender=" + this.sender;
        s = s + ", type=" + this.type;
        s = s + ", heroType=" + this.heroType;
        s = s + ", heroes=" + this.heroes;
        s = s + ", toUserID=" + this.toUserID;
        return "SendChat [" + s + "]";
    }
}
