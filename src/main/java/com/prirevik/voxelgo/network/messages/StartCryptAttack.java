/*
 * Encodes and decodes the request to start a crypt attack: a rank, a stage and a lineup of
 * attacking heroes. The stream constructor reads the tagged layout inline when the header is 42
 * followed by three zero bytes, and hands field-layout streams with header 43 to readFields.
 * writeFields and writeTagged write those two layouts in the same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

/**
 * Start crypt attack
 */
public class StartCryptAttack extends Message {
	
	private static final long serialVersionUID = 1L;
	
	public int rankToAttack = 0;
	public int stageToAttack = 0;
	public Lineup attackingHeroes = new Lineup();
	
	public StartCryptAttack() {
		super("StartCryptAttack1");
	}
	
	/**
	 * An empty stream keeps the defaults and sets V1; an unknown header byte throws.
	 */
	public StartCryptAttack(MarkableInputStream str) throws IOException {
		super("StartCryptAttack1", str);
		if (str.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}
		int version;
		version = str.read();
		if (version == (int)42) {
			if ((str.read() != 0) || (str.read() != 0) || (str.read() != 0)) {
				return;
			}
			else {
				this.setVersion(ProtocolVersion.V1);
				// The rank has no marker in front of it. Stage and lineup each need a preceding
				// int 42, and a missing marker stops every later read.
				this.rankToAttack = BinaryCodec.readInt(str);
				if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
					this.stageToAttack = BinaryCodec.readInt(str);
					if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
						this.attackingHeroes = new Lineup();
						this.attackingHeroes.readSlots(str, false);
					}}
				return;
			}
					
		}
		else if (version != (int)43) {
			throw new RuntimeException("Incompatable grunt version '" + version +
					"'");
		}
		this.readFields(str, this);
	}
	
	/**
	 * Reads three optional fields in order. INVALID, or a failing nested lineup read, returns
	 * false, and any fields after the failure keep their defaults.
	 */
	@Override
	protected final boolean readFields(MarkableInputStream str, Message message) throws IOException {
		
		if (str.available() != 0) {
			switch (message.readFieldStatus(16, str)) {
			case PRESENT:
				this.rankToAttack = BinaryCodec.readInt(str);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		} 
		if (str.available() != 0) {
			switch (message.readFieldStatus(16, str)) {
			case PRESENT:
				this.stageToAttack = BinaryCodec.readInt(str);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		} 
		
		if (str.available() != 0) {
			switch (message.readFieldStatus(16, str)) {
			case PRESENT:
				if (!this.attackingHeroes.readNested(str, message)) {
					return false;
				}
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
	 * Writes all three fields behind bytes 16 in readFields order; the lineup uses its nested
	 * form.
	 */
	@Override
	public final void writeFields(LengthPrefixedOutputStream str) throws IOException {
		str.write(16);
		BinaryCodec.writeInt(str, this.rankToAttack);
		str.write(16);
		BinaryCodec.writeInt(str, this.stageToAttack);
		str.write(16);
		this.attackingHeroes.writeNested(str);
	}
	
	/**
	 * Writes the tagged layout that the constructor reads inline: an int 42 before each field, and
	 * the lineup in its tagged form.
	 */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream str) throws IOException {
		BinaryCodec.writeInt(str, 42);
		BinaryCodec.writeInt(str, this.rankToAttack);
		BinaryCodec.writeInt(str, 42);
		BinaryCodec.writeInt(str, this.stageToAttack);
		BinaryCodec.writeInt(str, 42);
		this.attackingHeroes.writeTagged(str);
	}
	
	@Override
	public String toString() {
		String out = "rankToAttack=" + this.rankToAttack;
		out = out + ", " + "stageToAttack=" + this.stageToAttack;
		out = out + ", " + "attackingHeroes=" + this.attackingHeroes;
		return "StartCryptAttack [" + out + "]";
	}

}
