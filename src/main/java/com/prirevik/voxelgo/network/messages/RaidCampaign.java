/*
 * Represents one raid result (chapter, level, a RaidOutcome list, a RewardDrop bonus list, a
 * BattleMode and a SpecialEventsUsedMessage) and converts it in the tagged and field-status
 * formats. On its own it is read by the stream constructor. Inside RaidAllCampaign it is read in
 * one of two ways: by readFields(in, false), one whole campaign at a time, or by readCampaigns,
 * which creates all campaigns first and then fills them column by column. writeFields and
 * writeTagged write single campaigns, and RaidAllCampaign.writeFields writes the column layout
 * that readCampaignFields reads. Each reader leaves unreached fields at their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.ArrayList;
import java.util.List;

public final class RaidCampaign extends com.prirevik.net.client.Message {

	public int chapter;
	public int level;
	public List<RaidOutcome> outcomes;
	public List<RewardDrop> bonusItems;
	public BattleMode campaignType;
	public SpecialEventsUsedMessage specialEvents;

	public RaidCampaign() {
		super(RaidCampaign.class.getSimpleName() + 1);
		this.chapter = 0;
		this.level = 0;
		this.outcomes = new ArrayList<RaidOutcome>(0);
		this.bonusItems = new ArrayList<RewardDrop>(0);
		this.campaignType = BattleMode.DEFAULT;
		this.specialEvents = new SpecialEventsUsedMessage();
	}

	public RaidCampaign(com.prirevik.net.client.io.MarkableInputStream in)
			throws java.io.IOException {
		super(RaidCampaign.class.getSimpleName() + 1, in);
		// Defaults are assigned before reading, so skipped or unread fields keep them.
		this.chapter = 0;
		this.level = 0;
		this.outcomes = new ArrayList<RaidOutcome>(0);
		this.bonusItems = new ArrayList<RewardDrop>(0);
		this.campaignType = BattleMode.DEFAULT;
		this.specialEvents = new SpecialEventsUsedMessage();
		// An empty stream yields a V1 message holding only defaults.
		if (in.available() == 0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		if (version == 42) {
			boolean success = true;
			// The three bytes after 42 must be zero; otherwise nothing more is read and no version
			// is set.
			if (in.read() != 0) {
				success = false;
			} else if (in.read() != 0) {
				success = false;
			} else if (in.read() != 0) {
				success = false;
			}
			if (success) {
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			// With readHeader true, chapter is read at once with no 42 in front of it.
			readFields(in, true);
			}
		} else if (version != 43) {
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		} else {
			// The boolean from readFrom is ignored, so a failed field-status parse does not throw
			// here, as it does in RaidAllCampaign.
			readFrom(in);
		}
	}

	private boolean readFrom(com.prirevik.net.client.io.MarkableInputStream in)
			throws java.io.IOException {
		return readFields(in, this);
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in,
			com.prirevik.net.client.Message msg)
			throws java.io.IOException {
		// parsed is the result. success is cleared by an INVALID status or a failed list or nested
		// read, and once cleared no later field is read.
		boolean parsed = true;
		boolean fieldSuccess = true;
		boolean success = true;
		if (in.available() != 0) {
			// PRESENT reads the value and INVALID aborts the parse. Any other status skips the
			// field and keeps its current value.
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				chapter = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
					level = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
						// The mark sits right after the marker, where writeFields opens the length
						// prefix around the count and the outcomes; resetToMark is called only on
						// success.
						in.setMark();

						int outcomes_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
						// Outcomes are appended to the existing list, which must be an ArrayList
						// for the cast. Starting from the constructor's empty list, the list ends
						// up holding exactly the count read.
						fieldSuccess = RaidOutcome.readList(in, msg, (ArrayList<RaidOutcome>)outcomes, outcomes_quant);
						success = fieldSuccess;
						if (fieldSuccess) {
							in.resetToMark();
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
							in.setMark();

							int bonusItems_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
							// Bonus items are handled the same way through
							// RewardDrop.mergeNewItems and appended to the existing bonusItems
							// list.
							fieldSuccess = RewardDrop.mergeNewItems(in, msg, (ArrayList<RewardDrop>)bonusItems, bonusItems_quant);
							success = fieldSuccess;
							if (fieldSuccess) {
								in.resetToMark();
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
								int campaignType_idx = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
								// An ordinal outside BattleMode.getValues(), such as -1, becomes
								// DEFAULT instead of throwing.
								if (campaignType_idx >= 0 && campaignType_idx < BattleMode.getValues().length) {
									campaignType = BattleMode.getValues()[campaignType_idx];
								} else {
									campaignType = BattleMode.DEFAULT;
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
			}
		}
		return parsed;
	}

	/**
	 * Adds fieldCount new campaigns at the end of campaigns, then fills them with
	 * readCampaignFields. That method walks the whole list, so entries already present would also
	 * consume column values. RaidAllCampaign passes the list its constructor has just created
	 * empty. A count that fails checkCount throws before any campaign is added.
	 */
	static boolean readCampaigns(com.prirevik.net.client.io.MarkableInputStream in,
			com.prirevik.net.client.Message msg,
			ArrayList<RaidCampaign> campaigns,
			int fieldCount)
			throws java.io.IOException {
		boolean value;
		checkCount(in, fieldCount);
		campaigns.ensureCapacity(fieldCount);
		for (int i = 0; i < fieldCount; ++i) {
			campaigns.add(new RaidCampaign());
		}
		value = readCampaignFields(in, msg, campaigns);
		return value;
	}

	// Reads the fields of all campaigns column by column: every chapter, then every level, and so on.
	private static boolean readCampaignFields(com.prirevik.net.client.io.MarkableInputStream in,
			com.prirevik.net.client.Message msg,
			ArrayList<RaidCampaign> campaigns)
			throws java.io.IOException {
		// An INVALID status or a failed list read stops all later columns and returns false. A
		// column that is absent leaves that field at its default in every campaign.
		boolean parsed = true;
		boolean success = true;
		// Every column loop uses this size, so each column holds exactly one value per campaign.
		int campaigns_i_len = campaigns.size();
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				for (int campaigns_i_i = 0; campaigns_i_i < campaigns_i_len; ++campaigns_i_i) {
					campaigns.get(campaigns_i_i).chapter = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
					for (int campaigns_i_i = 0; campaigns_i_i < campaigns_i_len; ++campaigns_i_i) {
						campaigns.get(campaigns_i_i).level = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
						in.setMark();

						// All outcome counts come first. For each campaign, that many new
						// RaidOutcome objects are added both to its own list and to one flat list.
						// With counts 2 and 1, campaign 0 holds A and B, campaign 1 holds C, and
						// the flat list is A, B, C. The objects readListFields receives in flat
						// order are therefore the same objects each campaign holds.
						ArrayList<com.prirevik.voxelgo.network.messages.RaidOutcome> outcomes_tmp = new ArrayList<com.prirevik.voxelgo.network.messages.RaidOutcome>();
						for (int campaigns_i_i = 0; campaigns_i_i < campaigns_i_len; ++campaigns_i_i) {
							// Each count is checked against the remaining bytes before capacity is
							// reserved for it.
							int outcomes_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
							ArrayList<com.prirevik.voxelgo.network.messages.RaidOutcome> campaigns_i_outcomes_arr = (ArrayList<com.prirevik.voxelgo.network.messages.RaidOutcome>)campaigns.get(campaigns_i_i).outcomes;
							campaigns_i_outcomes_arr.ensureCapacity(outcomes_quant);
							outcomes_tmp.ensureCapacity(outcomes_tmp.size() + outcomes_quant);
							int outcomes_tmp_i = 0;
							while (outcomes_tmp_i < outcomes_quant) {
								RaidOutcome step = new RaidOutcome();
								campaigns_i_outcomes_arr.add(step);
								outcomes_tmp.add(step);
								outcomes_tmp_i++;
							}
						}
						// The result of readListFields becomes the success flag for this step.
						success = RaidOutcome.readListFields(in, msg, outcomes_tmp);
						// Here resetToMark runs whether or not readListFields succeeded, while the
						// single-campaign path resets only on success.
						in.resetToMark();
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
							in.setMark();

							// Bonus items follow the outcome scheme: shared RewardDrop objects in
							// each campaign's list and in one flat list, passed together to
							// RewardDrop.mergeItemFields.
							ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> bonusItems_tmp = new ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop>();
							for (int campaigns_i_j = 0; campaigns_i_j < campaigns_i_len; ++campaigns_i_j) {
								int bonusItems_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
								ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> campaigns_i_bonusItems_arr = (ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop>)campaigns.get(campaigns_i_j).bonusItems;
								campaigns_i_bonusItems_arr.ensureCapacity(bonusItems_quant);
								bonusItems_tmp.ensureCapacity(bonusItems_tmp.size() + bonusItems_quant);
								int bonusItems_tmp_i = 0;
								while (bonusItems_tmp_i < bonusItems_quant) {
									RewardDrop step = new RewardDrop();
									campaigns_i_bonusItems_arr.add(step);
									bonusItems_tmp.add(step);
									bonusItems_tmp_i++;
								}
							}
							// The result of mergeItemFields becomes the success flag for this step.
							success = RewardDrop.mergeItemFields(in, msg, bonusItems_tmp);
							in.resetToMark();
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
								for (int campaigns_i_i = 0; campaigns_i_i < campaigns_i_len; ++campaigns_i_i) {
									// One type ordinal per campaign, in list order; out-of-range
									// values become DEFAULT.
									int campaignType_idx = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
									if (campaignType_idx >= 0 && campaignType_idx < BattleMode.getValues().length) {
										campaigns.get(campaigns_i_i).campaignType = BattleMode.getValues()[campaignType_idx];
									} else {
										campaigns.get(campaigns_i_i).campaignType = BattleMode.DEFAULT;
									}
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
									{
								// The temporary list holds each campaign's own specialEvents
								// object in campaign order, so readList receives those objects,
								// not new ones. Its return value does not change success.
								ArrayList<com.prirevik.voxelgo.network.messages.SpecialEventsUsedMessage> specialEvents_tmp = new ArrayList<com.prirevik.voxelgo.network.messages.SpecialEventsUsedMessage>(campaigns.size());
								for (int i = 0; i < campaigns.size(); ++i) {
									specialEvents_tmp.add(campaigns.get(i).specialEvents);
								}
								SpecialEventsUsedMessage.readList(in, msg, specialEvents_tmp);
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
							}
						}
					}
				}
			}
		}
		return parsed;
	}

	/**
	 * Tagged reader, called with true by the constructor and with false by RaidAllCampaign. With
	 * false, the first int must be 42 or the campaign is left untouched. After that, each field
	 * needs a preceding int 42 while bytes remain. The first mismatch or end of data stops reading
	 * and keeps the remaining fields, and an int that fails the check has still been consumed.
	 */
	public final void readFields(com.prirevik.net.client.io.MarkableInputStream in, boolean readHeader)
			throws java.io.IOException {
		if (readHeader || (in.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42)) {
			boolean success;
			chapter = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
			if (in.available() != 0) {
				success = com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42;
				if (success) {
				level = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
				if (in.available() != 0) {
					success = com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42;
					if (success) {

					int outcomes_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
					// This path replaces outcomes and bonusItems with new lists sized by the
					// checked counts, while the field-status paths append to the existing lists.
					outcomes = new ArrayList<RaidOutcome>(outcomes_quant);
					for (int outcomes_i = 0; outcomes_i < outcomes_quant; outcomes_i++) {
						RaidOutcome outcome_res = new RaidOutcome();
						outcome_res.readFields(in, false);
						outcomes.add(outcome_res);
					}
					if (in.available() != 0) {
						success = com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42;
						if (success) {

						int bonusItems_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
						bonusItems = new ArrayList<RewardDrop>(bonusItems_quant);
						for (int bonusItems_j = 0; bonusItems_j < bonusItems_quant; bonusItems_j++) {
							RewardDrop bonusItem = new RewardDrop();
							bonusItem.parseTagged(in, false);
							bonusItems.add(bonusItem);
						}
						if (in.available() != 0) {
							success = com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42;
							if (success) {
							int campaignType_idx = (int)com.prirevik.net.client.io.BinaryCodec.readInt(in);
							// Ordinals outside BattleMode.getValues() fall back to DEFAULT.
							if (campaignType_idx >= 0 && campaignType_idx < BattleMode.getValues().length) {
								campaignType = BattleMode.getValues()[campaignType_idx];
							} else {
								campaignType = BattleMode.DEFAULT;
							}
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
				}
			}
			}
		}
	}

	private static int checkCount(com.prirevik.net.client.io.MarkableInputStream in, int count)
			throws java.io.IOException {
		// Throws IOException for a negative count or one above the remaining bytes. A count of 5
		// with 3 bytes available fails before any list is sized from it.
		if (count < 0 || count > in.available()) {
			throw new java.io.IOException("Invalid list size " + count);
		}
		return count;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out)
			throws java.io.IOException {
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, chapter);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, level);
		out.write(16);
		// The length prefix encloses the count and the outcomes. The field-status reader sets its
		// mark at this same point.
		out.beginLengthPrefix();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, outcomes.size());
		{
			RaidOutcome.writeList(out, com.prirevik.net.client.io.BinaryCodec.toArrayList(outcomes));
		}
		out.endLengthPrefix();
		out.write(16);
		out.beginLengthPrefix();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, bonusItems.size());
		{
			RewardDrop.writeItemFields(out, com.prirevik.net.client.io.BinaryCodec.toArrayList(bonusItems));
		}
		out.endLengthPrefix();
		out.write(16);
		// The type is sent by ordinal, so reordering BattleMode constants changes how stored
		// values decode.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, campaignType.ordinal());
		out.write(16);
		specialEvents.writeNested(out);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out)
			throws java.io.IOException {
		// Writes 42 before each of the six fields, and each list as its count followed by the
		// tagged elements. This is the layout readFields(in, false) expects.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, chapter);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, level);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, outcomes.size());
		for (RaidOutcome outcome : outcomes) {
			outcome.writeTagged(out);
		}
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, bonusItems.size());
		for (RewardDrop bonusItem : bonusItems) {
			bonusItem.writeTagged(out);
		}
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, campaignType.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		specialEvents.writeTagged(out);
	}

	@Override
	public final String toString() {
		String temp = "";
		StringBuilder ret = new StringBuilder();
		ret.append("RaidCampaign [");
		temp = "chapter=" + chapter;
		ret.append(temp);
		temp = ", level=" + level;
		ret.append(temp);
		temp = ", outcomes=" + outcomes;
		ret.append(temp);
		temp = ", bonusItems=" + bonusItems;
		ret.append(temp);
		temp = ", campaignType=" + campaignType;
		ret.append(temp);
		temp = ", specialEvents=" + specialEvents;
		ret.append(temp);
		ret.append("]");
		return ret.toString();
	}

	private static final long serialVersionUID = 1L;

}
