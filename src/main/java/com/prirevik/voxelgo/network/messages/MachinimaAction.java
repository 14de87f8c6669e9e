/*
 * Holds one character action, made of a character id, an action type and a parameter string, and
 * reads or writes it in two byte layouts. The stream constructor picks the layout from the first
 * byte after the superclass has read its part. '+' hands off to readFields, which reads each field
 * after a status check with tag 16. '*' followed by three zero bytes reads characterId directly,
 * then reads each later field only after the int 42. writeFields and writeTagged produce these two
 * layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class MachinimaAction extends Message {
    
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the stream ends before the id or the field is not marked present.
     */
    private long characterId = 0L;
    

    /**
     * Default constructor, field values: characterId=0, actionType=PLAY_ANIMATION, params=""
     */
    public MachinimaAction() {
        super("MachinimaAction1");
    }
    
    /**
     * Also the fallback for any out-of-range ordinal read from the stream.
     */
    private MachinimaActionType actionType = MachinimaActionType.PLAY_ANIMATION;
    
    private String params = "";
    
    /**
     * An empty stream at this point leaves all three defaults and sets version V1.
     */
    public MachinimaAction(MarkableInputStream in) throws IOException {
        super("MachinimaAction1", in);
        
        // The first byte indicates the marshalling type
        if (in.available() == 0) { setVersion(ProtocolVersion.V1); return; }
        
        final int marshallingType = in.read();
        switch (marshallingType) {
            // Any byte other than '+' or '*' fails with an unchecked RuntimeException, not an
            // IOException.
            default:
                throw new RuntimeException("Incompatable grunt version '" + marshallingType + "'");
            case '+':
                this.readFields(in,this);
                return;
            case '*': {
                // A nonzero byte, or -1 at end of stream, ends construction with the defaults and
                // no version set.
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                break;
            }
        }
        
        // Only the empty-stream path and the '*' path reach setVersion; the '+' path returns
        // before this.
        setVersion(ProtocolVersion.V1);
        this.characterId = BinaryCodec.readLong(in);
        
        if (in.available() == 0) return;
        // The int is consumed even when it is not 42, and reading then stops, leaving later fields
        // at their defaults.
        if (BinaryCodec.readInt(in) != 42) return;
        {
            final int tempEnumInt = BinaryCodec.readInt(in);
            // With four constants, 2 gives ROTATE_HEAD, while 4 or -1 gives PLAY_ANIMATION.
            this.actionType = (tempEnumInt >= 0 && tempEnumInt < MachinimaActionType.getCachedValues().length) ? MachinimaActionType.getCachedValues()[tempEnumInt] : MachinimaActionType.PLAY_ANIMATION;
        }
        
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.params = BinaryCodec.readString(in);
    }
    
    /**
     * Fields are positional in the order characterId, actionType, params. The method returns true
     * when the stream runs out or all three are handled, and false on the first INVALID status.
     * Any other status skips that field and keeps its current value.
     */
    @SuppressWarnings("unused")
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
        
        if (in.available() == 0) return true;
        switch (message.readFieldStatus(16, in)) {
            default: break;
            case PRESENT: {
                this.characterId = BinaryCodec.readLong(in);
                break;
            }
            case INVALID: {
                return false;
            }
        }
        
        if (in.available() == 0) return true;
        switch (message.readFieldStatus(16, in)) {
            default: break;
            case PRESENT: {
                final int tempEnumInt = BinaryCodec.readInt(in);
                this.actionType = (tempEnumInt >= 0 && tempEnumInt < MachinimaActionType.getCachedValues().length) ? MachinimaActionType.getCachedValues()[tempEnumInt] : MachinimaActionType.PLAY_ANIMATION;
                break;
            }
            case INVALID: {
                return false;
            }
        }
        
        if (in.available() == 0) return true;
        switch (message.readFieldStatus(16, in)) {
            default: break;
            case PRESENT: {
                this.params = BinaryCodec.readString(in);
                break;
            }
            case INVALID: {
                return false;
            }
        }
        
        return true;
    }
    
    // writeTo: BinaryCodec.writeLong, BinaryCodec.writeInt, BinaryCodec.writeString
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        // Each field is preceded by the tag byte 16, matching the readFieldStatus(16, ...) calls in
        // readFields; the write order must stay in step with them.
        out.write('\020');
        BinaryCodec.writeLong(out, this.characterId);
        out.write('\020');
        // The ordinal is sent, so reordering MachinimaActionType constants changes the meaning of
        // stored or sent values.
        BinaryCodec.writeInt(out, this.actionType.ordinal());
        out.write('\020');
        BinaryCodec.writeString(out, this.params);
    }
    
    /**
     * Writes the int 42 before every field, including characterId.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.characterId);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.actionType.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.params);
    }
    
    /**
     * With id 5, MOVE and empty params this yields "MachinimaAction [characterID=5,
     * actionType=MOVE, params=]".
     */
    @Override
    public final String toString() {
        String idPart = "characterID=".concat(String.valueOf(this.characterId));
        
        String withActionType = idPart.concat(", actionType=").concat(String.valueOf(this.actionType));
        
        String withParams = withActionType.concat(", params=").concat(String.valueOf(this.params));
        
        String result = "MachinimaAction [".concat(String.valueOf(withParams)).concat("]");
        
        return result;
    }
}
