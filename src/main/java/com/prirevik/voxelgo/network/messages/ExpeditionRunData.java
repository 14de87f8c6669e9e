/*
 * Carries the state of an expedition run: defenders, nodes defeated, per-node rewards, chests
 * opened, gold earned and difficulty. It reads and writes that state in two binary layouts, chosen
 * in the stream constructor by the first byte. A 42 with three zero bytes leads to readBody's
 * chain of fields, each gated by an int 42. A 43 leads through readFrom to readFields' status-byte
 * fields. writeTagged is the counterpart of readBody and writeFields of readFields. writeFields
 * stores defenders by column, with users in one list and all lineups flattened into another,
 * rather than as one record per defender.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class ExpeditionRunData extends Message {
    private static final long serialVersionUID = 1;

    /**
     * Fields are initialized where they are declared, so both constructors start from these
     * defaults before anything is read.
     */
    public List<DefenderData> defenders = new ArrayList( 0 );
    public int nodesDefeated = 0;
    public List<NodeReward> nodeRewards = new ArrayList( 0 );
    public int chestsOpened = 0;
    public int totalGoldEarned = 0;
    /**
     * difficulty starts at 1, not 0, so a message whose stream omits it reads as difficulty 1.
     */
    public int difficulty = 1;

    public ExpeditionRunData() {
        super( "ExpeditionRunData1" );
    }

    public ExpeditionRunData( MarkableInputStream markableInputStream ) throws IOException {
        super( "ExpeditionRunData1", markableInputStream );
        // An empty stream gives a V1 message with every declared default.
        if( markableInputStream.available() == 0 ) {
            setVersion( ProtocolVersion.V1 );
            return;
        }
        int read = markableInputStream.read();
        if( read == 42 ) {
            // The || short-circuits at the first nonzero byte, and the constructor then returns
            // with defaults and no setVersion call.
            if( markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0 ) {
                return;
            }
            setVersion( ProtocolVersion.V1 );
            // Passing true makes readBody read the defender count without a marker check, since
            // the four bytes just consumed sit where that marker would be.
            readBody( markableInputStream, true );
            return;
        }
        // Rejects every first byte except 42 and 43, naming the byte in the message.
        if( read != 43 ) {
            throw new RuntimeException( "Incompatable grunt version '" + read + "'" );
        }
        // readFrom's boolean is not checked, so an early stop keeps the fields assigned so far and
        // the defaults for the rest.
        readFrom( markableInputStream );
    }

    private boolean readFrom( MarkableInputStream markableInputStream ) throws IOException {
        return readFields( markableInputStream, this );
    }

    /**
     * Tries six fields in the order writeFields emits them, each only while bytes remain. INVALID,
     * or a list reader returning false, returns false immediately, and fields assigned before that
     * point are kept.
     */
    @Override
    protected final boolean readFields( MarkableInputStream markableInputStream, Message message2 ) throws IOException {
        // Tag 1 means the field follows, tag 3 aborts the merge; other tags skip the field.
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    // setMark comes before the count is read; on success resetToMark moves the
                    // stream to the mark before the next field is tried.
                    markableInputStream.setMark();
                    // readDefenderList is given the count read here and fills the existing
                    // defenders list.
                    if( !DefenderData.readDefenderList( markableInputStream, message2, (ArrayList) this.defenders, BinaryCodec.readInt( (InputStream) markableInputStream ) ) ) {
                        return false;
                    }
                    markableInputStream.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.nodesDefeated = BinaryCodec.readInt( (InputStream) markableInputStream );
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    markableInputStream.setMark();
                    // Same mark, count and reset sequence for the reward list.
                    if( !NodeReward.readList( markableInputStream, message2, (ArrayList) this.nodeRewards, BinaryCodec.readInt( (InputStream) markableInputStream ) ) ) {
                        return false;
                    }
                    markableInputStream.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.chestsOpened = BinaryCodec.readInt( (InputStream) markableInputStream );
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.totalGoldEarned = BinaryCodec.readInt( (InputStream) markableInputStream );
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.difficulty = BinaryCodec.readInt( (InputStream) markableInputStream );
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * With z true the first marker check is skipped, which is how the constructor calls it. With
     * false, an empty stream or a first int other than 42 leaves every field at its default. After
     * defenders, each field is read only if its own marker matches, and the checks nest, so the
     * first miss ends the read.
     */
    public final void readBody( MarkableInputStream markableInputStream, boolean z ) throws IOException {
        if( z || ( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) ) {
            int readInt = BinaryCodec.readInt( (InputStream) markableInputStream );
            // Capacity is clamped to 0..available(): a count of 5 with 2 bytes left gives capacity
            // 2, yet the loop still tries to read 5 defenders.
            this.defenders = new ArrayList( Math.max( 0, Math.min( readInt, markableInputStream.available() ) ) );

            for( int i = 0; i < readInt; i++ ) {
                DefenderData defenderData = new DefenderData();
                // Each defender is read through DefenderData.readFields with false, not through
                // the list reader that readFields above uses.
                defenderData.readFields( markableInputStream, false );
                this.defenders.add( defenderData );
            }


            if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                this.nodesDefeated = BinaryCodec.readInt( (InputStream) markableInputStream );

                if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                    int readInt2 = BinaryCodec.readInt( (InputStream) markableInputStream );
                    // Same clamp for rewards; a negative count gives capacity 0 and no loop
                    // passes.
                    this.nodeRewards = new ArrayList( Math.max( 0, Math.min( readInt2, markableInputStream.available() ) ) );

                    for( int i2 = 0; i2 < readInt2; i2++ ) {
                        NodeReward nodeReward = new NodeReward();
                        nodeReward.readFrom( markableInputStream, false );
                        this.nodeRewards.add( nodeReward );
                    }


                    if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                        this.chestsOpened = BinaryCodec.readInt( (InputStream) markableInputStream );

                        if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                            this.totalGoldEarned = BinaryCodec.readInt( (InputStream) markableInputStream );

                            if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                                this.difficulty = BinaryCodec.readInt( (InputStream) markableInputStream );
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Defenders go out as one length-prefixed field holding the count, a 16 byte with the users
     * list, then a 16 byte with an inner length-prefixed block of per-defender lineup sizes
     * followed by every hero. For example, two defenders with lineups of 3 and 2 heroes write
     * count 2, two users, then 3, 2 and five heroes.
     */
    @Override
    public final void writeFields( LengthPrefixedOutputStream lengthPrefixedOutputStream ) throws IOException {
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.defenders.size() );
        ArrayList arrayList = BinaryCodec.toArrayList( this.defenders );
        // This size, taken from the copied list, bounds both per-defender loops, so users and
        // lineups are written in the same defender order.
        int size = arrayList.size();
        lengthPrefixedOutputStream.write( 16 );
        ArrayList arrayList2 = new ArrayList( size );
        for( int i = 0; i < size; i++ ) {
            arrayList2.add( ( (DefenderData) arrayList.get( i ) ).user );
        }
        BasicUserInfo.writeList( lengthPrefixedOutputStream, arrayList2 );
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        // Heroes from all defenders are collected into this one list in defender order, so a
        // reader can split it only by using the sizes written ahead of it.
        ArrayList arrayList3 = new ArrayList();
        for( int i2 = 0; i2 < size; i2++ ) {
            ArrayList arrayList4 = BinaryCodec.toArrayList( ( (DefenderData) arrayList.get( i2 ) ).lineup );
            BinaryCodec.writeInt( lengthPrefixedOutputStream, arrayList4.size() );
            arrayList3.addAll( arrayList4 );
        }
        HeroData.writeList( lengthPrefixedOutputStream, arrayList3 );
        // The first end closes the lineup block and the second closes the defenders field begun
        // before the count; dropping either one would leave later fields inside the wrong length
        // prefix.
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.endLengthPrefix();
        // The remaining fields follow, each after its own 16 byte, in the order readFields tries
        // them.
        lengthPrefixedOutputStream.write( 16 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.nodesDefeated );
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.nodeRewards.size() );
        NodeReward.writeList( lengthPrefixedOutputStream, BinaryCodec.toArrayList( this.nodeRewards ) );
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write( 16 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.chestsOpened );
        lengthPrefixedOutputStream.write( 16 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.totalGoldEarned );
        lengthPrefixedOutputStream.write( 16 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.difficulty );
    }

    /**
     * Writes an int 42 before every field, including defenders, and each list as a count followed
     * by each element's writeTagged. This matches readBody when called with false; the constructor
     * instead consumes the leading four bytes itself and passes true.
     */
    @Override
    public final void writeTagged( LengthPrefixedOutputStream lengthPrefixedOutputStream ) throws IOException {
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.defenders.size() );
        for( DefenderData defenderData : this.defenders ) {
            defenderData.writeTagged( lengthPrefixedOutputStream );
        }
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.nodesDefeated );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.nodeRewards.size() );
        for( NodeReward nodeReward : this.nodeRewards ) {
            nodeReward.writeTagged( lengthPrefixedOutputStream );
        }
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.chestsOpened );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.totalGoldEarned );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.difficulty );
    }

    @Override
    public final String toString() {
        return "ExpeditionRunData [" + ( "defenders=" + this.defenders ) + ", nodesDefeated=" + this.nodesDefeated + ", nodeRewards=" + this.nodeRewards + ", chestsOpened=" + this.chestsOpened + ", totalGoldEarned=" + this.totalGoldEarned + ", difficulty=" + this.difficulty + "]";
    }

}
