/*
 * Holds a player's mercenary heroes for hire, a guild ID and a job-board flag, and converts them
 * to and from two wire layouts. The stream constructor reads a marker byte. Marker 42 leads to
 * readData, which reads a count and that many mercenaries, then a tagged guild ID and a tagged
 * flag. Marker 43 leads to readFields through readMessage. writeTagged and writeFields emit those
 * two layouts with the fields in the same order: list, guild ID, flag.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class HeroesForHire extends Message {
    private static final long serialVersionUID = 1L;

    /** The mercenary heroes this player has for hire */
    public List<MercenaryHeroData> mercenaries;
    public long guildID;
    public boolean forJobBoard;

    public HeroesForHire() {
        super("HeroesForHire1");
        this.mercenaries = new ArrayList<MercenaryHeroData>(0);
        this.guildID = 0;
        this.forJobBoard = false;
    }

    public HeroesForHire(MarkableInputStream stream) throws IOException {
        super("HeroesForHire1", stream);
        this.mercenaries = new ArrayList<MercenaryHeroData>(0);
        this.guildID = 0;
        this.forJobBoard = false;
        // An empty stream yields V1 with no mercenaries, guildID 0 and forJobBoard false.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Any marker other than 42 or 43 throws a RuntimeException.
        int marker = stream.read();
        if (marker == 42) {
            // Any non-zero byte among the three after 42 returns with the defaults and no version
            // set.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readData(stream, true);
        } else if (marker == 43) {
            readMessage(stream);
            return;
        } else
            throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message topMessage) throws IOException {
        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                stream.setMark();
                // The mercenary field begins with an int count, which is handed to
                // MercenaryHeroData.readList along with the existing list.
                int listLength = BinaryCodec.readInt(stream);
                if (!MercenaryHeroData.readList(stream, topMessage, (ArrayList<MercenaryHeroData>)this.mercenaries, listLength)) return false;
                stream.resetToMark();
                break;
            case INVALID: return false;
            // Statuses other than PRESENT and INVALID leave the field at its default and move on
            // to the next field.
            default: break;
        }
    }

    // Status checks are matched by position: this second one is taken as guildID's and the third
    // as forJobBoard's, matching the order in writeFields.
    if (stream.available() != 0) {
        switch (topMessage.readFieldStatus(16, stream)) {
        case PRESENT:
            this.guildID = BinaryCodec.readLong(stream);
            break;
        case INVALID: return false;
        default: break;
    }
}

if (stream.available() != 0) {
    switch (topMessage.readFieldStatus(16, stream)) {
    case PRESENT:
        this.forJobBoard = BinaryCodec.readBoolean(stream);
        break;
    case INVALID: return false;
    default: break;
}
}

return true;
}

private boolean readMessage(MarkableInputStream stream) throws IOException {
    return readFields(stream, this);
}

private void readData(MarkableInputStream stream, boolean nested) throws IOException {
    int listLength = BinaryCodec.readInt(stream);
    // Capacity is clamped to the available bytes and to zero. A count of 5 with 200 bytes left
    // reserves 5 slots, and a count of -3 reserves none. The loop reads exactly listLength
    // entries.
    this.mercenaries = new ArrayList<MercenaryHeroData>(Math.max(0, Math.min(listLength, stream.available())));
    for (int i = 0; i < listLength; i++) {
        MercenaryHeroData nestObj = new MercenaryHeroData();
        nestObj.readTagged(stream, false);
        this.mercenaries.add(nestObj);
    }

    if (stream.available() != 0) {
        int fieldTag = BinaryCodec.readInt(stream);
        // forJobBoard is read only after a guildID tagged 42. A stream that ends, or has another
        // tag, after the list keeps guildID 0 and forJobBoard false.
        if (fieldTag == 42) {
            this.guildID = BinaryCodec.readLong(stream);
            if (stream.available() != 0) {
                fieldTag = BinaryCodec.readInt(stream);
                if (fieldTag == 42) this.forJobBoard = BinaryCodec.readBoolean(stream);
            }
        }
    }
}

@Override
public final void writeFields(LengthPrefixedOutputStream stream)
    throws IOException
{
    stream.write(16);
    // The count and the mercenaries sit between beginLengthPrefix and endLengthPrefix, after the
    // 16 that readFields checks for this field.
    stream.beginLengthPrefix();
    BinaryCodec.writeInt(stream, this.mercenaries.size());
    MercenaryHeroData.writeList(stream, BinaryCodec.toArrayList(this.mercenaries));
    stream.endLengthPrefix();

    stream.write(16);
    BinaryCodec.writeLong(stream, this.guildID);

    stream.write(16);
    BinaryCodec.writeBoolean(stream, this.forJobBoard);
}

@Override
public final void writeTagged(LengthPrefixedOutputStream stream)
    throws IOException
{
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.mercenaries.size());
    for (int i = 0; i < this.mercenaries.size(); i++) {
        MercenaryHeroData mercenary = (MercenaryHeroData)this.mercenaries.get(i);;
        mercenary.writeTagged(stream);
    }

    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeLong(stream, this.guildID);

    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeBoolean(stream, this.forJobBoard);
}

@Override
public String toString() {
    String body;
    body = "mercenaries=" + this.mercenaries;
    body = body + ", guildID=" + this.guildID;
    body = body + ", forJobBoard=" + this.forJobBoard;
    return "HeroesForHire [" + body + "]";
}
}
