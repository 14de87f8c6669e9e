/*
 * Carries a list of RaidCampaign results plus one SpecialEventsUsedMessage in the same two formats
 * as PurchaseMerchantItem: a first byte of 42 leads to the tagged reader, 43 to the field-status
 * reader. In the field-status form the campaign list is stored column by column. writeFields emits
 * every chapter, then every level, then the outcomes, bonus items, types and event sets of all
 * campaigns, and RaidCampaign.readCampaigns reads the columns back in that order. Both readers
 * check list counts with checkCount before allocating.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.ArrayList;
import java.util.List;

public final class RaidAllCampaign extends com.prirevik.net.client.Message {

	public List<RaidCampaign> results;
	public SpecialEventsUsedMessage specialEvents;

	public RaidAllCampaign() {
		super(RaidAllCampaign.class.getSimpleName() + 1);
		this.results = new ArrayList<RaidCampaign>(0);
		this.specialEvents = new SpecialEventsUsedMessage();
	}

	public RaidAllCampaign(com.prirevik.net.client.io.MarkableInputStream in)
			throws java.io.IOException {
		super(RaidAllCampaign.class.getSimpleName() + 1, in);
		this.results = new ArrayList<RaidCampaign>(0);
		this.specialEvents = new SpecialEventsUsedMessage();
		if (in.available() == 0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		if (version == 42) {
			boolean success = true;
			if (in.read() != 0) {
				success = false;
			} else if (in.read() != 0) {
				success = false;
			} else if (in.read() != 0) {
				success = false;
			}
			if (success) {
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			// The tagged path starts directly with the campaign count. Each campaign then reads a
			// 42 of its own before its chapter, because RaidCampaign.readFields is called with
			// false.
			readFields(in, true);
			}
		} else if (version != 43) {
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		} else {
			// In this constructor, a false result from the field-status reader becomes an
			// IOException.
			if (!readFrom(in)) {
				throw new java.io.IOException("Malformed RaidAllCampaign message");
			}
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
		boolean parsed = true;
		boolean fieldSuccess = true;
		boolean success = true;
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				// The mark is set just after the field marker, the same point where writeFields
				// opens the length prefix around the whole list.
				in.setMark();

				int results_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
				// Campaigns are appended to results, which must be an ArrayList because of this
				// cast; another List type in the public field would cause a ClassCastException.
				fieldSuccess = RaidCampaign.readCampaigns(in, msg, (ArrayList<RaidCampaign>)results, results_quant);
				success = fieldSuccess;
				if (fieldSuccess) {
					// resetToMark runs only after a successful column read. On failure the stream
					// stays where reading stopped and no later field is read.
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
		return parsed;
	}

	/**
	 * The campaign count is read with no tag in front of it. A campaign whose leading int is not
	 * 42 keeps its defaults but is still added to results, and that int has already been consumed.
	 */
	private void readFields(com.prirevik.net.client.io.MarkableInputStream in, boolean readHeader)
			throws java.io.IOException {
		int results_quant = checkCount(in, (int)com.prirevik.net.client.io.BinaryCodec.readInt(in));
		results = new ArrayList<RaidCampaign>(results_quant);
		for (int results_i = 0; results_i < results_quant; results_i++) {
			RaidCampaign result_res = new RaidCampaign();
			result_res.readFields(in, false);
			results.add(result_res);
		}
		// specialEvents is replaced only if bytes remain and the next int equals 42; otherwise the
		// default instance stays.
		if (in.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt(in) == 42) {
			specialEvents = new SpecialEventsUsedMessage();
			specialEvents.readFromStream(in, false);
		}
	}

	private static int checkCount(com.prirevik.net.client.io.MarkableInputStream in, int count)
			throws java.io.IOException {
		// Rejects a negative count or one above the remaining byte count before it sizes an
		// ArrayList. For example, a count of 1000 with 200 bytes available throws IOException with
		// the message Invalid list size 1000.
		if (count < 0 || count > in.available()) {
			throw new java.io.IOException("Invalid list size " + count);
		}
		return count;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out)
			throws java.io.IOException {
		out.write(16);
		// This length prefix encloses the count and all column data, up to the endLengthPrefix
		// just before the final marker.
		out.beginLengthPrefix();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, results.size());
		int results_i_len = results.size();
		ArrayList<RaidCampaign> results_i_list = com.prirevik.net.client.io.BinaryCodec.toArrayList(results);
		{
			// Columns follow in a fixed order, each after its own marker 16: chapters, levels,
			// outcomes, bonus items, types, event sets. RaidCampaign.readCampaignFields reads them
			// in the same order.
			out.write(16);
		for (int i = 0; i < results_i_len; i++) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, results_i_list.get(i).chapter);
		}
		out.write(16);
		for (int i = 0; i < results_i_len; i++) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, results_i_list.get(i).level);
		}
		out.write(16);
		out.beginLengthPrefix();
		// The outcome counts of all campaigns are written first, then all outcomes as one flat
		// list. Two campaigns holding 2 and 1 outcomes give the counts 2, 1 followed by three
		// outcomes.
		ArrayList<com.prirevik.voxelgo.network.messages.RaidOutcome> results_i_outcomes_tmp = new ArrayList<com.prirevik.voxelgo.network.messages.RaidOutcome>();
		for (int i = 0; i < results_i_len; i++) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, results_i_list.get(i).outcomes.size());
			ArrayList<com.prirevik.voxelgo.network.messages.RaidOutcome> results_i_outcomes_i_list = com.prirevik.net.client.io.BinaryCodec.toArrayList(results_i_list.get(i).outcomes);
			{
				results_i_outcomes_tmp.addAll(results_i_outcomes_i_list);
			}
		}
		{
			RaidOutcome.writeList(out, results_i_outcomes_tmp);
		}
		out.endLengthPrefix();
		out.write(16);
		out.beginLengthPrefix();
		// Bonus items use the outcome layout: the count for each campaign, then one flat list
		// written by RewardDrop.writeItemFields.
		ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> results_i_bonusItems_tmp = new ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop>();
		for (int i = 0; i < results_i_len; i++) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, results_i_list.get(i).bonusItems.size());
			ArrayList<com.prirevik.voxelgo.network.messages.RewardDrop> results_i_bonusItems_i_list = com.prirevik.net.client.io.BinaryCodec.toArrayList(results_i_list.get(i).bonusItems);
			{
				results_i_bonusItems_tmp.addAll(results_i_bonusItems_i_list);
			}
		}
		{
			RewardDrop.writeItemFields(out, results_i_bonusItems_tmp);
		}
		out.endLengthPrefix();
		out.write(16);
		for (int i = 0; i < results_i_len; i++) {
			// Types go out as ordinals. They are read back through BattleMode.getValues(), with
			// out-of-range values mapped to DEFAULT.
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, results_i_list.get(i).campaignType.ordinal());
		}
		out.write(16);
		{
			// One SpecialEventsUsedMessage per campaign, in list order, written together by
			// writeList.
			ArrayList<com.prirevik.voxelgo.network.messages.SpecialEventsUsedMessage> results_i_specialEvents_tmp = new ArrayList<com.prirevik.voxelgo.network.messages.SpecialEventsUsedMessage>(results_i_len);
			for (int i = 0; i < results_i_len; i++) {
				results_i_specialEvents_tmp.add(results_i_list.get(i).specialEvents);
			}
			SpecialEventsUsedMessage.writeList(out, results_i_specialEvents_tmp);
		}
		}
		out.endLengthPrefix();
		out.write(16);
		specialEvents.writeNested(out);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out)
			throws java.io.IOException {
		// Tagged layout: 42, the count, the tagged form of each campaign (each starting with its
		// own 42), then 42 and specialEvents. The tagged reader expects this order.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, results.size());
		for (RaidCampaign result : results) {
			result.writeTagged(out);
		}
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
		specialEvents.writeTagged(out);
	}

	@Override
	public final String toString() {
		String temp = "";
		StringBuilder ret = new StringBuilder();
		ret.append("RaidAllCampaign [");
		temp = "results=" + results;
		ret.append(temp);
		temp = ", specialEvents=" + specialEvents;
		ret.append(temp);
		ret.append("]");
		return ret.toString();
	}

	private static final long serialVersionUID = 1L;

}
