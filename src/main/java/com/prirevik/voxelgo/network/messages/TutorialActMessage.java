/*
 * Carries a TutorialType plus version, step and maxStep ints for the message named "TutorialAct1",
 * in two binary layouts. In the tagged layout an int 42 precedes values; in the field layout a 16
 * byte checked through readFieldStatus precedes each value. The stream constructor picks the
 * decoder from the first byte and leaves tagged decoding to readTagged. readList and writeList
 * move many messages at once as columns: every entry's type, then every entry's version, and so
 * on. type travels as its ordinal, and unknown ordinals decode to DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

public final class TutorialActMessage extends com.prirevik.net.client.Message
{
    private static final long serialVersionUID = 1L;
    
    public TutorialActMessage()
    {
        super("TutorialAct1");
    }
    
    /**
     * Defaults to DEFAULT, which is also what every decoder stores for an out-of-range ordinal.
     */
    public TutorialType type = TutorialType.DEFAULT;
    public int version = 0;
    public int step = 0;
    public int maxStep = 0;
    
    /**
     * Decodes from a stream; an empty payload yields version V1 with all fields at their defaults.
     */
    public TutorialActMessage(com.prirevik.net.client.io.MarkableInputStream is__) throws java.io.IOException
    {
        super("TutorialAct1", is__);
        if (is__.available() == 0)
        {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // 42 starts the tagged format, 43 the header format
        int format__ = is__.read();
        switch (format__)
        {
            case 42:
            {
                // Each of the three following bytes must be zero; otherwise decoding stops with no
                // version set and all fields left at their defaults.
                if (is__.read() != 0)
                {
                    return;
                }
                if (is__.read() != 0)
                {
                    return;
                }
                if (is__.read() != 0)
                {
                    return;
                }        
                setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                // Passes true so readTagged reads type at once without looking for its own leading
                // marker, since the lead-in bytes were consumed above.
                readTagged(is__, true);
                return;
            }
            case 43:
            {
                // The boolean result is ignored, so an INVALID status just leaves the later fields
                // at their defaults.
                readFields(is__, this);
                return;
            }
            default:
            {
                // Any other first byte, such as 0 or 44, aborts with an unchecked exception naming
                // the byte.
                throw new RuntimeException("Incompatable grunt version \'" + format__ + "\'");
            }
        }
    }
    
    /**
     * Reads type, version, step and maxStep in wire order. For each one, if bytes remain,
     * readFieldStatus is asked about marker 16: PRESENT reads the value, INVALID returns false
     * with earlier fields already set, and any other status leaves the field unchanged. Returns
     * true when all four are handled or the stream ran out.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream is__, com.prirevik.net.client.Message hdr__) throws java.io.IOException
    {
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    int tmpVal2 = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    // Maps the wire ordinal back to a constant: 4 gives UNLOCK_HERO, while -1 or
                    // 43 (one past PURCHASE_DIAMONDS) gives DEFAULT.
                    type = tmpVal2 < 0 || tmpVal2 >= TutorialType.getValues().length ? TutorialType.DEFAULT : TutorialType.getValues()[tmpVal2];
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    version = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    step = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    maxStep = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        return true;
    }
    
    // Each field is read for all list entries before the next field
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream is__, com.prirevik.net.client.Message hdr__, java.util.ArrayList<TutorialActMessage> list__, int count__) throws java.io.IOException
    {
        // Blank messages are appended to whatever list__ already holds. tmpVal3 is the full size
        // afterward, so entries already in the list are read into as well.
        list__.ensureCapacity(count__);
        for (int i__ = 0; i__ < count__; ++i__)
        {
            list__.add(new TutorialActMessage());
        }
        int tmpVal3 = list__.size();
        // One status covers a whole column. When it is PRESENT, tmpVal3 values follow back to
        // back; with two entries, for example: a 16 status, the type of entry 0, the type of entry
        // 1, then the version column.
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    for (int i__ = 0; i__ < tmpVal3; ++i__)
                    {
                        int tmpVal4 = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                        list__.get(i__).type = tmpVal4 < 0 || tmpVal4 >= TutorialType.getValues().length ? TutorialType.DEFAULT : TutorialType.getValues()[tmpVal4];
                    }
                    break;
                }
                case INVALID:
                {
                    // Returning false leaves every appended entry in the list, filled only up to
                    // the columns read so far.
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    for (int i__ = 0; i__ < tmpVal3; ++i__)
                    {
                        list__.get(i__).version = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    }
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    for (int i__ = 0; i__ < tmpVal3; ++i__)
                    {
                        list__.get(i__).step = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    }
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    for (int i__ = 0; i__ < tmpVal3; ++i__)
                    {
                        list__.get(i__).maxStep = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    }
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        return true;
    }
    
    /**
     * With hackFlag___ false, an int 42 marker is required before type, and nothing is read if the
     * stream is empty or the marker differs. With true, type is read straight away. Each later
     * field needs bytes left and a 42 marker; otherwise it and the rest keep their values.
     */
    public final void readTagged(com.prirevik.net.client.io.MarkableInputStream is__, boolean hackFlag___) throws java.io.IOException
    {
        if (!hackFlag___ && (is__.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(is__) != 42))
        {
            return;
        }
        int tmpVal5 = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
        type = tmpVal5 < 0 || tmpVal5 >= TutorialType.getValues().length ? TutorialType.DEFAULT : TutorialType.getValues()[tmpVal5];
        if (is__.available() == 0)
        {
            return;
        }
        if (com.prirevik.net.client.io.BinaryCodec.readInt(is__) != 42)
        {
            return;
        }
        version = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
        if (is__.available() == 0)
        {
            return;
        }
        if (com.prirevik.net.client.io.BinaryCodec.readInt(is__) != 42)
        {
            return;
        }
        step = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
        if (is__.available() == 0)
        {
            return;
        }
        if (com.prirevik.net.client.io.BinaryCodec.readInt(is__) != 42)
        {
            return;
        }
        maxStep = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
    }
    
    /**
     * Mirrors readList column by column, with a 16 byte before each column. The entry count is
     * never written, so the reader must be given it as count__. An empty list writes just four 16
     * bytes.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream os__, java.util.ArrayList<TutorialActMessage> list__) throws java.io.IOException
    {
        int tmpVal6 = list__.size();
        os__.write(16);
        for (int i__ = 0; i__ < tmpVal6; ++i__)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(os__, list__.get(i__).type.ordinal());
        }
        os__.write(16);
        for (int i__ = 0; i__ < tmpVal6; ++i__)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(os__, list__.get(i__).version);
        }
        os__.write(16);
        for (int i__ = 0; i__ < tmpVal6; ++i__)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(os__, list__.get(i__).step);
        }
        os__.write(16);
        for (int i__ = 0; i__ < tmpVal6; ++i__)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(os__, list__.get(i__).maxStep);
        }
    }
    
    /**
     * Writes each field after a 16 byte, matching the marker readFields checks. type goes out as
     * its ordinal, so reordering TutorialType constants changes what stored data decodes to.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream os__) throws java.io.IOException
    {
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, type.ordinal());
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, version);
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, step);
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, maxStep);
    }
    
    /**
     * Writes int 42 before every field, the marker readTagged checks before type when hackFlag___
     * is false and before every later field.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream os__) throws java.io.IOException
    {
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, type.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, version);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, step);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, maxStep);
    }
    
    /**
     * Gives, for example, "TutorialAct [type=INTRO, version=0, step=2, maxStep=5]"; the label
     * drops the trailing 1 of the message name.
     */
    @Override
    public final String toString()
    {
        StringBuilder sb__ = new StringBuilder();
        sb__.append("TutorialAct [");
        sb__.append("type=").append(type);
        sb__.append(", version=").append(version);
        sb__.append(", step=").append(step);
        sb__.append(", maxStep=").append(maxStep);
        sb__.append("]");
        return sb__.toString();
    }
    
}
