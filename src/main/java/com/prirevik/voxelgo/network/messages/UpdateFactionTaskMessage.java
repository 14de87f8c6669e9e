/*
 * Carries an event id and a FactionEventTaskData, readable from two layouts selected by the first
 * body byte and writable in both. Version 42 reads the id inline and then, if a 42 marker follows,
 * the task data through its readFields; version 43 goes through this class's readFields, which
 * reads each field behind a status prefixed by 16 and nests the task data with readNested.
 * writeFields produces the 16-prefixed form and writeTagged the 42-marker form, each with the id
 * first.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;

public class UpdateFactionTaskMessage extends Message {
    private static final long serialVersionUID = 1L;
    
    public long eventId = 0L;
    public FactionEventTaskData taskData = new FactionEventTaskData();

    public UpdateFactionTaskMessage() {
        super("UpdateFactionTask1");
    }

    public UpdateFactionTaskMessage(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
        super("UpdateFactionTask1", in);

        // With no bytes, the message stays at id 0 and an empty task, tagged V1.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 starts the untagged layout, 43 the tagged one
        int version = in.read();
        if (version == 42) {
            // A non-zero byte in any of these three slots abandons parsing before setVersion runs.
            if (in.read() != 0)
                return;

            if (in.read() != 0)
                return;

            if (in.read() != 0)
                return;

            setVersion(ProtocolVersion.V1);
            this.eventId = BinaryCodec.readLong(in);

            // A missing or different marker ends parsing with taskData left at its initial empty
            // value.
            if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42))
                return;

            this.taskData = new FactionEventTaskData();

            // This path uses the task's readFields with false, not readNested as the 43 path does,
            // and ignores the result.
            this.taskData.readFields(in, false);
        } else if (version == 43) {
            // The false that readFields returns on an INVALID status is discarded here.
            readFields(in, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
    }

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, Message bm) throws java.io.IOException {

        // If the body ends before a field, the method returns true and that field keeps its
        // current value.
        if (in.available() != 0) {
            // The state from readFieldStatus is 1-based, hence the minus one. A state mapped to 0
            // skips the field unread.
            switch (bm.readFieldStatus(16, in)) {
                case PRESENT:
                    this.eventId = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (bm.readFieldStatus(16, in)) {
                case PRESENT:
                    // A nested read that fails makes this method report failure too.
                    if (!this.taskData.readNested(in, bm))
                        return false;

                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws java.io.IOException {
        // Writes the status byte 16 before each value, in the order readFields consumes them.
        out.write(16);

        BinaryCodec.writeLong(out, this.eventId);

        out.write(16);
        this.taskData.writeNested(out);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws java.io.IOException {

        // Each value gets a leading 42 marker, the first included, matching what the 42
        // constructor branch checks.
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeLong(out, this.eventId);

        BinaryCodec.writeInt(out, 42);
        this.taskData.writeTagged(out);
    }

    public String toString() {
        return "UpdateFactionTask [" + ("eventID=" + this.eventId) + (", taskData=" + this.taskData) + "]";
    }
}
