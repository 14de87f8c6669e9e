/*
 * Holds a merchant purchase request: a MerchantType, an int index, one RewardDrop and a
 * SpecialEventsUsedMessage. It converts the request to and from bytes in two formats. The stream
 * constructor picks the format from the first byte: 42 starts the tagged form, whose fields are
 * separated by an int 42, and 43 starts the field-status form read by readFields, where each field
 * follows the marker byte 16. writeTagged and writeFields write these two layouts in the order
 * merchantType, typeIndex, itemToPurchase, specialEvents, which both readers expect.
 */
package com.prirevik.voxelgo.network.messages;

public final class PurchaseMerchantItem extends com.prirevik.net.client.Message {

	public MerchantType merchantType;
	public int typeIndex;
	public RewardDrop itemToPurchase;
	public SpecialEventsUsedMessage specialEvents;

	public PurchaseMerchantItem() {
		super(PurchaseMerchantItem.class.getSimpleName() + 1);
		// Defaults are set before any byte is read, so a field that is absent, skipped or never
		// reached after a failed check keeps these values.
		this.merchantType = MerchantType.DEFAULT;
		this.typeIndex = 0;
		this.itemToPurchase = new RewardDrop();
		this.specialEvents = new SpecialEventsUsedMessage();
	}

	public PurchaseMerchantItem(com.prirevik.net.client.io.MarkableInputStream in)
			throws java.io.IOException {
		super(PurchaseMerchantItem.class.getSimpleName() + 1, in);
		this.merchantType = MerchantType.DEFAULT;
		this.typeIndex = 0;
		this.itemToPurchase = new RewardDrop();
		this.specialEvents = new SpecialEventsUsedMessage();
		// An empty stream is not an error: the message is marked V1 and keeps all defaults.
		if (in.available() == 0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		if (version == 42) {
			boolean success = true;
			// The three bytes after 42 must all be zero; if any is not, nothing more is read, the
			// fields keep their defaults and no version is set.
			if (in.read() != 0) {
				success = false;
			} else if (in.read() != 0) {
				success = false;
			} else if (in.read() != 0) {
				success = false;
			}
			if (success) {
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);

				int merchantType_idx = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
				// An ordinal outside MerchantType.getValues() falls back to DEFAULT instead of
				// throwing; -1, or a value equal to the array length, both give DEFAULT.
				if (merchantType_idx >= 0 && merchantType_idx < MerchantType.getValues().length) {
					merchantType = MerchantType.getValues()[merchantType_idx];
				} else {
					merchantType = MerchantType.DEFAULT;
				}
				// A later field is read only while bytes remain and the int before it equals 42.
				// That int is consumed even when it does not match, and the first mismatch or end
				// of data leaves that field and all after it at their defaults.
				if (in.available() != 0) {
					success = com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42;
					if (success) {
					typeIndex = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
					if (in.available() != 0) {
						success = com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42;
						if (success) {
						itemToPurchase = new RewardDrop();
						itemToPurchase.parseTagged(in, false);
						if (in.available() != 0) {
							success = com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42;
							if (success) {
							specialEvents = new SpecialEventsUsedMessage();
							specialEvents.readFromStream(in, false);
						}
						}
					}
				}
				}
			}
			}
		} else if (version != 43) {
			// Any first byte other than 42 or 43 ends construction with an unchecked
			// RuntimeException rather than an IOException.
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		} else {
			// The boolean that readFields returns is not used here, so a failed field-status parse
			// still yields a message with whatever fields were read before the failure.
			readFields(in, this);
		}
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in,
			com.prirevik.net.client.Message msg)
			throws java.io.IOException {
		// parsed is the value returned. success is cleared by an INVALID status or a failed nested
		// read, and once cleared no later field is read.
		boolean parsed = true;
		boolean fieldSuccess = true;
		boolean success = true;
		if (in.available() != 0) {
			// PRESENT means the value follows and INVALID aborts the parse. Any other status skips
			// the field without reading and leaves its current value.
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				int merchantType_idx = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
				if (merchantType_idx >= 0 && merchantType_idx < MerchantType.getValues().length) {
					merchantType = MerchantType.getValues()[merchantType_idx];
				} else {
					merchantType = MerchantType.DEFAULT;
				}
				break;
			case INVALID:
				success = false;
				break;
			default:
				{}
			}
		}

		if (!success) {
			parsed = false;
		} else {
			if (in.available() != 0) {
				switch (msg.readFieldStatus(16, in)) {
				case PRESENT:
					typeIndex = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
					break;
				case INVALID:
					success = false;
					break;
				default:
					{}
				}
			}

			if (!success) {
				parsed = false;
			} else {
				if (in.available() != 0) {
					switch (msg.readFieldStatus(16, in)) {
					case PRESENT:
						// readNested is called on the existing itemToPurchase object, and its
						// result decides whether specialEvents is attempted.
						fieldSuccess = itemToPurchase.readNested(in, msg);
						success = fieldSuccess;
						break;
					case INVALID:
						success = false;
						break;
					default:
						{}
					}
				}

				if (!success) {
					parsed = false;
				} else {
					if (in.available() != 0) {
						switch (msg.readFieldStatus(16, in)) {
						case PRESENT:
							fieldSuccess = specialEvents.readNested(in, msg);
							success = fieldSuccess;
							break;
						case INVALID:
							success = false;
							break;
						default:
							{}
						}
					}

					if (!success) {
						parsed = false;
					}
				}
			}
		}
		return parsed;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out)
			throws java.io.IOException {
		// Each field is preceded by the byte 16, which readFields checks through readFieldStatus(16,
		// ...). The field order here must match the read order.
		out.write(16);
		// The enum is sent by its ordinal, so reordering MerchantType constants changes how values
		// already encoded are decoded.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, merchantType.ordinal());
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, typeIndex);
		out.write(16);
		itemToPurchase.writeNested(out);
		out.write(16);
		specialEvents.writeNested(out);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out)
			throws java.io.IOException {
		// Writes int 42 ahead of each of the four fields. The tagged reader checks the 42 before
		// typeIndex, itemToPurchase and specialEvents and stops at the first one that differs.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, merchantType.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, typeIndex);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		itemToPurchase.writeTagged(out);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		specialEvents.writeTagged(out);
	}

	@Override
	public final String toString() {
		String temp = "";
		StringBuilder ret = new StringBuilder();
		ret.append("PurchaseMerchantItem [");
		temp = "merchantType=" + merchantType;
		ret.append(temp);
		temp = ", typeIndex=" + typeIndex;
		ret.append(temp);
		temp = ", itemToPurchase=" + itemToPurchase;
		ret.append(temp);
		temp = ", specialEvents=" + specialEvents;
		ret.append(temp);
		ret.append("]");
		return ret.toString();
	}

	private static final long serialVersionUID = 1L;

}
