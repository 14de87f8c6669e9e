/*
 * Shows a guild feed as a vertical list of row widgets, with two overlay panels: a notice and an
 * empty-state message, switched by setEmptyState. The row widgets are the only store of what is
 * shown. Every change reads the entries back from the rows, merges in the change, sorts them with
 * EntryTimeComparator (sticky first, then newest first) and places new rows at their sorted index.
 * Each row carries a grouping flag that is true when the next row has the same sender within five
 * minutes. Join requests are dropped unless the current user's guild role may accept members, and
 * long texts are cut in place on the entry object. setEntries and addEntry keep at most 100 rows.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GuildFeed extends Table {
    /**
     * One ChatEntry actor per shown entry, kept in sorted order; collectEntries reads the entries
     * back from it.
     */
    private VerticalGroup entryGroup;
    private Table emptyMessage, notice;
    private AtlasSkin parent;
    /**
     * Flipped each time a ChatMessageRow is built, across all calls, so the stripe follows the
     * order rows were built, not their position in the list.
     */
    private boolean alternate;

    /**
     * notice and emptyMessage are added with addActor and setFillParent rather than as cells, so
     * they overlay the whole table. Both start hidden.
     */
    public GuildFeed(AtlasSkin parent) {
        this.parent = parent;
        this.entryGroup = new VerticalGroup();
        this.entryGroup.space(UiIconPaths.scaleDp(4.0f));
        this.entryGroup.fill().expand();
        this.notice = new Table();
        this.notice.setFillParent(true);
        Stack stack = new Stack();
        stack.add(WidgetFactory.whiteSquareRgba(parent, 1.0f, 1.0f, 1.0f, 0.1f));
        DistanceFieldLabel noticeText = WidgetFactory.contentLabelAligned(UiResources.feedNoticeText, 14, Align.left);
        Table wrapper = new Table();
        wrapper.add(noticeText).pad(UiIconPaths.scaleDp(10.0f)).expand().fillX();
        stack.add(wrapper);
        this.notice.add(stack).expand().fillX().top();
        this.addActor(notice);
        this.notice.setVisible(false);
        this.emptyMessage = new Table();
        this.emptyMessage.setFillParent(true);
        DistanceFieldLabel label = WidgetFactory.contentLabel(UiResources.feedEmptyText);
        Stack emptyStack = new Stack();
        emptyStack.add(WidgetFactory.whiteSquareRgba(parent, 1.0f, 1.0f, 1.0f, 0.15f));
        Table emptyLabelTable = new Table();
        emptyLabelTable.add(label).pad(UiIconPaths.scaleDp(5.0f)).expandX().left();
        emptyStack.add(emptyLabelTable);
        this.emptyMessage.add(emptyStack).expand().fillX().top();
        this.addActor(this.emptyMessage);
        this.emptyMessage.setVisible(false);
        this.add(this.entryGroup).expandX().fill().padRight(UiIconPaths.scaleDp(4.0f)).padLeft(UiIconPaths.scaleDp(4.0f));
        this.row();
        // The trailing cell takes up the spare height, which keeps the rows pinned to the top.
        this.add().expandY().height(UiIconPaths.scaleDp(8.0f));
    }

    /**
     * Merges the given entries with the rows already shown, then rebuilds the whole list. An input
     * entry replaces a shown one with the same chatId.
     */
    public final void setEntries(List<GuildEntry> entries) {
        List<GuildEntry> addedEntries = new ArrayList(entries.size());

        for (GuildEntry entry : entries) {
            // Join requests pass only if the user's role may accept new members. A 600-character
            // text is cut to its first 500 characters plus "...", which gives 503.
            if ((entry.message.type != ChatMessageType.JOIN_GUILD_REQUEST) || (GuildPermissions.canAcceptNewMember(SupportUtils.game.getUser().getUserGuildRole()))) {
                if (entry.message.message.length() > 500) {
                    entry.message.message = (entry.message.message.substring(0, 500) + "...");
                }
                addedEntries.add(entry);
            }
        }

        List<GuildEntry> allEntries = new ArrayList<GuildEntry>();
        // Keeps only the shown entries whose chatId matches none of the input entries. The inner
        // loop runs over every input entry because |= only collects a match.
        for (GuildEntry shown : collectEntries()) {
            boolean replaced = false;
            for (GuildEntry added : addedEntries) {
                replaced |= added.message.chatId == shown.message.chatId;
            }
            if (!replaced) {
                allEntries.add(shown);
            }
        }
        allEntries.addAll(addedEntries);

        sortEntries(allEntries);

        // The group is rebuilt from scratch; an entry that appears both on screen and in the
        // input is shown once, from the input.
        this.entryGroup.clearChildren();
        // at most 100 rows are shown
        for (GuildEntry allEntry : allEntries) {
            if (this.entryGroup.getChildren().size >= 100) {
                break;
            }
            // createRow needs the full sorted list to find the next entry for grouping. It returns
            // null for REMOVE_FRIEND, and such entries get no row.
            ChatEntry addedEntryActor = createRow(allEntry, allEntries);
            if (addedEntryActor != null) {
                Actor addedEntry = addedEntryActor.getActor();
                this.entryGroup.addActor(addedEntry);
            }
        }
        // Both overlays are hidden even when the resulting list is empty.
        this.emptyMessage.setVisible(false);
        this.notice.setVisible(false);
    }

    /**
     * Inserts a single row at its sorted position instead of rebuilding, then refreshes the
     * grouping flags.
     */
    public final void addEntry(GuildEntry entry) {
        if ((entry.message.type == ChatMessageType.JOIN_GUILD_REQUEST) && (!GuildPermissions.canAcceptNewMember(SupportUtils.game.getUser().getUserGuildRole()))) {
            return;
        }

        if (entry.message.message.length() > 500) {
            entry.message.message = (entry.message.message.substring(0, 500) + "...");
        }
        List allEntries = collectEntries();

        allEntries.add(entry);

        sortEntries(allEntries);
        ChatEntry addedEntry = createRow(entry, allEntries);
        if (addedEntry == null) {
            return;
        }
        // The index in the sorted list of shown entries plus the new one is where the row goes
        // among the existing children.
        this.entryGroup.addActorAt(allEntries.indexOf(entry), addedEntry.getActor());

        // peek returns the last child, which is the oldest row. For example, adding to 100 rows
        // gives 101, and the last one is dropped.
        if (this.entryGroup.getChildren().size > 100) {
            Actor oldestChild = (Actor) this.entryGroup.getChildren().peek();
            this.entryGroup.removeActor(oldestChild);
        }
        // Needed because the new row changes the next-row neighbour of the row placed above it.
        updateGrouping();
        this.emptyMessage.setVisible(false);
        this.notice.setVisible(false);
    }

    /**
     * Sets each row's grouping flag against the row after it. The last row has no follower and
     * keeps the flag it had.
     */
    private void updateGrouping() {
        SnapshotArray<Actor> children = this.entryGroup.getChildren();
        Actor[] actors = children.begin();
        // The array from begin() can be longer than the child count, with empty slots left null,
        // so each slot is checked.
        for (int i = 0, t = actors.length; i < t; i++) {
            if (actors[i] != null) {
                ChatEntry thisAsChatRow = (ChatEntry) actors[i];
                if (i + 1 < actors.length) {
                    ChatEntry nextAsChatRow = (ChatEntry) actors[i + 1];
                    if (nextAsChatRow != null) {
                        boolean groupable = isGroupable(thisAsChatRow.getMessage(), nextAsChatRow.getMessage());
                        thisAsChatRow.setMessage(thisAsChatRow.getMessage(), groupable);
                    }
                }
            }
        }
        children.end();
    }

    /**
     * Reads the entries back from the rows in display order. Every child is cast to ChatEntry, so
     * only ChatEntry actors may be added to the group.
     */
    private List<GuildEntry> collectEntries() {
        List<GuildEntry> entries = new ArrayList(this.entryGroup.getChildren().size);

        SnapshotArray<Actor> children = this.entryGroup.getChildren();
        Actor[] actors = children.begin();
        for (int i = 0, t = actors.length; i < t; i++) {
            if (actors[i] != null) {
                ChatEntry entry = (ChatEntry) actors[i];
                entries.add(entry.getMessage());
            }
        }

        children.end();
        return entries;
    }

    private void sortEntries(List<GuildEntry> entries) {
        Collections.sort(entries, new EntryTimeComparator(this));
    }

    /**
     * Swaps in a new version of an entry that is already shown, matched by chatId, and moves its
     * row to where the new sort puts it. If no row has that chatId, nothing is added; only the
     * grouping flags are refreshed.
     */
    public final void updateEntry(GuildEntry entry) {
        if ((entry.message.type == ChatMessageType.JOIN_GUILD_REQUEST) && (!GuildPermissions.canAcceptNewMember(SupportUtils.game.getUser().getUserGuildRole()))) {
            return;
        }

        if (entry.message.message.length() > 500) {
            entry.message.message = (entry.message.message.substring(0, 500) + "...");
        }
        List<GuildEntry> allEntries = collectEntries();
        GuildEntry existingEntry = null;
        for (GuildEntry tEntry : allEntries) {
            if (tEntry.message.chatId == entry.message.chatId) {
                existingEntry = tEntry;
                break;
            }
        }
        // If no match was found, existingEntry is null and ArrayList.remove(null) changes nothing.
        allEntries.remove(existingEntry);
        allEntries.add(entry);
        sortEntries(allEntries);

        ChatEntry entryVis = createRow(entry, allEntries);
        if (entryVis == null) {
            return;
        }
        int idx = -1;
        Actor existingActor = null;
        // The loop does not break, so if several rows share the chatId, the last one is replaced.
        for (int i = 0; i < this.entryGroup.getChildren().size; i++) {
            Actor actor = (Actor) this.entryGroup.getChildren().get(i);
            if (((actor instanceof ChatEntry)) && (((ChatEntry) actor).getMessage().message.chatId == entry.message.chatId)) {
                existingActor = ((ChatEntry) actor).getActor();
                idx = i;
            }
        }
        if ((idx != -1) && (existingActor != null)) {
            this.entryGroup.removeActor(existingActor);
            // The new position can differ from the old one when the updated entry's time or
            // stickiness changed.
            this.entryGroup.addActorAt(allEntries.indexOf(entry), entryVis.getActor());
        }
        updateGrouping();
    }

    /**
     * Removes every row from this sender. Removing while iterating the begin() snapshot does not
     * skip any rows.
     */
    public final void removeByUserId(long userId) {
        SnapshotArray<Actor> children = this.entryGroup.getChildren();
        Actor[] actors = children.begin();
        for (int i = 0, t = actors.length; i < t; i++) {
            if (actors[i] != null) {
                ChatEntry thisAsChatRow = (ChatEntry) actors[i];
                if (thisAsChatRow.getMessage().message.sender.basicInfo.userId == userId) {
                    thisAsChatRow.getActor().remove();
                }
            }
        }
        children.end();
    }

    /**
     * Shows every row sent by this user again, so it picks up the user's changed details. Each row
     * keeps its grouping with the row that follows it.
     */
    public final void updateUser(long userId) {
        SnapshotArray<Actor> children = this.entryGroup.getChildren();
        Actor[] actors = children.begin();
        // The bound is the child count, not the array length, so every slot read here holds a row.
        for (int i = 0, t = children.size; i < t; i++) {
            ChatEntry row = (ChatEntry) actors[i];
            if (row.getMessage().message.sender.basicInfo.userId == userId) {
                // The last row has no follower and gets false.
                boolean groupable = i + 1 < t && isGroupable(row.getMessage(), ((ChatEntry) actors[i + 1]).getMessage());
                row.setMessage(row.getMessage(), groupable);
            }
        }
        children.end();
    }

    /**
     * Removes the row whose chatId equals id. If no row matches, nothing changes.
     */
    public final void removeEntry(long id) {
        List<GuildEntry> entries = collectEntries();

        GuildEntry foundEntry = null;
        for (GuildEntry tEntry : entries) {
            if (tEntry.message.chatId == id) {
                foundEntry = tEntry;
                break;
            }
        }
        entries.remove(foundEntry);
        sortEntries(entries);

        int idx = -1;
        Actor existingActor = null;
        for (int i = 0; i < this.entryGroup.getChildren().size; i++) {
            Actor actor = (Actor) this.entryGroup.getChildren().get(i);
            if (((actor instanceof ChatEntry)) && (((ChatEntry) actor).getMessage().message.chatId == id)) {
                existingActor = ((ChatEntry) actor).getActor();
                idx = i;
            }
        }
        if ((idx != -1) && (existingActor != null)) {
            this.entryGroup.removeActor(existingActor);
        }
    }

    /**
     * Clears all rows. true shows the empty message; false shows the notice instead.
     */
    public final void setEmptyState(boolean empty) {
        this.entryGroup.clearChildren();
        this.notice.setVisible(!empty);
        this.emptyMessage.setVisible(empty);
    }

    /**
     * Builds the widget for one entry. It is grouped with the entry that follows it in the sorted
     * list, and the last entry is never grouped.
     */
    private ChatEntry createRow(GuildEntry entry, List<GuildEntry> allEntries) {
        int curIdx = allEntries.indexOf(entry);
        boolean groupable = false;

        if (curIdx + 1 < allEntries.size()) {
            GuildEntry nextEntry = allEntries.get(curIdx + 1);
            groupable = isGroupable(entry, nextEntry);
        }
        boolean groupableF = groupable;

        switch (entry.message.type) {
            case JOIN_GUILD_REQUEST:
                ChatMessageRow chatMessageRow = new ChatMessageRow(this.parent, this.alternate);
                // Overwrites the entry's own text with the fixed join-request text before
                // rendering.
                entry.message.message = (UiResources.joinRequestText.toString());
                chatMessageRow.setMessage(entry, groupableF);
                this.alternate = (!this.alternate);
                return chatMessageRow;
            case RULES:
                GuildEntryRow itemRow = new GuildEntryRow(this.parent);

                itemRow.setMessage(entry, groupableF);
                return itemRow;
            case GUILD_CHECKIN:
                // Takes the current stripe but does not flip it, unlike ChatMessageRow.
                GuildCheckinRow guildRow = new GuildCheckinRow(this.parent, this.alternate);
                guildRow.setMessage(entry, groupableF);
                return guildRow;
            case REMOVE_FRIEND:
                // null tells callers to show no row for this entry.
                return null;
            case NOTIFICATION:
                StickyEntryWidget sticky = new StickyEntryWidget(this.parent);
                sticky.setMessage(entry, groupableF);
                return sticky;
        }
        // Any type not listed above becomes a plain chat row.
        ChatMessageRow chatMessageRow = new ChatMessageRow(this.parent, this.alternate);
        chatMessageRow.setMessage(entry, groupableF);
        this.alternate = (!this.alternate);
        return chatMessageRow;
    }

    /**
     * True when both entries have the same sender and their times differ by less than five
     * minutes. For example, times of 1,000,000 and 1,299,999 ms differ by 299,999 < 300,000, so
     * they group; exactly 300,000 ms apart does not.
     */
    private static boolean isGroupable(GuildEntry entry, GuildEntry nextEntry) {
        boolean sameId = nextEntry.message.sender.basicInfo.userId == entry.message.sender.basicInfo.userId;
        boolean inTimeRange = Math.abs(entry.message.time.getTime() - nextEntry.message.time.getTime()) < TimeUnit.MINUTES.toMillis(5L);
        return sameId && inTimeRange;
    }
}
