/*
 * Builds one page of a conversation's history from local storage, bounded by a message count. With
 * a cursor, the record created exactly at the cursor time is treated as sticky: its older messages
 * are taken first, and whatever budget is left goes to earlier records. The remaining records pass
 * filters for hidden records, preissue rejections with no messages and closed statuses.
 * selectRecent then picks the newest records whose stored counts cover the budget. Their messages
 * load in one query, are trimmed to fit, and any sticky record is placed last.
 */
package com.helpshift.k.fetch;

import app.SupportUtils;
import com.helpshift.account.model.ConversationInfo;
import com.helpshift.chat.SearchPresenter;
import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.chat.domain.records.MessageRecord;
import com.helpshift.k.model.ResolutionStatus;
import com.helpshift.conversation.storage.AnalyticsStorage;
import com.helpshift.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalHistoryFetcher extends HistoryFetcher {

    private ConversationInfo localStore;

    public LocalHistoryFetcher(ConversationInfo localStore, AnalyticsStorage store) {
        super(store);
        this.localStore = localStore;
    }

    @Override
    public final List<MessageRecord> fetch(String after, String since, long maxCount) {
        // An empty conversation returns an empty page before any sorting or further store query.
        List<MessageRecord> records = store.getConversation(localStore.getId()).getItems();
        if (records.isEmpty()) {
            return new ArrayList<>();
        }
        SearchPresenter.sortRecords(records);
        boolean upToDate = org.apache.commons.lang.StringUtils.isBlank(after);
        List<MessageRecord> sticky = new ArrayList<>();
        if (!upToDate) {
            records = filterAfter(after, records);
            if (!SupportUtils.isListEmpty(records)) {
                //if sticky exists, update set of messages
                MessageRecord s = records.get(records.size() - 1);
                // Only a record whose createdAt equals the parsed cursor time is sticky.
                // trimToLimit narrows its messages to those older than since, so keeping 30 out of
                // a budget of 100 leaves 70 for earlier records.
                if (s.createdAt == TimeUtils.parseTime(after)) {
                    List<ChatMessage> messages = trimToLimit(since, maxCount,
                            store.getRecordItems(s.id).getItems());
                    if (!SupportUtils.isListEmpty(messages)) {
                        s.setMessages(messages);
                        sticky.add(s);
                        maxCount -= messages.size();
                    }
                    // The sticky record leaves the main list even when none of its messages
                    // qualify, so the later selection can't pick it a second time.
                    records.remove(s);
                }
            }
        }
        //exit case
        if (maxCount < 1) {
            return sticky;
        }
        if (upToDate) {
            int size = records.size();
            // On the first page the newest record is kept even if hidden, and a lone record is not
            // filtered. removeHidden copies into a new ArrayList, so appending last does not write
            // through the subList view.
            if (size > 1) {
                //preserve last record
                MessageRecord last = records.get(size - 1);
                records = removeHidden(records.subList(0, size - 1));
                records.add(last);
            }
        } else {
            records = removeHidden(records);
        }
        List<MessageRecord> kept = removePreissueRejected(records);
        // Without a cursor the last closed record is kept at the end
        List<MessageRecord> sorted;
        if (upToDate) {
            // findRejected has to run on kept before removeRejected strips closed statuses. With a
            // cursor, every closed record is dropped.
            MessageRecord rejected = findRejected(kept);
            sorted = removeRejected(kept);
            if (rejected != null) {
                sorted.add(rejected);
            }
        } else {
            sorted = removeRejected(kept);
        }
        List<MessageRecord> selected = selectRecent(maxCount, sorted);
        List<Long> recordIds = new ArrayList<>();
        Map<Long, MessageRecord> recordsById = new HashMap<>();
        for (MessageRecord record : selected) {
            recordIds.add(record.id);
            recordsById.put(record.id, record);
        }
        // Messages come from one query and are attached through recordsById. A message whose
        // recordId is not among the selected records is ignored.
        List<ChatMessage> messages = store.getMessagesByIds(recordIds);
        for (ChatMessage message : messages) {
            if (recordsById.containsKey(message.recordId)) {
                recordsById.get(message.recordId).messages.add(message);
            }
        }
        //from the newest record back, keep only the newest messages that fit the limit
        int count = 0;
        for (int ii = selected.size() - 1; ii >= 0; ii--) {
            MessageRecord record = selected.get(ii);
            // With a budget of 10 and records holding 4, 3 and 6 messages from oldest to newest, 6
            // and 3 fit (count 9). Then 4 + 9 exceeds 10, so that record keeps only its newest 1
            // message.
            if (record.messages.size() + count > maxCount) {
                SearchPresenter.sortMessages(record.messages);
                // The tail is taken from a copy because record.messages is cleared before the kept
                // messages are added back.
                List<ChatMessage> copy = new ArrayList<>(record.messages);
                record.messages.clear();
                List<ChatMessage> sub = copy.subList(copy.size() - (int) (maxCount - count),
                        copy.size());
                record.messages.addAll(sub);
            } else {
                count += record.messages.size();
            }
        }
        // Selected records go in front, so the sticky record ends up last.
        sticky.addAll(0, selected);
        for (MessageRecord record : sticky) {
            SearchPresenter.sortMessages(record.messages);
        }
        return sticky;
    }

    /**
     * Selects the newest records until their message count reaches
     * {@code limit}.
     *
     * @return Selected records in their original order.
     */
    private List<MessageRecord> selectRecent(long limit, List<MessageRecord> records) {
        List<Long> ids = new ArrayList<>();
        for (MessageRecord record : records) {
            ids.add(record.id);
        }
        // The choice is driven by stored counts, not by loaded messages. The record that brings
        // the total to the limit is still included: counts 4, 3, 6 with a limit of 10 give totals
        // 6, 9, 13, so all three are kept.
        Map<Long, Integer> counts = store.countMessagesById(ids);
        int total = 0;
        List<MessageRecord> valid = new ArrayList<>();
        for (int ii = records.size() - 1; ii >= 0; ii--) {
            MessageRecord record = records.get(ii);
            int count = counts.get(record.id);
            valid.add(record);
            total += count;
            if (total >= limit) {
                break;
            }
        }
        Collections.reverse(valid);
        return valid;
    }

    /**
     * Keeps records created at or before the cursor and stops at the first later one, so it relies
     * on the order sortRecords leaves. An empty list or a blank cursor comes back as the same
     * list.
     */
    private List<MessageRecord> filterAfter(String after, List<MessageRecord> records) {
        if (SupportUtils.isListEmpty(records) || org.apache.commons.lang.StringUtils.isBlank(after)) {
            return records;
        }
        long afterTime = TimeUtils.parseTime(after);
        List<MessageRecord> selected = new ArrayList<>();
        for (MessageRecord record : records) {
            if (record.createdAt <= afterTime) {
                selected.add(record);
            } else {
                break;
            }
        }
        return selected;
    }

    private static List<MessageRecord> removeHidden(List<MessageRecord> records) {
        List<MessageRecord> selected = new ArrayList<>();
        if (records.isEmpty()) {
            return selected;
        }
        for (int ii = 0, jj = records.size(); ii < jj; ii++) {
            MessageRecord record = records.get(ii);
            if (!record.hidden) {
                selected.add(record);
            }
        }
        return selected;
    }

    /**
     * Excludes rejected records with "preissue" source whose count from the
     * store is zero.
     */
    private List<MessageRecord> removePreissueRejected(List<MessageRecord> records) {
        List<MessageRecord> selected = new ArrayList<>();
        if (records.isEmpty()) {
            return selected;
        }
        List<Long> candidates = new ArrayList<>();
        for (MessageRecord record : records) {
            if (record.status == ResolutionStatus.REJECTED && "preissue".equals(record.source)) {
                candidates.add(record.id);
            }
        }
        // With no candidates the store is not queried and all records are kept.
        if (candidates.isEmpty()) {
            selected.addAll(records);
            return selected;
        }
        Map<Long, Integer> refutations = store
                .countMessagesById(candidates);
        for (MessageRecord record : records) {
            Integer c = refutations.get(record.id);
            // Only an exact zero count drops a record; an id missing from the map keeps its
            // record.
            if (c != null && c == 0) {
                continue;
            }
            selected.add(record);
        }
        return selected;
    }

    private static List<MessageRecord> removeRejected(List<MessageRecord> records) {
        List<MessageRecord> selected = new ArrayList<>();
        if (records.isEmpty()) {
            return selected;
        }
        for (MessageRecord record : records) {
            if (!SearchPresenter.isClosedStatus(record.status)) {
                selected.add(record);
            }
        }
        return selected;
    }

    /**
     * Returns the last closed record in list order, or null if there is none.
     */
    private static MessageRecord findRejected(List<MessageRecord> records) {
        if (SupportUtils.isListEmpty(records)) {
            return null;
        }
        MessageRecord rejected = null;
        for (MessageRecord record : records) {
            if (SearchPresenter.isClosedStatus(record.status)) {
                rejected = record;
            }
        }
        return rejected;
    }
}
