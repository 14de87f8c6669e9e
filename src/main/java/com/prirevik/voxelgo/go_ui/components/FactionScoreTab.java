/*
 * Renders a faction event score tab: a column of horizontal bars, one per faction, each sized
 * against the highest faction score, then a filter tab group, then a scrolling list whose contents
 * depend on questFilter. Data arrives through setFactionEventData, setGuildInfo and
 * setCompletedData; the first two rebuild at once via refresh, and refresh also reloads the
 * current task board into questSet. Live event data with an active event takes priority over
 * completedData for the bars and guild list, while the task board takes priority over
 * completedData for task tiles and player scores. The comparators are instance fields because they
 * read these fields at sort time.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.go_ui.widgets.ArcaneCodexEntry;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import com.prirevik.voxelgo.game.objects.ClientFactionQuestData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.GuildFactionEventData;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.TimeType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import app.SupportUtils;

public final class FactionScoreTab extends Table {

    private AtlasSkin uiContext;
    private AllFactionEventDataResponse factionEventData;
    private CompletedFactionEventData completedData;
    private ExtendedGuildInfo guildInfo;
    /**
     * Starts at PLAYER, so the first build shows the player score list rather than task tiles.
     */
    QuestFilter questFilter = QuestFilter.PLAYER;
    /**
     * Reassigned at the top of every refresh; when null, task tiles, player scores and the
     * comparators fall back to completedData.
     */
    private PortalLordsDataImpl questSet;

    public FactionScoreTab(AtlasSkin uiContext) {
        this.uiContext = uiContext;
    }

    /**
     * Rebuilds every child from scratch, so it can be called repeatedly; the filter tab's
     * setText also calls it after changing questFilter.
     */
    public final void refresh() {
        // Loaded first because the cooldown lock below, buildQuestList, playerRowOrder and
        // PlayerScoreRow all read questSet during this same rebuild.
        this.questSet = PortalLordsHelper.getCurrentTaskBoard();
        // Dropping the previous bars, tabs and list keeps repeated refresh calls from stacking
        // duplicate children.
        this.clearChildren();

        Table bars = new Table();
        bars.background(uiContext.getDrawable("base/retheme/main_bg_texture"));
        // A zero minimum height keeps the drawable's own height from forcing the table taller than
        // its bar rows.
        bars.getBackground().setMinHeight(0.0f);
        bars.setColor(new Color(0.2f, 0.2f, 0.2f, 1.0f));
        // Every bar width below is a fraction of this width.
        final float maxWidth = UiIconPaths.widthPercent(80.0f);
        // The live branch needs both the response and an active event for the guild's event id on
        // the user's shard; otherwise it falls back to completedData, and with neither the bars
        // table stays empty.
        if (factionEventData != null && EventSchedules.findActiveFactionEvent(SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId()) != null) {
            HeroRace playerAspect = PortalLordsHelper.getFactionAspect(PortalLordsHelper.getCurrentFactionType());
            // Only the bar whose aspect matches the player's faction gets this rank; the others
            // get 0, which createAspectBadge treats as not the player's.
            int playerGuildRank = factionEventData.yourGuildFactionEventData.rank;
            long highFactionScore = 0L;
            // Starting at 0 means an empty score map leaves the maximum at 0 and draws no bars.
            for (long k : factionEventData.factionScores.values()) {
                highFactionScore = Math.max(highFactionScore, k);
            }
            List<Long> orderedIds = new ArrayList<>(factionEventData.factionScores.keySet());
            // playerIdOrder sorts the ids by descending score, so the leading faction is drawn
            // first.
            Collections.sort(orderedIds, playerIdOrder);
            for (long k : orderedIds) {
                float ratio = factionEventData.factionScores.get(k).longValue();
                // Example: with maxWidth 800 and scores 300 and 600, the maximum is 600 and the
                // bars get 400 and 800. When every score is 0, each bar takes full width instead
                // of dividing by zero.
                float width = highFactionScore == 0L ? 1.0f * maxWidth : maxWidth * (ratio / highFactionScore);

                // Keys here are ids, so each is resolved to a faction type on the user's shard
                // before its aspect can be found.
                FactionBossType type = PortalLordsHelper.findFactionType(k, SupportUtils.game.getUser().getShardId());
                HeroRace aspect = PortalLordsHelper.getFactionAspect(type);
                // The match is made on aspect, not on faction type, so any faction sharing the
                // player's aspect shows the rank.
                int rank = playerAspect == aspect ? playerGuildRank : 0;
                bars.add(createAspectBadge(aspect, rank)).height(UiIconPaths.scaleDp(33.0f)).width(width).expand().left().pad(UiIconPaths.scaleDp(2.0f)).padLeft(UiIconPaths.widthPercent(10.0f));
                bars.row();
            }
        } else if (completedData != null) {
            // Mirrors the live branch, but the completed scores are keyed by FactionBossType
            // directly and the rank is the final one.
            HeroRace playerAspect = PortalLordsHelper.getFactionAspect(completedData.portalLord);
            int playerGuildRank = completedData.finalRank;
            long highFactionScore = 0L;
            for (long k : completedData.totalFactionScores.values()) {
                highFactionScore = Math.max(highFactionScore, k);
            }
            List<FactionBossType> orderedIds = new ArrayList<>(completedData.totalFactionScores.keySet());
            Collections.sort(orderedIds, factionTypeOrder);
            for (FactionBossType k : orderedIds) {
                float ratio = completedData.totalFactionScores.get(k).longValue();
                float width = highFactionScore == 0L ? 1.0f * maxWidth : maxWidth * (ratio / highFactionScore);

                HeroRace aspect = PortalLordsHelper.getFactionAspect(k);
                int rank = playerAspect == aspect ? playerGuildRank : 0;

                bars.add(createAspectBadge(aspect, rank)).height(UiIconPaths.scaleDp(33.0f)).width(width).expand().left().pad(UiIconPaths.scaleDp(2.0f)).padLeft(UiIconPaths.widthPercent(10.0f));
                bars.row();
            }
        }
        bars.padTop(UiIconPaths.scaleDp(10.0f));
        bars.padBottom(UiIconPaths.scaleDp(6.0f));
        add(bars).expand().fillX();
        this.row();

        // Drives the filter tab widget: getLines supplies the tab labels, setText receives the
        // chosen label, and getSubtitle shows the current filter's label.
        TextProvider filterOptions = new TextProvider() {

            // Filled by getLines, so setText can only resolve labels that getLines has
            // already produced.
            private final HashMap<CharSequence, QuestFilter> filterByLabel;

            {
                this.filterByLabel = new HashMap<>();
            }

            @Override
            public List<CharSequence> getLines() {
                List<CharSequence> labels = new ArrayList<>();
                for (QuestFilter sort : QuestFilter.values()) {
                    CharSequence label = this.filterLabel(sort);
                    this.filterByLabel.put(label, sort);
                    // Inserting each label at index 0 reverses the enum order, so GUILD comes
                    // first and ALL last.
                    labels.add(0, label);
                }
                return labels;
            }

            private CharSequence filterLabel(QuestFilter type) {
                CharSequence label;
                switch (type) {
                    case ACTIVE: {
                        label = UiResources.filterActive;
                        break;
                    }
                    case COMPLETED: {
                        label = UiResources.filterCompleted;
                        break;
                    }
                    case FAILED: {
                        label = UiResources.filterFailed;
                        break;
                    }
                    case GUILD: {
                        label = UiResources.filterGuild;
                        break;
                    }
                    case PLAYER: {
                        label = UiResources.filterPlayer;
                        break;
                    }
                    case ALL: {
                        label = UiResources.filterAll;
                        break;
                    }
                    // Reached by no current constant; it would produce an empty label.
                    default: {
                        label = "";
                    }
                }
                return label;
            }

            @Override
            public void setText(CharSequence name) {
                // The label is mapped back to its filter through filterByLabel; a label that
                // getLines did not produce gives null.
                FactionScoreTab.this.questFilter = this.filterByLabel.get(name);
                // refresh rebuilds the whole tab, including a new instance of this provider with a
                // fresh label map.
                FactionScoreTab.this.refresh();
            }

            @Override
            public CharSequence getText() {
                return UiResources.filterTitle;
            }

            @Override
            public CharSequence getSubtitle() {
                return this.filterLabel(FactionScoreTab.this.questFilter);
            }
        };

        WidgetGroup filterTabs = WidgetFactory.groupWidget(uiContext, filterOptions, true);
        this.add(filterTabs).expandX().fillX().top();
        this.row();
        // Raising the tab group and sending the list to the back at the end keeps the tabs drawn
        // above the scroll pane.
        filterTabs.toFront();

        // Lock guild tabs if you're still on cooldown
        if (this.questSet != null && !GuildHelper.isLeaveCooldownOver(SupportUtils.game.getUser(), this.questSet.getOwnerId())) {
            // With 80% alpha and touch disabled, the filter cannot be changed; buildQuestList
            // replaces the list with a cooldown message under the same condition.
            filterTabs.getColor().a = 0.8f;
            filterTabs.setTouchable(Touchable.disabled);
        }

        WidgetGroup scrollPane = buildQuestList();
        add(scrollPane);
        scrollPane.toBack();
    }

    /**
     * Builds one faction bar by stacking an optional glow, a tinted gradient, and a row of icon,
     * name and rank. A rank above 0 marks the player's own faction, and only then are the glow and
     * rank label shown. Example: FURY with rank 3 gives a red gradient under a red glow with the
     * rank label; FINESSE falls to the default blue colours in the first switch but gets its own
     * name in the second.
     */
    private final Stack createAspectBadge(HeroRace aspectType, int rank) {
        Image glowIcon = new Image(this.uiContext.getDrawable("common/common/small_glow"));
        Image gradientIcon = new Image(this.uiContext.getDrawable("common/common/small_gradient_bar"));
        final boolean isMine = rank > 0;

        Color gradientColor;
        Color glowColor;
        // Only FOCUS and FURY have their own colours; every other aspect, FINESSE included, uses
        // the blue default.
        switch (aspectType) {
            case FOCUS: {
                gradientColor = new Color(0.1f, 0.6f, 0.1f, 1.0f);
                glowColor = new Color(0.3f, 0.9f, 0.3f, 0.9f);
                break;
            }
            case FURY: {                
                gradientColor = new Color(0.8f, 0.0f, 0.0f, 1.0f);
                glowColor = new Color(0.9f, 0.2f, 0.2f, 0.9f);
                break;
            }
            default: {
                gradientColor = new Color(0.4f, 0.4f, 0.7f, 1.0f);
                glowColor = new Color(0.6f, 0.6f, 0.9f, 0.9f);
            }
        }
        gradientIcon.setColor(gradientColor);
        glowIcon.setColor(glowColor);

        Image aspectIcon = new Image(this.uiContext.getDrawable(UiIconPaths.getAspectIconPath(aspectType)), Scaling.fit);        
        LocalizedText aspectName;
        switch (aspectType) {
            case FOCUS: {
                aspectName = UiResources.aspectFocus;
                break;
            }
            case FINESSE: {
                aspectName = UiResources.aspectFinesse;
                break;

            }
            case FURY: {
                aspectName = UiResources.aspectFury;
                break;
            }
            default: {
                aspectName = UiResources.aspectOther;
            }
        }

        DistanceFieldLabel aspectLabel = WidgetFactory.contentLabelSized(aspectName, 14);
        // Built for every bar, but added to the row only when isMine.
        DistanceFieldLabel rankDisplay = WidgetFactory.titleLabelSized(UiResources.rankLabel + " " + UiIconPaths.formatFull(rank), 12);
        
        Table barContents = new Table();
        barContents.defaults().padLeft(UiIconPaths.scaleDp(5.0f));
        // The negative left padding pulls the icon over the bar's left edge.
        barContents.add(aspectIcon).size(UiIconPaths.scaleDp(24.0f)).left().padLeft(UiIconPaths.scaleDp(-12.0f));
        if (isMine) {
            barContents.add(aspectLabel).left();
            // Expanding the rank label rather than the name keeps the name next to the icon and
            // leaves the spare width after the rank.
            barContents.add(rankDisplay).expand().left().padLeft(UiIconPaths.scaleDp(10.0f));
        } else {
            barContents.add(aspectLabel).left().expand();
        }
        
        Stack stack = new Stack();
        // Stack draws children in the order added, so the glow goes first to sit beneath the
        // gradient; its negative padding lets it spread 2.5dp past the bar.
        if (isMine) {
            Table bg = new Table();
            bg.setFillParent(true);
            bg.add(glowIcon).expand().fill().pad(UiIconPaths.scaleDp(-2.5f));
            stack.add(bg);
        }
        stack.add(gradientIcon);        
        stack.add(barContents);        

        return stack;
    }

    /**
     * Fills the scrolling content: task tiles for the task filters, player score rows for PLAYER,
     * guild rows for GUILD, and finally a cooldown message in place of all of these while the
     * leave cooldown runs. Horizontal scrolling is disabled and vertical scrolling kept.
     */
    private ScrollPane buildQuestList() {
        Table content = new Table();
        content.pad(UiIconPaths.scaleDp(10.0f));
        ScrollPane scrollPane = new ScrollPane(content);
        scrollPane.setScrollingDisabled(true, false);
        content.defaults().pad(UiIconPaths.scaleDp(5.0f));
        // Quest Objectives
        Array<ClientFactionQuestData> tasks = new Array<>();
        // A task is added only inside the guildInfo check, so until setGuildInfo has supplied
        // members the tile list stays empty.
        if (this.questSet != null || this.completedData != null) {
            if (this.questSet != null) {
                for (PortalLordsTaskView task : this.questSet.getEntries().values()) {
                    ClientFactionQuestData data = PortalLordsHelper.toClientQuest(task);
                    if (this.guildInfo != null) {
                        for (PlayerGuildRow row : guildInfo.members) {
                            if (row.player.info.userId == data.assignedUserId) {
                                data.playerName = row.player.info.name;
                                break;
                            }
                        }
                        // Live tasks are kept only when assigned to a player and in neither the
                        // UNASSIGNED nor the ON_COOLDOWN status.
                        if (task.getPlayerId() > 0 && task.getStatus() != PortalLordsHelper.TaskStatus.UNASSIGNED && task.getStatus() != PortalLordsHelper.TaskStatus.ON_COOLDOWN) {
                            tasks.add(data);
                        }
                    }
                }
            } else if (this.completedData != null) {
                for (FactionEventTaskData task : completedData.tasks) {
                    ClientFactionQuestData data = PortalLordsHelper.toClientQuestFromEvent(task);
                    if (this.guildInfo != null) {
                        for (PlayerGuildRow row : guildInfo.members) {
                            if (row.player.info.userId == data.assignedUserId) {
                                data.playerName = row.player.info.name;
                                break;
                            }
                        }
                        // Completed-event tasks are kept when assigned and already started by
                        // server time.
                        if (task.assignee > 0 && task.startTime <= TimeUtil.serverNow()) {
                            tasks.add(data);
                        }
                    }
                }
            }
        }
        int index = 0;
        for (ClientFactionQuestData task : tasks) {
            // With no faction event running, a task still ACTIVE is shown as FAILED; the change is
            // made before filtering, so the ACTIVE filter then drops it and FAILED picks it up.
            if (!PortalLordsHelper.hasFactionEvent()) {
                if (task.questState == ClientFactionQuestData.QuestState.ACTIVE) {
                    task.questState = ClientFactionQuestData.QuestState.FAILED;
                    task.taskStatus = PortalLordsHelper.TaskStatus.FAILED;
                }
            }
            // ALL keeps every task and ACTIVE, COMPLETED and FAILED keep only matching states;
            // PLAYER and GUILD skip every tile so only their score lists below appear.
            switch (questFilter) {
                case ALL:
                    break;
                case ACTIVE: {
                    if (task.questState != ClientFactionQuestData.QuestState.ACTIVE)
                        continue;
                    break;
                }
                case COMPLETED: {
                    if (task.questState != ClientFactionQuestData.QuestState.COMPLETE)
                        continue;
                    break;
                }
                case FAILED: {
                    if (task.questState != ClientFactionQuestData.QuestState.FAILED)
                        continue;
                    break;
                }
                case PLAYER: {
                    continue;
                }
                case GUILD: {
                    continue;
                }
            }

            // Two tiles per row: a new row starts before each even index. Example: tiles 0 and 1
            // share the first row, 2 and 3 the second. index counts only tiles that passed the
            // filter.
            if (index % 2 == 0) {
                content.row();
            }
            content.add(new FactionQuestTile(uiContext, task));
            ++index;
        }
        // Player scores
        if (questFilter == QuestFilter.PLAYER && guildInfo != null && guildInfo.members.size() >= SupportUtils.game.getGuild().getMemberCount()) {
            // Sorts guildInfo.members in place by descending computed score, so the stored member
            // list keeps this order afterwards.
            Collections.sort(guildInfo.members, this.playerRowOrder);
            // Reads members by index up to topPlayerCount, or up to the member count if the list
            // is shorter.
            for (int i = 0; i < Math.min(SupportUtils.game.getFactionEventSettings().topPlayerCount, guildInfo.members.size()); ++i) {
                PlayerScoreRow row = new PlayerScoreRow(uiContext, guildInfo.members.get(i), i);
                content.add(row).width(UiIconPaths.widthPercent(100.0f)).pad(0.0f);
                content.row();
            }
        }
        // Guild scores
        if (questFilter == QuestFilter.GUILD) {
            // Records which source supplied guildData so the matching yourGuildFactionEventData is
            // taken below.
            boolean ongoingEvent = false;
            List<GuildFactionEventData> guildData = null;
            if (EventSchedules.findActiveFactionEvent(SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId()) != null) {
                if (this.factionEventData != null && this.factionEventData.topGuildsInfo != null) {
                    ongoingEvent = true;
                    guildData = this.factionEventData.topGuildsInfo;
                }
            }
            if (guildData == null && this.completedData != null) {
                guildData = this.completedData.topGuildsInfo;
            }
            if (guildData != null && !guildData.isEmpty()) {
                GuildFactionEventData guild = ongoingEvent ? this.factionEventData.yourGuildFactionEventData : this.completedData.yourGuildFactionEventData;
                boolean ranked = true;
                ArcaneCodexEntry myRow = null;
                // The player's guild is shown separately above the top list when its rank lies
                // beyond the listed guilds or its score is 0; it gets rank 0, and ranked turns
                // false, which stops the scroll below.
                if (guild.rank > guildData.size() || guild.score == 0) {
                	myRow = new ArcaneCodexEntry(uiContext, 0);
                	myRow.update(guild);
                    content.add(WidgetFactory.titleLabelSized(UiResources.yourGuildHeader, 14)).expandX();
                    content.row();
                    content.add(myRow).expandX().fillX().width(UiIconPaths.widthPercent(100.0f)).pad(0.0f);
                    content.row();               	
                    ranked = false;
                }
                content.add(WidgetFactory.titleLabelSized(UiResources.topGuildsHeader, 14)).expandX().padTop(UiIconPaths.scaleDp(15.0f));
                content.row();
                // Sorts the response list in place by descending score; each row number j+1 comes
                // from this sorted position, not from a stored rank.
                Collections.sort(guildData, this.guildEventOrder);
                for (int j = 0; j < guildData.size(); ++j) {
                    guild = guildData.get(j);
                    ArcaneCodexEntry row = new ArcaneCodexEntry(uiContext, j+1);
                    row.update(guild);
                    content.add(row).expandX().fillX().width(UiIconPaths.widthPercent(100.0f)).pad(0.0f);
                    content.row();
                    // Matched by guild id, so myRow ends on the player's guild when it appears
                    // among the top guilds.
                    if (guild.basicGuildInfo.guildID == SupportUtils.game.getGuild().getGuildId()) {
                    	myRow = row;
                    }
                }
                if (ranked && myRow != null) {
                    // Layout runs first so the row's Y is known before scrolling, and smooth
                    // scrolling is off so the jump is immediate; the last scrollTo argument
                    // centers the row vertically.
                    scrollPane.layout();
                	scrollPane.setSmoothScrolling(false);
                    scrollPane.scrollTo(0, myRow.getY(), 0, 0, false, true);
                }
            }
        }

        // Show the leave cooldown instead of the list while you're still on cooldown
        if (this.questSet != null && !GuildHelper.isLeaveCooldownOver(SupportUtils.game.getUser(), this.questSet.getOwnerId())) {
            // Discards the tiles and score rows built above before the cooldown message is added.
            content.clearChildren();
            content.add(WidgetFactory.contentLabelAligned(UiResources.leaveCooldownMessage, 12, 1)).width(UiIconPaths.widthPercent(90.0f));
            content.row();
            // The counter's target time is the stored guild leave timestamp plus the rejoin delay.
            content.add(WidgetFactory.counterLabel(SupportUtils.game.getUser().getTimestamp(com.prirevik.voxelgo.network.messages.TimestampKey.GUILD_LEAVE_TIME) + TimeUtil.GUILD_REJOIN_DELAY, LabelStyleType.Content, 12, "white"));
        }
        scrollPane.toBack();
        return scrollPane;
    }

    /**
     * Stores the member list and rebuilds at once; player names on tiles, the task tiles and the
     * player list all depend on it.
     */
    public final void setGuildInfo(ExtendedGuildInfo guildInfo) {
        this.guildInfo = guildInfo;
        this.refresh();
    }

    /**
     * For one player, counts the tasks assigned to them and those completed, and sums the points
     * of the completed ones; the array follows QuestValue order. Example: three assigned tasks,
     * two completed worth 10 and 15, give {2, 3, 25}. An empty collection gives {0, 0, 0}.
     */
    private static int[] computeScores(long playerId, Collection<FactionEventTaskData> taskValues) {
        int complete = 0;
        int taken = 0;
        int score = 0;
        for (FactionEventTaskData task : taskValues) {
            if (task.assignee == playerId) {
                ++taken;
                if (task.isCompleted) {
                    ++complete;
                    score += PortalLordsStats.getTaskPoints(task.taskType, task.taskData, task.extraTaskData, task.difficulty);
                }
            }
        }
        return new int[] { complete, taken, score };
    }

    public final void setFactionEventData(AllFactionEventDataResponse factionEventData) {
        this.factionEventData = factionEventData;
        this.refresh();
    }

    /**
     * Unlike the other setters this does not rebuild; the value appears on the next refresh, such
     * as from setGuildInfo, setFactionEventData or a filter change.
     */
    public final void setCompletedData(CompletedFactionEventData completedData) {
        this.completedData = completedData;
    }
    
    /**
     * Sorts by descending total score and reads completedData at compare time, so it is used only
     * in the branch where completedData is set.
     */
    private Comparator<FactionBossType> factionTypeOrder = new Comparator<FactionBossType>() {

        @Override
        public int compare(FactionBossType o1, FactionBossType o2) {
            return (int)(completedData.totalFactionScores.get(o2).longValue() - completedData.totalFactionScores.get(o1).longValue());
        }
    };

    /**
     * Same descending order for live scores keyed by id, reading factionEventData at compare time.
     */
    private Comparator<Long> playerIdOrder = new Comparator<Long>() {

        @Override
        public int compare(Long o1, Long o2) {
            return (int) (factionEventData.factionScores.get(o2).longValue() - factionEventData.factionScores.get(o1).longValue());
        }

    };

    /**
     * Each comparison rebuilds the task list for both players, from questSet when present or else
     * completedData, and orders rows by descending points from completed tasks. With neither
     * source, both scores are 0 and the rows compare equal.
     */
    private Comparator<PlayerGuildRow> playerRowOrder = new Comparator<PlayerGuildRow>() {

        @Override
        public int compare(PlayerGuildRow o1, PlayerGuildRow o2) {
            // Board entries are copied into FactionEventTaskData so computeScores handles live and
            // completed tasks the same way.
            List<FactionEventTaskData> tasks1 = new ArrayList<>();
            if (questSet != null) {
                for (PortalLordsTaskView task : questSet.getEntries().values()) {
                    FactionEventTaskData eventTask = new FactionEventTaskData();
                    eventTask.assignee = task.getPlayerId();
                    eventTask.isCompleted = task.isCompleted();
                    eventTask.taskType = task.getType();
                    eventTask.taskData = task.getName();
                    eventTask.difficulty = task.getCategory();
                    eventTask.extraTaskData = task.getDescription();
                    tasks1.add(eventTask);
                }
            } else if (completedData != null) {
                tasks1 = completedData.tasks;
            }
            int score1 = computeScores(o1.player.info.userId, tasks1)[QuestValue.SCORE.ordinal()];
            
            List<FactionEventTaskData> tasks2 = new ArrayList<>();
            if (questSet != null) {
                for (PortalLordsTaskView task : questSet.getEntries().values()) {
                    FactionEventTaskData eventTask = new FactionEventTaskData();
                    eventTask.assignee = task.getPlayerId();
                    eventTask.isCompleted = task.isCompleted();
                    eventTask.taskType = task.getType();
                    eventTask.taskData = task.getName();
                    eventTask.difficulty = task.getCategory();
                    eventTask.extraTaskData = task.getDescription();
                    tasks2.add(eventTask);
                }
            } else if (completedData != null) {
                tasks2 = completedData.tasks;
            }
            int score2 = computeScores(o2.player.info.userId, tasks2)[QuestValue.SCORE.ordinal()];
            // Puts the higher score first.
            return score2 - score1;
        }
    };

    private Comparator<GuildFactionEventData> guildEventOrder = new Comparator<GuildFactionEventData>() {

        @Override
        public int compare(GuildFactionEventData o1, GuildFactionEventData o2) {
            // Puts the higher guild score first.
            return o2.score - o1.score;
        }
    };

    /**
     * The ordinals index the array that computeScores returns.
     */
    enum QuestValue {
        COMPLETED, TAKEN, SCORE;
    }

    /**
     * The declaration order sets the tab order, which getLines reverses.
     */
    enum QuestFilter {
        ALL, ACTIVE, COMPLETED, FAILED, PLAYER, GUILD;
    }

    /**
     * One row per guild member, showing avatar, name, guild role icon and name, completed over
     * taken task counts, and point total; the current user's row gets a highlight border. As an
     * inner class it reads the tab's questSet and completedData.
     */
    public final class PlayerScoreRow extends ClickablePanel {

    	public PlayerScoreRow(AtlasSkin uiContext, PlayerGuildRow row, int index) {
            super(uiContext, index, true);
            Table table = new Table();
            
            HeroPortrait avatar = new HeroPortrait(uiContext);
            avatar.applyHeroInfo(row.player.info.avatar);
            table.add(avatar).size(UiIconPaths.scaleDp(60.0f)).pad(UiIconPaths.scaleDp(2.0f)).padRight(UiIconPaths.scaleDp(-10.0f));
            
            Table columnB = new Table();
            columnB.add(WidgetFactory.headingLabel(row.player.info.name)).left().expand();            
            Table factionRow = new Table();
            String glowAddress = UiIconPaths.getGuildRankIconPath(row.player.info.guildRole);
            // The role icon is added only when the role has an icon path; the role name is always
            // shown.
            if (glowAddress != null) {
                Image icon = new Image(uiContext.getDrawable(glowAddress));
                factionRow.add(icon).size(UiIconPaths.scaleDp(20.0f));                
            }
            factionRow.add(WidgetFactory.contentLabel(UiIconPaths.getGuildRankName(row.player.info.guildRole)));
            columnB.add(factionRow).right();
            columnB.row();            
            // Uses the same task conversion as playerRowOrder, so the points shown match the order
            // the rows were sorted in.
            List<FactionEventTaskData> tasks = new ArrayList<>();
            if (questSet != null) {
                for (PortalLordsTaskView task : questSet.getEntries().values()) {
                    FactionEventTaskData eventTask = new FactionEventTaskData();
                    eventTask.assignee = task.getPlayerId();
                    eventTask.isCompleted = task.isCompleted();
                    eventTask.taskType = task.getType();
                    eventTask.taskData = task.getName();
                    eventTask.difficulty = task.getCategory();
                    eventTask.extraTaskData = task.getDescription();
                    tasks.add(eventTask);
                }
            } else if (completedData != null) {
                tasks = completedData.tasks;
            }
            int[] scores = computeScores(row.player.info.userId, tasks);
            // The format receives the completed count first, then the taken count.
            columnB.add(WidgetFactory.contentLabel(UiResources.tasksCompletedFormat.format(scores[QuestValue.COMPLETED.ordinal()], scores[QuestValue.TAKEN.ordinal()]))).left().expand();
            Table row3 = new Table();
            Image conversionIcon = new Image(uiContext.getDrawable("external_faction/external_faction/portal_enlightening_currency"), Scaling.fit);
            row3.add(conversionIcon).size(UiIconPaths.scaleDp(14.0f)).padLeft(UiIconPaths.scaleDp(-5.0f));
            row3.add(WidgetFactory.contentLabelSized(UiIconPaths.formatFull(scores[QuestValue.SCORE.ordinal()]), 12));            
            columnB.add(row3).right();
            table.add(columnB).expand().fillX().pad(UiIconPaths.scaleDp(10.0f));
            add(table);
            // Compared by user id, so only the signed-in player's own row is highlighted.
            if (row.player.info.userId == SupportUtils.game.getUser().getId()) {
                add(WidgetFactory.highlightBorder(uiContext));
            }
        }
    }

}
