package com.prirevik.voxelgo.network.messages;

import java.util.Date;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Network message carrying one device's load timing for a screen. It has two encodings: a legacy
 * one (version byte 42) where each field after the first is prefixed by int tag 42, and a tagged
 * one (version byte 43) whose fields are each preceded by tag byte 16.
 */
public final class LoadTime extends Message
{
    private static final long serialVersionUID = 1L;
    public String        deviceId         = "";
    public Platform   platform         = Platform.DEFAULT;
    public Date    startTime        = new Date(0L);
    public Date    endTime          = new Date(0L);
    public String      screen           = "";
    public long   duration         = 0L;
    public int  loadCount        = 0;
    
    /**
     * Default/empty constructor
     */    
    public LoadTime() {
        // The name passed to the superclass must match the one used by the stream constructor, or
        // the two ends disagree on the message type.
        super("LoadTime1");
    }
    
    /**
     * Construct a new LoadTime from the given stream.
     * @param in input stream to read the message
     */
    public LoadTime(final MarkableInputStream in)
        throws java.io.IOException
    {
        // An empty body after the header is legal and leaves every field at its default.
        super("LoadTime1", in);
        if ( in.available()==0 ) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // The first body byte selects the encoding; any value other than 42 or 43 throws.
        final int version = in.read();
        switch ( version ) {
        case 42: {
            // 42 compatible version
            if ( in.read()!=0 ) return;
            // The three bytes after the version must all be zero. On any nonzero byte the
            // constructor returns with defaults and no version set.
            if ( in.read()!=0 ) return;
            if ( in.read()!=0 ) return;
            setVersion(ProtocolVersion.V1);
    
            // parse field: deviceId
            this.deviceId = BinaryCodec.readString(in);
    
            // parse field: platform
            if( in.available() == 0 ) return;
            // Every field after deviceId must be preceded by int 42. A mismatch stops parsing and
            // keeps defaults for this and all later fields.
            if ( BinaryCodec.readInt(in)!=42 ) return;
            {
                // An out-of-range ordinal, say from a newer peer with more platforms, falls back
                // to Platform.DEFAULT rather than throwing.
                final int idx = BinaryCodec.readInt(in);
                this.platform =
                    ((idx < 0) || (idx >= Platform.getConstants().length )) ?
                    Platform.DEFAULT : Platform.getConstants()[idx];
            }
    
            // parse field: startTime
            if( in.available() == 0 ) return;
            if ( BinaryCodec.readInt(in)!=42 ) return;
            // Times travel as epoch milliseconds, so new Date(0L) in a default round-trips as 0.
            this.startTime = new Date(BinaryCodec.readLong(in));
    
            // parse field: endTime
            if( in.available() == 0 ) return;
            if ( BinaryCodec.readInt(in)!=42 ) return;
            this.endTime = new Date(BinaryCodec.readLong(in));
    
            // parse field: screen
            if( in.available() == 0 ) return;
            if ( BinaryCodec.readInt(in)!=42 ) return;
            this.screen = BinaryCodec.readString(in);
    
            // parse field: duration
            if( in.available() == 0 ) return;
            if ( BinaryCodec.readInt(in)!=42 ) return;
            this.duration = BinaryCodec.readLong(in);
    
            // parse field: loadCount
            if( in.available() == 0 ) return;
            if ( BinaryCodec.readInt(in)!=42 ) return;
            this.loadCount = BinaryCodec.readInt(in);
    
            return;
        } //version == 42

        case 43: {
            // 43 compatible version
            readFields(in);
            return;
        } //version == 43
        
        default: {
            // Unknown version bytes are fatal, so a peer must send only 42 or 43.
            throw new RuntimeException("Incompatable grunt version '"+version+"'");
        } //default
        } //switch
    }

    /**
     * The boolean result of readFields is discarded by the constructor, so an INVALID tag only
     * stops parsing early.
     */
    private boolean readFields(final MarkableInputStream in)
        throws java.io.IOException
    {
        return readFields(in, this);
    }

    @Override
    protected final boolean readFields(
        final MarkableInputStream in, final Message m)
        throws java.io.IOException
    {
        // parse field: deviceId
        if ( in.available()!=0 ) {
            // readFieldStatus returns a 1-based FieldStatus position, hence the -1. Through the ordinal map,
            // 1 means read the field, 2 means stop and report failure, and anything else skips to
            // the next field without consuming a value.
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.deviceId = BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: platform
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            // Same bounds check as the legacy path, so both encodings map bad ordinals to DEFAULT.
            case PRESENT: {
                final int platformIndex = BinaryCodec.readInt(in);
                this.platform =
                    ((platformIndex < 0) || (platformIndex >= Platform.getConstants().length )) ?
                    Platform.DEFAULT : Platform.getConstants()[platformIndex];
                break;
            }
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: startTime
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.startTime = new Date(BinaryCodec.readLong(in));
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: endTime
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.endTime = new Date(BinaryCodec.readLong(in));
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: screen
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.screen = BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: duration
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.duration = BinaryCodec.readLong(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // parse field: loadCount
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT:
                this.loadCount = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        // Fields are read strictly in declaration order; reordering here or in writeFields
        // breaks the wire format.
        return true;
    }

    /**
     * Writes the tagged field layout, each field prefixed by byte 16. The order must match
     * readTaggedFields exactly.
     */
    @Override
    public final void writeFields(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: deviceId
        out.write(16);
        BinaryCodec.writeString(out, this.deviceId);

        // field: platform
        out.write(16);
        // Platform is sent by ordinal, so reordering the Platform constants changes the meaning of
        // stored or in-flight values.
        BinaryCodec.writeInt(out, this.platform.ordinal());

        // field: startTime
        out.write(16);
        BinaryCodec.writeLong(out, this.startTime.getTime());

        // field: endTime
        out.write(16);
        BinaryCodec.writeLong(out, this.endTime.getTime());

        // field: screen
        out.write(16);
        BinaryCodec.writeString(out, this.screen);

        // field: duration
        out.write(16);
        BinaryCodec.writeLong(out, this.duration);

        // field: loadCount
        out.write(16);
        BinaryCodec.writeInt(out, this.loadCount);

    }

    /**
     * Writes the legacy layout, but with a tag before deviceId too, whereas the version-42 reader
     * expects deviceId untagged.
     */
    @Override
    public final void writeTagged(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: deviceId
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeString(out, this.deviceId);

        // field: platform
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeInt(out, this.platform.ordinal());

        // field: startTime
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeLong(out, this.startTime.getTime());

        // field: endTime
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeLong(out, this.endTime.getTime());

        // field: screen
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeString(out, this.screen);

        // field: duration
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeLong(out, this.duration);

        // field: loadCount
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeInt(out, this.loadCount);

    }

    @Override
    public final String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("deviceID=");
        builder.append(this.deviceId);
        builder.append(", platform=");
        builder.append(this.platform);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", screen=");
        builder.append(this.screen);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", loadCount=");
        builder.append(this.loadCount);
        return "LoadTime [" + builder + "]";
    }

}
