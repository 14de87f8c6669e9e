/*
 * Holds the outcome of a dungeon attack: an AttackBase, battle mode, hero list, light count, boss
 * type, per-boss kill counts, end time and a list of unit types. It converts these to and from two
 * wire layouts. A leading 42 plus three zero bytes routes to readBody, the int-42-separated layout
 * that writeTagged produces. A leading 43 routes to readFields, the tag-16 layout that writeFields
 * produces. Enums travel as ordinals and are mapped back through getValues(), falling back to
 * DEFAULT.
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
import java.util.List;
import java.util.Map;

public final class DungeonAttack extends Message {
	private static final long serialVersionUID = 1;
	public AttackBase base;
	public BattleMode dungeonType;
	public List<HeroData> attackerHeroes;
	public int lightUsed;
	public UnitType bossType;
	/**
	 * The constructors build an EnumMap, but readBody replaces it with a HashMap, so callers
	 * should rely only on the Map interface.
	 */
	public Map<UnitType, Integer> bossKills;
	public long endTime;
	public List<UnitType> deathShieldUnused;

	public DungeonAttack() {
		super("DungeonAttack1");
		this.base = new AttackBase();
		this.dungeonType = BattleMode.DEFAULT;
		this.attackerHeroes = new ArrayList<>(0);
		this.lightUsed = 0;
		this.bossType = UnitType.DEFAULT;
		this.bossKills = new EnumMap<>(UnitType.class);
		this.endTime = 0L;
		this.deathShieldUnused = new ArrayList<>(0);
	}

	/**
	 * Defaults are assigned first so any early return in readBody or readFields leaves unread
	 * fields usable. An empty body yields V1 with these defaults, and a leading byte other than 42
	 * or 43 throws RuntimeException.
	 */
	public DungeonAttack(MarkableInputStream mis) throws IOException {
		super("DungeonAttack1", mis);
		this.base = new AttackBase();
		this.dungeonType = BattleMode.DEFAULT;
		this.attackerHeroes = new ArrayList<>(0);
		this.lightUsed = 0;
		this.bossType = UnitType.DEFAULT;
		this.bossKills = new EnumMap<>(UnitType.class);
		this.endTime = 0L;
		this.deathShieldUnused = new ArrayList<>(0);
		if(mis.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int owner = mis.read();
			if(owner == 42) {
				// Version 1 layout: marker 42 followed by three zero bytes, then 42-separated values
				if(mis.read() != 0) {
					return;
				}

				if(mis.read() != 0) {
					return;
				}

				if(mis.read() != 0) {
					return;
				}

				this.setVersion(ProtocolVersion.V1);
				this.readBody(mis, true);
			} else {
				if(owner != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + owner + "\'");
				}

				// The boolean result is dropped, so an INVALID status only stops reading.
				this.readFieldsFrom(mis);
			}

		}
	}

	private boolean readFieldsFrom(MarkableInputStream mis) throws IOException {
		return this.readFields(mis, this);
	}

	/**
	 * Clamps a count read from the stream to between 0 and the bytes still available, so a corrupt
	 * count never gives ArrayList a negative or huge capacity. For example, count 1000000 with 40
	 * bytes left gives 40, and count -5 gives 0. Only the capacity is clamped; readBody's loops
	 * still run the full count.
	 */
	private static int initialCapacity(int count, MarkableInputStream mis) throws IOException {
		return Math.max(0, Math.min(count, mis.available()));
	}

	@Override
	protected final boolean readFields(MarkableInputStream mis, Message owner) throws IOException {
		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					if(!this.base.readNested(mis, owner)) {
						return false;
					}
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT: {
					int ordinal = BinaryCodec.readInt(mis);
					// Out-of-range ordinals such as -1, or any value at or past
					// getValues().length, fall back to BattleMode.DEFAULT instead of throwing.
					this.dungeonType = ordinal >= 0 && ordinal < BattleMode.getValues().length?BattleMode.getValues()[ordinal]:BattleMode.DEFAULT;
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT: {
					// setMark and resetToMark bracket the count and hero list, the same span
					// writeFields wraps in beginLengthPrefix and endLengthPrefix.
					mis.setMark();
					int attackerHeroes_count = BinaryCodec.readInt(mis);
					if(!HeroData.readList(mis, owner, (ArrayList)this.attackerHeroes, attackerHeroes_count)) {
						return false;
					}

					mis.resetToMark();
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.lightUsed = BinaryCodec.readInt(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT: {
					int ordinal = BinaryCodec.readInt(mis);
					this.bossType = ordinal >= 0 && ordinal < UnitType.getValues().length?UnitType.getValues()[ordinal]:UnitType.DEFAULT;
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT: {
					// The map arrives as a count, then count key ordinals, then count int values.
					// Keys and values are paired by position over indexes 0 to count.
					int count = BinaryCodec.readInt(mis);
					ArrayList keys = new ArrayList<>(initialCapacity(count, mis));
					BinaryCodec.readEnumList(mis, count, keys, UnitType.getValues(), UnitType.DEFAULT);
					ArrayList values = new ArrayList<>(initialCapacity(count, mis));
					BinaryCodec.readIntList(mis, count, values);
					BinaryCodec.putAllFromLists(this.bossKills, keys, values, 0, count);
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.endTime = BinaryCodec.readLong(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT: {
					int deathShieldUnused_count = BinaryCodec.readInt(mis);
					BinaryCodec.readEnumList(mis, deathShieldUnused_count, (ArrayList)this.deathShieldUnused, UnitType.getValues(), UnitType.DEFAULT);
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}

		return true;
	}

	/**
	 * Parses the 42-separated layout. Each step after the base needs bytes left and an int 42
	 * next, or it returns and later fields keep their defaults. Lists and the map are replaced
	 * with new collections, not appended to.
	 */
	private void readBody(MarkableInputStream mis, boolean mark) throws IOException {
		this.base = new AttackBase();
		this.base.parseFrom(mis, false);
		if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
			return;
		}

		int i = BinaryCodec.readInt(mis);
		this.dungeonType = i >= 0 && i < BattleMode.getValues().length?BattleMode.getValues()[i]:BattleMode.DEFAULT;
		if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
			return;
		}

		int heroCount = BinaryCodec.readInt(mis);
		this.attackerHeroes = new ArrayList<>(initialCapacity(heroCount, mis));

		// heroCount HeroData bodies are read back to back, with no separator between them.
		for(int index = 0; index < heroCount; ++index) {
			HeroData hero = new HeroData();
			hero.readTagged(mis, false);
			this.attackerHeroes.add(hero);
		}

		// This is the same separator check written the other way round: lightUsed and everything
		// after it are read only when a 42 follows the heroes.
		if(mis.available() != 0 && BinaryCodec.readInt(mis) == 42) {
			this.lightUsed = BinaryCodec.readInt(mis);
			if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
				return;
			}

			int i1 = BinaryCodec.readInt(mis);
			this.bossType = i1 >= 0 && i1 < UnitType.getValues().length?UnitType.getValues()[i1]:UnitType.DEFAULT;
			if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
				return;
			}

			int killCount = BinaryCodec.readInt(mis);
			this.bossKills = new HashMap<>(initialCapacity(killCount, mis));

			int keys_count;
			for(keys_count = 0; keys_count < killCount; ++keys_count) {
				int bossOrdinal = BinaryCodec.readInt(mis);
				// Out-of-range ordinals become UnitType.DEFAULT, so several bad keys collapse into
				// one entry.
				UnitType bossKey = bossOrdinal >= 0 && bossOrdinal < UnitType.getValues().length?UnitType.getValues()[bossOrdinal]:UnitType.DEFAULT;
				// Each entry is a key ordinal followed by its kill count; a repeated key keeps the
				// last count read.
				Integer kills = Integer.valueOf(BinaryCodec.readInt(mis));
				this.bossKills.put(bossKey, kills);
			}

			if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
				return;
			}

			this.endTime = BinaryCodec.readLong(mis);
			if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
				return;
			}

			keys_count = BinaryCodec.readInt(mis);
			this.deathShieldUnused = new ArrayList<>(initialCapacity(keys_count, mis));

			// Entries are bare ordinals, and out-of-range ones become UnitType.DEFAULT, so the
			// list may hold DEFAULT more than once.
			for(int index = 0; index < keys_count; ++index) {
				int shieldOrdinal = BinaryCodec.readInt(mis);
				UnitType shieldBoss = shieldOrdinal >= 0 && shieldOrdinal < UnitType.getValues().length?UnitType.getValues()[shieldOrdinal]:UnitType.DEFAULT;
				this.deathShieldUnused.add(shieldBoss);
			}
		}

	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		this.base.writeNested(out);
		out.write(16);
		BinaryCodec.writeInt(out, this.dungeonType.ordinal());
		out.write(16);
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, this.attackerHeroes.size());
		HeroData.writeList(out, BinaryCodec.toArrayList(this.attackerHeroes));
		out.endLengthPrefix();
		out.write(16);
		BinaryCodec.writeInt(out, this.lightUsed);
		out.write(16);
		BinaryCodec.writeInt(out, this.bossType.ordinal());
		out.write(16);
		int count = this.bossKills.size();
		BinaryCodec.writeInt(out, count);
		ArrayList keys = new ArrayList<>(count);
		ArrayList values = new ArrayList<>(count);
		BinaryCodec.mapToLists(this.bossKills, keys, values);
		BinaryCodec.writeEnumList(out, keys);
		BinaryCodec.writeIntList(out, values);
		out.write(16);
		BinaryCodec.writeLong(out, this.endTime);
		out.write(16);
		BinaryCodec.writeInt(out, this.deathShieldUnused.size());
		BinaryCodec.writeEnumList(out, BinaryCodec.toArrayList(this.deathShieldUnused));
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		this.base.writeTagged(out);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.dungeonType.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.attackerHeroes.size());

		for(HeroData hero : this.attackerHeroes) {
			hero.writeTagged(out);
		}

		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.lightUsed);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.bossType.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.bossKills.size());

		for(Map.Entry<UnitType, Integer> entry : this.bossKills.entrySet()) {
			BinaryCodec.writeInt(out, entry.getKey().ordinal());
			BinaryCodec.writeInt(out, entry.getValue().intValue());
		}

		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.endTime);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.deathShieldUnused.size());

		for(UnitType boss : this.deathShieldUnused) {
			BinaryCodec.writeInt(out, boss.ordinal());
		}

	}

	@Override
	public final String toString() {
		String baseStr = "base=" + this.base;
		String dungeonTypeStr = ", dungeonType=" + this.dungeonType;
		String attackerHeroesStr = ", attackerHeroes=" + this.attackerHeroes;
		String lightUsedStr = ", lightUsed=" + this.lightUsed;
		String bossTypeStr = ", bossType=" + this.bossType;
		String bossKillsStr = ", bossKills=" + this.bossKills;
		String endTimeStr = ", endTime=" + this.endTime;
		String deathShieldUnusedStr = ", deathShieldUnused=" + this.deathShieldUnused;
		return "DungeonAttack [" + baseStr + dungeonTypeStr + attackerHeroesStr + lightUsedStr + bossTypeStr + bossKillsStr + endTimeStr + deathShieldUnusedStr + "]";
	}
}
