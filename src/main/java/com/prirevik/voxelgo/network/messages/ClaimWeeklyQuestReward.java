/*
 * Carries a chosen reward drop plus a list of reward drops. The stream constructor reads the 42
 * marker-tagged layout through readFromStream or the 43 field-status layout through readFields.
 * writeTagged and writeFields produce the matching layouts, always in the same order: the chosen
 * drop first, then the list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ClaimWeeklyQuestReward extends Message {
    public ClaimWeeklyQuestReward() {
        super("ClaimWeeklyQuestReward1");
        this.rewardChosen = new RewardDrop();
        this.rewardDrops = new ArrayList<RewardDrop>(0);
    }

    @Override  // com.prirevik.net.client.Message
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        // Each field is read only if bytes remain. INVALID aborts with false, and any status other
        // than PRESENT leaves the default.
        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    // The chosen drop is read in its nested form, and a false result from it stops
                    // this reader too.
                    if(!this.rewardChosen.readNested(stream, message)) {
                        return false;
                    }

                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    // The mark brackets the count and the drop data, the span that writeFields
                    // wraps in a length prefix, and is reset once mergeNewItems succeeds.
                    stream.setMark();
                    int count = readCount(stream);
                    // A negative count has already thrown in readCount before mergeNewItems runs.
                    if(!RewardDrop.mergeNewItems(stream, message, ((ArrayList) this.rewardDrops), count)) {
                        return false;
                    }

                    stream.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        return true;
    }

    public ClaimWeeklyQuestReward(final MarkableInputStream stream) throws IOException {
        super("ClaimWeeklyQuestReward1", stream);
        this.rewardChosen = new RewardDrop();
        this.rewardDrops = new ArrayList<RewardDrop>(0);
        if(stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        int version = stream.read();
        switch(version) {
            case 42: {
                if(stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }

                this.setVersion(ProtocolVersion.V1);
                // The constructor has already consumed the header, so readFromStream starts
                // directly with the chosen drop.
                this.readFromStream(stream, true);
                return;
            }
            case 43: {
                this.readFields(stream, this);
                return;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    /**
     * force is not consulted. The chosen drop is always parsed first, with no 42 marker before it,
     * and the list follows only after a 42 marker.
     */
    private void readFromStream(final MarkableInputStream stream, final boolean force) throws IOException {
        this.rewardChosen = new RewardDrop();
        this.rewardChosen.parseTagged(stream, false);
        if(stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
            int count = readCount(stream);
            // The capacity is capped by the bytes remaining, so an oversized count cannot force a
            // large allocation up front.
            this.rewardDrops = new ArrayList<RewardDrop>(Math.min(count, stream.available()));
            int index = 0;
            while(index < count) {
                RewardDrop drop = new RewardDrop();
                // Each drop is parsed in its own tagged form, one after another, and appended in
                // stream order.
                drop.parseTagged(stream, false);
                this.rewardDrops.add(drop);
                ++index;
            }
        }
    }

    private static int readCount(final MarkableInputStream stream) throws IOException {
        int count = BinaryCodec.readInt((InputStream) stream);
        // Zero means an empty list; negative counts throw.
        if(count < 0) {
            throw new IOException("Invalid element count " + count);
        }

        return count;
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        stream.write(16);
        this.rewardChosen.writeNested(stream);
        stream.write(16);
        // The length prefix spans the count and all drop fields, matching the mark and reset in
        // readFields.
        stream.beginLengthPrefix();
        BinaryCodec.writeInt(stream, this.rewardDrops.size());
        RewardDrop.writeItemFields(stream, BinaryCodec.toArrayList(this.rewardDrops));
        stream.endLengthPrefix();
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        BinaryCodec.writeInt(stream, 42);
        this.rewardChosen.writeTagged(stream);
        BinaryCodec.writeInt(stream, 42);
        // The count is written before the drops so that readFromStream knows how many to parse.
        BinaryCodec.writeInt(stream, this.rewardDrops.size());
        for(RewardDrop drop: this.rewardDrops) {
            drop.writeTagged(stream);
        }
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ClaimWeeklyQuestReward [" + ("rewardChosen=" + this.rewardChosen) + (", rewardDrops=" + this.rewardDrops) + "]";
    }

    private static final long serialVersionUID = 1L;
    public RewardDrop rewardChosen;
    public List<RewardDrop> rewardDrops;
}

/**
 * Version: 1
 */
