/*
 * Carries mail data as a map from MailParam to string, an opened flag and a list of RewardDrop
 * attachments, and reads or writes it in several byte layouts. The stream constructor reads a
 * prefix byte: '+' goes to readFields, and '*' plus three zero bytes goes to readPayload. readList
 * and writeList handle a batch of messages column by column: all map sizes, then all keys, then
 * all values, then every opened flag, then attachment counts followed by the fields of all
 * attachments together. Every decoded count passes checkedCount, and preallocation is capped by
 * the bytes still available.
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

public final class MailExtra extends Message {
    
    private static final long serialVersionUID = 1L;

    /**
     * readPayload replaces this with a HashMap, so other code should rely on it only as a Map.
     */
    public Map<MailParam, String> data = new EnumMap<MailParam, String>(MailParam.class);
    

    /**
     * Default constructor, field values: data={}, opened=false, attachments=[]
     */
    public MailExtra() {
        super("MailExtra1");
    }
    
    private boolean opened = false;
    
    /**
     * readFields and readList cast this to ArrayList, so assigning another List type makes those
     * reads throw ClassCastException.
     */
    public List<RewardDrop> attachments = new ArrayList<RewardDrop>(0);
    
    /**
     * An empty stream after the superclass read leaves empty data, opened false and no
     * attachments, with version V1.
     */
    public MailExtra(MarkableInputStream in) throws IOException {
        super("MailExtra1", in);
        
        // The first byte indicates the marshalling type
        if (in.available() == 0) { setVersion(ProtocolVersion.V1); return; }
        
        final int marshallingType = in.read();
        switch (marshallingType) {
            default:
                // Any prefix byte other than '+' or '*' throws an unchecked RuntimeException.
                throw new RuntimeException("Incompatable grunt version '" + marshallingType + "'");
            case '+':
                this.readFields(in);
                return;
            case '*': {
                // A nonzero byte, or -1 at end of stream, stops construction with defaults and no
                // version set.
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                break;
            }
        }
        
        setVersion(ProtocolVersion.V1);
        // Passing true skips the 42 check before the map, because the prefix bytes come directly
        // before it.
        this.readPayload(in,true);
    }
    
    @SuppressWarnings("unused")
    private boolean readFields(MarkableInputStream in) throws IOException {
        return this.readFields(in,this);
    }
    
    /**
     * Rejects negative counts with an IOException, for example -1. Zero passes and leads to empty
     * reads.
     */
    private static int checkedCount(int count) throws IOException {
        if (count < 0) throw new IOException("Invalid element count: " + count);
        return count;
    }
    
    /**
     * Keeps a bogus large count from forcing a huge allocation: a declared count of 1000000 with
     * 40 bytes left reserves only 40 slots.
     */
    private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
        return Math.max(0, Math.min(checkedCount(count), in.available()));
    }
    
    /**
     * The map field holds a count, then that many keys, then that many strings, and the keys and
     * strings are paired into data. Fields are read in order, and reading stops with true at end
     * of stream or with false on an INVALID status.
     */
    @SuppressWarnings("unused")
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
        
        if (in.available() == 0) return true;
        switch (message.readFieldStatus(16, in)) {
            default: break;
            case PRESENT: {
                final int actual_size = checkedCount(BinaryCodec.readInt(in));
                final ArrayList<MailParam> keys = new ArrayList<MailParam>(initialCapacity(actual_size, in));
                BinaryCodec.readEnumList(in, actual_size, keys, MailParam.getCachedValues(),MailParam.DEFAULT);
                final ArrayList<String> values = new ArrayList<String>(initialCapacity(actual_size, in));
                BinaryCodec.readStringList(in, actual_size, values);
                BinaryCodec.putAllFromLists(this.data, keys, values, 0, actual_size);
                break;
            }
            case INVALID: {
                return false;
            }
        }
        
        if (in.available() == 0) return true;
        switch (message.readFieldStatus(16, in)) {
            default: break;
            case PRESENT: {
                this.opened = BinaryCodec.readBoolean(in);
                break;
            }
            case INVALID: {
                return false;
            }
        }
        
        if (in.available() == 0) return true;
        switch (message.readFieldStatus(16, in)) {
            default: break;
            case PRESENT: {
                // The mark is taken before the attachment count. The stream returns to it only
                // when mergeNewItems succeeds; on failure the method returns false without
                // resetting.
                in.setMark();
                final int count = checkedCount(BinaryCodec.readInt(in));
                final boolean success = RewardDrop.mergeNewItems(in,message,(ArrayList)this.attachments,count);
                if (!success) return false;
                in.resetToMark();
                break;
            }
            case INVALID: {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Fills fields of MailExtra objects already in the list, so the caller must create them first.
     * The list size decides how many per-message values are read for each field.
     */
    @SuppressWarnings("unused")
    static boolean readList(MarkableInputStream in, Message message, ArrayList<MailExtra> list) throws IOException {
        final boolean success = true;
        
        in.setMark();
        final int list_count = list.size();
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                default: break;
                case PRESENT: {
                    {
                        final ArrayList<Integer> counts = new ArrayList<Integer>(list_count);
                        // Reads one size per message and returns their total. For sizes 2 and 3,
                        // internal_count is 5 and five keys and five values follow.
                        final int internal_count = checkedCount(BinaryCodec.readIntListSum(in, list_count, counts));
                        for (int i = 0; i < counts.size(); ++i) {
                            checkedCount(counts.get(i));
                        }
                        final ArrayList<MailParam> keys = new ArrayList<MailParam>(initialCapacity(internal_count, in));
                        BinaryCodec.readEnumList(in, internal_count, keys, MailParam.getCachedValues(),MailParam.DEFAULT);
                        final ArrayList<String> values = new ArrayList<String>(initialCapacity(internal_count, in));
                        BinaryCodec.readStringList(in, internal_count, values);
                        // The offset grows by the previous message's size after i advances. For
                        // counts 2 and 3, message 0 takes entries 0–1 and message 1 takes entries
                        // 2–4.
                        for (int i = 0, offset = 0; i < list_count; ++i, offset += (i < list_count) ? counts.get(i - 1) : 0) {
                            BinaryCodec.putAllFromLists(list.get(i).data, keys, values, offset, counts.get(i));
                        }
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                default: break;
                case PRESENT: {
                    // Reads one boolean per message, in list order.
                    for (int i = 0; i < list_count; ++i) {
                        list.get(i).opened = BinaryCodec.readBoolean(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                default: break;
                case PRESENT: {
                    in.setMark();
                    final ArrayList<RewardDrop> all = new ArrayList<RewardDrop>();
                    // Creates empty RewardDrops per message from its count and also collects them
                    // into one flat list. Counts 1 and 2 yield three objects, in message order,
                    // for mergeItemFields to fill.
                    for (int i = 0; i < list_count; ++i) {
                        final int internal_count = checkedCount(BinaryCodec.readInt(in));
                        final ArrayList<RewardDrop> item = (ArrayList<RewardDrop>) list.get(i).attachments;
                        item.ensureCapacity(initialCapacity(internal_count, in));
                        all.ensureCapacity(all.size() + initialCapacity(internal_count, in));
                        for (int j = 0; j < internal_count; ++j) {
                            final RewardDrop new_item = new RewardDrop();
                            item.add(new_item);
                            all.add(new_item);
                        }
                    }
                    if (!RewardDrop.mergeItemFields(in, message, all)) return false;
                    in.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        
        in.resetToMark();
        return success;
    }
    
    /**
     * With skipTag false, it first needs the int 42 and otherwise returns without reading. Unlike
     * readFields, it replaces data and attachments instead of adding to them.
     */
    public final void readPayload(MarkableInputStream in, boolean skipTag) throws IOException {
        if (!skipTag) { if (in.available() == 0) return; if (BinaryCodec.readInt(in) != 42) return; }
        final int actual_size = checkedCount(BinaryCodec.readInt(in));
        this.data = new HashMap<MailParam, String>(initialCapacity(actual_size, in));
        for (int i = 0; i < actual_size; ++i) {
            final MailParam key;
            {
                final int tempEnumInt = BinaryCodec.readInt(in);
                // With 27 constants, ordinal 3 gives PLAYER_NAME, and 27 or a negative value gives
                // DEFAULT.
                key = (tempEnumInt >= 0 && tempEnumInt < MailParam.getCachedValues().length) ? MailParam.getCachedValues()[tempEnumInt] : MailParam.DEFAULT;
            }
            final String value = BinaryCodec.readString(in);
            // A repeated key overwrites the earlier value, so two out-of-range ordinals leave a
            // single DEFAULT entry.
            this.data.put(key,value);
        }
        
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.opened = BinaryCodec.readBoolean(in);
        
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        final int internal_count = checkedCount(BinaryCodec.readInt(in));
        this.attachments = new ArrayList<RewardDrop>(initialCapacity(internal_count, in));
        for (int j = 0; j < internal_count; ++j) {
            final RewardDrop attachment = new RewardDrop();
            // Each attachment is read in its tagged form, with false passed as parseTagged's
            // second argument.
            attachment.parseTagged(in,false);
            this.attachments.add(attachment);
        }
    }
    
    /**
     * Writes the columnar layout that readList expects, all inside one length prefix, with the
     * attachment section in its own nested prefix.
     */
    static void writeList(LengthPrefixedOutputStream out, ArrayList<MailExtra> list) throws IOException {
        out.beginLengthPrefix();
        final int list_count = list.size();
        {
            out.write('\020');
            int internal_count = 0;
            for (int i = 0; i < list_count; ++i) {
                final int size = list.get(i).data.size();
                internal_count += size;
                BinaryCodec.writeInt(out, size);
            }
            final ArrayList<MailParam> keys = new ArrayList<MailParam>(internal_count);
            final ArrayList<String> values = new ArrayList<String>(internal_count);
            // The keys and values of all messages go into one shared pair of lists, in list order,
            // so they line up with the sizes written above.
            for (int i = 0; i < list_count; ++i) {
                BinaryCodec.mapToLists(list.get(i).data, keys, values);
            }
            BinaryCodec.writeEnumList(out, keys);
            BinaryCodec.writeStringList(out, values);
        }
        {
            out.write('\020');
            for (int i = 0; i < list_count; ++i) {
                BinaryCodec.writeBoolean(out, list.get(i).opened);
            }
        }
        {
            out.write('\020');
            out.beginLengthPrefix();
            final ArrayList<RewardDrop> all = new ArrayList<RewardDrop>();
            for (int i = 0; i < list_count; ++i) {
                final ArrayList<RewardDrop> item = BinaryCodec.toArrayList(list.get(i).attachments);
                BinaryCodec.writeInt(out, item.size());
                all.addAll(item);
            }
            RewardDrop.writeItemFields(out, all);
            out.endLengthPrefix();
        }
        out.endLengthPrefix();
        return;
    }
    
    /**
     * Writes one message in the '+' field layout. The attachment count and the attachment fields
     * share one length-prefixed block.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        {
            out.write('\020');
            final int size = this.data.size();
            BinaryCodec.writeInt(out, size);
            final ArrayList<MailParam> keys = new ArrayList<MailParam>(size);
            final ArrayList<String> values = new ArrayList<String>(size);
            BinaryCodec.mapToLists(this.data, keys, values);
            BinaryCodec.writeEnumList(out, keys);
            BinaryCodec.writeStringList(out, values);
        }
        {
            out.write('\020');
            BinaryCodec.writeBoolean(out, this.opened);
        }
        {
            out.write('\020');
            out.beginLengthPrefix();
            BinaryCodec.writeInt(out, this.attachments.size());
            final ArrayList<RewardDrop> subList = BinaryCodec.toArrayList(this.attachments);
            RewardDrop.writeItemFields(out, subList);
            out.endLengthPrefix();
        }
    }
    
    /**
     * The int 42 precedes every field, which matches readPayload with skipTag false. Map entries
     * are written in the map's iteration order.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        {
            BinaryCodec.writeInt(out, this.data.size());
            for (Map.Entry<MailParam, String> entry : this.data.entrySet()) {
                BinaryCodec.writeInt(out, entry.getKey().ordinal());
                BinaryCodec.writeString(out, entry.getValue());
            }
        }
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, this.opened);
        
        BinaryCodec.writeInt(out, 42);
        {
            BinaryCodec.writeInt(out, this.attachments.size());
            for (RewardDrop attachment : this.attachments) {
                attachment.writeTagged(out);
            }
        }
    }
    
    /**
     * For an empty message this yields "MailExtra [data={}, opened=false, attachments=[]]".
     */
    @Override
    public final String toString() {
        String dataPart = "data=".concat(String.valueOf(this.data));
        
        String withOpened = dataPart.concat(", opened=").concat(String.valueOf(this.opened));
        
        String withAttachments = withOpened.concat(", attachments=").concat(String.valueOf(this.attachments));
        
        String result = "MailExtra [".concat(String.valueOf(withAttachments)).concat("]");
        
        return result;
    }
}
