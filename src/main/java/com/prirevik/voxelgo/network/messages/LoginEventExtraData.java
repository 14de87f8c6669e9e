/*
 * Carries a map from integer keys to RewardDrop values and moves it in two layouts, picked by a
 * leading version byte: 42 for the tagged form, where each part follows an int tag of 42 as
 * writeTagged emits, and 43 for the field form, where writeFields puts a byte of 16 before the
 * field. readExtraDataList and writeExtraDataList move a whole list of these objects at once as
 * one column, which LoginEventStateData uses for its own lists.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class LoginEventExtraData extends Message
{
    private static final long serialVersionUID = 1L;
    public Map<Integer,RewardDrop> rewardsClaimed = new HashMap<Integer,RewardDrop>(0);
    
    /**
     * Default/empty constructor
     */    
    public LoginEventExtraData() {
        super("LoginEventExtraData1");
    }
    
    /**
     * Construct a new LoginEventExtraData from the given stream.
     * @param in input stream to read the message
     */
    public LoginEventExtraData(final MarkableInputStream in)
        throws java.io.IOException
    {
        super("LoginEventExtraData1", in);
        // An empty body yields a version 1 message with an empty map.
        if ( in.available()==0 ) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        final int version = in.read();
        switch ( version ) {
        // Version 42 needs three zero bytes next; on a non-zero one the constructor returns
        // without setting the version. The map is then read with forceRead true, so no tag is
        // checked before the count.
        case 42: {
            // 42 compatible version
            if ( in.read()!=0 ) return;
            if ( in.read()!=0 ) return;
            if ( in.read()!=0 ) return;
            setVersion(ProtocolVersion.V1);
    
            // parse field: rewardsClaimed
            readRewardsClaimed(in, true);
    
            return;
        } //version == 42

        case 43: {
            // 43 compatible version
            readFields(in);
            return;
        } //version == 43
        
        default: {
            // Any version byte other than 42 or 43 throws a RuntimeException.
            throw new RuntimeException("Incompatable grunt version '"+version+"'");
        } //default
        } //switch
    }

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
        // parse field: rewardsClaimed
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT: {
                // A present field holds an int count, then count int keys, then count RewardDrop
                // values; the i-th key pairs with the i-th value.
                final int count = BinaryCodec.readInt(in);
                final ArrayList<Integer> keys = new ArrayList<Integer>(initialCapacity(count, in));
                BinaryCodec.readIntList(in, count, keys);
                final ArrayList<RewardDrop> vals = new ArrayList<RewardDrop>(initialCapacity(count, in));
                // If the values fail to parse, the method returns false before touching the map.
                if ( !RewardDrop.mergeCountedList(in, m, vals, count) ) return false;
                BinaryCodec.putAllFromLists(this.rewardsClaimed, keys, vals, 0, count);
                break;
            }
            case INVALID:
                return false;
            default:
                break;
            } //switch
        }

        return true;
    }

    /**
     * A negative count throws IOException; a large one is capped at the bytes reported available,
     * so a count of 1,000,000 with 40 bytes left presizes to 40. Only preallocation is capped, not
     * how many elements are read.
     */
    private static int initialCapacity(final int count, final MarkableInputStream in)
        throws java.io.IOException
    {
        if ( count < 0 ) throw new java.io.IOException("Negative element count: " + count);
        return Math.min(count, in.available());
    }

    /**
     * Reads the rewardsClaimed column for every object in _extra, which must already hold one
     * object per item. A mark is set on entry, and resetToMark is called only when parsing
     * succeeds.
     */
    static boolean readExtraDataList(
        final MarkableInputStream in, final Message m,
        final ArrayList<LoginEventExtraData> _extra)
        throws java.io.IOException
    {
        in.setMark();
        final int _n = _extra.size();
        boolean ok = true;

        // parse field: rewardsClaimed
        if ( in.available()!=0 ) {
            switch (m.readFieldStatus(16, in)) {
            case PRESENT: {
                // present
                final ArrayList<Integer> rewardsClaimedCounts = new ArrayList<Integer>(_n);
                // Per-item counts come first; their total sizes the shared key and value reads.
                final int totalEntries = BinaryCodec.readIntListSum(in, _n, rewardsClaimedCounts);
                final ArrayList<Integer> rewardsClaimedKeys = new ArrayList<Integer>(initialCapacity(totalEntries, in));
                BinaryCodec.readIntList(in, totalEntries, rewardsClaimedKeys);
                final ArrayList<RewardDrop> rewardsClaimedVals = new ArrayList<RewardDrop>(initialCapacity(totalEntries, in));
                if ( !RewardDrop.mergeCountedList(in, m, rewardsClaimedVals, totalEntries) ) {
                    ok = false;
                    break;
                }
                // copy rewardsClaimed to result[s]
                int idx = 0;
                // Splits the flat lists by count: with counts [2, 0, 1], item 0 takes entries 0
                // and 1, item 1 none, and item 2 entry 2. Item order must match
                // writeExtraDataList.
                for ( int i=0; i<_n; ++i ) {
                    final int _cnt = rewardsClaimedCounts.get(i);
                    BinaryCodec.putAllFromLists(_extra.get(i).rewardsClaimed, rewardsClaimedKeys, rewardsClaimedVals, idx, _cnt);
                    idx += _cnt;
                }
                break;
            }
            case INVALID: {
                // fail - input in the future
                ok = false;
                break;
            }
            default: {
                // not present
                break;
            }
            }
        }
        if ( !ok ) return false;
        in.resetToMark();
        return true;
    }

    public final void readRewardsClaimed(
        final MarkableInputStream in, final boolean forceRead)
        throws java.io.IOException
    {
        // With forceRead false, an empty stream or a first int other than 42 leaves the map
        // unchanged; that int is consumed either way.
        if ( !forceRead && (in.available()==0 || BinaryCodec.readInt(in)!=42) ) return;
        final int rewardsClaimedCount = BinaryCodec.readInt(in);
        // The map is replaced rather than merged, and a repeated key keeps the value read last.
        this.rewardsClaimed = new HashMap<Integer,RewardDrop>(initialCapacity(rewardsClaimedCount, in));
        for ( int idx=0;idx<rewardsClaimedCount;++idx ) {
            final Integer rewardsClaimedKey = BinaryCodec.readInt(in);
            final RewardDrop rewardsClaimedVal = new RewardDrop();
            rewardsClaimedVal.parseTagged(in,false);
            this.rewardsClaimed.put(rewardsClaimedKey, rewardsClaimedVal);
        }
    }

    /**
     * Writes the layout readExtraDataList expects: marker 16, each item's count in list order,
     * then all keys, then all values.
     */
    static void writeExtraDataList(
        final LengthPrefixedOutputStream out, final ArrayList<LoginEventExtraData> _extra)
        throws java.io.IOException
    {
        final int _n = _extra.size();

        // write field: rewardsClaimed
        out.write(16);
        int rewardsClaimedTotalEntries = 0;
        for ( int i=0; i<_n; ++i ) {
            final int _cnt = _extra.get(i).rewardsClaimed.size();
            rewardsClaimedTotalEntries += _cnt;
            BinaryCodec.writeInt(out, _cnt);
        }
        final ArrayList<Integer> rewardsClaimedKeys = new ArrayList<Integer>(rewardsClaimedTotalEntries);
        final ArrayList<RewardDrop> rewardsClaimedVals = new ArrayList<RewardDrop>(rewardsClaimedTotalEntries);
        for ( int i=0; i<_n; ++i ) {
            BinaryCodec.mapToLists(_extra.get(i).rewardsClaimed, rewardsClaimedKeys, rewardsClaimedVals);
        }
        BinaryCodec.writeIntList(out, rewardsClaimedKeys);
        RewardDrop.writeList(out, rewardsClaimedVals);
    }

    @Override
    public final void writeFields(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: rewardsClaimed
        out.write(16);
        // Matches the present branch of readFields: count, all keys, then all values.
        final int rewardsClaimedCount = this.rewardsClaimed.size();
        BinaryCodec.writeInt(out, rewardsClaimedCount);
        final ArrayList<Integer> rewardsClaimedKeys = new ArrayList<Integer>(rewardsClaimedCount);
        final ArrayList<RewardDrop> rewardsClaimedVals = new ArrayList<RewardDrop>(rewardsClaimedCount);
        BinaryCodec.mapToLists(this.rewardsClaimed, rewardsClaimedKeys, rewardsClaimedVals);
        BinaryCodec.writeIntList(out, rewardsClaimedKeys);
        RewardDrop.writeList(out, rewardsClaimedVals);
    }

    @Override
    public final void writeTagged(
        final LengthPrefixedOutputStream out)
        throws java.io.IOException
    {
        // field: rewardsClaimed
        BinaryCodec.writeInt(out, 42); // tag
        BinaryCodec.writeInt(out, this.rewardsClaimed.size());
        // Each key is followed directly by its value's tagged form, as readRewardsClaimed reads
        // it; order follows HashMap iteration, not key order.
        for (Map.Entry<Integer,RewardDrop> entry : this.rewardsClaimed.entrySet() ) {
            BinaryCodec.writeInt(out, entry.getKey());
            entry.getValue().writeTagged(out);
        }
    }

    @Override
    public final String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("rewardsClaimed=");
        builder.append(this.rewardsClaimed);
        return "LoginEventExtraData [" + builder + "]";
    }

}
