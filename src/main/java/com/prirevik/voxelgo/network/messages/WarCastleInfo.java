/*
 * Holds one guild's war-castle snapshot (guild info, rank, crowns, member and node maps, points,
 * aspect, season tier, war version, score) and converts it to and from two wire layouts. In the
 * tagged layout each field is preceded by the int 42 and fields are read strictly in order; the
 * first missing marker ends decoding. In the field-status layout each field is preceded by a
 * status read through readFieldStatus. The static readList/writeListBody pair stores a whole list
 * of castles column by column, one field at a time across all elements. Any field not read keeps
 * the default set in its initializer.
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

// FIELDS
//   0: BasicGuildInfoMessage  guild
//   1: Int                    rankSnapshot
//   2: WarRankTier            rankTierSnapshot
//   3: Int                    crownsSnapshot
//   4: Map<Long,WarMemberInfo> members
//   5: Map<WarLineupSlot,WarNodeInfo> nodes
//   6: Int                    donatedPoints
//   7: PowerType              fluidAspect
//   8: Int                    seasonTierSnapshot
//   9: Int                    warVersion
//  10: Int                    score

public final class WarCastleInfo extends Message {
	private static final long serialVersionUID = 1L;

	public BasicGuildInfoMessage guild = new BasicGuildInfoMessage();
	public int rankSnapshot = 0;
	public WarRankTier rankTierSnapshot = WarRankTier.UNRANKED;
	public int crownsSnapshot = 0;
	public Map<Long, WarMemberInfo> members = new HashMap<>(0);
	/**
	 * readFields and readList add entries to the existing map, while readBody replaces it with a
	 * new HashMap, so entries already present survive only the field-status paths.
	 */
	public Map<WarLineupSlot, WarNodeInfo> nodes = new EnumMap<>(WarLineupSlot.class);
	public int donatedPoints = 0;
	public PowerType fluidAspect = PowerType.NONE;
	public int seasonTierSnapshot = 0;
	public int warVersion = 0;
	// The castle's score, attack plus defense once a war ends; appended after warVersion.
	public int score = 0;

	public WarCastleInfo() {
		super("WarCastleInfo1");
	}

	/**
	 * Decodes from the stream's first byte: no bytes left means version V1 with all defaults, 42
	 * selects the tagged layout, 43 selects the field-status layout, and any other value throws.
	 */
	public WarCastleInfo( MarkableInputStream in ) throws IOException {
		super( "WarCastleInfo1", in );
		if ( in.available() == 0 ) {
			setVersion( ProtocolVersion.V1 );
			return;
		}
		final int firstByte = in.read();
		if ( firstByte == 42 ) {
			// three zero bytes must follow the marker
			if ( in.read() != 0 ) return;
			if ( in.read() != 0 ) return;
			if ( in.read() != 0 ) return;
			setVersion( ProtocolVersion.V1 );

			// The four bytes just consumed take the place of the field-0 marker, so parse=true
			// tells readBody to start directly at the guild.
			readBody( in, true );

		} else if ( firstByte == 43 ) {
			// A false result from any field, such as a negative map size or an INVALID status,
			// becomes an IOException here.
			if ( !readFields( in ) ) throw new IOException( "Invalid WarCastleInfo field data" );
		} else
			throw new RuntimeException( "Incompatable grunt version '" + firstByte + "'" );
	}

	/**
	 * Passes this object as the status reader to the overriding readFields.
	 */
	@SuppressWarnings( {"unchecked", "rawtypes"} )
	private boolean readFields( MarkableInputStream in ) throws IOException {
		return readFields( in, this );
	}

	/**
	 * Clamps a declared element count to the bytes still available, and to at least 0, so a bad
	 * length cannot preallocate huge lists; for example size 1,000,000 with 20 bytes left gives
	 * capacity 20, and a negative size gives 0.
	 */
	private static int capacityFor( int size, MarkableInputStream in ) throws IOException {
		return Math.max( 0, Math.min( size, in.available() ) );
	}

	/**
	 * Reads the eleven fields in declaration order, each guarded by in.available(), so a stream
	 * that ends early leaves the remaining fields at their defaults. For each field, PRESENT reads
	 * the value, INVALID returns false, and any other status skips the field.
	 */
	@Override
	protected final boolean readFields( MarkableInputStream in, Message m ) throws IOException {
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					if ( !guild.readNested( in, m ) ) return false;
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					rankSnapshot = BinaryCodec.readInt( in );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					int _ordinal = BinaryCodec.readInt( in );
					// An ordinal outside the enum's range, for example -1 or one equal to the
					// number of values, falls back to UNRANKED instead of throwing.
					rankTierSnapshot = _ordinal >= 0 && _ordinal < WarRankTier.getValues().length ? WarRankTier.getValues()[_ordinal] : WarRankTier.UNRANKED;
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					crownsSnapshot = BinaryCodec.readInt( in );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					// The count is checked before use; keys are then read as one block and values
					// as a second block, and putAllFromLists pairs them by index starting at 0.
					int size = BinaryCodec.readInt( in );
					if ( size < 0 ) return false;
					ArrayList<Long> keys = new ArrayList<>( capacityFor( size, in ) );
					BinaryCodec.readLongList( in, size, keys );
					ArrayList<WarMemberInfo> values = new ArrayList<>( capacityFor( size, in ) );
					if ( !WarMemberInfo.readMemberList( in, m, values, size ) ) return false;
					BinaryCodec.putAllFromLists( members, keys, values, 0, size );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					int size = BinaryCodec.readInt( in );
					if ( size < 0 ) return false;
					ArrayList<WarLineupSlot> keys = new ArrayList<>( capacityFor( size, in ) );
					BinaryCodec.readEnumList( in, size, keys, WarLineupSlot.getValues(), WarLineupSlot.DEFAULT );
					ArrayList<WarNodeInfo> values = new ArrayList<>( capacityFor( size, in ) );
					if ( !WarNodeInfo.readList( in, m, values, size ) ) return false;
					BinaryCodec.putAllFromLists( nodes, keys, values, 0, size );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					donatedPoints = BinaryCodec.readInt( in );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					int _ordinal = BinaryCodec.readInt( in );
					// As with the rank tier, an out-of-range ordinal becomes NONE.
					fluidAspect = _ordinal >= 0 && _ordinal < PowerType.getValues().length ? PowerType.getValues()[_ordinal] : PowerType.NONE;
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					seasonTierSnapshot = BinaryCodec.readInt( in );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					warVersion = BinaryCodec.readInt( in );
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					score = BinaryCodec.readInt( in );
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
	 * Reads the columnar form written by writeListBody into the castles already held by d, so d
	 * must hold the expected number of elements beforehand; SIZE comes from d, not from the
	 * stream. Each PRESENT field carries one value per element, in list order. On success the
	 * stream goes back to the mark set on entry; an early false leaves it wherever reading
	 * stopped.
	 */
	static boolean readList( MarkableInputStream in, Message m, ArrayList<WarCastleInfo> d ) throws IOException {
		in.setMark();
		final int SIZE = d.size();

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					// The existing guild objects are passed on so the nested list reader fills
					// them in place.
					ArrayList<BasicGuildInfoMessage> _guilds = new ArrayList<>( SIZE );
					for ( int _i = 0; _i < SIZE; ++_i ) {
						_guilds.add( d.get( _i ).guild );
					}
					if ( !BasicGuildInfoMessage.readList( in, m, _guilds ) ) return false;
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						d.get( _i ).rankSnapshot = BinaryCodec.readInt( in );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						WarRankTier v7;
						int _ordinal7 = BinaryCodec.readInt( in );
						v7 = _ordinal7 >= 0 && _ordinal7 < WarRankTier.getValues().length ? WarRankTier.getValues()[_ordinal7] : WarRankTier.UNRANKED;
						d.get( _i ).rankTierSnapshot = v7;
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						d.get( _i ).crownsSnapshot = BinaryCodec.readInt( in );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					ArrayList<Integer> _mapSize = new ArrayList<>( SIZE );
					// Per-castle map sizes are read first and their sum sizes one shared key block
					// and one value block; for example sizes 2 and 3 give a total of 5, and the
					// loop below gives entries 0–1 to the first castle and entries 2–4 to the
					// second.
					final int _totalMapSize = BinaryCodec.readIntListSum( in, SIZE, _mapSize );
					// A negative total, whether from a negative size or from overflow of the sum,
					// aborts the whole list.
					if ( _totalMapSize < 0 ) return false;
					ArrayList<Long> keys = new ArrayList<>( capacityFor( _totalMapSize, in ) );
					BinaryCodec.readLongList( in, _totalMapSize, keys );
					ArrayList<WarMemberInfo> values = new ArrayList<>( capacityFor( _totalMapSize, in ) );
					if ( !WarMemberInfo.readMemberList( in, m, values, _totalMapSize ) ) return false;
					int _mapIndex = 0;
					for ( int _i = 0; _i < SIZE; ++_i ) {
						int _thisMapSize = _mapSize.get( _i );
						BinaryCodec.putAllFromLists( d.get( _i ).members, keys, values, _mapIndex, _thisMapSize );
						_mapIndex += _thisMapSize;
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					ArrayList<Integer> _mapSize = new ArrayList<>( SIZE );
					final int _totalMapSize = BinaryCodec.readIntListSum( in, SIZE, _mapSize );
					if ( _totalMapSize < 0 ) return false;
					ArrayList<WarLineupSlot> keys = new ArrayList<>( capacityFor( _totalMapSize, in ) );
					BinaryCodec.readEnumList( in, _totalMapSize, keys, WarLineupSlot.getValues(), WarLineupSlot.DEFAULT );
					ArrayList<WarNodeInfo> values = new ArrayList<>( capacityFor( _totalMapSize, in ) );
					if ( !WarNodeInfo.readList( in, m, values, _totalMapSize ) ) return false;
					int _mapIndex = 0;
					for ( int _i = 0; _i < SIZE; ++_i ) {
						int _thisMapSize = _mapSize.get( _i );
						BinaryCodec.putAllFromLists( d.get( _i ).nodes, keys, values, _mapIndex, _thisMapSize );
						_mapIndex += _thisMapSize;
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						d.get( _i ).donatedPoints = BinaryCodec.readInt( in );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						PowerType v15;
						int _ordinal15 = BinaryCodec.readInt( in );
						v15 = _ordinal15 >= 0 && _ordinal15 < PowerType.getValues().length ? PowerType.getValues()[_ordinal15] : PowerType.NONE;
						d.get( _i ).fluidAspect = v15;
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						d.get( _i ).seasonTierSnapshot = BinaryCodec.readInt( in );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						d.get( _i ).warVersion = BinaryCodec.readInt( in );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if ( in.available() != 0 ) {
			switch (m.readFieldStatus(16, in)) {
				case PRESENT:
					for ( int _i = 0; _i < SIZE; ++_i ) {
						d.get( _i ).score = BinaryCodec.readInt( in );
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		// Returns the stream to the position marked at entry.
		in.resetToMark();
		return true;
	}

	/**
	 * Reads the tagged layout written by writeTagged. With parse false the leading int must equal
	 * 42 before the guild is read; with parse true that check is skipped. Each later field is read
	 * only if the next int is 42, and the checks are nested, so the first absent marker ends
	 * decoding and the fields after it keep their defaults.
	 */
	public final void readBody( MarkableInputStream in, boolean parse ) throws IOException {
		if ( !parse && ( in.available() == 0 || BinaryCodec.readInt( in ) != 42 ) ) return;
		// Field 0: guild
		guild = new BasicGuildInfoMessage();
		guild.readTagged( in, false );
		if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
			// Field 1: rankSnapshot
			rankSnapshot = BinaryCodec.readInt( in );
			if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
				// Field 2: rankTierSnapshot
				int _ordinal3 = BinaryCodec.readInt( in );
				rankTierSnapshot = _ordinal3 >= 0 && _ordinal3 < WarRankTier.getValues().length ? WarRankTier.getValues()[_ordinal3] : WarRankTier.UNRANKED;
				if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
					// Field 3: crownsSnapshot
					crownsSnapshot = BinaryCodec.readInt( in );
					if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
						// Field 4: members
						final int _mapSize = BinaryCodec.readInt( in );
						// The map is rebuilt from scratch and its initial capacity is clamped by
						// capacityFor; the loop still runs for the declared size, reading one key
						// and one value per entry.
						members = new HashMap<>( capacityFor( _mapSize, in ) );
						for ( int _i = 0; _i < _mapSize; ++_i ) {
							final Long _k;
							_k = BinaryCodec.readLong( in );
							final WarMemberInfo _v;
							_v = new WarMemberInfo();
							_v.readBody( in, false );
							members.put( _k, _v );
						}
						if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
							// Field 5: nodes
							final int _mapSize2 = BinaryCodec.readInt( in );
							nodes = new HashMap<>( capacityFor( _mapSize2, in ) );
							for ( int _i = 0; _i < _mapSize2; ++_i ) {
								WarLineupSlot _k;
								final int _ordinal;
								_ordinal = BinaryCodec.readInt( in );
								// Slot keys decode through the same ordinal range check, falling
								// back to DEFAULT; two bad ordinals both map to DEFAULT, and the
								// later entry replaces the earlier one.
								_k = _ordinal >= 0 && _ordinal < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[_ordinal] : WarLineupSlot.DEFAULT;
								final WarNodeInfo _v2;
								_v2 = new WarNodeInfo();
								_v2.readFrom( in, false );
								nodes.put( _k, _v2 );
							}
							if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
								// Field 6: donatedPoints
								donatedPoints = BinaryCodec.readInt( in );
								if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
									// Field 7: fluidAspect
									int _ordinal8 = BinaryCodec.readInt( in );
									fluidAspect = _ordinal8 >= 0 && _ordinal8 < PowerType.getValues().length ? PowerType.getValues()[_ordinal8] : PowerType.NONE;
									if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
										// Field 8: seasonTierSnapshot
										seasonTierSnapshot = BinaryCodec.readInt( in );
										if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
											// Field 9: warVersion
											warVersion = BinaryCodec.readInt( in );
											if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
												// Field 10: score
												score = BinaryCodec.readInt( in );
											}
										}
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
	 * Wraps the columnar body in a length prefix opened before it and closed after it.
	 */
	static void writeList( LengthPrefixedOutputStream out, ArrayList<WarCastleInfo> ref ) throws IOException {
		out.beginLengthPrefix();
		writeListBody( out, ref );
		out.endLengthPrefix();
	}

	/**
	 * Writes every field once for the whole list, each preceded by the byte 16, with one value per
	 * castle in list order; readList reads back in the same order.
	 */
	private static void writeListBody( LengthPrefixedOutputStream out, ArrayList<WarCastleInfo> d ) throws IOException {
		final int SIZE = d.size();
		// Field 0: guild
		out.write( 16 );
		ArrayList<BasicGuildInfoMessage> _guilds = new ArrayList<>( SIZE );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			_guilds.add( d.get( _i ).guild );
		}
		BasicGuildInfoMessage.writeList( out, _guilds );
		// Field 1: rankSnapshot
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).rankSnapshot );
		}
		// Field 2: rankTierSnapshot
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).rankTierSnapshot.ordinal() );
		}
		// Field 3: crownsSnapshot
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).crownsSnapshot );
		}
		// Field 4: members
		out.write( 16 );
		// All per-castle map sizes are written before any key, and their running total sizes the
		// combined key and value lists.
		int _totalMapSize = 0;
		for ( int _i = 0; _i < SIZE; ++_i ) {
			final int _mapSize = d.get( _i ).members.size();
			_totalMapSize += _mapSize;
			BinaryCodec.writeInt( out, _mapSize );
		}
		ArrayList<Long> _keys = new ArrayList<>( _totalMapSize );
		ArrayList<WarMemberInfo> _values = new ArrayList<>( _totalMapSize );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			// mapToLists appends each castle's entries in turn, so keys and values stay
			// index-aligned and grouped castle by castle, matching the sizes written above.
			BinaryCodec.mapToLists( d.get( _i ).members, _keys, _values );
		}
		BinaryCodec.writeLongList( out, _keys );
		WarMemberInfo.writeMemberList( out, _values );
		// Field 5: nodes
		out.write( 16 );
		int _totalMapSize2 = 0;
		for ( int _i = 0; _i < SIZE; ++_i ) {
			final int _mapSize2 = d.get( _i ).nodes.size();
			_totalMapSize2 += _mapSize2;
			BinaryCodec.writeInt( out, _mapSize2 );
		}
		ArrayList<WarLineupSlot> _keys2 = new ArrayList<>( _totalMapSize2 );
		ArrayList<WarNodeInfo> _values2 = new ArrayList<>( _totalMapSize2 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.mapToLists( d.get( _i ).nodes, _keys2, _values2 );
		}
		// Slot keys go out as one block, and their values follow as a second block.
		BinaryCodec.writeEnumList( out, _keys2 );
		WarNodeInfo.writeList( out, _values2 );
		// Field 6: donatedPoints
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).donatedPoints );
		}
		// Field 7: fluidAspect
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).fluidAspect.ordinal() );
		}
		// Field 8: seasonTierSnapshot
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).seasonTierSnapshot );
		}
		// Field 9: warVersion
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).warVersion );
		}
		// Field 10: score
		out.write( 16 );
		for ( int _i = 0; _i < SIZE; ++_i ) {
			BinaryCodec.writeInt( out, d.get( _i ).score );
		}
	}

	@Override
	public final void writeFields( LengthPrefixedOutputStream out ) throws IOException {
		// Field 0: guild
		out.write( 16 );
		guild.writeNested( out );
		// Field 1: rankSnapshot
		out.write( 16 );
		BinaryCodec.writeInt( out, rankSnapshot );
		// Field 2: rankTierSnapshot
		out.write( 16 );
		BinaryCodec.writeInt( out, rankTierSnapshot.ordinal() );
		// Field 3: crownsSnapshot
		out.write( 16 );
		BinaryCodec.writeInt( out, crownsSnapshot );
		// Field 4: members
		out.write( 16 );
		// The same count is written to the stream and used for the key and value lists, keeping
		// readFields' size check and index pairing consistent.
		final int _mapSize = members.size();
		BinaryCodec.writeInt( out, _mapSize );
		ArrayList<Long> _keys = new ArrayList<>( _mapSize );
		ArrayList<WarMemberInfo> _values = new ArrayList<>( _mapSize );
		BinaryCodec.mapToLists( members, _keys, _values );
		BinaryCodec.writeLongList( out, _keys );
		WarMemberInfo.writeMemberList( out, _values );
		// Field 5: nodes
		out.write( 16 );
		final int _mapSize2 = nodes.size();
		BinaryCodec.writeInt( out, _mapSize2 );
		ArrayList<WarLineupSlot> _keys2 = new ArrayList<>( _mapSize2 );
		ArrayList<WarNodeInfo> _values2 = new ArrayList<>( _mapSize2 );
		BinaryCodec.mapToLists( nodes, _keys2, _values2 );
		BinaryCodec.writeEnumList( out, _keys2 );
		WarNodeInfo.writeList( out, _values2 );
		// Field 6: donatedPoints
		out.write( 16 );
		BinaryCodec.writeInt( out, donatedPoints );
		// Field 7: fluidAspect
		out.write( 16 );
		BinaryCodec.writeInt( out, fluidAspect.ordinal() );
		// Field 8: seasonTierSnapshot
		out.write( 16 );
		BinaryCodec.writeInt( out, seasonTierSnapshot );
		// Field 9: warVersion
		out.write( 16 );
		BinaryCodec.writeInt( out, warVersion );
		// Field 10: score
		out.write( 16 );
		BinaryCodec.writeInt( out, score );
	}

	@Override
	public final void writeTagged( LengthPrefixedOutputStream out ) throws IOException {
		// Field 0: guild
		BinaryCodec.writeInt( out, 42 );
		guild.writeTagged( out );
		// Field 1: rankSnapshot
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, rankSnapshot );
		// Field 2: rankTierSnapshot
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, rankTierSnapshot.ordinal() );
		// Field 3: crownsSnapshot
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, crownsSnapshot );
		// Field 4: members
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, members.size() );
		// Entries are written in the map's iteration order; readBody inserts them back by key, so
		// the order does not matter.
		for ( Map.Entry<Long, WarMemberInfo> _e : members.entrySet() ) {
			BinaryCodec.writeLong( out, _e.getKey().longValue() );
			_e.getValue().writeTagged( out );
		}
		// Field 5: nodes
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, nodes.size() );
		for ( Map.Entry<WarLineupSlot, WarNodeInfo> _e : nodes.entrySet() ) {
			final WarLineupSlot _k = _e.getKey();
			BinaryCodec.writeInt( out, _k.ordinal() );
			_e.getValue().writeTagged( out );
		}
		// Field 6: donatedPoints
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, donatedPoints );
		// Field 7: fluidAspect
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, fluidAspect.ordinal() );
		// Field 8: seasonTierSnapshot
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, seasonTierSnapshot );
		// Field 9: warVersion
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, warVersion );
		// Field 10: score
		BinaryCodec.writeInt( out, 42 );
		BinaryCodec.writeInt( out, score );
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder( "WarCastleInfo [" );
		sb.append( "guild=" );
		sb.append( this.guild );
		sb.append( ", rankSnapshot=" );
		sb.append( this.rankSnapshot );
		sb.append( ", rankTierSnapshot=" );
		sb.append( this.rankTierSnapshot );
		sb.append( ", crownsSnapshot=" );
		sb.append( this.crownsSnapshot );
		sb.append( ", members=" );
		sb.append( this.members );
		sb.append( ", nodes=" );
		sb.append( this.nodes );
		sb.append( ", donatedPoints=" );
		sb.append( this.donatedPoints );
		sb.append( ", fluidAspect=" );
		sb.append( this.fluidAspect );
		sb.append( ", seasonTierSnapshot=" );
		sb.append( this.seasonTierSnapshot );
		sb.append( ", warVersion=" );
		sb.append( this.warVersion );
		sb.append( ", score=" );
		sb.append( this.score );
		sb.append( ']' );
		return sb.toString();
	}
}
