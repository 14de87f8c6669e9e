package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

/**
 * Message for claiming an inactive guild.
 */
public final class ClaimInactiveGuildMessage extends com.prirevik.net.client.Message{

    private static final long serialVersionUID = 1L;

    // Members of this class

    /** The ID of the guild */
    public long guildID = 0L;

    // Constructors

    public ClaimInactiveGuildMessage(){
        super("ClaimInactiveGuild1");
    }

    public ClaimInactiveGuildMessage(final com.prirevik.net.client.io.MarkableInputStream markableinputstream)
            throws IOException{
        // Reading the base header first leaves the stream positioned at this message's own
        // payload, so every check below sees only the body.
        super("ClaimInactiveGuild1", markableinputstream);
        int firstByte;
        // An empty body is accepted as V1 with every field left at its default, so guildID stays
        // 0.
        if (markableinputstream.available() == 0) // Message that doesn't write any data
        {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // The first payload byte picks the layout: 42 is the grunt v1 layout with a version word,
        // 43 the field-tagged layout, anything else throws.
        firstByte = markableinputstream.read();

        // grunt v1
        if (firstByte == 42)
        {
            // Protocol version 0x00000000
            firstByte = markableinputstream.read();
            // Any nonzero byte of the version word ends the read early, leaving the protocol
            // version unset and guildID at 0 rather than failing.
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
            // In the v1 layout guildID follows the four header bytes directly, with no per-field
            // marker.
            guildID = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
        }

        // field-tagged format
        else if (firstByte == 43)
        {
            readFields(markableinputstream, this);
        }

        else
        {
            throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
        }
    }

    // Field-tagged read methods

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream markableinputstream, com.prirevik.net.client.Message startingGruntmessage)
            throws IOException{
        if (markableinputstream.available() != 0) {
           // readFieldStatus's result is offset by one into the switch map, so a result it does
           // not map reaches neither case and the field is skipped.
           switch (startingGruntmessage.readFieldStatus(16, markableinputstream)) {
              case PRESENT:
                 this.guildID = com.prirevik.net.client.io.BinaryCodec.readLong(markableinputstream);
                 break;
              case INVALID:
                 // A failed header makes the whole read report false; the constructor ignores that
                 // result, so guildID keeps its default.
                 return false;
           }
        }
        return true;
     }

    // Write methods

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthprefixedoutputstream)
            throws IOException{
        // Each field-tagged field is preceded by a header byte of 16, matching the 16 passed to
        // readFieldStatus when reading.
        lengthprefixedoutputstream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, guildID);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthprefixedoutputstream)
            throws IOException{
        // The v1 writer puts a 42 marker before the value; the v1 reader takes guildID right after
        // the version word, so the two layouts are not symmetric.
        com.prirevik.net.client.io.BinaryCodec.writeInt(lengthprefixedoutputstream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(lengthprefixedoutputstream, guildID);
    }

    @Override
    public final String toString(){
        String tempString = "guildID=" + guildID;
        return "ClaimInactiveGuild [" + tempString + "]";
    }
}
