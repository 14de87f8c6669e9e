/*
 * Carries a claim of the daily premium pass: an event id and the reward drops it grants. The
 * stream constructor decodes the legacy layout through readBody or the tagged layout through
 * readFields, chosen by the first byte. writeTagged and writeFields write those two layouts with
 * the event id first and the rewards second. The rewards section is optional in both, so a body
 * holding only the event id decodes with an empty reward list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ClaimDailyPremiumPassMessage extends Message {
    private static final long serialVersionUID = 1L;
    public long eventID = 0L;
    public List<RewardDrop> rewards = new ArrayList<>(0);

    public ClaimDailyPremiumPassMessage() {
        super("ClaimDailyPremiumPass1");
    }

    public ClaimDailyPremiumPassMessage(MarkableInputStream stream) throws IOException {
        super("ClaimDailyPremiumPass1", stream);
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes: legacy layout; 43: tagged field layout
            int read = stream.read();
            switch(read) {
            case 42:
                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                setVersion(ProtocolVersion.V1);
                readBody(stream, true);
                break;
            case 43:
                if (!readFields(stream)) {
                    return;
                }
                break;
            default:
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }

        }
    }

    private boolean readFields(MarkableInputStream stream) throws IOException {
        return readFields(stream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message obsoleteCodes) throws IOException {
        // INVALID aborts the read with false. If the stream ends before a field, that field keeps
        // its default.
        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT:
                this.eventID = BinaryCodec.readLong((InputStream)stream);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }

        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT: {
                // The rewards are bracketed by setMark and resetToMark, matching the length prefix
                // that writeFields puts around the count and drops. The count tells mergeNewItems
                // how many to decode.
                stream.setMark();
                int length = BinaryCodec.readInt((InputStream)stream);
                if (!RewardDrop.mergeNewItems(stream, obsoleteCodes, (ArrayList)this.rewards, length)) {
                    return false;
                }

                stream.resetToMark();
                break;
            }
            case INVALID:
                return false;
            default:
                break;
            }
        }

        return true;
    }

    private void readBody(MarkableInputStream stream, boolean tag) throws IOException {
        // Unlike the later section, the event id is read with no marker test, because the
        // constructor has already consumed the legacy header.
        this.eventID = BinaryCodec.readLong((InputStream)stream);
        // Rewards are read only if an int 42 follows, and the list is then replaced, so a stream
        // ending after the event id keeps the default empty list.
        if (stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
            int length = BinaryCodec.readInt((InputStream)stream);
            this.rewards = new ArrayList<>();

            for (int i = 0; i < length; ++i) {
                RewardDrop rewardDrop = new RewardDrop();
                rewardDrop.parseTagged(stream, false);
                this.rewards.add(rewardDrop);
            }
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
        // Both fields are written unconditionally, each after the 16 status code that readFields
        // checks.
        stream.write(16);
        BinaryCodec.writeLong(stream, this.eventID);
        stream.write(16);
        stream.beginLengthPrefix();
        BinaryCodec.writeInt(stream, this.rewards.size());
        RewardDrop.writeItemFields(stream, BinaryCodec.toArrayList(this.rewards));
        stream.endLengthPrefix();
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // The second 42 is the marker readBody tests before the rewards. Each reward then writes
        // its own tagged form, and readBody reads them back one by one.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.eventID);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.rewards.size());

        for (RewardDrop rewardDrop : this.rewards) {
            rewardDrop.writeTagged(stream);
        }

    }

    @Override
    public final String toString() {
        String fields = "eventID=" + this.eventID;
        fields += ", rewards=" + this.rewards;
        return "ClaimDailyPremiumPass [" + fields + "]";
    }
}
