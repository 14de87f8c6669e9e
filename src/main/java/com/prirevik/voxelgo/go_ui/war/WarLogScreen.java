/*
 * Shows the log of one guild war. The constructor sends a RequestWarLog, and when WarLogUpdateTask
 * stores the reply in war, refreshContent builds a two-sided header comparing your guild with the
 * enemy and then refreshTabs fills listTable for the current tab. The tab field is shared with
 * WarLogTabSource, which changes it and calls refreshTabs when a filter is picked. Until war is
 * set, refreshContent shows only a no-data label. listTable and headerTable must both exist before
 * refreshContent runs with a log.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class WarLogScreen extends HeaderScrollScreen {
    /**
     * Starts on ATTACKS; WarLogUpdateTask resets it when the log arrives and
     * WarLogTabSource.setText changes it later, which is why it is package-private.
     */
    WarLogTab tab = WarLogTab.ATTACKS;
    /**
     * Supplies the filter titles and maps a picked title back to a tab; getDetailData hands it
     * out.
     */
    private TextProvider tabSource;
    private Table headerTable;
    /**
     * Both filters are built once and reused on every refresh; each one reads this screen's war
     * when it is evaluated.
     */
    private Predicate<WarBattle> attackFilter = new AttackFilter(this);
    private Predicate<WarBattle> defenseFilter = new DefenseFilter(this);
    private Table listTable;
    /**
     * Null until the server reply is applied on the application thread.
     */
    WarLog war;

    /**
     * Sends the request right away; the title passes the timestamp through formatMonthDay.
     */
    public WarLogScreen(long warId, long timestamp) {
        super("WarLogScreen", UiIconPaths.formatMonthDay(timestamp));
        this.tabSource = new WarLogTabSource(this);
        RequestWarLog request = new RequestWarLog();
        request.warId = warId;
        // The receiver keeps the request so the reply handler can be removed after the first reply
        // is applied.
        request.addHandler(WarLog.class, new WarLogMessageReceiver(this, request));
        SupportUtils.game.getNetwork().send(request);
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        // Created once and kept across refreshes; refreshTabs clears and refills it instead of
        // replacing it.
        this.listTable = new Table();
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    protected final Table buildHeader() {
        return super.buildHeader();
    }

    /**
     * Maps a tab to its display title, and any other value to an empty string. The titles must be
     * distinct because WarLogTabSource uses them as map keys to find the tab again.
     */
    public static CharSequence getTabTitle(WarLogTab tab) {
        switch(tab) {
        case ENEMY_GUILD:
            return UiResources.WAR_LOG_ENEMY_GUILD;
        case YOUR_GUILD:
            return UiResources.WAR_LOG_YOUR_GUILD;
        case ATTACKS:
            return UiResources.WAR_LOG_ATTACKS;
        case DEFENSES:
            return UiResources.WAR_LOG_DEFENSES;
        default:
            return "";
        }
    }

    @Override
    protected final Table createSubHeader() {
        // Kept in a field so refreshContent can clear the versus header and rebuild it in place.
        this.headerTable = new Table();
        return this.headerTable;
    }

    @Override
    protected final TextProvider getDetailData() {
        return this.tabSource;
    }

    /**
     * Clears the overlay and pinned tables before rebuilding, so this can run again each time war
     * changes.
     */
    @Override
    public final void refreshContent() {
        this.overlayTable.clearChildren();
        this.pinnedTable.clearChildren();
        // Before the reply arrives there is nothing to compare, so the header and list are
        // skipped.
        if(this.war == null) {
            Label noDataLabel = WidgetFactory.headingLabelSized(UiResources.NO_DATA, 14);
            this.overlayTable.add(noDataLabel).expand();
        } else {
            this.overlayTable.add(this.listTable).expand().fill();
            // The header is rebuilt from scratch. Your column and the enemy column mirror each
            // other: yours is aligned left, the enemy's right.
            this.headerTable.clearChildren();
            Table versusRow = new Table();
            Table ourColumn = new Table();
            Table enemyColumn = new Table();
            Stack ourStack = new Stack();
            Stack enemyStack = new Stack();
            ourStack.add(WidgetFactory.bevelFrame(this.skin));
            enemyStack.add(WidgetFactory.bevelFrame(this.skin));
            Table ourTitle = new Table();
            Table enemyTitle = new Table();
            Table ourTier = new Table();
            Table enemyTier = new Table();
            // Your guild's name comes from the game state; the enemy's name comes from the war log
            // itself.
            ourTitle.add(WidgetFactory.headingLabelSized(SupportUtils.game.getGuild().getName(), 16)).expandX().left().padLeft(UiIconPaths.scaleDp(10.0F));
            ourTitle.row();
            ourTier.add(new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(30.0F)).padLeft(UiIconPaths.scaleDp(10.0F));
            ourTier.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)this.war.war.yourGuild.crowns), 14));
            // Crown change is shown only once the war's end time has passed on the server clock;
            // before that only the current crowns appear.
            if(this.war.war.endTime <= TimeUtil.serverNow()) {
                ourTier.add(createScoreLabel(this.war.war.yourGuild.crownChange)).padLeft(UiIconPaths.scaleDp(3.0F));
            }

            ourTitle.add(ourTier).left();
            enemyTitle.add(WidgetFactory.headingLabelSized(this.war.war.enemyGuild.guild.name, 16)).expandX().right().padRight(UiIconPaths.scaleDp(10.0F));
            enemyTitle.row();
            enemyTier.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)this.war.war.enemyGuild.crowns), 14));
            if(this.war.war.endTime <= TimeUtil.serverNow()) {
                enemyTier.add(createScoreLabel(this.war.war.enemyGuild.crownChange)).padLeft(UiIconPaths.scaleDp(3.0F));
            }

            // On the enemy side the crown icon is added after the numbers, mirroring the order on
            // your side.
            enemyTier.add(new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(30.0F));
            enemyTitle.add(enemyTier).right().padRight(UiIconPaths.scaleDp(10.0F));
            Table ourSummary = new Table();
            // The tower sprite shows whether that side's keep was destroyed; createTowerImage
            // picks the sprite and alignment for each side.
            Image towerImage = this.createTowerImage(true, this.war.war.yourGuild.keepDestroyed);
            ourSummary.add(towerImage).size(UiIconPaths.scaleDp(75.0F)).left();
            Table ourStats = this.createTeamStats(true);
            ourSummary.add(ourStats).expandX().left();
            Table enemySummary = new Table();
            Table enemyStats = this.createTeamStats(false);
            enemySummary.add(enemyStats).expandX().right();
            // The same variable is reused. The enemy tower is added after the stats so it ends up
            // at the far right.
            towerImage = this.createTowerImage(false, this.war.war.enemyGuild.keepDestroyed);
            enemySummary.add(towerImage).size(UiIconPaths.scaleDp(75.0F)).right();
            ourColumn.add(ourTitle).left().padTop(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
            ourColumn.row();
            ourColumn.add(ourSummary).expandX().fillX();
            ourStack.add(ourColumn);
            enemyColumn.add(enemyTitle).right().padTop(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
            enemyColumn.row();
            enemyColumn.add(enemySummary).expandX().fillX();
            enemyStack.add(enemyColumn);
            Table versusIconTable = new Table();
            Image versusImage = new Image(this.skin.getDrawable("external_war/external_war/war_vs_container"), Scaling.fit);
            versusIconTable.add(versusImage).size(UiIconPaths.scaleDp(70.0F));
            Table versusTextTable = new Table();
            Label versusLabel = WidgetFactory.headingLabel(UiResources.VERSUS);
            versusTextTable.add(versusLabel).center().padBottom(UiIconPaths.scaleDp(2.0F));
            Stack versusStack = new Stack();
            versusStack.add(versusIconTable);
            versusStack.add(versusTextTable);
            // The versus badge is an overlay. A fill-parent container added with addActor sits
            // outside the table's cells, and the toFront call below keeps it drawn above the two
            // stacks that are added after it.
            Container versusContainer = new Container(versusStack).top().padTop(UiIconPaths.scaleDp(5.0F));
            versusContainer.setFillParent(true);
            versusRow.addActor(versusContainer);
            // uniform gives both sides equal width, with a fixed 10dp gap cell between them.
            versusRow.add(ourStack).fillX().expandX().uniform();
            versusRow.add().width(UiIconPaths.scaleDp(10.0F));
            versusRow.add(enemyStack).fillX().expandX().uniform();
            versusContainer.toFront();
            this.headerTable.add(versusRow).expandX().fillX();
            // The list for the current tab is filled last, after the header is in place.
            this.refreshTabs();
        }

    }

    /**
     * Clears and refills only listTable for the current tab; WarLogTabSource calls it directly on
     * a tab change, so the header is left as it is. Each branch is followed by a trailing 10dp
     * spacer row.
     */
    final void refreshTabs() {
        this.listTable.clearChildren();
        // Defaults are set before any rows are added so that every row spans the full width.
        this.listTable.defaults().expandX().fillX();
        switch(tab) {
        case ATTACKS:
            this.addAttackRows();
            break;
        case DEFENSES:
            this.addDefenseRows();
            break;
        case YOUR_GUILD:
            this.addGuildRows(this.war, false);
            break;
        case ENEMY_GUILD:
            this.addGuildRows(this.war, true);
        }

        this.listTable.row();
        this.listTable.add().height(UiIconPaths.scaleDp(10.0F));
    }

    /**
     * Lists battles in the reverse of the log's order, keeping only those in which your guild
     * attacked.
     */
    private void addAttackRows() {
        Array list = new Array();
        list.addAll(this.war.battles.toArray());
        list.reverse();
        int attackIndex = 0;
        // Array.select yields only the items the predicate accepts while they are iterated.
        Iterator events = list.select(this.attackFilter).iterator();

        while(events.hasNext()) {
            WarBattle eventRow = (WarBattle)events.next();
            // A battle with index 0 gets an extra EventLogRow before its own row, using the enemy
            // guild's last-season tier. Both kinds of row take numbers from one counter: if the
            // first battle has index 0, its two rows get 0 and 1 and the next battle gets 2.
            if(eventRow.index == 0) {
                EventLogRow logRow = new EventLogRow(this.skin, attackIndex++, this.war.war.enemyGuild.guild.warRankTierLastSeason);
                logRow.populate(eventRow, true);
                this.listTable.add(logRow);
                this.listTable.row();
            }

            AttackLogRow attackRow = new AttackLogRow(this.skin, attackIndex++);
            attackRow.populate(eventRow, true);
            this.listTable.add(attackRow);
            this.listTable.row();
        }

        // The counter stays 0 only when no battle passed the filter. reset also drops the defaults
        // set in refreshTabs, so the table holds just the message.
        if(attackIndex == 0) {
            this.listTable.reset();
            this.listTable.add(WidgetFactory.contentLabel(UiResources.NO_ATTACKS));
        } else {
            // Otherwise an empty expanding cell pushes the rows to the top.
            this.listTable.add().expandY();
        }

    }

    private void addDefenseRows() {
        if(this.war != null) {
            Array list = new Array();
            list.addAll(this.war.battles.toArray());
            list.reverse();
            int defenseIndex = 0;
            Iterator events = list.select(this.defenseFilter).iterator();

            while(events.hasNext()) {
                WarBattle eventRow = (WarBattle)events.next();
                if(eventRow.index == 0) {
                    // The event row here uses your guild's last-season tier, where the attack list
                    // uses the enemy's.
                    EventLogRow logRow = new EventLogRow(this.skin, defenseIndex++, this.war.war.yourGuild.guild.warRankTierLastSeason);
                    logRow.populate(eventRow, false);
                    this.listTable.add(logRow);
                    this.listTable.row();
                }

                DefenseLogRow defenseRow = new DefenseLogRow(this.skin, defenseIndex++);
                // The flag is true when the current season tier is below 2 or either guild has any
                // spot defenses; for example, tier 3 with both counts at 0 gives false.
                defenseRow.populate(eventRow, SupportUtils.game.getWarSeason().tier < 2 || this.war.war.yourGuild.spotDefenses > 0 || this.war.war.enemyGuild.spotDefenses > 0);
                this.listTable.add(defenseRow);
                this.listTable.row();
            }

            if(defenseIndex == 0) {
                this.listTable.reset();
                this.listTable.add(WidgetFactory.contentLabel(UiResources.NO_DEFENSES));
            } else {
                this.listTable.add().expandY();
            }
        } else {
            // Without a log, a no-data message is shown instead of an empty list.
            this.listTable.reset();
            this.listTable.add(WidgetFactory.contentLabel(UiResources.NO_DATA));
        }

    }

    /**
     * Lists one side's members sorted by descending score, with enemyguild choosing which member
     * list to use. A null war leaves the list empty, so the no-members message appears.
     */
    private void addGuildRows(WarLog war, boolean enemyguild) {
        ArrayList list = new ArrayList();
        if(war != null) {
            list.addAll(enemyguild?war.enemyGuildMembers:war.yourGuildMembers);
        }

        Collections.sort(list, new RankComparator(this));
        int listIndex = 0;
        Iterator members = list.iterator();

        while(members.hasNext()) {
            WarMemberInfo member = (WarMemberInfo)members.next();
            // Members with userId 0 are skipped and do not advance listIndex, so a list holding
            // only such entries also ends with the no-members message.
            if(member.user.userId != 0L) {
                PlayerSummaryRow playerRow = new PlayerSummaryRow(this.skin, listIndex++);
                playerRow.populate(member);
                this.listTable.add(playerRow);
                this.listTable.row();
            }
        }

        if(listIndex == 0) {
            this.listTable.reset();
            this.listTable.add(WidgetFactory.contentLabel(UiResources.NO_MEMBERS));
        } else {
            this.listTable.add().expandY();
        }

    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.WAR_LOG;
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }

    /**
     * Colors a crown change by its sign: 5 is green, -3 is red and 0 is white.
     */
    private static Label createScoreLabel(int value) {
        return WidgetFactory.contentLabelColored(DisplayStringUtil.formatIntCompact(value), 14, value > 0?"green":(value < 0?"red":"white"));
    }

    /**
     * Picks one of four tower sprites by side and keep state, and sets a different alignment for
     * each side.
     */
    private Image createTowerImage(boolean ourside, boolean towerDown) {
        Image image;
        if(ourside) {
            if(towerDown) {
                image = new Image(this.skin.getDrawable("external_war/external_war/postgame_tower_left_destroyed"), Scaling.fit);
            } else {
                image = new Image(this.skin.getDrawable("external_war/external_war/postgame_guild_tower_left"), Scaling.fit);
            }

            image.setAlign(8);
        } else {
            if(towerDown) {
                image = new Image(this.skin.getDrawable("external_war/external_war/postgame_tower_right_destroyed_red"), Scaling.fit);
            } else {
                image = new Image(this.skin.getDrawable("external_war/external_war/postgame_tower_right_in_tact"), Scaling.fit);
            }

            image.setAlign(16);
        }

        return image;
    }

    /**
     * Builds four stacked rows for one side: defense teams out of the maximum, attacks used out of
     * the maximum, attack points, and total points. The rows are left-aligned for your side and
     * right-aligned for the enemy.
     */
    private Table createTeamStats(boolean ourside) {
        Table stats = new Table();
        if(ourside) {
            stats.defaults().left();
        } else {
            stats.defaults().right();
        }

        String attackPoints = UiIconPaths.formatCompact((long)(ourside?this.war.war.yourGuild:this.war.war.enemyGuild).attackPoints);
        // The total is attack points plus bonus points, added as ints before widening; 1200 attack
        // and 300 bonus show as the compact form of 1500.
        String totalPoints = UiIconPaths.formatCompact((long)((ourside?this.war.war.yourGuild:this.war.war.enemyGuild).attackPoints + (ourside?this.war.war.yourGuild:this.war.war.enemyGuild).bonusPoints));
        String attacks = UiResources.COUNT_OF_TOTAL.format(UiIconPaths.formatCompact((long)(ourside?this.war.war.yourGuild:this.war.war.enemyGuild).attacksUsed), UiIconPaths.formatCompact((long)(ourside?this.war.war.yourGuild:this.war.war.enemyGuild).maxAttacks));
        String defenses = UiResources.COUNT_OF_TOTAL.format(UiIconPaths.formatCompact((long)(ourside?this.war.war.yourGuild:this.war.war.enemyGuild).defenseTeams), UiIconPaths.formatCompact((long)(ourside?this.war.war.yourGuild:this.war.war.enemyGuild).maxDefenseTeams));
        // The final argument is true only for the enemy side and is passed straight to
        // createIconLabelRow.
        Table defenseRow = UiIconPaths.createIconLabelRow(this.skin, "external_war/external_war/defensive_teams", WidgetFactory.contentLabelSized(defenses, 16), !ourside);
        Table attackRow = UiIconPaths.createIconLabelRow(this.skin, "external_war/external_war/attacks", WidgetFactory.contentLabelSized(attacks, 16), !ourside);
        Table pointsRow = UiIconPaths.createIconLabelRow(this.skin, "base/War/Resource_AttackPoints", WidgetFactory.contentLabelSized(attackPoints, 16), !ourside);
        Table totalRow = createStatRow(WidgetFactory.contentLabelSized(totalPoints, 14));
        stats.add(defenseRow).padBottom(UiIconPaths.scaleDp(3.0F));
        stats.row();
        stats.add(attackRow).padBottom(UiIconPaths.scaleDp(3.0F));
        stats.row();
        stats.add(pointsRow).padBottom(UiIconPaths.scaleDp(3.0F));
        stats.row();
        stats.add(totalRow).padBottom(UiIconPaths.scaleDp(3.0F));
        return stats;
    }

    /**
     * A label and value pair with a 3dp gap, used for the total line.
     */
    private static Table createStatRow(Label valueLabel) {
        Table row = new Table();
        row.defaults().space(UiIconPaths.scaleDp(3.0F));
        row.add(WidgetFactory.contentLabelSized(UiResources.TOTAL_LABEL, 14));
        row.add(valueLabel);
        return row;
    }

}
