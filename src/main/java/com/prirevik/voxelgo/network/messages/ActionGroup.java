/*
 * Carries two lists of actions, a main list and an upsell list, over the same two layouts that
 * Action supports. The stream constructor picks the reader from a leading version byte, just as
 * Action's does. In the status-byte layout each list is a length-prefixed block holding its count
 * followed by the columns from Action.writeActions. In the marker layout, writeTagged sends each
 * list as an int 42 marker and its count, then every action one at a time.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActionGroup
        extends Message
{
    private static final long serialVersionUID = 1L;
    /**
     * Both lists must stay ArrayLists, because readFields casts them to ArrayList and appends to
     * them; another List type makes parsing throw ClassCastException.
     */
    public List<Action> actions = new ArrayList<>(0);
    public List<Action> upsellActions = new ArrayList<>(0);
    
    public ActionGroup()
    {
        super("ActionGroup1");
    }
    
    /**
     * The header rules match Action's constructor: an empty remainder gives V1 with empty lists,
     * and a 42 not followed by three zero bytes returns with nothing read and no version set.
     */
    public ActionGroup(MarkableInputStream inStream)
            throws IOException
    {
        super("ActionGroup1", inStream);
        if (inStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int tmpVersion = inStream.read();
        // 42 followed by three zero bytes marks the legacy format, 43 the tagged format
        switch (tmpVersion)
        {
        case 42: 
            if ((inStream.read() != 0) || (inStream.read() != 0) || (inStream.read() != 0)) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            // The main list's count follows the header directly, with no marker of its own.
            readLegacyActions(inStream, true);
            
            break;
        case 43: 
            // The false result is ignored, so a list parsed before an INVALID status keeps what
            // was appended to it.
            readFields(inStream, this);
            
            break;
        default: 
            throw new RuntimeException("Incompatable grunt version '" + tmpVersion + "'");
        }
    }
    
    /**
     * Each list is read by Action.readActions right after its count and is appended to the current
     * list; INVALID or a failed column read returns false.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message parseMessage)
            throws IOException
    {
        if (inStream.available() != 0) {
            switch (parseMessage.readFieldStatus(16, inStream)) {
            case PRESENT: 
                // The begin and end read calls pair with the begin and end write calls in
                // writeFields. An early false return skips resetToMark.
                inStream.setMark();
                int tmpTotalToRead = BinaryCodec.readInt(inStream);
                if (!Action.readActions(inStream, parseMessage, (ArrayList<Action>) this.actions, tmpTotalToRead)) {
                    return false;
                }
                inStream.resetToMark();
                
                break;
            case INVALID: 
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (parseMessage.readFieldStatus(16, inStream)) {
            case PRESENT: 
                inStream.setMark();
                int tmpTotalToRead = BinaryCodec.readInt(inStream);
                if (!Action.readActions(inStream, parseMessage, (ArrayList<Action>) this.upsellActions, tmpTotalToRead)) {
                    return false;
                }
                inStream.resetToMark();
                
                break;
            case INVALID: 
                return false;
            }
        }
        return true;
    }
    
    /**
     * Uses the same bound as Action.checkCount, rejecting a count below zero or above the bytes
     * left before any list is sized by it.
     */
    private static int checkCount(MarkableInputStream inStream, int count)
            throws IOException
    {
        if ((count < 0) || (count > inStream.available())) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }
    
    /**
     * Reads the main count, then each action through readLegacyFields with false, so every action
     * must start with its own 42 marker. An upsell list follows only if bytes remain and an int 42
     * marker matches; otherwise upsellActions keeps its current contents. Each list read here is
     * replaced by a new ArrayList, not appended to.
     */
    private void readLegacyActions(MarkableInputStream inStream, boolean importantPartsAlreadyParsed)
            throws IOException
    {
        int tmpTotalToRead = checkCount(inStream, BinaryCodec.readInt(inStream));
        this.actions = new ArrayList<>(tmpTotalToRead);
        for (int i = 0; i < tmpTotalToRead; i++)
        {
            Action fromInNew = new Action();
            fromInNew.readLegacyFields(inStream, false);
            this.actions.add(fromInNew);
        }
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        tmpTotalToRead = checkCount(inStream, BinaryCodec.readInt(inStream));
        this.upsellActions = new ArrayList<>(tmpTotalToRead);
        for (int i = 0; i < tmpTotalToRead; i++)
        {
            Action fromInNew = new Action();
            fromInNew.readLegacyFields(inStream, false);
            this.upsellActions.add(fromInNew);
        }
    }
    
    /**
     * Each list goes out after a 16 byte as one length-prefixed block containing the count and
     * then the Action.writeActions columns, with beginLengthPrefix matched by endLengthPrefix
     * around each block.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException
    {
        out.write(16);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.actions.size());
        // writeActions takes an ArrayList, so the list is passed through BinaryCodec.toArrayList
        // first.
        Action.writeActions(out, BinaryCodec.toArrayList(this.actions));
        out.endLengthPrefix();
        out.write(16);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.upsellActions.size());
        Action.writeActions(out, BinaryCodec.toArrayList(this.upsellActions));
        out.endLengthPrefix();
    }
    
    /**
     * Writes each list as an int 42 marker and its size, then each action in its own marker layout
     * from Action.writeTagged, which readLegacyActions reads back action by action through
     * readLegacyFields.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out)
            throws IOException
    {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.actions.size());
        for (Action i : this.actions) {
            i.writeTagged(out);
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.upsellActions.size());
        for (Action i : this.upsellActions) {
            i.writeTagged(out);
        }
    }
    
    @Override
    public String toString()
    {
        return "ActionGroup [" + "actions=" + this.actions + ", upsellActions=" + this.upsellActions + "]";
    }
}
