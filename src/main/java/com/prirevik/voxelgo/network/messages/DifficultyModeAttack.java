/*
 * Holds one attack's base record, game mode, difficulty, earned loot, hero types, stages cleared
 * and end time. The stream constructor picks the tagged layout on a leading 42 byte and the status
 * layout on 43. writeTagged and writeFields produce those layouts with fields in the same order as
 * their readers. Enum values travel as ordinals, and an out-of-range ordinal decodes to the enum's
 * DEFAULT constant.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final  class DifficultyModeAttack extends Message {
	public DifficultyModeAttack(MarkableInputStream inIn) throws IOException {
		super("DifficultyModeAttack1", inIn);
		if (inIn.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int versionByte = inIn.read();
		// A 42 byte needs three zero bytes after it, or construction stops with defaults and no
		// version set.
		if (versionByte == 42) {
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			readFields(inIn, true);
		} else if (versionByte == 43) {
			decodeFields(inIn);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + versionByte + "'");
		}
	}
	public DifficultyModeAttack() {
		super("DifficultyModeAttack1");
	}
	private boolean decodeFields(MarkableInputStream inIn) throws IOException {
		return readFields(inIn, this);
	}
	@Override
	protected final boolean readFields(MarkableInputStream inIn, Message msg) throws IOException {
		// Each status-layout field is optional: exhausted input or an absent status keeps the
		// default, and INVALID returns false with earlier fields already assigned.
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					if (!base.readNested(inIn, msg)) return false;
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT: {
					int serializedValue = BinaryCodec.readInt(inIn);
					// For example, a serialized -1, or a value equal to the number of BattleMode
					// constants, yields DEFAULT.
					gameMode = serializedValue < 0 || serializedValue >= BattleMode.getValues().length ? BattleMode.DEFAULT : BattleMode.getValues()[serializedValue];
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					modeDifficulty = BinaryCodec.readInt(inIn);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT: {
					// The mark precedes the count and holds the loot section's end, so the reset
					// skips past it after mergeNewItems consumes the loot bytes.
					inIn.setMark();
					// checkCount throws IOException for a negative count or one above the
					// remaining bytes; lootEarned must be an ArrayList, since the existing list is
					// handed to mergeNewItems.
					int count = checkCount(inIn, BinaryCodec.readInt(inIn));
					if (!RewardDrop.mergeNewItems(inIn, msg, (ArrayList<RewardDrop>) lootEarned, count)) return false;
					inIn.resetToMark();
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT: {
					// Hero ordinals go into the existing heroes list, which must be an ArrayList,
					// with UnitType.DEFAULT passed as the fallback value.
					BinaryCodec.readEnumList(inIn, checkCount(inIn, BinaryCodec.readInt(inIn)), (ArrayList<UnitType>) heroes, UnitType.getValues(), UnitType.DEFAULT);
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					stagesCleared = BinaryCodec.readInt(inIn);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					attackEndTime = BinaryCodec.readLong(inIn);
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
	 * Bounds counts by the remaining input; for example, a count of 10 with 4 bytes left throws
	 * IOException before any list is sized.
	 */
	private static int checkCount(MarkableInputStream inIn, int count) throws IOException {
		if (count < 0 || count > inIn.available()) {
			throw new IOException("Invalid element count " + count);
		}
		return count;
	}
	/**
	 * The base record is parsed first with no marker check; every later field is nested under the
	 * previous one, so the first missing 42 marker or exhausted stream leaves that field and all
	 * after it at their defaults.
	 */
	private void readFields(MarkableInputStream inIn, boolean reading) throws IOException {
		base = new AttackBase();
		base.parseFrom(inIn, false);
		if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
			int serializedValue = BinaryCodec.readInt(inIn);
			gameMode = serializedValue < 0 || serializedValue >= BattleMode.getValues().length ? BattleMode.DEFAULT : BattleMode.getValues()[serializedValue];
			if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
				modeDifficulty = BinaryCodec.readInt(inIn);
				if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
					int count = checkCount(inIn, BinaryCodec.readInt(inIn));
					// Unlike the status reader, the tagged reader replaces lootEarned and heroes
					// with new lists sized to their counts.
					lootEarned = new ArrayList<RewardDrop>(count);
					for (int i = 0; i < count; i++) {
						RewardDrop data = new RewardDrop();
						data.parseTagged(inIn, false);
						lootEarned.add(data);
					}
					if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
						int count2 = checkCount(inIn, BinaryCodec.readInt(inIn));
						heroes = new ArrayList<UnitType>(count2);
						for (int j = 0; j < count2; j++) {
							int serVal = BinaryCodec.readInt(inIn);
							UnitType hero = serVal < 0 || serVal >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[serVal];
							heroes.add(hero);
						}
						if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
							stagesCleared = BinaryCodec.readInt(inIn);
							if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
								attackEndTime = BinaryCodec.readLong(inIn);
							}
						}
					}
				}
			}
		}
	}
	@Override
	public final void writeFields(LengthPrefixedOutputStream paramOut) throws IOException {
		paramOut.write(16);
		base.writeNested(paramOut);
		paramOut.write(16);
		BinaryCodec.writeInt(paramOut, gameMode.ordinal());
		paramOut.write(16);
		BinaryCodec.writeInt(paramOut, modeDifficulty);
		paramOut.write(16);
		// Only the loot field is length-prefixed; heroes get a plain count and then writeEnumList,
		// matching readEnumList in the status reader.
		paramOut.beginLengthPrefix();
		BinaryCodec.writeInt(paramOut, lootEarned.size());
		RewardDrop.writeItemFields(paramOut, BinaryCodec.toArrayList(lootEarned));
		paramOut.endLengthPrefix();
		paramOut.write(16);
		BinaryCodec.writeInt(paramOut, heroes.size());
		BinaryCodec.writeEnumList(paramOut, BinaryCodec.toArrayList(heroes));
		paramOut.write(16);
		BinaryCodec.writeInt(paramOut, stagesCleared);
		paramOut.write(16);
		BinaryCodec.writeLong(paramOut, attackEndTime);
	}
	@Override
	public final void writeTagged(LengthPrefixedOutputStream paramOut) throws IOException {
		// A 42 marker int precedes every field, base included; the field order must match
		// readFields(inIn, boolean).
		BinaryCodec.writeInt(paramOut, 42);
		base.writeTagged(paramOut);
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, gameMode.ordinal());
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, modeDifficulty);
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, lootEarned.size());
		for (RewardDrop i : lootEarned) {
			i.writeTagged(paramOut);
		}
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, heroes.size());
		for (UnitType i : heroes) {
			// Each hero is written as its ordinal, so reordering UnitType constants changes what
			// readers decode.
			BinaryCodec.writeInt(paramOut, i.ordinal());
		}
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, stagesCleared);
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeLong(paramOut, attackEndTime);
	}
	@Override
	public final String toString() {
		String fs = "";
		fs += "base=" + base;
		fs += ", gameMode=" + gameMode;
		fs += ", modeDifficulty=" + modeDifficulty;
		fs += ", lootEarned=" + lootEarned;
		fs += ", heroes=" + heroes;
		fs += ", stagesCleared=" + stagesCleared;
		fs += ", attackEndTime=" + attackEndTime;
		return "DifficultyModeAttack [" + fs + "]";
	}
	private static final long serialVersionUID = 1;
	public AttackBase base = new AttackBase();
	/**
	 * These defaults are what a message keeps for any field its reader skips.
	 */
	public BattleMode gameMode = BattleMode.DEFAULT;
	public int modeDifficulty = 0;
	public List<RewardDrop> lootEarned = new ArrayList<RewardDrop>(0);
	public List<UnitType> heroes = new ArrayList<UnitType>(0);
	public int stagesCleared = 0;
	public long attackEndTime = 0;
}
