/*
 * Holds one expedition attack message: an AttackBase, an accept flag, attacker and defender hero
 * lists and a node index. It converts that message to and from two binary layouts, and the stream
 * constructor picks one from the first byte. A 42 followed by three zero bytes routes to readBody,
 * which reads a chain of fields, each after an int marker of 42. A 43 routes through readFrom to
 * readFields, which reads optional fields, each behind a status read with 16. writeTagged writes
 * what readBody reads and writeFields what readFields reads, so field order must stay the same
 * within each pair.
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

public final class ExpeditionAttack extends Message {
    private static final long serialVersionUID = 1L;

    public AttackBase base;
    public boolean acceptBattle;
    /**
     * Both hero lists start empty rather than null, so writeFields and writeTagged can call size()
     * on a freshly built message.
     */
    public List<HeroData> attackerHeroes;
    public List<HeroData> defenderHeroes;
    public int nodeIndex;

    /**
     * Builds an outgoing message; every field keeps its default until the caller assigns it.
     */
    public ExpeditionAttack() {
        super( "ExpeditionAttack1" );
        this.base = new AttackBase();
        this.acceptBattle = false;
        this.attackerHeroes = new ArrayList( 0 );
        this.defenderHeroes = new ArrayList( 0 );
        this.nodeIndex = 0;
    }

    public ExpeditionAttack( MarkableInputStream markableInputStream ) throws IOException {
        super( "ExpeditionAttack1", markableInputStream );
        // Defaults are set before anything is read, so any field the stream lacks ends with the
        // same value the no-arg constructor gives.
        this.base = new AttackBase();
        this.acceptBattle = false;
        this.attackerHeroes = new ArrayList( 0 );
        this.defenderHeroes = new ArrayList( 0 );
        this.nodeIndex = 0;
        // An empty body is accepted as a V1 message whose fields all keep their defaults.
        if( markableInputStream.available() == 0 ) {
            setVersion( ProtocolVersion.V1 );
            return;
        }
        int read = markableInputStream.read();
        if( read == 42 ) {
            // The || short-circuits, so reading stops at the first nonzero byte; the constructor
            // then returns without calling setVersion or reading any field.
            if( markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0 ) {
                return;
            }
            setVersion( ProtocolVersion.V1 );
            // readBody reads no marker before base; the four bytes just checked occupy that
            // position.
            readBody( markableInputStream, true );
            return;
        }
        // Any first byte other than 42 or 43 throws; for example, a 44 produces the message ending
        // in '44'.
        if( read != 43 ) {
            throw new RuntimeException( "Incompatable grunt version '" + read + "'" );
        }
        // The boolean from readFrom is not examined here, so if the read stops early, fields read
        // up to that point stay and the rest keep their defaults.
        readFrom( markableInputStream );
    }

    /**
     * Passes this message as the context that readFields hands to readFieldStatus and to the
     * nested readers.
     */
    private boolean readFrom( MarkableInputStream markableInputStream ) throws IOException {
        return readFields( markableInputStream, this );
    }

    /**
     * Tries base, acceptBattle, attackerHeroes, defenderHeroes and nodeIndex in that order, each
     * only while bytes remain, so a short stream leaves the later fields untouched. INVALID, or a
     * nested reader returning false, returns false at once, and fields assigned before that point
     * are kept.
     */
    @Override
    protected final boolean readFields( MarkableInputStream markableInputStream, Message message2 ) throws IOException {
        // Tag 1 means the field follows, tag 3 aborts the merge; other tags skip the field.
        if( markableInputStream.available() != 0 ) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    // base is read into the instance already held rather than into a new one.
                    if( !this.base.readNested( markableInputStream, message2 ) ) {
                        return false;
                    }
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
                    this.acceptBattle = BinaryCodec.readBoolean( markableInputStream );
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
                    // The mark, read before the count, holds the list's end, and the stream skips
                    // to it once readList succeeds.
                    markableInputStream.setMark();
                    if( !HeroData.readList( markableInputStream, message2, (ArrayList) this.attackerHeroes, BinaryCodec.readInt( (InputStream) markableInputStream ) ) ) {
                        // On a false result the method returns before resetToMark, leaving the
                        // stream wherever readList stopped.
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
                    markableInputStream.setMark();
                    // Same mark, count and reset sequence as attackerHeroes, filling
                    // defenderHeroes instead.
                    if( !HeroData.readList( markableInputStream, message2, (ArrayList) this.defenderHeroes, BinaryCodec.readInt( (InputStream) markableInputStream ) ) ) {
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
                    this.nodeIndex = BinaryCodec.readInt( (InputStream) markableInputStream );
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
     * Reads base unconditionally, then each later field only if bytes remain and the next int
     * equals 42. The checks nest, so the first missing or different marker ends the read and every
     * later field keeps its default. A marker int that is not 42 is still consumed.
     */
    private void readBody( MarkableInputStream markableInputStream, boolean z ) throws IOException {
        this.base = new AttackBase();
        // A new AttackBase replaces the one from the constructor before parsing, so nothing from
        // the default instance carries over.
        this.base.parseFrom( markableInputStream, false );


        if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
            this.acceptBattle = BinaryCodec.readBoolean( markableInputStream );

            if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                int readInt = BinaryCodec.readInt( (InputStream) markableInputStream );
                // Initial capacity is clamped to the range 0 to available(): a count of 1000 with
                // 40 bytes left gives capacity 40, and a count of -3 gives 0. The loop still runs
                // readInt times, so a negative count adds no heroes.
                this.attackerHeroes = new ArrayList( Math.max( 0, Math.min( readInt, markableInputStream.available() ) ) );

                for( int i = 0; i < readInt; i++ ) {
                    HeroData heroData = new HeroData();
                    heroData.readTagged( markableInputStream, false );
                    this.attackerHeroes.add( heroData );
                }


                if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                    int readInt2 = BinaryCodec.readInt( (InputStream) markableInputStream );
                    // Same clamp as the attacker list; the loop below again runs the unclamped
                    // count.
                    this.defenderHeroes = new ArrayList( Math.max( 0, Math.min( readInt2, markableInputStream.available() ) ) );

                    for( int i2 = 0; i2 < readInt2; i2++ ) {
                        HeroData heroData2 = new HeroData();
                        heroData2.readTagged( markableInputStream, false );
                        this.defenderHeroes.add( heroData2 );
                    }


                    if( markableInputStream.available() != 0 && BinaryCodec.readInt( (InputStream) markableInputStream ) == 42 ) {
                        this.nodeIndex = BinaryCodec.readInt( (InputStream) markableInputStream );
                    }
                }
            }
        }
    }

    /**
     * Only the two list fields are wrapped in beginLengthPrefix and endLengthPrefix around their
     * count and elements; base and the scalars are written bare after their 16 byte.
     */
    @Override
    public final void writeFields( LengthPrefixedOutputStream lengthPrefixedOutputStream ) throws IOException {
        // Every field starts with a 16 byte, in the same order readFields reads them.
        lengthPrefixedOutputStream.write( 16 );
        this.base.writeNested( lengthPrefixedOutputStream );
        lengthPrefixedOutputStream.write( 16 );
        BinaryCodec.writeBoolean( lengthPrefixedOutputStream, this.acceptBattle );
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.attackerHeroes.size() );
        // toArrayList gives writeList the ArrayList it takes; the size written just above comes
        // from the original list.
        HeroData.writeList( lengthPrefixedOutputStream, BinaryCodec.toArrayList( this.attackerHeroes ) );
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write( 16 );
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.defenderHeroes.size() );
        HeroData.writeList( lengthPrefixedOutputStream, BinaryCodec.toArrayList( this.defenderHeroes ) );
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write( 16 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.nodeIndex );
    }

    /**
     * Writes an int 42 before each of the five fields, and each list as its count followed by
     * every element's writeTagged. readBody reads no marker before base, because the constructor's
     * four-byte check covers that position.
     */
    @Override
    public final void writeTagged( LengthPrefixedOutputStream lengthPrefixedOutputStream ) throws IOException {
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        this.base.writeTagged( lengthPrefixedOutputStream );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeBoolean( lengthPrefixedOutputStream, this.acceptBattle );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.attackerHeroes.size() );
        for( HeroData heroData : this.attackerHeroes ) {
            heroData.writeTagged( lengthPrefixedOutputStream );
        }
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.defenderHeroes.size() );
        for( HeroData heroData2 : this.defenderHeroes ) {
            heroData2.writeTagged( lengthPrefixedOutputStream );
        }
        BinaryCodec.writeInt( lengthPrefixedOutputStream, 42 );
        BinaryCodec.writeInt( lengthPrefixedOutputStream, this.nodeIndex );
    }

    @Override
    public final String toString() {
        // The lists print through their own toString, so each hero appears as HeroData renders it.
        return "ExpeditionAttack [" + ( "base=" + this.base ) + ", acceptBattle=" + this.acceptBattle + ", attackerHeroes=" + this.attackerHeroes + ", defenderHeroes=" + this.defenderHeroes + ", nodeIndex=" + this.nodeIndex + "]";
    }

}
