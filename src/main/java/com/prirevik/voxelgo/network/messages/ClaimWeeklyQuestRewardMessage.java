/*
 * Holds a weekly quest reward claim, made of one chosen RewardDrop and a list of dropped
 * RewardDrops, and converts it to and from two wire layouts. The stream constructor picks the
 * layout from the first byte: 42 goes to readRewardData, 43 goes to readFields through readFrom,
 * and a stream with no bytes leaves both fields at their defaults. writeTagged produces the layout
 * readRewardData reads, and writeFields produces the one readFields reads. Both layouts put the
 * chosen reward first and the drop list second, and RewardDrop's own methods handle each nested
 * reward.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Message for claiming a weekly quest reward.
 */
public final class ClaimWeeklyQuestRewardMessage extends com.prirevik.net.client.Message{

    private static final long serialVersionUID = 1L;

    // Members of this class

    /** The reward chosen */
    public RewardDrop rewardChosen = new RewardDrop();

    /** The rewards dropped */
    public List<RewardDrop> rewardDrops = new ArrayList<>(0);

    // Constructors

    public ClaimWeeklyQuestRewardMessage(){
        super("ClaimWeeklyQuestReward1");
    }

    /**
     * An empty stream gives version V1 with an empty RewardDrop and an empty list. A first byte
     * other than 42 or 43 throws: a first byte of 7 gives the message "Incompatable grunt version
     * '7'".
     */
    public ClaimWeeklyQuestRewardMessage(final com.prirevik.net.client.io.MarkableInputStream markableinputstream)
            throws IOException{
        super("ClaimWeeklyQuestReward1", markableinputstream);
        int firstByte;
        if (markableinputstream.available() == 0) // Message that doesn't write any data
        {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        firstByte = markableinputstream.read();

        // grunt v1
        if (firstByte == 42)
        {
            // Protocol version 0x00000000
            firstByte = markableinputstream.read();
            // If any of the three bytes after 42 is nonzero, the constructor returns at once,
            // leaving both fields at their defaults and the version not set to V1.
            if (firstByte != 0)
                return;
            firstByte = markableinputstream.read();
            if (firstByte != 0)
                return;
            firstByte = markableinputstream.read();
            if (firstByte != 0)
                return;
            // Protocol version 1
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            readRewardData(markableinputstream, true);
        }

        // field-tagged format
        else if (firstByte == 43)
        {
            readFrom(markableinputstream);
        }

        else
        {
            throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
        }
    }

    private boolean readFrom(final com.prirevik.net.client.io.MarkableInputStream markableinputstream)
     throws IOException {
        return readFields(markableinputstream, this);
     }

    // Field-tagged read methods

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream markableinputstream, com.prirevik.net.client.Message startingGruntmessage)
            throws IOException{
        int i;
        if (markableinputstream.available() != 0) {
           // PRESENT reads the chosen reward as a nested value, and INVALID or a failed nested
           // read ends with false. Any other status leaves the field unchanged, and a stream
           // already at its end skips the field entirely.
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                    if (!rewardChosen.readNested(markableinputstream, startingGruntmessage))
                       return false;
                 break;
              case INVALID:
                 return false;
           }
        }

        if (markableinputstream.available() != 0) {
            switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
                case PRESENT:
                   markableinputstream.setMark();
                   i = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)markableinputstream);
                   // mergeNewItems receives the count just read and the current list; a false
                   // result ends the whole read with false.
                   if (!RewardDrop.mergeNewItems(markableinputstream, startingGruntmessage, (ArrayList)rewardDrops, i))
                      return false;

                   markableinputstream.resetToMark();
                   break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    // grunt V1 read method

    private void readRewardData(com.prirevik.net.client.io.MarkableInputStream markableinputstream, boolean flag)
            throws IOException{
        int i;
        // A fresh RewardDrop replaces the default before parsing. If no bytes follow it, the drop
        // list keeps its previous contents.
        rewardChosen = new RewardDrop();
        rewardChosen.parseTagged(markableinputstream, false);
        if (markableinputstream.available() == 0)
            return;
        i = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
        // The drop list is read only after a 42 tag, the same int writeTagged puts before the
        // count; any other value leaves the list unchanged.
        if (i == 42)
        {
            i = com.prirevik.net.client.io.BinaryCodec.readInt(markableinputstream);
            if (i < 0)
                throw new IOException("Invalid reward drop count " + i);
            // Capacity is the smaller of the count and the bytes left. A count of 1000 with 40
            // bytes available starts the list at capacity 40, while the loop still attempts all
            // 1000 reads.
            rewardDrops = new ArrayList<RewardDrop>(Math.min(i, markableinputstream.available()));
            for (int j = 0; j < i; j++)
            {
                RewardDrop reward = new RewardDrop();
                reward.parseTagged(markableinputstream, false);
                rewardDrops.add(reward);
            }
        }
    }

    // Write methods

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthprefixedoutputstream)
            throws IOException{
        // Both fields start with the header byte 16 that readFields passes to readFieldStatus. The
        // drop list sits inside a length prefix opened by beginLengthPrefix and closed by
        // endLengthPrefix, which holds the count followed by the items.
        lengthprefixedoutputstream.write(16);
        rewardChosen.writeNested(lengthprefixedoutputstream);
        lengthprefixedoutputstream.write(16);
        lengthprefixedoutputstream.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, rewardDrops.size());
        RewardDrop.writeItemFields(lengthprefixedoutputstream, com.prirevik.net.client.io.BinaryCodec.toArrayList(rewardDrops));
        lengthprefixedoutputstream.endLengthPrefix();
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthprefixedoutputstream)
            throws IOException{
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        // Writes tag 42, the chosen reward, tag 42, the count, then each drop in list order. An
        // empty list writes a count of 0 and no items.
        rewardChosen.writeTagged(lengthprefixedoutputstream);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, rewardDrops.size());
        RewardDrop reward;
        // The update clause writes the reward the body has just taken from the iterator, so each
        // drop is written once, right after it is fetched.
        for (Iterator iterator = rewardDrops.iterator(); iterator.hasNext(); reward.writeTagged(lengthprefixedoutputstream))
            reward = (RewardDrop)iterator.next();
    }

        @Override
        public final String toString(){
        String tempString = "rewardChosen=" + rewardChosen;
        tempString += ", rewardDrops=" + rewardDrops;
        return "ClaimWeeklyQuestReward [" + tempString + "]";
    }
}
