/*
 * Holds a list of reward drops and moves it in two layouts, chosen by the stream constructor's
 * first byte. After 42 plus three zero bytes, readFrom reads a count and then parses that many
 * drops with parseTagged. After 43, readFields reads a status and a count, checks the count
 * against the remaining bytes, and merges drops through RewardDrop.mergeCountedList. For a batch,
 * readListFields reads every element's count first, creates all the drops, and merges their fields
 * in one pass over a flat list, and writeList writes the counts and fields in that same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NodeReward extends com.prirevik.net.client.Message {

    private static final long serialVersionUID = 1L;

    /**
     * Declared as List, but readFields and readListFields cast it to ArrayList. Any other List
     * implementation assigned here would make those casts throw ClassCastException.
     */
    public List<RewardDrop> rewardDrops = new ArrayList<>(0);

    public NodeReward() {
        super("NodeReward1");
    }

    public NodeReward(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        super("NodeReward1", input);
        if (input.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int grunt = input.read();
        switch (grunt) {
            case 42:
                {
                    // Each of the three bytes after 42 must be zero; a nonzero byte returns with
                    // an empty list and no version set.
                    if (input.read() != 0) {
                        return;
                    }
                    if (input.read() != 0) {
                        return;
                    }
                    if (input.read() != 0) {
                        return;
                    }
                    setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                    readFrom(input, true);
                    return;
                }
            case 43:
                {
                    // When readFields returns false, for an INVALID status, a bad count or a
                    // failed merge, the constructor throws an IOException.
                    if (!readContent(input)) {
                        throw new IOException("Invalid NodeReward content");
                    }
                    return;
                }
            default:
                {
                    // Any other first byte, including -1 at end of stream, throws a
                    // RuntimeException.
                    throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
                }
        }
    }

    /**
     * The constructor throws when the merge returns false.
     */
    private boolean readContent(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        return readFields(input, this);
    }

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage) throws IOException {
        FieldStatus fieldType;
        if (input.available() != 0) {
            fieldType = parentMessage.readFieldStatus(16, input);
            switch (fieldType) {
                case PRESENT:
                    {
                        input.setMark();
                        // The count comes before the drops, and it is bounded by available(). For
                        // example, a count of 10 with 6 bytes left, or a count of -1, returns
                        // false.
                        int size = com.prirevik.net.client.io.BinaryCodec.readInt(input);
                        if (size < 0 || size > input.available()) {
                            return false;
                        }
                        // Passes the existing list and the count, and stops the read if the merge
                        // reports failure.
                        if (!RewardDrop.mergeCountedList(input, parentMessage, (ArrayList<RewardDrop>) this.rewardDrops, size)) {
                            return false;
                        }
                        input.resetToMark();
                        break;
                    }
                case INVALID:
                    {
                        return false;
                    }
            }
        }
        return true;
    }

    /**
     * Appends length empty NodeReward objects. readListFields then sizes its loop from
     * value.size(), so elements already in value are read too.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage, ArrayList<NodeReward> value, int length) throws IOException {
        value.ensureCapacity(length);
        for (int i = 0; i < length; ++i) {
            value.add(new NodeReward());
        }
        return readListFields(input, parentMessage, value);
    }

    private static boolean readListFields(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage, ArrayList<NodeReward> value) throws IOException {
        int length = value.size();
        FieldStatus fieldType;
        if (input.available() != 0) {
            fieldType = parentMessage.readFieldStatus(16, input);
            switch (fieldType) {
                case PRESENT:
                    {
                        input.setMark();
                        ArrayList<RewardDrop> rewardDrops = new ArrayList<RewardDrop>();
                        for (int i = 0; i < length; ++i) {
                            // Reads one count per element, and rejects any count that is negative
                            // or larger than the bytes still available.
                            int size = com.prirevik.net.client.io.BinaryCodec.readInt(input);
                            if (size < 0 || size > input.available()) {
                                return false;
                            }
                            ArrayList<RewardDrop> l = (ArrayList<RewardDrop>) value.get(i).rewardDrops;
                            l.ensureCapacity(size);
                            // Each new drop goes both into the element's own list and into the
                            // flat list, in element order. With counts 2 and 1, the flat list
                            // holds element 0's two drops and then element 1's one drop, and the
                            // merged field data is shared with those same objects.
                            rewardDrops.ensureCapacity(rewardDrops.size() + size);
                            for (int a = 0; a < size; ++a) {
                                RewardDrop m = new RewardDrop();
                                l.add(m);
                                rewardDrops.add(m);
                            }
                        }
                        // A failed merge of the drop fields returns false.
                        if (!RewardDrop.mergeItemFields(input, parentMessage, rewardDrops)) {
                            return false;
                        }
                        input.resetToMark();
                        break;
                    }
                case INVALID:
                    {
                        return false;
                    }
            }
        }
        return true;
    }

    public final void readFrom(com.prirevik.net.client.io.MarkableInputStream input, boolean readTag) throws IOException {
        // With readTag false, a remaining byte and an int 42 must come first; otherwise the list
        // is left untouched.
        if (!readTag && (input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42)) {
            return;
        }
        {
            int size = com.prirevik.net.client.io.BinaryCodec.readInt(input);
            // Unlike readFields, a bad count here throws an IOException instead of returning
            // false.
            if (size < 0 || size > input.available()) {
                throw new IOException("Invalid list size " + size);
            }
            RewardDrop l;
            // Replaces the list entirely, so any drops held before are dropped, not merged.
            this.rewardDrops = new ArrayList<RewardDrop>(size);
            for (int i = 0; i < size; ++i) {
                l = new RewardDrop();
                l.parseTagged(input, false);
                this.rewardDrops.add(l);
            }
        }
    }

    /**
     * Wraps the whole column in a length prefix begun after the 16 status byte. All per-element
     * counts are written first, then the fields of every drop at once through writeItemFields.
     * This matches readListFields, which reads all counts before merging.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream out, ArrayList<NodeReward> messageList) throws IOException {
        int length = messageList.size();
        out.write(16);
        out.beginLengthPrefix();
        ArrayList<RewardDrop> rewardDrops = new ArrayList<RewardDrop>();
        for (int i = 0; i < length; ++i) {
            // Converts each element's list with toArrayList, then appends its drops to the flat
            // list in element order.
            ArrayList<RewardDrop> l = com.prirevik.net.client.io.BinaryCodec.toArrayList(messageList.get(i).rewardDrops);
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, l.size());
            rewardDrops.addAll(l);
        }
        RewardDrop.writeItemFields(out, rewardDrops);
        out.endLengthPrefix();
    }

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Writes the 16 status, then a count and the RewardDrop.writeList output inside one length
        // prefix, which is the count and drops that readFields reads.
        out.write(16);
        out.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rewardDrops.size());
        RewardDrop.writeList(out, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.rewardDrops));
        out.endLengthPrefix();
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Writes the marker, the count, and each drop tagged, the order readFrom reads after its
        // marker check.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rewardDrops.size());
        for (RewardDrop v : this.rewardDrops) {
            v.writeTagged(out);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(900);
        // Shows the drops through the list's own toString.
        sb.append("rewardDrops=" + this.rewardDrops);
        return "NodeReward [" + sb.toString() + "]";
    }
}
