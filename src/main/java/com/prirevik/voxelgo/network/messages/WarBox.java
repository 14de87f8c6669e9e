/*
 * Represents a reward box message and converts it between three binary layouts. The first is a
 * field-status layout, read by readFields and written by writeFields. The second is a
 * marker-tagged layout, read by parseBody and written by writeTagged. The third is a columnar list
 * layout, where readList, readListFields and writeList store each field for all boxes together.
 * The input constructor picks a layout from the first byte. Every layout keeps the same field
 * order, boxId through seasonTier, so each reader must change together with its writer.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class WarBox extends Message {

	private static final long serialVersionUID = 1;

	public long boxId = 0L;

	private int shardId = 0;

	private long userId = 0L;

	/**
	 * Reward per tier. The constructors create an EnumMap, and parseBody replaces it with a
	 * HashMap when it reads the rewards field.
	 */
	public Map<RewardTier, RewardDrop> rewards;

	private int season = 0;

	private int boxIndex = 0;

	private long awardTime = 0L;

	private int seasonTier = 0;

	public WarBox() {
		super( "WarBox1" );
		this.rewards = new EnumMap( RewardTier.class );
	}
	public WarBox( MarkableInputStream input ) throws IOException {
		super( "WarBox1", input );
		this.boxId = 0L;
		this.shardId = 0;
		this.userId = 0L;
		this.rewards = new EnumMap( RewardTier.class );
		this.season = 0;
		this.boxIndex = 0;
		this.awardTime = 0L;
		this.seasonTier = 0;
		// Empty input yields a V1 box with every field left at its default.
		if ( input.available() == 0 ) {
			setVersion( ProtocolVersion.V1 );
			return;
		}
		int unknownByte = input.read();
		// A first byte of 42 selects the tagged layout and must be followed by three zero bytes.
		// If any of those bytes is non-zero, the box is returned with defaults and no version set.
		// A first byte of 43 selects the field-status layout, and any other value throws.
		if ( unknownByte == 42 ) {
			if ( input.read() != 0 || input.read() != 0 || input.read() != 0 ) {
				return;
			}
			setVersion( ProtocolVersion.V1 );
			// true tells parseBody that the first marker has already been consumed here.
			parseBody( input, true );
		} else if ( unknownByte == 43 ) {
			// A false result, from an INVALID status or a negative map count, becomes an
			// IOException.
			if ( !readFrom( input ) ) {
				throw new IOException( "Malformed WarBox body" );
			}
		} else {
			throw new RuntimeException( "Incompatable grunt version '" + unknownByte + '\'' );
		}
	}

	private boolean readFrom( MarkableInputStream input ) throws IOException {
		return readFields( input, this );
	}

	/**
	 * Reads the fields in a fixed order. Each field sits in a loop that runs at most once because
	 * of its trailing break, so the loop only acts as a check that bytes remain. Once the input
	 * runs out, the remaining fields keep their current values. For each field, PRESENT reads the
	 * value, INVALID aborts with false, and any other status leaves the field unchanged.
	 */
	@Override
	protected final boolean readFields( MarkableInputStream input, Message state ) throws IOException {
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					this.boxId = BinaryCodec.readLong( input );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					this.shardId = BinaryCodec.readInt( input );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					this.userId = BinaryCodec.readLong( input );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					// The map is an int count, then count enum keys, then count RewardDrop values.
					// A negative count fails the whole read.
					int count = BinaryCodec.readInt( input );
					if ( count < 0 ) {
						return false;
					}
					ArrayList teKeys = new ArrayList( capacityFor( count, input ) );
					BinaryCodec.readEnumList( input, count, teKeys, RewardTier.getValues(), RewardTier.UNKNOWN );
					ArrayList teValues = new ArrayList( capacityFor( count, input ) );
					if ( !RewardDrop.mergeCountedList( input, state, teValues, count ) ) {
						return false;
					}
					// Pairs the key and value lists by index into rewards, starting at 0 and
					// covering count entries.
					BinaryCodec.putAllFromLists( this.rewards, teKeys, teValues, 0, count );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					this.season = BinaryCodec.readInt( input );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					this.boxIndex = BinaryCodec.readInt( input );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					this.awardTime = BinaryCodec.readLong( input );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					this.seasonTier = BinaryCodec.readInt( input );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		return true;
	}

	/**
	 * Caps a preallocation size at the bytes still available and floors it at zero, so a large
	 * count does not preallocate beyond the remaining input. For example, count 1000 with 12 bytes
	 * left gives 12, and count -5 gives 0.
	 */
	private static int capacityFor( int count, MarkableInputStream input ) throws IOException {
		return Math.max( 0, Math.min( count, input.available() ) );
	}

	/**
	 * Decodes length boxes stored column by column. It rejects a length above the remaining byte
	 * count, appends that many default boxes to objs, then lets readListFields fill them. On a
	 * false result the appended boxes stay in objs.
	 */
	static boolean readList( MarkableInputStream input, Message state, ArrayList<WarBox> objs, int length ) throws IOException {
		if ( length > input.available() ) {
			return false;
		}
		objs.ensureCapacity( capacityFor( length, input ) );
		for ( int i = 0; i < length; i++ ) {
			objs.add( new WarBox() );
		}
		return readListFields( input, state, objs );
	}

	/**
	 * Uses the same once-only guard and status handling as readFields. The difference is that a
	 * PRESENT column holds one value per box, applied to every box in objs in list order.
	 */
	private static boolean readListFields( MarkableInputStream input, Message state, ArrayList<WarBox> objs ) throws IOException {
		int dubs = objs.size();
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					for ( int listi = 0; listi < dubs; listi++ ) {
						objs.get( listi ).boxId = BinaryCodec.readLong( input );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					for ( int listi = 0; listi < dubs; listi++ ) {
						objs.get( listi ).shardId = BinaryCodec.readInt( input );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					for ( int listi = 0; listi < dubs; listi++ ) {
						objs.get( listi ).userId = BinaryCodec.readLong( input );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					// The map column holds one entry count per box, then the keys of all boxes,
					// then their values, flattened in box order.
					ArrayList<Integer> map2Lens = new ArrayList<Integer>( dubs );
					int map2TotalLen = BinaryCodec.readIntListSum( input, dubs, map2Lens );
					// A negative total fails the read.
					if ( map2TotalLen < 0 ) {
						return false;
					}
					ArrayList teKeys = new ArrayList( capacityFor( map2TotalLen, input ) );
					BinaryCodec.readEnumList( input, map2TotalLen, teKeys, RewardTier.getValues(), RewardTier.UNKNOWN );
					ArrayList teValues = new ArrayList( capacityFor( map2TotalLen, input ) );
					if ( !RewardDrop.mergeCountedList( input, state, teValues, map2TotalLen ) ) {
						return false;
					}
					// Slices the flat lists by a running offset. For example, counts [2, 0, 3]
					// give box 0 entries 0-1, box 1 no entries, and box 2 entries 2-4.
					int map2StartPos = 0;
					for ( int listi = 0; listi < dubs; listi++ ) {
						int map2ThisLen = map2Lens.get( listi );
						BinaryCodec.putAllFromLists( objs.get( listi ).rewards, teKeys, teValues, map2StartPos, map2ThisLen );
						map2StartPos += map2ThisLen;
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					for ( int listi = 0; listi < dubs; listi++ ) {
						objs.get( listi ).season = BinaryCodec.readInt( input );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					for ( int listi = 0; listi < dubs; listi++ ) {
						objs.get( listi ).boxIndex = BinaryCodec.readInt( input );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					for ( int listi = 0; listi < dubs; listi++ ) {
						objs.get( listi ).awardTime = BinaryCodec.readLong( input );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		while ( input.available() != 0 ) {
			switch (state.readFieldStatus(16, input)) {
				case PRESENT:
					for ( int listi = 0; listi < dubs; listi++ ) {
						objs.get( listi ).seasonTier = BinaryCodec.readInt( input );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		return true;
	}

	/**
	 * Reads the tagged layout, where an int marker of 42 comes before each field. The checks are
	 * nested, so the first wrong marker or exhausted input stops parsing and leaves the later
	 * fields at their defaults. A marker int that is not 42 is still consumed. With seenRecord
	 * true, the first marker check is skipped.
	 */
	public final void parseBody( MarkableInputStream input, boolean seenRecord ) throws IOException {
		if ( seenRecord || ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) ) {
			this.boxId = BinaryCodec.readLong( input );
			if ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) {
				this.shardId = BinaryCodec.readInt( input );
				if ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) {
					this.userId = BinaryCodec.readLong( input );
					if ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) {
						int mapLen = BinaryCodec.readInt( input );
						// Replaces the existing map with a HashMap sized by capacityFor. A
						// negative mapLen skips the loop and leaves the map empty.
						this.rewards = new HashMap( capacityFor( mapLen, input ) );
						for ( int i = 0; i < mapLen; i++ ) {
							int ordinal = BinaryCodec.readInt( input );
							// Ordinals outside the enum's range map to UNKNOWN. Because put is
							// used, a repeated key keeps its last value.
							RewardTier key = ( ordinal >= 0 ) && ( ordinal < RewardTier.getValues().length ) ? RewardTier.getValues()[ordinal] : RewardTier.UNKNOWN;
							RewardDrop value = new RewardDrop();
							// Each value is decoded in its own tagged form, directly after its key
							// ordinal.
							value.parseTagged( input, false );
							this.rewards.put( key, value );
						}
						if ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) {
							this.season = BinaryCodec.readInt( input );
							if ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) {
								this.boxIndex = BinaryCodec.readInt( input );
								if ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) {
									this.awardTime = BinaryCodec.readLong( input );
									if ( input.available() != 0 && BinaryCodec.readInt( input ) == 42 ) {
										this.seasonTier = BinaryCodec.readInt( input );
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Columnar counterpart of readListFields. It writes 16 before each column, then that field for
	 * every box in order. The rewards column writes each box's entry count, then all keys, then
	 * all values, so the reader can split the flat lists back into per-box maps using the counts.
	 */
	static void writeList( LengthPrefixedOutputStream output, ArrayList<WarBox> objs ) throws IOException {
		int numVals = objs.size();
		output.write( 16 );
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.writeLong( output, objs.get( listi ).boxId );
		}
		output.write( 16 );
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.writeInt( output, objs.get( listi ).shardId );
		}
		output.write( 16 );
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.writeLong( output, objs.get( listi ).userId );
		}
		output.write( 16 );
		int numMapEntries = 0;
		for ( int listi = 0; listi < numVals; listi++ ) {
			int count = objs.get( listi ).rewards.size();
			numMapEntries += count;
			BinaryCodec.writeInt( output, count );
		}
		// Both lists are sized to the total entry count computed above.
		ArrayList<RewardTier> map2Keys = new ArrayList( numMapEntries );
		ArrayList<RewardDrop> map2Vals = new ArrayList( numMapEntries );
		// Boxes are passed to mapToLists in box order, the same order in which their counts were
		// written.
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.mapToLists( objs.get( listi ).rewards, map2Keys, map2Vals );
		}
		BinaryCodec.writeEnumList( output, map2Keys );
		RewardDrop.writeList( output, map2Vals );
		output.write( 16 );
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.writeInt( output, objs.get( listi ).season );
		}
		output.write( 16 );
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.writeInt( output, objs.get( listi ).boxIndex );
		}
		output.write( 16 );
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.writeLong( output, objs.get( listi ).awardTime );
		}
		output.write( 16 );
		for ( int listi = 0; listi < numVals; listi++ ) {
			BinaryCodec.writeInt( output, objs.get( listi ).seasonTier );
		}
	}

	@Override
	public final void writeFields( LengthPrefixedOutputStream output ) throws IOException {
		output.write( 16 );
		BinaryCodec.writeLong( output, this.boxId );
		output.write( 16 );
		BinaryCodec.writeInt( output, this.shardId );
		output.write( 16 );
		BinaryCodec.writeLong( output, this.userId );
		output.write( 16 );
		// The map is written as count, key list and value list, the same layout readFields reads
		// back.
		int count = this.rewards.size();
		BinaryCodec.writeInt( output, count );
		ArrayList<RewardTier> teKeys = new ArrayList( count );
		ArrayList<RewardDrop> teValues = new ArrayList( count );
		BinaryCodec.mapToLists( this.rewards, teKeys, teValues );
		BinaryCodec.writeEnumList( output, teKeys );
		RewardDrop.writeList( output, teValues );
		output.write( 16 );
		BinaryCodec.writeInt( output, this.season );
		output.write( 16 );
		BinaryCodec.writeInt( output, this.boxIndex );
		output.write( 16 );
		BinaryCodec.writeLong( output, this.awardTime );
		output.write( 16 );
		BinaryCodec.writeInt( output, this.seasonTier );
	}

	@Override
	public final void writeTagged( LengthPrefixedOutputStream output ) throws IOException {
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeLong( output, this.boxId );
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeInt( output, this.shardId );
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeLong( output, this.userId );
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeInt( output, this.rewards.size() );
		for ( Map.Entry<RewardTier, RewardDrop> entry : this.rewards.entrySet() ) {
			BinaryCodec.writeInt( output, entry.getKey().ordinal() );
			entry.getValue().writeTagged( output );
		}
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeInt( output, this.season );
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeInt( output, this.boxIndex );
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeLong( output, this.awardTime );
		BinaryCodec.writeInt( output, 42 );
		BinaryCodec.writeInt( output, this.seasonTier );
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder( "WarBox [" );
		sb.append( "iD=" ).append( this.boxId );
		sb.append( ", shardID=" ).append( this.shardId );
		sb.append( ", userID=" ).append( this.userId );
		sb.append( ", rewards=" ).append( this.rewards );
		sb.append( ", season=" ).append( this.season );
		sb.append( ", boxIndex=" ).append( this.boxIndex );
		sb.append( ", awardTime=" ).append( this.awardTime );
		sb.append( ", seasonTier=" ).append( this.seasonTier );
		sb.append( ']' );
		return sb.toString();
	}

}
