/*
 * Carries an event id and a FactionEventTaskData payload as a message that can be encoded in two
 * layouts. The stream constructor reads a leading tag byte and either decodes the legacy layout
 * inline or hands the rest of the stream to readFields. writeTagged produces the layout the legacy
 * branch reads, and writeFields produces the one readFields reads. The nested payload reads and
 * writes its own bytes through its readFields, readNested, writeNested and writeTagged methods.
 * Field order must stay the same in all four paths or the two sides misread each other.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class UpdateFactionTask extends Message {
    private static final long serialVersionUID = 1L;
    public long eventID;
    public FactionEventTaskData taskData;

    public UpdateFactionTask() {
        super("UpdateFactionTask1");
        this.eventID = 0L;
        this.taskData = new FactionEventTaskData();
    }

    /**
     * Both fields are reset to defaults before decoding starts, so when a branch returns early the
     * fields it has not reached keep those defaults.
     */
    public UpdateFactionTask(final MarkableInputStream in) throws IOException {
        super("UpdateFactionTask1", in);
        this.eventID = 0L;
        this.taskData = new FactionEventTaskData();
        // An empty body is accepted as version 1 with every field at its default.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            // 42: legacy layout (tag followed by three zero bytes), 43: tagged fields
            final int tag = in.read();
            switch (tag) {
                case 42: {
                    // The || short-circuits, so the first non-zero byte stops the check and any
                    // later padding bytes stay unread; the constructor then returns without
                    // setting a version.
                    if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                        return;
                    }
                    this.setVersion(ProtocolVersion.V1);
                    this.eventID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    // The payload is read only if the next int is 42, matching the marker
                    // writeTagged writes before it; any other value leaves the empty taskData made
                    // above.
                    if (BinaryCodec.readInt((InputStream)in) == 42) {
                        // A fresh instance replaces the one created above before the nested fields
                        // are read into it.
                        this.taskData = new FactionEventTaskData();
                        this.taskData.readFields(in, false);
                        break;
                    }
                    break;
                }
                case 43: {
                    this.readFields(in, this);
                    break;
                }
                default: {
                    throw new RuntimeException("Incompatable grunt version '" + tag + "'");
                }
            }
        }
    }

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message parent) throws IOException {
        // Each field is read only while bytes remain. PRESENT reads it, INVALID makes the method
        // return false, and any other status keeps the current value, so trailing fields the
        // sender left out decode as defaults.
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.eventID = BinaryCodec.readLong((InputStream)in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    // A failure inside the nested payload makes the whole message fail.
                    if (!this.taskData.readNested(in, parent)) {
                        return false;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // The 16 written before each field is the same value readFields passes to readFieldStatus,
        // and fields go out in the order readFields expects.
        out.write(16);
        BinaryCodec.writeLong(out, this.eventID);
        out.write(16);
        this.taskData.writeNested(out);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Writes a 42 int before each field, which is the sequence the constructor's legacy branch
        // checks for.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.eventID);
        BinaryCodec.writeInt(out, 42);
        this.taskData.writeTagged(out);
    }

    @Override
    public String toString() {
        final String _eventID = "eventID=" + this.eventID;
        final String _taskData = ", taskData=" + this.taskData;
        return "UpdateFactionTask [" + _eventID + _taskData + "]";
    }
}
