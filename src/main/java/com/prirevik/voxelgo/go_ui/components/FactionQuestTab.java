/*
 * Builds the Portal Lords quest board for the current user. It shows a sort selector header, a
 * title, the user's active quest or an empty slot, and then the available quests. refresh() throws
 * away all children and rebuilds them from PortalLordsHelper's current task board, so nothing
 * appears until it is first called. It runs again whenever a sort is picked or a selection
 * purchase succeeds. Four of the five sort choices first apply the pending-quest rule and then
 * break ties by their own keys. While the guild-leave cooldown runs, the content is replaced by a
 * wait message and countdown.
 */
package com.prirevik.voxelgo.go_ui.components;

import app.SupportUtils;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.logic.GameLogic;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import com.prirevik.voxelgo.game.objects.ClientFactionQuestData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.Refreshable;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.dialogs.PortalLordsOfferDialog;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Scene2d table laid out in two rows: the sort header on top and a vertically scrolling content
 * area below.
 */
public final class FactionQuestTab extends Table implements Refreshable {

    /**
     * How the quests are sorted
     */
    QuestSortType sortType = QuestSortType.DIFFICULTY;
    /**
     * Task board snapshot, fetched again at the start of every refresh. It may be null, which
     * every guarded branch below treats as "no guild board".
     */
    private PortalLordsDataImpl portalLordsData;
    private AtlasSkin parentScreen;
    /**
     * Passed only to the active-quest tile, so it must be set before refresh() for that tile to
     * receive it.
     */
    private GameCallback refreshListener;
    /**
     * Holds the one running glow animation, if any, so the next rebuild can stop it instead of
     * leaving an endless tween on the screen updater.
     */
    private Timeline glowTimeline;

    /**
     * Only stores the skin and an initial board snapshot. No widgets are built here, so the caller
     * must invoke refresh() to populate the tab.
     */
    public FactionQuestTab(AtlasSkin newParentScreen) {
        this.parentScreen = newParentScreen;
        this.portalLordsData = PortalLordsHelper.getCurrentTaskBoard();
    }

    /**
     * Rebuilds the whole tab from scratch. The board is fetched again, old children are cleared
     * and any previous glow is killed, so repeated calls do not stack widgets or animations.
     */
    @Override
    public void refresh() {
        portalLordsData = PortalLordsHelper.getCurrentTaskBoard();
        this.clearChildren();
        if (glowTimeline != null) {
            glowTimeline.kill();
            glowTimeline = null;
        }

        // Created anew on each rebuild, so the label map below is empty until getLines runs.
        final TextProvider sortProvider = new TextProvider() {

            /**
             * Map of the sort filter text and its specific command
             */
            private final HashMap<CharSequence, QuestSortType> labelToSortType = new HashMap<CharSequence, QuestSortType>();

            @Override
            public List<CharSequence> getLines() {
                // Entries are inserted at index 0, so the menu lists the sort types in reverse
                // declaration order: TIME, TYPE, NAME, POINTS, DIFFICULTY.
                List<CharSequence> options = new ArrayList<CharSequence>();
                for (QuestSortType type : QuestSortType.values()) {
                    CharSequence sortLabel = sortTypeLabel(type);
                    // This map is filled only here, so setText can resolve only labels
                    // returned by an earlier call to this method.
                    labelToSortType.put(sortLabel, type);
                    options.add(0, sortLabel);
                }
                return options;
            }

            // Maps each sort type to its localized label. The same label objects serve as both
            // menu entries and keys of the lookup map.
            private CharSequence sortTypeLabel(QuestSortType type) {
                CharSequence result = "";
                switch (type) {
                    case DIFFICULTY:
                        result = UiResources.SORT_DIFFICULTY;
                        break;
                    case POINTS:
                        result = UiResources.SORT_POINTS;
                        break;
                    case NAME:
                        result = UiResources.SORT_NAME;
                        break;
                    case TIME:
                        result = UiResources.SORT_TIME;
                        break;
                    case TYPE:
                        result = UiResources.SORT_TYPE;
                        break;
                }
                return result;
            }

            @Override
            public void setText(CharSequence selectedOption) {
                // Rebuilding replaces this provider, so the new header reflects the chosen sort
                // through getText.
                sortType = labelToSortType.get(selectedOption);
                refresh();
            }

            @Override
            public CharSequence getText() {
                return UiResources.SORT_TITLE;
            }

            // Shows the currently active sort under the title. Because sortType is a field of the
            // tab, the choice survives the rebuild.
            @Override
            public CharSequence getSubtitle() {
                return sortTypeLabel(sortType);
            }

        };

        WidgetGroup sortHeader = WidgetFactory.groupWidget(parentScreen, sortProvider, true);
        add(sortHeader).expandX().fillX().top();
        // During the guild-leave cooldown the header is dimmed to 80% opacity and made
        // untouchable, so the sort cannot be changed. The content is replaced further down.
        if (portalLordsData != null && !GuildHelper.isLeaveCooldownOver(SupportUtils.game.getUser(), portalLordsData.getOwnerId())) {
            sortHeader.getColor().a = 0.8F;
            sortHeader.setTouchable(Touchable.disabled);
        }
        row();
        // The header is brought to the front and the scroller sent to the back at the end, so the
        // header draws over any scrolled content that overlaps it.
        sortHeader.toFront();

        Table contentArea = new Table();
        contentArea.pad(UiIconPaths.scaleDp(10.0F));
        ScrollPane scroller = new ScrollPane(contentArea);
        // Horizontal scrolling is off and vertical scrolling is on, so wide rows are squeezed
        // rather than scrolled sideways.
        scroller.setScrollingDisabled(true, false);
        contentArea.defaults().pad(UiIconPaths.scaleDp(5.0F));

        // The title and the active-quest slot appear only when the user holds a membership in the
        // board's guild.
        if (portalLordsData != null && GameLogic.getMembership(portalLordsData.getGuildId(), SupportUtils.game.getGuildInfo()) != null) {
            Image titleNameImage = new Image(parentScreen.getDrawable("external_faction/external_faction/portallords_border"));
            Table titleTable = new Table();
            // The number badges on both sides use negative padding so they overlap the ends of the
            // border image. The border is sent behind them.
            titleTable.add(new Image(parentScreen.getDrawable("external_faction/external_faction/portal_lords_numberbadge"))).size(
                    UiIconPaths.scaleDp(30.0F)).left().padRight(UiIconPaths.scaleDp(-20.0F));
            titleTable.add(titleNameImage).height(UiIconPaths.scaleDp(35.0F)).width(UiIconPaths.widthPercent(90.0F));
            titleTable.add(new Image(parentScreen.getDrawable("external_faction/external_faction/portal_lords_numberbadge"))).size(
                    UiIconPaths.scaleDp(30.0F)).right().padLeft(UiIconPaths.scaleDp(-20.0F));
            titleNameImage.toBack();

            Table titleNameArea = new Table();
            titleNameArea.add(WidgetFactory.headingLabel(UiResources.PORTAL_LORDS_TITLE)).center();

            Stack titleContainer = new Stack();
            titleContainer.add(titleTable);
            titleContainer.add(titleNameArea);
            // The title spans two columns, matching the two quest tiles per row that follow.
            contentArea.add(titleContainer).colspan(2).padBottom(10.0F).fillX();
            contentArea.row();

            // At most one task is active per user. Without one, an EmptyQuestSlot takes this cell
            // instead.
            PortalLordsTaskView currentTask = portalLordsData.getActiveTask(SupportUtils.game.getUser().getId());
            if (currentTask != null) {
                // The converted quest is forced to ACTIVE and tagged with the current user before
                // its tile is built, whatever state the conversion produced.
                ClientFactionQuestData clientQuest = PortalLordsHelper.toClientQuest(currentTask);
                clientQuest.questState = ClientFactionQuestData.QuestState.ACTIVE;
                clientQuest.assignedUserId = SupportUtils.game.getUser().getId();
                Stack tile = new Stack();
                // Only a task ready to complete gets the pulsing highlight behind its tile.
                if (portalLordsData.getActiveTask(SupportUtils.game.getUser().getId()).getStatus() == PortalLordsHelper.TaskStatus.READY_TO_COMPLETE) {
                    Timeline timeline = Timeline.createSequence();
                    Image imageHighlight = new Image(parentScreen.getDrawable("common/common/small_glow"));
                    imageHighlight.setColor(FactionQuestTile.GLOW_COLOR);
                    // Tweens the highlight toward 0.1 over half a second and yoyos back
                    // indefinitely (repeat count -1, no delay). The timeline is kept in
                    // glowTimeline so the next refresh can kill it.
                    timeline.push(Tween.to(imageHighlight, 3, 0.5F).target(0.1F)).repeatYoyo(-1, 0.0F);
                    SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(timeline);
                    glowTimeline = timeline;
                    Table imageTable = new Table();
                    imageTable.add(imageHighlight).pad(UiIconPaths.scaleDp(-3.0F)).fill().expand();
                    tile.add(imageTable);
                }
                FactionQuestTile curQuest = new FactionQuestTile(parentScreen, clientQuest, 1.0F, refreshListener);
                curQuest.build();
                curQuest.setState(ClientFactionQuestData.QuestState.COMPLETE);
                tile.add(curQuest);
                // An "active quest" tag is stacked over the tile. Its negative top padding lifts
                // it above the tile's top edge, and its width is set to the label's preferred
                // width.
                Table expireTable = new Table();
                Label expireLabel = WidgetFactory.headingLabelSized(UiResources.ACTIVE_QUEST_LABEL, 14);
                Stack expireContainer = new Stack();
                Image background = new Image(parentScreen.getDrawable("base/retheme/scrolling_panel_dark"), Scaling.stretch);
                expireContainer.add(background);
                expireContainer.add(expireLabel);
                expireTable.add(expireContainer).expand().top().padTop(UiIconPaths.scaleDp(-8.0F)).height(UiIconPaths.scaleDp(10.0F)).width(
                        expireLabel.getPrefWidth());
                tile.add(expireTable);
                contentArea.add(tile);
            } else {
                contentArea.add(new EmptyQuestSlot(parentScreen));
            }
        }

        // Collects the quests offered for pick-up. A task qualifies when its cooldown has run out
        // and its status is UNASSIGNED or ON_COOLDOWN.
        final Array<ClientFactionQuestData> questList = new Array<ClientFactionQuestData>();
        if (portalLordsData != null && GameLogic.getMembership(portalLordsData.getGuildId(), SupportUtils.game.getGuildInfo()) != null) {
            for (PortalLordsTaskView currentTask : portalLordsData.getEntries().values()) {
                ClientFactionQuestData clientQuest = PortalLordsHelper.toClientQuest(currentTask);
                if (currentTask.getCooldownRemaining() <= 0L && (currentTask.getStatus() == PortalLordsHelper.TaskStatus.UNASSIGNED || currentTask.getStatus() == PortalLordsHelper.TaskStatus.ON_COOLDOWN)) {
                    // Tasks at or above the maximum task level allowed for the user's membership
                    // are also left out.
                    if (currentTask.getLevel() < GameLogic.getMaxTaskLevel(GameLogic.getMembership(portalLordsData.getGuildId(), SupportUtils.game.getGuildInfo()))) {
                        questList.add(clientQuest);
                    }
                }
            }
        }

        // Chooses the ordering from sortType. TYPE and any unmatched value fall through to the
        // type comparator.
        Comparator<ClientFactionQuestData> comp;
        switch (sortType) {
            case POINTS:
                comp = this.pointsComparator;
                break;
            case NAME:
                comp = this.nameComparator;
                break;
            case DIFFICULTY:
                comp = this.difficultyComparator;
                break;
            case TIME:
                comp = this.timeComparator;
                break;
            case TYPE:
            default:
                comp = this.typeComparator;
                break;
        }
        questList.sort(comp);
        // Starts at 1 and breaks a row before every even-numbered quest. With an active tile, the
        // first quest sits beside it, then quests 2 and 3 share a row, then 4 and 5. Without
        // membership, the first quest sits alone.
        int count = 1;
        for (ClientFactionQuestData quest : questList) {
            if (count % 2 == 0) {
                contentArea.row();
            }

            // Available tiles get a null listener plus this tab, unlike the active tile, which
            // gets refreshListener.
            contentArea.add(new FactionQuestTile(parentScreen, quest, 1.0F, null, this));
            ++count;
        }

        // With nothing to pick and no active quest shown, the whole content area, title included,
        // is replaced by the "no quests" text. A board with a faction event and an active task
        // keeps its layout even when the list is empty.
        if (questList.size == 0 && (portalLordsData == null || !PortalLordsHelper.hasFactionEvent() || portalLordsData.getActiveTask(
                SupportUtils.game.getUser().getId()) == null)) {
            contentArea.clearChildren();
            contentArea.add(WidgetFactory.contentLabel(UiResources.NO_QUESTS));
        }
        // Runs last, so during the guild-leave cooldown it overrides every layout above. It shows
        // a countdown to the leave time plus the rejoin delay.
        if (portalLordsData != null && !GuildHelper.isLeaveCooldownOver(SupportUtils.game.getUser(), portalLordsData.getOwnerId())) {
            contentArea.clearChildren();
            Label leaveLabel = WidgetFactory.contentLabelAligned(UiResources.GUILD_LEAVE_WAIT, 12, 1);
            contentArea.add(leaveLabel).width(UiIconPaths.widthPercent(90.0F));
            contentArea.row();
            contentArea.add(WidgetFactory.counterLabel(
                    SupportUtils.game.getUser().getTimestamp(TimestampKey.GUILD_LEAVE_TIME) + TimeUtil.GUILD_REJOIN_DELAY, LabelStyleType.Content,
                    12, "white"));
        }
        this.add(scroller);
        scroller.toBack();
    }

    /**
     * Pending rule first, then earlier endTime first, then difficulty. The long difference is
     * narrowed to int, and only its sign matters to the sort.
     */
    private Comparator<ClientFactionQuestData> timeComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = primaryComparator.compare(one, two);

            if (result == 0) {
                long timeComp = (one.endTime - two.endTime);
                if (timeComp == 0) {
                    result = (one.difficulty.compareTo(two.difficulty));
                } else {
                    result = (int) timeComp;
                }
            }

            return result;
        }
    };

    /**
     * Pending rule, then description in natural String order, then the score ordering.
     */
    private Comparator<ClientFactionQuestData> nameComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = primaryComparator.compare(one, two);

            if (result == 0) {
                result = (one.description.compareTo(two.description));

                if (result == 0) {
                    result = scoreComparator.compare(one, two);
                }
            }

            return result;
        }
    };

    /**
     * Pending rule, then difficulty in its own natural order. Several other comparators use this
     * as their last tie-break.
     */
    private Comparator<ClientFactionQuestData> difficultyComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = primaryComparator.compare(one, two);

            if (result == 0) {
                result = (one.difficulty.compareTo(two.difficulty));
            }

            return result;
        }
    };

    /**
     * Pending rule, then higher slot first (two.slot - one.slot), then difficulty. For example,
     * slots 3 and 1 give 1 - 3 = -2, so slot 3 comes first.
     */
    private Comparator<ClientFactionQuestData> pointsComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = primaryComparator.compare(one, two);

            if (result == 0) {
                result = (two.slot - one.slot);

                if (result == 0) {
                    result = difficultyComparator.compare(one, two);
                }
            }

            return result;
        }
    };

    private Comparator<ClientFactionQuestData> stateComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = (one.questState.compareTo(two.questState));

            if (result == 0) {
                result = difficultyComparator.compare(one, two);
            }

            return result;
        }
    };

    /**
     * Orders by questType in reverse natural order and then by score. Unlike the other sort
     * choices, it does not apply the pending rule.
     */
    private Comparator<ClientFactionQuestData> typeComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = (two.questType.compareTo(one.questType));

            if (result == 0) {
                result = scoreComparator.compare(one, two);
            }

            return result;
        }
    };

    /**
     * Higher score first: scores 120 and 80 give 80 - 120 = -40, so the 120 quest comes first.
     * Equal scores fall back to difficulty.
     */
    private Comparator<ClientFactionQuestData> scoreComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = (int) (two.score - one.score);

            if (result == 0) {
                result = difficultyComparator.compare(one, two);
            }

            return result;
        }
    };

    /**
     * Places non-pending quests before pending ones. Two pending or two non-pending quests compare
     * as equal here.
     */
    private Comparator<ClientFactionQuestData> pendingComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            int result = 0;
            boolean oneIsPending = one.questState == ClientFactionQuestData.QuestState.PENDING;
            boolean twoIsPending = two.questState == ClientFactionQuestData.QuestState.PENDING;
            if ((!oneIsPending || !twoIsPending)) {
                if (oneIsPending) {
                    result = 1;
                } else if (twoIsPending) {
                    result = -1;
                }
            }

            return result;
        }
    };

    /**
     * Shared first key of four sort choices. Two pending quests are ordered by earlier endTime;
     * otherwise the pending-last rule decides.
     */
    private Comparator<ClientFactionQuestData> primaryComparator = new Comparator<ClientFactionQuestData>() {
        @Override
        public int compare(ClientFactionQuestData one, ClientFactionQuestData two) {
            boolean oneIsPending = one.questState == ClientFactionQuestData.QuestState.PENDING;
            boolean twoIsPending = two.questState == ClientFactionQuestData.QuestState.PENDING;

            if (oneIsPending && twoIsPending) {
                return (int) (one.endTime - two.endTime);
            } else {
                return pendingComparator.compare(one, two);
            }
        }
    };

    /**
     * Stores the callback handed to the active-quest tile. It takes effect on the next refresh.
     */
    public void setRefreshListener(GameCallback listener) {
        refreshListener = listener;
    }

    /**
     * Quest sort options
     */
    enum QuestSortType {
        DIFFICULTY, POINTS, NAME, TYPE, TIME
    }

    /**
     * Placeholder shown when the user has no active task. It reads the outer board, which is only
     * built after the non-null membership check in refresh().
     */
    final class EmptyQuestSlot extends Table {
        EmptyQuestSlot(AtlasSkin parent) {
            HeroRace ownedFaction = PortalLordsStats.getFactionAspect(PortalLordsHelper.getCurrentFactionType());
            // Remaining task selections for this user. The count decides between a "selections
            // remaining" text and the buy-selections offer.
            int refreshesRemaining = portalLordsData.getCounter(SupportUtils.game.getUser().getId());

            float frameSize = UiIconPaths.scaleDp(50.0F);
            float emptyQuestHeight = UiIconPaths.scaleDp(83.0F);
            float emptyQuestWidth = UiIconPaths.scaleDp(69.0F);
            float refreshWidth = UiIconPaths.scaleDp(84.0F);
            Table upperBox = new Table();
            Drawable factionLogo = parent.getDrawable(FactionQuestTile.getAspectTexture(ownedFaction));
            TintedImage factionImage = new TintedImage(factionLogo, Scaling.fit);
            // The faction logo is tinted white with partial transparency, so it reads as a faded
            // emblem.
            factionImage.setColor(new Color(0xFFFFFFAA));
            upperBox.add(factionImage).size(frameSize).padBottom(UiIconPaths.scaleDp(2.0F)).padTop(UiIconPaths.scaleDp(-2.0F)).top();
            upperBox.row();
            upperBox.add(WidgetFactory.contentLabelColoredAligned(UiResources.EMPTY_QUEST_SLOT.toString(), 12, "white", 1)).width(emptyQuestWidth).pad(
                    UiIconPaths.scaleDp(-1.0F));
            upperBox.row();
            Stack upperBoxContent = new Stack();
            upperBoxContent.add(WidgetFactory.whiteSquare(parent, new Color(0x353535FF)));
            upperBoxContent.add(upperBox);
            Table lowerBox = new Table();
            if (refreshesRemaining > 0) {
                lowerBox.add(
                        WidgetFactory.contentLabelAligned(UiResources.SELECTIONS_REMAINING.format(Integer.valueOf(refreshesRemaining)),
                                10, 1)).minWidth(
                        refreshWidth - UiIconPaths.scaleDp(5.0F)).pad(UiIconPaths.scaleDp(-1.0F));
            } else {
                lowerBox.add(WidgetFactory.contentLabelAligned(UiResources.NO_SELECTIONS_REMAINING.toString(), 10, 1)).minWidth(
                        refreshWidth - UiIconPaths.scaleDp(5.0F)).pad(
                        UiIconPaths.scaleDp(-1.0F)).padTop(UiIconPaths.scaleDp(5.0F));
                lowerBox.row();
                // On a successful purchase the whole tab is rebuilt, so the new count and any
                // newly available quests show up. A failure leaves the tab unchanged.
                final GameCallback callback = new GameCallback() {
                    @Override
                    public void onResult(boolean wasSuccess, Object data) {
                        if (wasSuccess) {
                            refresh();
                        }
                    }
                };
                Button refreshButton;
                StandardButtonStyle buttonColor = StandardButtonStyle.GRAY;
                // The button is green and opens the offer dialog only when PortalLordsHelper
                // allows buying. Otherwise it stays gray and shows an error when clicked.
                if (PortalLordsHelper.canBuyTaskSelection(SupportUtils.game.getUser(), portalLordsData)) {
                    buttonColor = StandardButtonStyle.GREEN;
                }
                refreshButton = WidgetFactory.pillButtonSized(parent, UiResources.BUY_SELECTIONS, 11, buttonColor);
                if (buttonColor == StandardButtonStyle.GREEN) {
                    refreshButton.addListener(new VisibleClickListener() {
                        @Override
                        public void onClick(InputEvent event) {
                            new PortalLordsOfferDialog(callback).show();
                        }
                    });
                } else {
                    refreshButton.addListener(new VisibleClickListener() {
                        @Override
                        public void onClick(InputEvent event) {
                            SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.CANNOT_BUY_ANYMORE_TASK_SELECTIONS);
                        }
                    });
                }

                lowerBox.add(refreshButton).width(UiIconPaths.scaleDp(68.0F)).height(UiIconPaths.scaleDp(28.0F)).padTop(UiIconPaths.scaleDp(10.0F));
            }
            Stack lowerBoxContent = new Stack();
            lowerBoxContent.add(WidgetFactory.whiteSquare(parent, new Color(0x1D1D1DFF)));
            lowerBoxContent.add(lowerBox);
            // Side by side sit the faction panel and the selections panel, both with the same
            // height. The quest frame image is stacked over both to match the look of the other
            // tiles.
            Table questContainer = new Table();
            questContainer.add(upperBoxContent).width(emptyQuestWidth).height(emptyQuestHeight);
            questContainer.add(lowerBoxContent).width(refreshWidth).height(emptyQuestHeight);
            questContainer.pad(UiIconPaths.scaleDp(1.0F));
            Stack widgetTile = new Stack();
            Image overlayImage = new Image(parent.getDrawable("common/common/quest_frame"));
            widgetTile.add(questContainer);
            widgetTile.add(overlayImage);
            add(widgetTile);
        }
    }
}
