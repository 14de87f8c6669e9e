/*
 * Holds a BasicUserInfo and ten int counters, and moves them to and from bytes in three layouts.
 * The stream constructor picks the layout from the first byte: 43 selects status-prefixed fields,
 * read by readFields and written by writeFields. A 42 followed by three zero bytes selects the
 * tagged layout of readFrom and writeTagged. parseList and writeList handle a list of these in
 * column form, where each field is stored for every element in one block. Every reader fills the
 * fields in one fixed order and stops when the stream runs dry, so readers and writers must keep
 * that order in step.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CryptMemberSummary extends Message {
    
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a fresh instance rather than null, so writeFields, writeList and parseList can use
     * user directly; readFrom swaps in a new object before parsing.
     */
    public BasicUserInfo user = new BasicUserInfo();
    
    /**
     * Each counter starts at 0 and keeps that value when the stream ends before it, or when its
     * status is neither PRESENT nor INVALID.
     */
    public int whiteSkulls = 0;
    
    public int goldSkulls = 0;
    
    public int enemyPowerDefeated = 0;
    
    public int heroesLeft = 0;
    
    public int totalHeroes = 0;
    
    public int score = 0;
    
    public int powerLeft = 0;
    
    public int attacksDone = 0;
    
    public int fortressPointsGoal = 0;
    
    public int raidsUsed = 0;
    
    /**
     * Builds a message with every field at its default; parseList uses it to make blank elements
     * that are filled afterwards.
     */
    public CryptMemberSummary() {
        super("CryptMemberSummary1");
    }

    /**
     * An empty stream yields a V1 message with all defaults. After a first byte of 42, each of the
     * next three bytes must be 0; if any is not, the constructor returns at once with the defaults
     * and no version set. Otherwise the version becomes V1 and readFrom parses the rest as the
     * tagged layout, treating the first tag as already consumed. A first byte of 43 runs
     * readFields and turns a false result into an IOException. Any other first byte throws a
     * RuntimeException naming that byte.
     */
    public CryptMemberSummary( final MarkableInputStream in ) throws IOException {
        super("CryptMemberSummary1", in);
        if ( in.available() == 0 ) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int protocol = in.read();
        if ( protocol == 42 ) {
            if( in.read() != 0 ) return;
            if( in.read() != 0 ) return;
            if( in.read() != 0 ) return;
            setVersion(ProtocolVersion.V1);
            this.readFrom(in, true);
            return;
        } else if ( protocol == 43 ) {
            // A false result means readFields met an INVALID status; the constructor then fails
            // and the partly filled object is never returned.
            if ( !this.readFields(in,this) ) throw new IOException("Invalid field type in CryptMemberSummary");
            return;
        }
        throw new RuntimeException("Incompatable grunt version '" + protocol + "'");
    }

    /**
     * Reads user, whiteSkulls, goldSkulls, enemyPowerDefeated, heroesLeft, totalHeroes, score,
     * powerLeft, attacksDone, fortressPointsGoal and raidsUsed in that order, the order
     * writeFields emits. Before each field, readFieldStatus(16, in) gives a status. PRESENT reads
     * the value, and INVALID returns false at once. Any other status leaves the field unchanged
     * and goes on to the next one.
     */
    @Override
    protected final boolean readFields( final MarkableInputStream in, final Message message ) throws IOException {
        // Each while loop runs at most once because of the break after the switch. It acts as an
        // if that skips this field, and every later one, once no bytes remain.
        while ( in.available() != 0 ) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // The nested user reads from the same stream and gets message for its own
                    // status reads; if it fails, the whole parse ends with false.
                    if( !this.user.readNested(in, message) ) return false;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // BinaryCodec.readInt supplies the int, and the cast below undoes the boxing
                    // through field, so whiteSkulls receives that int unchanged.
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.whiteSkulls = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.goldSkulls = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.enemyPowerDefeated = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.heroesLeft = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.totalHeroes = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.score = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.powerLeft = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.attacksDone = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.fortressPointsGoal = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    field = Integer.valueOf(BinaryCodec.readInt(in));
                    this.raidsUsed = (Integer)field;
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        // Reaching here means no INVALID status was met, even if the stream ended early and some
        // fields were skipped.
        return true;
    }
    
    /**
     * Appends len blank elements to fields, then reads each field as one column with a single
     * status in front. For example, with len 3 a PRESENT whiteSkulls column holds three ints,
     * given to elements 0, 1 and 2 in turn. Returns false on an out-of-range len or an INVALID
     * status. The columns go to every element of fields, including any already in the list before
     * the call, so a caller expecting len values per column should pass an empty list.
     */
    static boolean parseList( final MarkableInputStream in, final Message message, final ArrayList<CryptMemberSummary> fields, final int len ) throws IOException {
        final int size = len;
        // A negative len, or one larger than the bytes still available, is refused before anything
        // is allocated, so ensureCapacity is bounded by the bytes left.
        if ( size < 0 || size > in.available() ) return false;
        fields.ensureCapacity(size);
        for ( int i = 0; i < size; i++ ) {
            fields.add(new CryptMemberSummary());
        }
        final ArrayList<CryptMemberSummary> grunts = fields;
        // arrayListSize is fixed here and sets how many values every column below reads.
        final int arrayListSize = grunts.size();
        while ( in.available() != 0 ) {
            ArrayList<BasicUserInfo> ds;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // The list holds the elements' own user objects, so changes readList makes
                    // inside those objects show up in the elements; replacing entries of this list
                    // would not reach them.
                    ArrayList<BasicUserInfo> field = new ArrayList<>(arrayListSize);
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field.add(grunts.get(i).user);
                    }
                    ds = field;
                    BasicUserInfo.readList(in, message, ds);
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // One status covers the whole column, then arrayListSize ints follow with no
                    // status between them; the other int columns below follow the same pattern.
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).whiteSkulls = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).goldSkulls = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).enemyPowerDefeated = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).heroesLeft = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).totalHeroes = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).score = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).powerLeft = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).attacksDone = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).fortressPointsGoal = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        while ( in.available() != 0 ) {
            Object field;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    for ( int i = 0; i < arrayListSize; i++ ) {
                        field = Integer.valueOf(BinaryCodec.readInt(in));
                        grunts.get(i).raidsUsed = (Integer)field;
                    }
                } break;
                case INVALID:
                {
                    return false;
                }
            }
            break;
        }
        return true;
    }
    
    /**
     * Reads the tagged layout, where each field is preceded by a BinaryCodec int that must be 42.
     * With exceptionFlag true, the first field is read with no tag, since the constructor has
     * already consumed the 42 0 0 0 bytes. With false, the tag is read first, and the method
     * returns if the stream is empty or the tag differs. After each field, an empty stream or a
     * wrong tag ends the read quietly: later fields keep their previous values, and no error is
     * reported.
     */
    public final void readFrom( final MarkableInputStream in, boolean exceptionFlag ) throws IOException {
        int fieldNumber;
        if( !exceptionFlag ) {
            if( in.available() == 0 ) return;
            fieldNumber = BinaryCodec.readInt(in);
            if( fieldNumber != 42 ) return;
        }
        // user is replaced by a new object before parseFrom runs, so even a partial parse leaves
        // user pointing at the new object, not the old one.
        Object field = new BasicUserInfo();
        this.user = (BasicUserInfo)field;
        ((BasicUserInfo)field).parseFrom(in, false);
        // The same three steps repeat for each int field: stop on an empty stream, stop on a tag
        // other than 42, then read the value.
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.whiteSkulls = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.goldSkulls = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.enemyPowerDefeated = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.heroesLeft = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.totalHeroes = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.score = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.powerLeft = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.attacksDone = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.fortressPointsGoal = (Integer)field;
        if ( in.available() == 0 ) return;
        fieldNumber = BinaryCodec.readInt(in);
        if( fieldNumber != 42 ) return;
        field = Integer.valueOf(BinaryCodec.readInt(in));
        this.raidsUsed = (Integer)field;
    }
    
     /**
      * Writes list in the column form parseList reads. Each field gets the byte 0x10, the same 16
      * passed to readFieldStatus on the read side, followed by that field for every element in
      * list order. The user column goes through BasicUserInfo.writeList, and the int columns
      * through BinaryCodec.writeInt. The element count is not written here; parseList takes it as
      * its len argument. Even an empty list still gets all eleven 0x10 status bytes.
      */
     static void writeList( final LengthPrefixedOutputStream out, final ArrayList<CryptMemberSummary> list ) throws IOException {
         final int len = list.size();
         out.write(0x10);
         final ArrayList<BasicUserInfo> field = new ArrayList<>(len);
         for( int i = 0; i < len; i++ ) {
             field.add(list.get(i).user);
         }
         BasicUserInfo.writeList(out, field);
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).whiteSkulls);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).goldSkulls);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).enemyPowerDefeated);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).heroesLeft);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).totalHeroes);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).score);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).powerLeft);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).attacksDone);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).fortressPointsGoal);
         }
         out.write(0x10);
         for( int i = 0; i < len; i++ ) {
             BinaryCodec.writeInt(out, list.get(i).raidsUsed);
         }
    }
    
    /**
     * Writes the layout readFields parses: 0x10 before each of the eleven fields, in readFields'
     * order, with user written by its own writeNested. Every field is written; none is left out.
     */
    @Override
    public final void writeFields( final LengthPrefixedOutputStream out ) throws IOException {
        out.write(0x10);
        this.user.writeNested(out);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.whiteSkulls);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.goldSkulls);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.enemyPowerDefeated);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.heroesLeft);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.totalHeroes);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.score);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.powerLeft);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.attacksDone);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.fortressPointsGoal);
        out.write(0x10);
        BinaryCodec.writeInt(out, this.raidsUsed);
    }
    
    /**
     * Writes the layout readFrom parses: the int 42 before each field, starting with user's own
     * tagged form. readFrom with exceptionFlag false reads this leading tag itself; with true, it
     * expects that tag to be consumed already.
     */
    @Override
    public final void writeTagged( final LengthPrefixedOutputStream out ) throws IOException {
        BinaryCodec.writeInt(out, 42);
        this.user.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.whiteSkulls);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.goldSkulls);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.enemyPowerDefeated);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.heroesLeft);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.totalHeroes);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.score);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.powerLeft);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.attacksDone);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.fortressPointsGoal);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.raidsUsed);
    }

    /**
     * Joins every field as name=value, with user through its own toString, inside brackets, e.g.
     * "CryptMemberSummary [user=..., whiteSkulls=0, ...]".
     */
    @Override
    public String toString() {
        final String field$user = "user=" + this.user;
        final String field$whiteSkulls = ", whiteSkulls=" + this.whiteSkulls;
        final String field$goldSkulls = ", goldSkulls=" + this.goldSkulls;
        final String field$enemyPowerDefeated = ", enemyPowerDefeated=" + this.enemyPowerDefeated;
        final String field$heroesLeft = ", heroesLeft=" + this.heroesLeft;
        final String field$totalHeroes = ", totalHeroes=" + this.totalHeroes;
        final String field$score = ", score=" + this.score;
        final String field$powerLeft = ", powerLeft=" + this.powerLeft;
        final String field$attacksDone = ", attacksDone=" + this.attacksDone;
        final String field$fortressPointsGoal = ", fortressPointsGoal=" + this.fortressPointsGoal;
        final String field$raidsUsed = ", raidsUsed=" + this.raidsUsed;
        return "CryptMemberSummary [" + field$user + field$whiteSkulls + field$goldSkulls + field$enemyPowerDefeated + field$heroesLeft + field$totalHeroes + field$score + field$powerLeft + field$attacksDone + field$fortressPointsGoal + field$raidsUsed + "]";
    }
}
