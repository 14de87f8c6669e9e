/*
 * Shows a ranking list for one selected statistic, players or guilds, with an optional pinned row
 * above it for the current user or their guild. buildUi wires a recycler list to a
 * RankingsRowAdapter, builds both pinned rows, then calls setStat. setStat records currentStat,
 * updates the pinned row, and either asks the server for that category's rankings or, if already
 * asked, reloads stored entries from PowerRankings. ModeState events, handled by
 * RankingsUpdateListener, reload playerEntries or guildEntries and call refresh. The adapter,
 * picker and listeners read currentStat and the entry lists from this screen's fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.effects.ModeState;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.PlayerRow;
import com.prirevik.voxelgo.network.messages.RankingCategory;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class RankingsScreen extends HeaderScrollScreen {
    /**
     * The seven player list types; a stat in this set uses the player pinned row and player
     * values, any other stat the guild ones.
     */
    private static final Set<RankingListType> TRACKED_STATS = EnumSet.of(RankingListType.PLAYER_TEAM_POWER, RankingListType.PLAYER_TOTAL_POWER, RankingListType.PLAYER_TOTAL_STARS, RankingListType.PLAYER_DUNGEON_DEPTH, RankingListType.PLAYER_COSMETIC_POINTS, RankingListType.PLAYER_HERO_STAMPS, RankingListType.PLAYER_ASCENDED_HEROES);
    RecyclerScrollPane rankingList;
    /**
     * Null until the first load for a player category; read by the adapter and
     * ScrollToPlayerListener, written by requestPlayerStats and RankingsUpdateListener.
     */
    List<PlayerRow> playerEntries;
    List<GuildRow> guildEntries;
    /**
     * Pinned row for the current user, shown above the list inside playerStack when updateContent
     * chooses it.
     */
    private PlayerRankRow playerRow;
    private GuildRankRow guildRow;
    private Stack playerStack;
    private Stack guildStack;
    /**
     * Holds playerStack, guildStack or nothing above the scrolling list; only updateContent swaps
     * it.
     */
    private Container<Actor> contentContainer;
    private PlayerRow playerRequest;
    private GuildRow guildRequest;
    /**
     * Selected list; package-visible because the adapter, the picker and the update listener read
     * it.
     */
    RankingListType currentStat = RankingListType.PLAYER_TOTAL_POWER;
    /**
     * Categories already requested from the server, kept apart per list because player and guild
     * lists share RankingCategory values such as TOTAL_POWER.
     */
    private Set<RankingCategory> requestedPlayerStats = EnumSet.noneOf(RankingCategory.class);
    private Set<RankingCategory> requestedGuildStats = EnumSet.noneOf(RankingCategory.class);

    public RankingsScreen() {
        super("RankingsScreen", UiResources.RANKINGS_TITLE);
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        this.rankingList = new RecyclerScrollPane(new RankingsRowAdapter(this));
        // getItemCount reports zero while the current list is null or empty, and this label is set
        // as the list's empty view.
        this.rankingList.setEmptyView(new Container<>(WidgetFactory.contentLabelSized(UiResources.RANKINGS_EMPTY, 16)));
        // Reloads entries and refreshes this screen on ModeState events.
        addManagedListener(ModeState.class, new RankingsUpdateListener(this));
        Table table = new Table();
        // The footer is one empty cell whose height is the sum of two UiIconPaths sizes, adding
        // blank space after the last row.
        table.add().height(UiIconPaths.dpMinus2Point5 + UiIconPaths.dp30);
        this.rankingList.setFooter(table);
        this.contentContainer = new Container<>();
        this.contentContainer.fillX();
        this.playerStack = new Stack();
        this.playerRow = new PlayerRankRow(this, this.skin);
        // Touchable so a tap can scroll the list to the user's own entry.
        this.playerRow.setTouchable(Touchable.enabled);
        this.playerRow.addListener(new ScrollToPlayerListener(this));
        this.playerStack.add(this.playerRow);
        this.playerStack.add(new Container(WidgetFactory.horizontalDivider(this.skin)).fillX().bottom());
        this.guildStack = new Stack();
        this.guildRow = new GuildRankRow(this, this.skin);
        this.guildRow.setTouchable(Touchable.enabled);
        this.guildRow.addListener(new EmptyClickListener(this));
        this.guildStack.add(this.guildRow);
        this.guildStack.add(new Container(WidgetFactory.horizontalDivider(this.skin)).fillX().bottom());
        Table table2 = new Table();
        table2.add(this.contentContainer).expandX().fillX();
        table2.row();
        table2.add(this.rankingList).expand().fill();
        this.pinnedTable.add(table2).expand().fill();
        if (Gdx.app.getType() == ApplicationType.iOS) {
            Button iosLeaderboards = WidgetFactory.pillButtonSized(this.skin, UiResources.LEADERBOARDS, 12, StandardButtonStyle.BLUE);
            iosLeaderboards.addListener(new LeaderboardButtonListener(this));
            Table buttonTable = new Table();
            buttonTable.add(iosLeaderboards).expand().right().padRight(UiIconPaths.scaleDp(5.0f));
            this.headerStack.add(buttonTable);
        }
        // Runs last because it uses rankingList and contentContainer; it applies the default
        // PLAYER_TOTAL_POWER and starts its first load.
        setStat(this.currentStat);
    }

    /**
     * Player and guild categories sharing a statistic map to the same RankingCategory; unknown
     * categories fall back to TEAM_POWER.
     */
    public static RankingCategory toRankingType(RankingListType stat) {
        switch (stat) {
            case PLAYER_TEAM_POWER:
            case GUILD_TEAM_POWER:
                return RankingCategory.TEAM_POWER;
            case PLAYER_TOTAL_POWER:
            case GUILD_TOTAL_POWER:
                return RankingCategory.TOTAL_POWER;
            case PLAYER_TOTAL_STARS:
            case GUILD_TOTAL_STARS:
                return RankingCategory.TOTAL_STARS;
            case PLAYER_DUNGEON_DEPTH:
                return RankingCategory.DUNGEON_DEPTH;
            case PLAYER_COSMETIC_POINTS:
                return RankingCategory.COSMETIC_POINTS;
            case PLAYER_HERO_STAMPS:
                return RankingCategory.HERO_STAMPS;
            case PLAYER_ASCENDED_HEROES:
                return RankingCategory.HEROES_ASCENDED;
            default:
                return RankingCategory.TEAM_POWER;
        }
    }

    /**
     * Returns the server's row for the current user when playerEntries holds one with the user's
     * ID, so the pinned row shows server data; otherwise returns playerRequest filled from local
     * player state.
     */
    private PlayerRow buildPlayerEntry() {
        List<PlayerRow> entries = this.playerEntries;
        if (entries != null) {
            for (PlayerRow row : entries) {
                if (row.info.userId == SupportUtils.game.getUser().getId()) {
                    return row;
                }
            }
        }
        // Name, avatar, border and guild summary are set only when playerRequest is first created;
        // the fields below are refreshed on every call.
        if (this.playerRequest == null) {
            this.playerRequest = new PlayerRow();
            this.playerRequest.info.name = player.getDisplayName2();
            this.playerRequest.info.avatar = player.getAvatar();
            this.playerRequest.info.avatar.borderType = player.getAvatar().borderType;
            this.playerRequest.guildInfo = SupportUtils.game.getGuild().getProto().summary;
        }
        this.playerRequest.info.teamLevel = player.getTeamLevelRaw();
        this.playerRequest.title = player.getTitle();
        this.playerRequest.info.vipLevel = player.getVipLevel();
        this.playerRequest.badge = player.getBadge();
        this.playerRequest.banner = player.getBanner();
        this.playerRequest.dungeonFloor = player.getDungeonFloor();
        this.playerRequest.cosmeticTier = player.getCosmeticTier();
        this.playerRequest.stampTier = player.getStampTier();
        // shouldShowPlayerView reads one of these seven values, through getPlayerStatValue, to
        // decide whether the pinned row is shown.
        this.playerRequest.teamPower = PowerRankings.getStatValue(RankingCategory.TEAM_POWER);
        this.playerRequest.totalPower = PowerRankings.getStatValue(RankingCategory.TOTAL_POWER);
        this.playerRequest.totalStars = PowerRankings.getStatValue(RankingCategory.TOTAL_STARS);
        this.playerRequest.dungeonDepth = PowerRankings.getStatValue(RankingCategory.DUNGEON_DEPTH);
        this.playerRequest.cosmeticPoints = PowerRankings.getStatValue(RankingCategory.COSMETIC_POINTS);
        this.playerRequest.heroStamps = PowerRankings.getStatValue(RankingCategory.HERO_STAMPS);
        this.playerRequest.heroesAscended = PowerRankings.getStatValue(RankingCategory.HEROES_ASCENDED);
        return this.playerRequest;
    }

    /**
     * Reuses one GuildRow but replaces its guildInfo on each call, so the pinned guild row follows
     * the guild's current data.
     */
    private GuildRow buildGuildEntry() {
        if (this.guildRequest == null) {
            this.guildRequest = new GuildRow();
        }
        this.guildRequest.guildInfo = SupportUtils.game.getGuild().getProto();
        return this.guildRequest;
    }

    private static boolean isTrackedStat(RankingListType stat) {
        return TRACKED_STATS.contains(stat);
    }

    /**
     * Maps a player list type to its field; guild types fall to the default 0.
     */
    private static int getPlayerStatValue(PlayerRow row, RankingListType stat) {
        switch (stat) {
            case PLAYER_TEAM_POWER:
                return row.teamPower;
            case PLAYER_TOTAL_POWER:
                return row.totalPower;
            case PLAYER_TOTAL_STARS:
                return row.totalStars;
            case PLAYER_DUNGEON_DEPTH:
                return row.dungeonDepth;
            case PLAYER_COSMETIC_POINTS:
                return row.cosmeticPoints;
            case PLAYER_HERO_STAMPS:
                return row.heroStamps;
            case PLAYER_ASCENDED_HEROES:
                return row.heroesAscended;
            default:
                return 0;
        }
    }

    private static long getGuildStatValue(GuildRow row, RankingListType stat) {
        switch (stat) {
            case GUILD_TEAM_POWER:
                return row.guildInfo.teamPower;
            case GUILD_TOTAL_POWER:
                return row.guildInfo.totalPower;
            case GUILD_TOTAL_STARS:
                return row.guildInfo.totalStars;
            default:
                return 0;
        }
    }

    @Override
    public final void refresh() {
        updateContent();
        this.rankingList.layoutItems();
    }

    private void updateContent() {
        // At most one check can pass, since one needs a tracked stat and the other an untracked
        // one; when neither passes, a null actor empties the pinned area.
        if (shouldShowPlayerView()) {
            this.contentContainer.setActor(this.playerStack);
            // The pinned row always gets position 1 as its third bind argument.
            this.playerRow.bind(buildPlayerEntry(), toRankingType(this.currentStat), 1);
        } else if (shouldShowGuildView()) {
            this.contentContainer.setActor(this.guildStack);
            this.guildRow.bind(buildGuildEntry(), toRankingType(this.currentStat), 1);
        } else {
            this.contentContainer.setActor(null);
        }
    }

    /**
     * Shows the guild row only for guild stats, only when the user has a positive guild ID, and
     * only when the guild's value for the stat lies outside 1 to 4.
     */
    private boolean shouldShowGuildView() {
        if (isTrackedStat(this.currentStat)) {
            return false;
        }
        if (SupportUtils.game.getUser().getGuildId() <= 0L) {
            return false;
        }
        long rank = getGuildStatValue(buildGuildEntry(), this.currentStat);
        // Example: a value of 3 hides the row, while 0 or 12 shows it.
        return rank > 4 || rank <= 0;
    }

    /**
     * Same test for player stats, gated on the user's raw team level being at least 10.
     */
    private boolean shouldShowPlayerView() {
        if (!isTrackedStat(this.currentStat)) {
            return false;
        }
        if (SupportUtils.game.getUser().getTeamLevelRaw() < 10) {
            return false;
        }
        int rank = getPlayerStatValue(buildPlayerEntry(), this.currentStat);
        // Example: teamLevelRaw 15 with a dungeon depth of 2 hides the row; a depth of 5 shows it.
        return rank > 4 || rank <= 0;
    }

    /**
     * Switches the displayed list and loads its data; called by buildUi and by
     * RankingStatOptions.setText.
     */
    public final void setStat(RankingListType stat) {
        this.currentStat = stat;
        // Runs before the request so the pinned row reflects the new stat from local data at once.
        updateContent();
        // Player types request player rankings and guild types guild rankings, each with its
        // shared RankingCategory; a type not listed requests nothing.
        switch (stat) {
            case PLAYER_TEAM_POWER:
                requestPlayerStats(RankingCategory.TEAM_POWER);
                break;
            case PLAYER_TOTAL_POWER:
                requestPlayerStats(RankingCategory.TOTAL_POWER);
                break;
            case PLAYER_TOTAL_STARS:
                requestPlayerStats(RankingCategory.TOTAL_STARS);
                break;
            case PLAYER_DUNGEON_DEPTH:
                requestPlayerStats(RankingCategory.DUNGEON_DEPTH);
                break;
            case PLAYER_COSMETIC_POINTS:
                requestPlayerStats(RankingCategory.COSMETIC_POINTS);
                break;
            case PLAYER_HERO_STAMPS:
                requestPlayerStats(RankingCategory.HERO_STAMPS);
                break;
            case PLAYER_ASCENDED_HEROES:
                requestPlayerStats(RankingCategory.HEROES_ASCENDED);
                break;
            case GUILD_TEAM_POWER:
                requestGuildStats(RankingCategory.TEAM_POWER);
                break;
            case GUILD_TOTAL_POWER:
                requestGuildStats(RankingCategory.TOTAL_POWER);
                break;
            case GUILD_TOTAL_STARS:
                requestGuildStats(RankingCategory.TOTAL_STARS);
                break;
        }
        // On a first request the entry lists are not replaced here, so the list lays out whatever
        // they hold until a ModeState event reloads them.
        this.rankingList.layoutItems();
    }

    /**
     * The first request for a category goes to the server and is recorded; later requests reuse
     * PowerRankings.getRankEntries and refresh at once.
     */
    private void requestGuildStats(RankingCategory type) {
        if (this.requestedGuildStats.contains(type)) {
            this.guildEntries = PowerRankings.getRankEntries(type);
            refresh();
            return;
        }
        // The category is marked after the request is sent, so each category is requested from the
        // server at most once per screen instance.
        ServerRequests.getGuildRankings(type);
        this.requestedGuildStats.add(type);
    }

    private void requestPlayerStats(RankingCategory type) {
        if (this.requestedPlayerStats.contains(type)) {
            this.playerEntries = PowerRankings.getStatEntries(type);
            refresh();
            return;
        }
        ServerRequests.getPlayerRankings(type);
        this.requestedPlayerStats.add(type);
    }

    /**
     * Labels serve both as picker lines and as keys in the picker's label map, so each listed type
     * needs a distinct label.
     */
    public static CharSequence getStatLabel(RankingListType stat) {
        switch (stat) {
            case GUILD_TEAM_POWER:
                return UiResources.GUILD_TEAM_POWER;
            case GUILD_TOTAL_POWER:
                return UiResources.GUILD_TOTAL_POWER;
            case GUILD_TOTAL_STARS:
                return UiResources.GUILD_TOTAL_STARS;
            case PLAYER_TEAM_POWER:
                return UiResources.PLAYER_TEAM_POWER;
            case PLAYER_TOTAL_POWER:
                return UiResources.PLAYER_TOTAL_POWER;
            case PLAYER_TOTAL_STARS:
                return UiResources.PLAYER_TOTAL_STARS;
            case PLAYER_DUNGEON_DEPTH:
                return UiResources.PLAYER_DUNGEON_DEPTH;
            case PLAYER_COSMETIC_POINTS:
                return UiResources.PLAYER_COSMETIC_POINTS;
            case PLAYER_HERO_STAMPS:
                return UiResources.PLAYER_HERO_STAMPS;
            case PLAYER_ASCENDED_HEROES:
                return UiResources.PLAYER_ASCENDED_HEROES;
            default:
                return "";
        }
    }

    @Override
    protected final TextProvider getDetailData() {
        // A fresh provider on each call, with its own label map filled by getLines.
        return new RankingStatOptions(this);
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }
}
