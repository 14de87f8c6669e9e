/*
 * Reads and writes one merchant offer: an item kind, a quantity, a currency, a cost, a purchased
 * flag, a reward drop, and curated and featured flags. The stream constructor picks a layout from
 * the first byte. A 42 followed by three zero bytes goes to readFrom, which expects an int marker
 * of 42 before each field. A 43 goes to readFields, which reads a status from readFieldStatus(16,
 * ...) before each field. writeTagged and writeFields emit those same field orders, and readList,
 * readListFields and writeList handle a batch column by column. Enum fields travel as ordinals and
 * decode through a bounds check that falls back to DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import java.io.IOException;
import java.util.ArrayList;

public final class MerchantItemData extends com.prirevik.net.client.Message {


	private static final long serialVersionUID = 1L;

	/**
	 * Stays DEFAULT when its field is absent from the stream or when the received ordinal is out
	 * of range.
	 */
	private LootItemKind oldItem = LootItemKind.DEFAULT;

	private int oldQuantity = 0;
                 
	public ResourceType currency = ResourceType.DEFAULT;
                 
	public int cost = 0;
                 
	public boolean purchased = false;
                 
	/**
	 * Starts as a fresh RewardDrop so that readNested and the batch merge can fill an existing
	 * object, while readFrom replaces it with a new one.
	 */
	public RewardDrop item = new RewardDrop();
	
	private boolean curated = false;
	
	public boolean featured = false;

	/**
	 * Leaves every field at its default, and readList relies on this when it pre-creates the
	 * elements it later fills.
	 */
	public MerchantItemData() {
		super("MerchantItemData1");
	}

	public MerchantItemData( com.prirevik.net.client.io.MarkableInputStream input ) throws IOException {
		super("MerchantItemData1", input);
		// An empty stream yields version V1 with every field at its default.
		if ( input.available() == 0 ) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		// read() returns one byte from 0 to 255, or -1 at end of stream, and -1 falls through to
		// the default branch.
		int grunt = input.read();
		switch (grunt) {
			case 42: {
				// The three bytes after 42 must each be zero; any nonzero byte returns at once,
				// with the fields at their defaults and no version set.
				if ( input.read() != 0 ) {
					return;
				}
				if ( input.read() != 0 ) {
					return;
				}
				if ( input.read() != 0 ) {
					return;
				}
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				// Passing true makes readFrom read oldItem straight away, with no 42 marker before
				// it.
				readFrom(input, true);
				return;
			}
			case 43: {
				// The boolean from readFields is not used here, so an INVALID status leaves the
				// fields read so far and defaults for the rest.
				readFields(input, this);
				return;
			}
			default: {
				// Any other first byte, including -1 from an exhausted stream, throws a
				// RuntimeException.
				throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
			}
		}
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage) throws IOException {
		FieldStatus fieldType;
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			// The status from readFieldStatus is one-based, so 1 indexes slot 0. A status that maps to 0
			// falls through both cases and the field is skipped without reading.
			switch (fieldType) {
				case PRESENT: {
					int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
					// If cachedValues() had five entries, ordinal 4 would pick the fifth entry,
					// while 5 or -1 would fall back to DEFAULT.
					this.oldItem = ordinal >= 0 && ordinal < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[ordinal] : LootItemKind.DEFAULT;
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					this.oldQuantity = com.prirevik.net.client.io.BinaryCodec.readInt(input);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
					// Uses the same bounds rule as oldItem, but against ResourceType.getAll().
					this.currency = ordinal >= 0 && ordinal < ResourceType.getAll().length ? ResourceType.getAll()[ordinal] : ResourceType.DEFAULT;
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					this.cost = com.prirevik.net.client.io.BinaryCodec.readInt(input);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					this.purchased = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					// The nested drop is filled in place, and a false result stops the read before
					// curated and featured.
					if (!this.item.readNested(input, parentMessage)) {
						return false;
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					this.curated = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					this.featured = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Appends length default elements and lets readListFields fill them. The column length comes
	 * from value.size(), so any elements already in value before the call are filled as well.
	 */
	static boolean readList( com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage, ArrayList<MerchantItemData> value, int length ) throws IOException {
		value.ensureCapacity(length);
		for (int i = 0; i < length; ++i) {
			value.add(new MerchantItemData());
		}
		return readListFields( input, parentMessage, value );
	}

	/**
	 * Reads a batch column-wise. Each field has one status, followed by that field's value for
	 * every element in list order. For example, two offers costing 5 and 7 give one status and
	 * then the ints 5 and 7 in the cost column. The columns must follow the order that writeList
	 * emits.
	 */
	static boolean readListFields( com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage, ArrayList<MerchantItemData> value ) throws IOException {
		int length = value.size();
		FieldStatus fieldType;
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					for (int i = 0; i < length; ++i) {
						int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
						// Each element gets its own ordinal, mapped with the same bounds fallback
						// to DEFAULT.
						value.get(i).oldItem = ordinal >= 0 && ordinal < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[ordinal] : LootItemKind.DEFAULT;
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					for (int i = 0; i < length; ++i) {
						value.get(i).oldQuantity = com.prirevik.net.client.io.BinaryCodec.readInt(input);
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					for (int i = 0; i < length; ++i) {
						int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
						value.get(i).currency = ordinal >= 0 && ordinal < ResourceType.getAll().length ? ResourceType.getAll()[ordinal] : ResourceType.DEFAULT;
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					for (int i = 0; i < length; ++i) {
						value.get(i).cost = com.prirevik.net.client.io.BinaryCodec.readInt(input);
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					for (int i = 0; i < length; ++i) {
						value.get(i).purchased = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					// Collects each element's existing RewardDrop in list order, so that mergeList
					// fills the same objects the offers already hold.
					ArrayList<RewardDrop> item = new ArrayList<RewardDrop>(length);
					for (int i = 0; i < length; ++i) {
						item.add(value.get(i).item);
					}
					RewardDrop.mergeList( input, parentMessage, item );
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					for (int i = 0; i < length; ++i) {
						value.get(i).curated = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (input.available() != 0) {
			fieldType = parentMessage.readFieldStatus(16, input);
			switch (fieldType) {
				case PRESENT: {
					for (int i = 0; i < length; ++i) {
						value.get(i).featured = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * When readTag is false, the method first needs a remaining byte and an int equal to 42. Every
	 * later field needs the same check. On the first failed check it returns, leaving that field
	 * and all after it unchanged.
	 */
	public final void readFrom( com.prirevik.net.client.io.MarkableInputStream input, boolean readTag ) throws IOException {
		if ( !readTag && ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) ) {
			return;
		}
		{
			int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			this.oldItem = ordinal >= 0 && ordinal < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[ordinal] : LootItemKind.DEFAULT;
		}
		if ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) {
			return;
		}
		{
			this.oldQuantity = com.prirevik.net.client.io.BinaryCodec.readInt(input);
		}
		if ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) {
			return;
		}
		{
			int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			this.currency = ordinal >= 0 && ordinal < ResourceType.getAll().length ? ResourceType.getAll()[ordinal] : ResourceType.DEFAULT;
		}
		if ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) {
			return;
		}
		{
			this.cost = com.prirevik.net.client.io.BinaryCodec.readInt(input);
		}
		if ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) {
			return;
		}
		{
			this.purchased = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
		}
		if ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) {
			return;
		}
		{
			// Unlike readFields, this replaces item with a new RewardDrop before parsing it with
			// parseTagged.
			this.item = new RewardDrop();
			this.item.parseTagged(input, false);
		}
		if ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) {
			return;
		}
		{
			this.curated = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
		}
		if ( input.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(input) != 42 ) {
			return;
		}
		{
			this.featured = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
		}
	}

	/**
	 * Writes one byte 16 per field, followed by that field for every offer, in the column order
	 * readListFields reads. The reward drops go out as a single RewardDrop.writeList column. An
	 * empty list still writes the eight status bytes, plus whatever RewardDrop.writeList writes
	 * for an empty list.
	 */
	static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream out, ArrayList<MerchantItemData> messageList ) throws IOException {
		int length = messageList.size();
		out.write(16);
		for (int i = 0; i < length; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, messageList.get(i).oldItem.ordinal());
		}
		out.write(16);
		for (int i = 0; i < length; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, messageList.get(i).oldQuantity);
		}
		out.write(16);
		for (int i = 0; i < length; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, messageList.get(i).currency.ordinal());
		}
		out.write(16);
		for (int i = 0; i < length; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, messageList.get(i).cost);
		}
		out.write(16);
		for (int i = 0; i < length; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, messageList.get(i).purchased);
		}
		out.write(16);
		ArrayList<RewardDrop> item = new ArrayList<RewardDrop>(length);
		for (int i = 0; i < length; ++i) {
			item.add(messageList.get(i).item);
		}
		RewardDrop.writeList( out, item );
		out.write(16);
		for (int i = 0; i < length; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, messageList.get(i).curated);
		}
		out.write(16);
		for (int i = 0; i < length; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, messageList.get(i).featured);
		}
	}

	@Override
	public final void writeFields( com.prirevik.net.client.io.LengthPrefixedOutputStream out ) throws IOException {
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.oldItem.ordinal());
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.oldQuantity);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.currency.ordinal());
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.cost);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, this.purchased);
		out.write(16);
		this.item.writeNested( out);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, this.curated);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, this.featured);
	}

	@Override
	public final void writeTagged( com.prirevik.net.client.io.LengthPrefixedOutputStream out ) throws IOException {
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.oldItem.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.oldQuantity);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.currency.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.cost);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, this.purchased);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		this.item.writeTagged( out);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, this.curated);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(out, this.featured);
	}

	@Override
	public final String toString() {
		// Lists all eight fields, with the nested drop shown through its own toString.
		StringBuilder sb = new StringBuilder(900);
		sb.append("oldItem=" + this.oldItem );
		sb.append(", oldQuantity=" + this.oldQuantity );
		sb.append(", currency=" + this.currency );
		sb.append(", cost=" + this.cost );
		sb.append(", purchased=" + this.purchased );
		sb.append(", item=" + this.item );
		sb.append(", curated=" + this.curated );
		sb.append(", featured=" + this.featured );
		return "MerchantItemData [" + sb.toString() + "]";
	}
}
