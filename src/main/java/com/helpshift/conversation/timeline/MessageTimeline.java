/*
 * Maintains the item list that a TimelineListener renders: visible messages sorted by
 * conversation-info type and timestamp, with date markers, date headers and agent bubbles placed
 * between them, and per-message grouping flags that mark where a run of mergeable messages starts
 * and ends. refresh rebuilds the list directly on the caller's thread. addMessages, removeMessage,
 * setMessages and deleteMessages only prepare input and submit tasks to the TaskExecutor; those
 * tasks later mutate the shared messages list and call the listener. Conversation infos are looked
 * up by a message's entryId and decide where markers, headers and reopen flags go. After an insert
 * or move, adjustSeparator repairs headers and findChangedRange recomputes the flags of the
 * touched neighbourhood.
 */
package com.helpshift.conversation.timeline;

import app.SupportUtils;
import com.helpshift.conversation.domain.message.AgentItem;
import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.conversation.domain.message.DateHeaderItem;
import com.helpshift.conversation.domain.message.DateMarkerItem;
import com.helpshift.conversation.domain.message.GroupItem;
import com.helpshift.conversation.domain.message.MessageState;
import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.conversation.domain.message.ScreenshotMessage;
import com.helpshift.conversation.domain.message.TimelineItem;
import com.helpshift.conversation.domain.message.UserMessage;
import com.helpshift.k.model.ResolutionStatus;
import com.helpshift.sync.executor.TaskExecutor;
import com.helpshift.platform.Platform;
import com.helpshift.sync.util.DateUtils;
import android.util.Pair;
import com.prirevik.common.cache.Task;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.util.StringAssetLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageTimeline {

    /**
     * Shared with the task classes, which read and mutate it on the executor; besides messages it
     * holds the TimelineItem separators built between them, and refresh replaces it wholesale.
     */
    List<ChatMessage> messages;

    /**
     * Assigned at the end of refresh, so the rebuild itself is not reported; every notification
     * path here skips the call while it is null.
     */
    TimelineListener listener;

    private Platform config;

    protected final TaskExecutor platform;

    /**
     * Read once in the constructor and added to timestamps before dividing them into days or
     * minutes, so later offset changes are not picked up.
     */
    private long timeZoneOffset;

    /**
     * Keyed by each info's timestamp field; lookups pass a message's entryId, so a message maps to
     * the info whose timestamp equals that id.
     */
    private Map<Long, StringAssetLoader> conversationInfos;

    public MessageTimeline(Platform config, TaskExecutor platform) {
        this.conversationInfos = new ConcurrentHashMap<>();
        this.config = config;
        this.platform = platform;
        timeZoneOffset = this.config.getNotificationType().getTimeZoneOffset();
    }

    /**
     * Installs the infos, filters, sorts and collapses the messages, and builds the separators. It
     * may close the list with a marker and header for the newest conversation, then computes flags
     * over everything. With firstMessagesSyncedFromServer false, the first message is given forced
     * leading items.
     */
    public final void refresh(List<StringAssetLoader> conversationInfos, List<ChatMessage> messages, boolean firstMessagesSyncedFromServer, final TimelineListener listener) {
        setConversationInfos(conversationInfos);

        // handle GroupItem collapsing
        messages = collapseGroups(prepareMessages(messages));

        this.messages = buildTimelineItems(messages, null, firstMessagesSyncedFromServer);

        // add a marker and a header when the last message does not belong to the latest conversation
        if (!SupportUtils.isListEmpty(this.messages) && !SupportUtils.isListEmpty(conversationInfos)) {
            ChatMessage lastItem = this.messages.get(this.messages.size() - 1);
            // Skipped when conversationInfos is empty or null; the stored infos stay in use.
            StringAssetLoader lastCi = conversationInfos.get(conversationInfos.size() - 1);
            // Example: the last message has entryId 100 while the infos end with timestamp 200, so
            // a marker and a header dated at info 200's createdAt are appended and the list ends
            // on the newest conversation.
            if (!Long.valueOf(lastCi.timestamp).equals(lastItem.entryId)) {
                StringAssetLoader lastConversationInfo = getConversationInfo(lastItem.entryId);
                boolean shouldDisplayReopenButton =
                        // if the group to which this marker belongs is not flagged and last message is rejected
                        (lastConversationInfo == null || !lastConversationInfo.flagged) && (getResolutionStatus(lastItem) == ResolutionStatus.REJECTED);
                Date date = new Date(lastCi.createdAt);
                DateMarkerItem newMarker = createDateMarker(date, shouldDisplayReopenButton);
                DateHeaderItem newHeader = createDateHeader(date, false, lastCi.timestamp);
                this.messages.add(newMarker);
                this.messages.add(newHeader);
            }
        }

        findChangedRange(this.messages, 0, this.messages.size() - 1);

        this.listener = listener;
    }

    // consecutive GroupItems are replaced by the last one of them, carrying their count
    private synchronized List<ChatMessage> collapseGroups(List<ChatMessage> messages) {
        // Example: [G1, G2, M, G3] becomes [G2 with count 2, M, G3 with count 1]; the count is
        // written into the kept GroupItem object, and null or empty input gives an empty list.
        List<ChatMessage> collapsed = new ArrayList<ChatMessage>();
        if (SupportUtils.isListEmpty(messages)) return collapsed;

        GroupItem pendingGroup = null;
        int pendingCount = 0;
        for (ChatMessage msg : messages) {
            if (msg instanceof GroupItem) {
                pendingCount++;
                pendingGroup = (GroupItem) msg;
            } else {
                if (pendingGroup != null) {
                    pendingGroup.count = pendingCount;
                    collapsed.add(pendingGroup);
                    pendingGroup = null;
                    pendingCount = 0;
                }
                collapsed.add(msg);
            }
        }
        if (pendingGroup != null) {
            pendingGroup.count = pendingCount;
            collapsed.add(pendingGroup);
        }
        return collapsed;
    }

    private synchronized List<ChatMessage> filterVisible(final Collection<? extends ChatMessage> messages) {
        final List<ChatMessage> visible = new ArrayList<>();
        if (messages == null) {
            return visible;
        }

        for (ChatMessage message : messages) {
            if (message.isVisible()) {
                visible.add(message);
            }
        }

        return visible;
    }

    /**
     * True when both are non-null and their entryIds differ; a null on either side gives false, so
     * no marker is produced.
     */
    private static boolean isDifferentDay(final ChatMessage previous, final ChatMessage current) {
        return previous != null && current != null && !previous.entryId.equals(current.entryId);
    }

    /**
     * UNKNOWN when the message is null or no info is stored under its entryId; otherwise the
     * info's helpshiftEntry field.
     */
    private ResolutionStatus getResolutionStatus(ChatMessage message) {
        ResolutionStatus status = ResolutionStatus.UNKNOWN;
        if (message == null) {
            return status;
        }
        StringAssetLoader lastConversationInfo = getConversationInfo(message.entryId);
        if (lastConversationInfo == null) {
            return status;
        }
        return lastConversationInfo.helpshiftEntry;
    }

    /**
     * Walks the sorted list once, emitting for each message the separators computed against its
     * predecessor and then the message itself. lastItem seeds the predecessor of the first
     * message: null for a fresh build, the current tail when appending.
     */
    private synchronized List<ChatMessage> buildTimelineItems(final List<ChatMessage> list, ChatMessage lastItem, final boolean first) {
        final List<ChatMessage> modified = new ArrayList<>();

        boolean showConversationInfoScreenForBot =
                config.getKeyValueStore().getBoolean("showConversationInfoScreen", Boolean.FALSE);
        // Forcing can apply only to the first message, only when it has no predecessor and first
        // is false, and it is cleared after one iteration.
        boolean forceMarker = !first && (lastItem == null);

        for (ChatMessage current : list) {
            // first, add the leftover items
            List<TimelineItem> itemsBetween = buildItemsBetween(lastItem, current, forceMarker,
                    showConversationInfoScreenForBot);
            modified.addAll(itemsBetween);

            // then add the current message
            modified.add(current);

            lastItem = current;
            forceMarker = false;
        }

        return modified;
    }

    /**
     * Yields a marker only when the entryIds differ. The marker is dated at the current message
     * and takes its entryId, but its reopen flag comes from the previous message's info and
     * resolution status.
     */
    private DateMarkerItem createPrefixItem(
            ChatMessage lastItem, ChatMessage currentMessage) {
        if (lastItem != null && currentMessage != null) {
            boolean shouldDisplayDifferentDayMarkers = isDifferentDay(lastItem,
                    currentMessage);
            if (shouldDisplayDifferentDayMarkers) {
                StringAssetLoader lastConversationInfo = getConversationInfo(lastItem.entryId);
                boolean shouldDisplayReopenButton =
                        // if the group to which this marker belongs is not flagged and last message is rejected
                        (lastConversationInfo == null || !lastConversationInfo.flagged) && (getResolutionStatus(lastItem) == ResolutionStatus.REJECTED);

                // add marker
                DateMarkerItem marker = createDateMarker(getDate(currentMessage),
                        shouldDisplayReopenButton);
                marker.entryId = currentMessage.entryId;
                return marker;
            }
        }
        return null;
    }

    /**
     * Returns the items placed before currentMessage, in order. First comes a marker when the
     * entry changes. Then, unless the current info is flagged, it adds either an optional agent
     * bubble plus a header (on an entry change or forced start) or a plain header when only the
     * calendar day changes. A null lastItem produces neither marker nor day header, so a first
     * message gets items only when forced.
     */
    List<TimelineItem> buildItemsBetween(ChatMessage lastItem,
                                         final ChatMessage currentMessage, boolean forceMarker,
                                         boolean showConversationInfoScreenForBot) {
        if (currentMessage == null) {
            return new ArrayList<>();
        }

        List<TimelineItem> modified = new ArrayList<>();

        DateMarkerItem prefix = createPrefixItem(lastItem, currentMessage);
        if (prefix != null) {
            // add extra markers as needed
            modified.add(prefix);
        }

        boolean shouldDisplayDifferentDayMarkers = isDifferentDay(lastItem,
                currentMessage);
        Date d = getDate(currentMessage);

        StringAssetLoader currentConversationInfo = getConversationInfo(currentMessage.entryId);
        // A flagged info suppresses the bubble and headers but not the marker already added.
        boolean differentGroup = currentConversationInfo != null && currentConversationInfo.flagged;
        if (!differentGroup) {
            if (shouldDisplayDifferentDayMarkers || forceMarker) {
                boolean shouldDisplayAgentTextBubble =
                        (currentConversationInfo != null) && showConversationInfoScreenForBot && !currentConversationInfo.enabled && !org.apache.commons.lang.StringUtils.isBlank(currentConversationInfo.value);
                if (shouldDisplayAgentTextBubble) {
                    AgentItem item = createAgentItem(currentConversationInfo.value, d,
                            forceMarker, currentMessage.entryId);
                    item.entryId = currentMessage.entryId;
                    modified.add(item);
                    // Once the bubble is emitted, the header after it is built unforced.
                    forceMarker = false;
                }
                DateHeaderItem dhi = createDateHeader(d, forceMarker, currentMessage.entryId);
                dhi.entryId = currentMessage.entryId;
                modified.add(dhi);
            } else if (needsDateHeader(lastItem, currentMessage) && !(currentMessage instanceof
                    DateHeaderItem)) {
                // Reached when the entryIds match and nothing is forced but the calendar days
                // differ; skipped when the current item is itself a DateHeaderItem.
                DateHeaderItem dhi = createDateHeader(d, forceMarker, currentMessage.entryId);
                dhi.entryId = currentMessage.entryId;
                modified.add(dhi);
            }
        }

        return modified;
    }

    /**
     * The stored timestamp is one less than the value DateUtils parses back from the formatted
     * string, so it depends only on the formatted date text.
     */
    private DateHeaderItem createDateHeader(Date d, boolean forceMarker, Long entryId) {
        d = new Date(d.getTime());
        String dateStr = DateUtils.formatter.format(d);
        DateHeaderItem dhi = new DateHeaderItem(dateStr, DateUtils.getTimestamp(dateStr) - 1, forceMarker);
        dhi.attach(platform, config);
        dhi.entryId = entryId;
        return dhi;
    }

    /**
     * Built like createDateHeader but without an entryId; here callers pass the reopen-button
     * decision as forceMarker.
     */
    private DateMarkerItem createDateMarker(Date d, boolean forceMarker) {
        d = new Date(d.getTime());
        String dateStr = DateUtils.formatter.format(d);
        DateMarkerItem dhi = new DateMarkerItem(dateStr, DateUtils.getTimestamp(dateStr) - 1, forceMarker);
        dhi.attach(platform, config);
        return dhi;
    }

    private AgentItem createAgentItem(String conversationInfo, Date d, boolean forceMarker, Long entryId) {
        d = new Date(d.getTime());
        String dateStr = DateUtils.formatter.format(d);
        AgentItem item = new AgentItem(conversationInfo, dateStr, DateUtils.getTimestamp(dateStr) - 1, forceMarker);
        item.attach(platform, config);
        item.entryId = entryId;
        return item;
    }

    private static Date getDate(final ChatMessage message) {
        return new Date(message.getTimestamp());
    }

    /**
     * Compares calendar days of the timestamps, unlike the two-message isDifferentDay overload,
     * which compares entryIds; false when either message is null.
     */
    private boolean needsDateHeader(ChatMessage previous, ChatMessage current) {
        return previous != null && current != null && isDifferentDay(previous.getTimestamp(), current.getTimestamp());
    }

    /**
     * Example with offset 0: 86,399,999 is day 0 and 86,400,000 is day 1, so true. Division
     * truncates toward zero, so timestamps between -86,399,999 and 86,399,999 all count as day 0.
     */
    private boolean isDifferentDay(long first, long second) {
        first += timeZoneOffset;
        second += timeZoneOffset;

        long firstRelative = first / (24 * 60 * 60 * 1000);
        long secondRelative = second / (24 * 60 * 60 * 1000);

        return firstRelative != secondRelative;
    }

    /**
     * Orders by the type of each message's info, then by timestamp ascending; when either message
     * has no stored info, the pair compares as equal.
     */
    private Comparator<ChatMessage> createComparator() {
        return new Comparator<ChatMessage>() {
            @Override
            public int compare(final ChatMessage lhs, final ChatMessage rhs) {
                StringAssetLoader leftCI = getConversationInfo(lhs.entryId);
                StringAssetLoader rightCI = getConversationInfo(rhs.entryId);
                if (leftCI != null && rightCI != null) {
                    int lhsType = leftCI.type;
                    int rhsType = rightCI.type;
                    if (lhsType < rhsType) {
                        return -1;
                    } else if (lhsType > rhsType) {
                        return 1;
                    } else {
                        long lts = lhs.getTimestamp();
                        long rts = rhs.getTimestamp();
                        return lts > rts ? 1 : (lts < rts ? -1 : 0);
                    }
                }
                return 0;
            }
        };
    }

    private List<ChatMessage> prepareMessages(final Collection<? extends ChatMessage> messages) {
        List<ChatMessage> visible = filterVisible(messages);
        Collections.sort(visible, createComparator());
        return visible;
    }

    /**
     * Preparation runs on the caller's thread; the list is changed later by AddMessagesTask, and
     * input with nothing visible submits nothing.
     */
    public final void addMessages(final Collection<? extends ChatMessage> newMessages) {
        final List<ChatMessage> prepared = prepareMessages(newMessages);
        if (prepared.size() > 0) {
            platform.submit(new AddMessagesTask(this, prepared));
        }
    }

    /**
     * Sends no listener calls itself; callers notify. The separator is repaired before flags are
     * recomputed, so the flags see the final neighbours.
     */
    final void insertMessage(ChatMessage newMsg) {
        int targetIndex = findInsertIndex(newMsg);

        // first of all, add the message
        messages.add(targetIndex, newMsg);

        // then ensure that the separator is in correct position
        adjustSeparator(targetIndex);

        // and finally, rebind overlap items if any
        findChangedRange(messages, targetIndex - 1, targetIndex + 1);
    }

    // inserts the message, or updates it when it is already in the timeline
    public final void removeMessage(final ChatMessage message) {
        if (message == null)
            return;
        if (!message.isVisible())
            return;

        platform.submit(new RemoveMessageTask(this, message));
    }

    /**
     * If the message still sits between neighbours whose timestamps are not after and not before
     * its own, it stays put and only separators and flags are refreshed. Otherwise it is removed
     * and reinserted by binary search. indexOf matches by equals, and an absent message is
     * ignored.
     */
    final void changeMessage(ChatMessage targetMsg) {
        int oldIndex = messages.indexOf(targetMsg);
        if (oldIndex == -1) {
            // the message is not in the timeline
            return;
        }

        // check if the message is still in timestamp order at its previous position in list
        ChatMessage oldMsg = getMessageAt(oldIndex);
        boolean sameTimestamp = true;
        if (oldMsg != null) {
            ChatMessage prev = getMessageAt(oldIndex - 1);
            if (prev != null && oldMsg.getTimestamp() < prev.getTimestamp()) {
                sameTimestamp = false;
            }
            ChatMessage next = getMessageAt(oldIndex + 1);
            if (next != null && oldMsg.getTimestamp() > next.getTimestamp()) {
                sameTimestamp = false;
            }
        }

        boolean rangeAffected;

        if (sameTimestamp) {
            // Removing or inserting a header shifts positions, so that case falls back to a full
            // data-changed notice.
            rangeAffected = adjustSeparator(oldIndex);

            Pair<Integer, Integer> changedRange =
                    findChangedRange(messages, oldIndex - 1, oldIndex + 1);

            if (rangeAffected) {
                notifyDataChanged();
            } else {
                // The reported range spans the message and any flag changes. Example: oldIndex 5
                // with changed range (4, 6) reports onItemRangeChanged(4, 3).
                int start = oldIndex;
                int end = oldIndex;
                if (changedRange != null) {
                    start = Math.min(start, changedRange.first);
                    end = Math.max(end, changedRange.second);
                }
                if (listener != null && start <= end && end < messages.size()) {
                    listener.onItemRangeChanged(start, end - start + 1);
                }
            }
        } else {
            // remove from list and reinsert the message at proper position (move via binary search)
            messages.remove(oldIndex);

            // Checks the item that now precedes the gap, since the removal may have left a header
            // last or directly before another header.
            adjustSeparator(oldIndex - 1);

            findChangedRange(messages, oldIndex - 1, oldIndex + 1);

            insertMessage(targetMsg);

            notifyDataChanged();

        }
    }

    final void notifyDataChanged() {
        if (listener != null) listener.onDataSetChanged();
    }

    ChatMessage getMessageAt(int index) {
        if (index < 0 || index >= messages.size())
            return null;
        else
            return messages.get(index);
    }

    private int findInsertIndex(ChatMessage message) {
        int size = messages.size();
        if (size == 0) return 0;
        int res = binarySearchIndex(message.getTimestamp(), 0, size - 1);
        if (res < 0) {
            res = 0;
        } else if (res > size) {
            res = size;
        }
        return res;
    }

    /**
     * Expects a non-empty, timestamp-ordered list and returns the index just after the last item
     * whose timestamp is at most the target, so equal timestamps insert after existing ones.
     * Example on [10, 20, 30] with 20: middle 1 has 20 <= 20, so start becomes 1. Then middle
     * equals start, and 20 is neither below 20 nor at least 30, giving 2. A target of 5 gives 0,
     * and 35 gives 3.
     */
    private int binarySearchIndex(long timestamp, int rangeStart, int rangeEnd) {
        while (true) {
            int middle = rangeStart + (rangeEnd - rangeStart) / 2;
            if (rangeStart == middle) {
                long startTimestamp = messages.get(rangeStart).getTimestamp();
                long endTimestamp = messages.get(rangeEnd).getTimestamp();

                if (timestamp < startTimestamp) {
                    return rangeStart;
                } else if (timestamp >= endTimestamp) {
                    return rangeEnd + 1;
                }
                return rangeEnd;
            }

            ChatMessage middleMsg = messages.get(middle);
            if (middleMsg.getTimestamp() <= timestamp) {
                rangeStart = middle;
            } else {
                rangeEnd = middle;
            }
        }
    }

    /**
     * True only for the three user text and response types and for screenshots, each in the SENT
     * state; the casts rely on those types being UserMessage or ScreenshotMessage.
     */
    private static boolean isUserMessage(ChatMessage message) {
        if (message == null) {
            return false;
        }

        if ((message.type == MessageType.USER_TEXT)
                || (message.type == MessageType.USER_RESP_FOR_TEXT_INPUT)
                || (message.type == MessageType.USER_RESP_FOR_OPTION_INPUT)) {
            UserMessage um = (UserMessage) message;
            return (um.getState() == MessageState.SENT);
        }

        if (message.type == MessageType.SCREENSHOT) {
            ScreenshotMessage si = (ScreenshotMessage) message;
            return (si.state == MessageState.SENT);
        }

        return false;
    }

    /**
     * b joins a's group only if b has a non-blank body, both are plain or both are sending, and
     * both fall in the same minute after timeZoneOffset. Plain pairs then also need both to be
     * sent user messages; sending pairs need equal text, with two null texts counting as equal.
     */
    private boolean canMergeMessages(ChatMessage a, ChatMessage b) {
        if (a == null || b == null)
            return false;
        if (org.apache.commons.lang.StringUtils.isBlank(b.body)) {
            // messages without a body are not merged
            return false;
        }
        if ((!isPlainMessage(a) || !isPlainMessage(b)) && (!a.sending || !b.sending)) {
            // only messages of the same kind can be merged
            return false;
        }

        // check if this two messages are in same minute
        long at = a.getTimestamp();
        long bt = b.getTimestamp();
        at += timeZoneOffset;
        bt += timeZoneOffset;
        // Example: 12:00:59.999 and 12:01:00.000 give different minute counts, so they never merge
        // though they are one millisecond apart.
        at /= 60 * 1000;
        bt /= 60 * 1000;
        boolean differentMinutes = (at != bt);

        if (differentMinutes)
            return false;

        // A plain message cannot be sending, so a plain a here means b is plain too; otherwise
        // both are sending.
        if (isPlainMessage(a)) {
            return isUserMessage(a) && isUserMessage(b);
        } else {
            // simply checks if their text is same
            String at1 = a.getText();
            String bt1 = b.getText();

            if (at1 == null)
                return bt1 == null;
            return at1.equals(bt1);
        }
    }

    /**
     * Maps group position to flags: alone gives (true, false), first of several (false,
     * isPlainMessage), last of several (true, sending), middle (false, true). The message's own
     * LocaleFlags object is overwritten, and the result says whether it changed.
     */
    private boolean updateState(ChatMessage message, boolean firstInGroup, boolean lastInGroup) {
        LocaleFlags flags = message.getLocaleFlags();

        LocaleFlags newState = firstInGroup ? (lastInGroup ? new LocaleFlags(true, false) : new LocaleFlags(false, isPlainMessage(message)))
                : (lastInGroup ? new LocaleFlags(true, message.sending) : new LocaleFlags(false, true));

        if (flags.equals(newState))
            return false;

        flags.copyFrom(newState);
        return true;
    }

    /**
     * Recomputes flags for list[start..end], clamped to the list, plus the item just before start,
     * whose last-in-group status depends on list[start]. Returns the first and last indices whose
     * flags changed, or null when none changed or the clamped range is empty. Because of the
     * clamping, callers can pass index - 1 and index + 1 at either end of the list.
     */
    final synchronized Pair<Integer, Integer> findChangedRange(List<ChatMessage> list, int start, int end) {
        int length = list.size();
        start = Math.max(start, 0);
        end = Math.min(end, length - 1);

        if (end < start) {
            return null;
        }

        int first = -1;
        int last = -1;

        boolean startsGroup = true;
        boolean previousStartsGroup = true;

        if (start > 0) {
            // recompute the state of the item just before the range
            int previousIndex = start - 1;

            ChatMessage previous = list.get(previousIndex);

            previousStartsGroup = previousIndex == 0 ? true : !canMergeMessages(messages.get(previousIndex - 1), messages.get(previousIndex));
            // startsGroup enters the loop as the first-in-group status of list[start].
            startsGroup = !canMergeMessages(previous, list.get(start));

            boolean changed = updateState(previous, previousStartsGroup, startsGroup);
            if (changed) {
                first = start - 1;
                last = start - 1;
            }
        }

        for (int i = start; i <= end; ++i) {
            ChatMessage current = list.get(i);
            boolean changed;

            if (i == length - 1) {
                // this is the last message, so it can't be merged with a subsequent one
                changed = updateState(current, startsGroup, true);
            } else if (!canMergeMessages(current, list.get(i + 1))) {
                // calculate and update current item's state

                changed = updateState(current, startsGroup, true);
                startsGroup = true; // current is the last in group, so change tag for next
            } else {
                // calculate and update current item's state
                changed = updateState(current, startsGroup, false);
                startsGroup = false; // the group continues, so keep tag as false
            }

            if (changed) {
                // this is the first affected item, so, initially, first change will be set to this
                if (first == -1) {
                    first = i;
                }
                last = i;
            }
        }

        if (first != -1) {
            return new Pair<Integer, Integer>(first, last);
        } else {
            return null;
        }
    }

    /**
     * Returns true if it removed or inserted an item, which shifts later positions. After a
     * removal, the second rule runs on the decremented index, so it checks the item that preceded
     * the removed header.
     */
    final boolean adjustSeparator(int index) {
        boolean rangeDiffers = false;

        // rule: a header must not be last in the list or directly followed by another header
        ChatMessage c = getMessageAt(index);
        ChatMessage n = getMessageAt(index + 1);
        if (c instanceof DateHeaderItem && (n == null || n instanceof DateHeaderItem)) {
            messages.remove(index);
            --index;
            rangeDiffers = true;
        }

        // rule: a header must separate adjacent items from different days
        c = getMessageAt(index);
        ChatMessage p = getMessageAt(index - 1);
        if (p != null && c != null && !(c instanceof DateHeaderItem) && needsDateHeader(p, c)) {
            // The new header takes the day and entryId of the item after it, and is forced only
            // when that item's timestamp is -1.
            DateHeaderItem dhi = createDateHeader(new Date(c.getTimestamp()), c.getTimestamp() == -1, c.entryId);
            messages.add(index, dhi);
            rangeDiffers = true;
        }

        return rangeDiffers;
    }

    /**
     * Empty input with force true does nothing. Empty input with force false submits a task that
     * prepends forced leading items before a top message that is not a TimelineItem. Otherwise it
     * builds a full list like refresh, without the trailing newest-conversation marker, and hands
     * it to InsertItemsTask.
     */
    public final void setMessages(final List<ChatMessage> messages, final boolean force) {
        if (SupportUtils.isListEmpty(messages)) {
            if (!force) {
                platform.submit(new Task() {
                    @Override
                    public void run() {
                        // Evaluated on the executor against the list as it is then; an empty list
                        // or a top item that is already a TimelineItem needs no leading items.
                        if (MessageTimeline.this.messages.size() == 0) return;
                        ChatMessage topItem = MessageTimeline.this.messages.get(0);
                        if (topItem instanceof TimelineItem) return;
                        boolean showConversationInfoScreenForBot = MessageTimeline.this.config.getKeyValueStore().getBoolean("showConversationInfoScreen", Boolean.FALSE);
                        List<TimelineItem> items =
                                buildItemsBetween(null, topItem, true, showConversationInfoScreenForBot);

                        if (SupportUtils.isListEmpty(items)) return;

                        MessageTimeline.this.messages.addAll(0, items);

                        if (MessageTimeline.this.listener != null) {
                            MessageTimeline.this.listener.onItemRangeInserted(0, items.size());
                        }
                    }
                });
            }
            return;
        }

        // handle GroupItem collapsing
        List<ChatMessage> visible = filterVisible(messages);
        Collections.sort(visible, createComparator());
        visible = collapseGroups(visible);

        // force is passed as first, so with force false the first message gets forced leading
        // items.
        List<ChatMessage> modified = buildTimelineItems(visible, null, force);
        findChangedRange(modified, 0, modified.size() - 1);

        if (!SupportUtils.isListEmpty(modified)) {
            platform.submit(new InsertItemsTask(this, modified));
        }
    }

    public final synchronized StringAssetLoader getConversationInfo(long timestamp) {
        final StringAssetLoader conversationInfo = conversationInfos.get(timestamp);
        return conversationInfo;
    }

    /**
     * Null or empty input keeps the stored infos; otherwise the map is replaced, and infos sharing
     * a timestamp keep the last one listed.
     */
    public final synchronized void setConversationInfos(List<StringAssetLoader> conversationInfos) {
        if (SupportUtils.isListEmpty(conversationInfos)) return;

        this.conversationInfos.clear();
        for (StringAssetLoader conversationInfo : conversationInfos) {
            this.conversationInfos.put(conversationInfo.timestamp, conversationInfo);
        }
    }

    public final void deleteMessages(List<ChatMessage> messages) {
        List<ChatMessage> visible = filterVisible(messages);
        if (SupportUtils.isListEmpty(visible)) return;

        platform.submit(new DeleteMessagesTask(this, visible));
    }

    final void notifyTimelineChanged() {
        if (listener != null) listener.onTimelineChanged();
    }

    /**
     * Plain means neither sending nor a TimelineItem, which covers the headers, markers and agent
     * bubbles built here.
     */
    private static boolean isPlainMessage(final ChatMessage message) {
        return !message.sending && !(message instanceof TimelineItem);
    }

    // appends the messages after the last timeline item
    void appendMessages(List<ChatMessage> added) {
        int size = messages.size();
        int lastIndex = size - 1;
        // The old tail is the predecessor and first is true, so nothing is forced; on an empty
        // list the predecessor is null.
        List<ChatMessage> items = buildTimelineItems(added, getMessageAt(lastIndex), true);
        messages.addAll(items);
        // Starting at the old tail lets it join a group with the new items. Example: size 10 with
        // changed range (9, 12) reports inserted (10, n) and changed (9, 1).
        Pair<Integer, Integer> changedRange = findChangedRange(messages, lastIndex, messages.size() - 1);
        TimelineListener listener = this.listener;
        if (listener != null) {
            listener.onItemRangeInserted(size, items.size());
            if (changedRange != null) {
                int start = changedRange.first;
                if (start < size) {
                    this.listener.onItemRangeChanged(start, size - start);
                }
            }
        }
    }

    /**
     * Each message gets its own binary search, separator repair and flag update, followed by one
     * full data-changed notice instead of per-item ranges.
     */
    void insertMessages(List<ChatMessage> added) {
        for (ChatMessage message : added) {
            insertMessage(message);
        }
        notifyDataChanged();
    }

    /**
     * Any sending message in the batch makes it report onSendingMessageAdded alone; otherwise
     * onMessageAdded.
     */
    void notifyMessagesAdded(List<ChatMessage> added) {
        boolean hasSendingMessage = false;
        for (ChatMessage message : added) {
            if (message.sending) {
                hasSendingMessage = true;
                break;
            }
        }
        TimelineListener listener = this.listener;
        if (listener != null) {
            if (hasSendingMessage) {
                listener.onSendingMessageAdded();
                return;
            }
            listener.onMessageAdded();
        }
    }
}
