/*
 * Carries a tutorial act type and step number and converts them to and from the same two layouts
 * used by the other messages here. The stream constructor branches on a header byte: 42 followed
 * by three zero bytes reads type and then a step preceded by an int 42, 43 hands off to
 * readFields, and anything else throws. writeFields and writeTagged write type first and step
 * second, each value preceded by its own marker.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class ChangeTutorialStep extends Message
{
    private static final long serialVersionUID = 1L;
    /**
     * type travels as its ordinal, so both ends need the same constant order in TutorialActType;
     * absent fields keep these defaults.
     */
    public TutorialActType type = TutorialActType.DEFAULT;
    public int step = 0;
    public ChangeTutorialStep()
    {
        super("ChangeTutorialStep1");
    }
    
    public ChangeTutorialStep(MarkableInputStream gruntInputStream_) throws IOException
    {
        super("ChangeTutorialStep1", gruntInputStream_);
        if(gruntInputStream_.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // 42 followed by three zero bytes marks the legacy layout, 43 the tagged layout
            final int legacyHeader = gruntInputStream_.read();
            if(legacyHeader == 42)
            {
                // A nonzero byte among the three leaves both fields at their defaults with no
                // version set and no error.
                if(gruntInputStream_.read() == 0 && gruntInputStream_.read() == 0 && gruntInputStream_.read() == 0)
                {
                    setVersion(ProtocolVersion.V1);
                    final int ordinal_type = BinaryCodec.readInt(gruntInputStream_);
                    // An out-of-range ordinal falls back to DEFAULT instead of throwing. For
                    // example, with four constants both -1 and 4 give DEFAULT, while 2 gives the
                    // third constant.
                    type = ((ordinal_type < 0 || ordinal_type >= TutorialActType.getCachedValues().length) ? TutorialActType.DEFAULT : TutorialActType.getCachedValues()[ordinal_type]);
                    if(gruntInputStream_.available() == 0)
                    {
                        return;
                    }
                    // step is read only after an int 42; an empty stream or any other int leaves
                    // step at 0.
                    if(BinaryCodec.readInt(gruntInputStream_) != 42)
                    {
                        return;
                    }
                    step = BinaryCodec.readInt(gruntInputStream_);
                }
            }
            else if(legacyHeader == 43)
            {
                readFields(gruntInputStream_, this);
            }
            else
            {
                // Any header byte other than 42 or 43 fails construction with an unchecked
                // exception.
                throw new RuntimeException("Incompatable grunt version '" + legacyHeader + "'");
            }
        }
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream gruntInputStream_, Message gruntMessage_) throws IOException
    {
        // An empty stream before a field returns true and keeps the defaults. INVALID returns
        // false, and any status other than PRESENT skips that field.
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                final int ordinal_type = BinaryCodec.readInt(gruntInputStream_);
                // Same ordinal guard as the constructor, so a bad value from the marker-byte
                // layout also becomes DEFAULT.
                type = ((ordinal_type < 0 || ordinal_type >= TutorialActType.getCachedValues().length) ? TutorialActType.DEFAULT : TutorialActType.getCachedValues()[ordinal_type]);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                step = BinaryCodec.readInt(gruntInputStream_);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        return true;
        
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream gruntOutputStream_) throws IOException
    {
        gruntOutputStream_.write(16);
        // Writing ordinal() ties the wire value to declaration order; reordering TutorialActType
        // changes what receivers decode.
        BinaryCodec.writeInt(gruntOutputStream_, type.ordinal());
        gruntOutputStream_.write(16);
        BinaryCodec.writeInt(gruntOutputStream_, step);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream gruntOutputStream_) throws IOException
    {
        // Each value is preceded by an int 42, in the same order as writeFields.
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeInt(gruntOutputStream_, type.ordinal());
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeInt(gruntOutputStream_, step);
    }
    
    @Override
    public String toString()
    {
        final String type_ = "type=" + type;
        final String step_ = ", step=" + step;
        return "ChangeTutorialStep [" + type_ + step_ + "]";
    }
}
