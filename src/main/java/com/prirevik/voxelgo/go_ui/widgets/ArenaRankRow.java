/*
 * Builds and refreshes one row of an arena ranking list: a hero portrait with the rank overlaid,
 * the player's name, guild name, promotion timer and hero lineup, a fight or defense button with a
 * power total, and an optional reward strip below. The constructor lays out all widgets once, and
 * update() fills them from an ArenaRow, an ArenaTier and flags, storing every argument. act()
 * reads that stored state each frame and calls update() again with the same arguments when a
 * frozen promotion timer crosses the cooldown end, so update() must run before the row can react.
 * The static applyPromotion() builds the same promotion timer into a table the caller supplies.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.RateTimerLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ArenaRankRow extends ClickablePanel {
    /**
     * Whether the last update() put the red frozen-promotion timer on screen; act() compares a
     * fresh check against it to decide when to rebuild.
     */
    private boolean promotionShown;
    private Label rankLabel;
    private Label nameLabel;
    private Label nameLabelMedium;
    private Label nameLabelSmall;
    private HeroPortrait portrait;
    private Label powerLabel;
    private Label powerTitle;
    private UnitRowTable teamPicker;
    private WrappedTextButton fightButton;
    private com.prirevik.voxelgo.network.messages.ArenaTier opponentInfo;
    private com.prirevik.voxelgo.network.messages.ArenaType arenaData;
    private int arenaId;
    private List<com.prirevik.voxelgo.game.objects.UnitData> heroes;
    private EventBonusManager gameState;
    private Table promotionTable;
    private Label bonusLabel;
    /**
     * Row data from the last update(); act() does nothing while it is still null.
     */
    com.prirevik.voxelgo.network.messages.ArenaRow rankState;
    /**
     * rankIndex, tier and showFullList, together with rankState, opponentInfo, arenaId,
     * defenseMode and canChallenge, hold update()'s arguments so act() can repeat the call
     * unchanged.
     */
    private int rankIndex;
    HeroDetailCallback listener = null;
    boolean defenseMode = false;
    private RewardStack rewardsView;
    private Table promotionBanner;
    boolean canChallenge;
    private int tier;
    private Table powerRow;
    private Image rankUpIcon;
    private Image rankDownIcon;
    private Label rankChangeLabel;
    private boolean showFullList;
    private Table root;
    private AtlasSkin skin;
    private Table lockOverlay;
    /**
     * Kept so update() can make the container layout ignore the reward cell and reclaim its space
     * when rewards are hidden.
     */
    private Cell<?> rewardsCell;

    /**
     * Lays out the fixed widget tree once; afterwards update() only changes text, visibility and
     * styling, except for promotionTable, whose children it rebuilds on every call.
     */
    public ArenaRankRow(AtlasSkin context, com.prirevik.voxelgo.network.messages.ArenaType arenaData, EventBonusManager gameState) {
        super(context, 0, false);
        this.skin = context;
        this.arenaData = arenaData;
        this.gameState = gameState;
        this.heroes = new ArrayList<>();
        this.root = new Table();
        this.portrait = new HeroPortrait(context);
        this.rankLabel = WidgetFactory.headingLabel(" ");
        Table labelTop = new Table();
        // The rank label is overlaid on the portrait's stack, anchored bottom-right with padding
        // given as percentages of screen width.
        labelTop.add(this.rankLabel).expand().bottom().right().padRight(UiIconPaths.widthPercent(3.0f)).padBottom(UiIconPaths.widthPercent(2.0f));
        this.portrait.getStack().add(labelTop);
        // Three name labels at sizes 20, 18 and 15 share one Stack; update() shows exactly one of
        // them, chosen by name length, so long names fit without widening the column.
        this.nameLabel = WidgetFactory.headingLabelSized(" ", 20);
        this.nameLabelMedium = WidgetFactory.headingLabelSized(" ", 18);
        this.nameLabelSmall = WidgetFactory.headingLabelSized(" ", 15);
        this.powerLabel = WidgetFactory.contentLabel("----");
        this.teamPicker = new UnitRowTable(context, com.prirevik.voxelgo.network.messages.LineupType.BATTLE_ARENA_DEFENSE, new ActionFactory(this, context));
        this.fightButton = WidgetFactory.pillButtonSized(context, UiResources.DEFENSE_BUTTON_TEXT, 12, StandardButtonStyle.BLUE);
        this.fightButton.addListener(new ConfirmClickListener2(this));
        // Sits under the name; update() fills it with the guild name or empties it.
        this.bonusLabel = WidgetFactory.contentLabelColoredAligned("", 12, "bright_blue", 8);
        Stack nameLabels = new Stack();
        nameLabels.add(this.nameLabel);
        nameLabels.add(this.nameLabelMedium);
        nameLabels.add(this.nameLabelSmall);
        this.promotionTable = new Table();
        Table middle = new Table();
        middle.add(nameLabels).expandX().left();
        middle.row();
        middle.add(this.bonusLabel).expandX().fillX();
        middle.row();
        middle.add(this.promotionTable).expandX().left();
        middle.row();
        middle.add(this.teamPicker).expandX().fillX();
        this.powerRow = new Table();
        this.powerTitle = WidgetFactory.contentLabel(UiResources.POWER_TEXT + ":");
        this.powerRow.add(this.powerTitle).padLeft(UiIconPaths.scaleDp(-8.0f));
        this.powerRow.add(this.powerLabel).padLeft(UiIconPaths.scaleDp(3.0f));
        Table buttonsTable = new Table();
        buttonsTable.add(this.fightButton).width(this.fightButton.getPrefWidth());
        buttonsTable.row();
        buttonsTable.add(this.powerRow);
        // Added later with addActor and fillParent, so it covers the whole row outside the table
        // layout; update() shows it only for rows flagged isNew.
        this.promotionBanner = new Table();
        this.promotionBanner.setFillParent(true);
        this.promotionBanner.setVisible(false);
        // English uses the dedicated banner image, shifted left by 5% of its width and up by 10%
        // of its height so it overhangs the corner; other languages put the same text on a sunken
        // panel with plain padding.
        if (com.prirevik.voxelgo.util.LocaleFlags.currentLanguage() == Language.ENGLISH) {
            Image img = new Image(context.getDrawable("base/fightpit/new_reserved"), com.badlogic.gdx.utils.Scaling.fit);
            DistanceFieldLabel label = WidgetFactory.contentLabelColored(UiResources.NEW_BANNER_TEXT, 12, "white");
            Table center = new Table();
            center.add(label).expand().padLeft(UiIconPaths.scaleDp(3.0f)).padRight(UiIconPaths.scaleDp(3.0f));
            Stack sp = new Stack();
            sp.add(img);
            sp.add(center);
            this.promotionBanner.add(sp).expand().top().left().padLeft(img.getPrefWidth() * -0.05f).padTop(img.getPrefHeight() * -0.1f);
        } else {
            Stack sp2 = WidgetFactory.sunkenPanel(context);
            DistanceFieldLabel label2 = WidgetFactory.contentLabelColored(UiResources.NEW_BANNER_TEXT, 12, "white");
            Table center2 = new Table();
            center2.add(label2).expand().padLeft(UiIconPaths.scaleDp(3.0f)).padRight(UiIconPaths.scaleDp(3.0f));
            sp2.add(center2);
            this.promotionBanner.add(sp2).expand().top().left().pad(UiIconPaths.scaleDp(5.0f));
        }
        this.rankUpIcon = new Image(context.getDrawable("external_fightpit/external_fightpit/rank_up"), com.badlogic.gdx.utils.Scaling.fit);
        // Origin is set to the image centre, so any transform applied to the arrow pivots on its
        // middle.
        this.rankUpIcon.setOrigin(this.rankUpIcon.getWidth() / 2.0f, this.rankUpIcon.getHeight() / 2.0f);
        this.rankDownIcon = new Image(context.getDrawable("external_fightpit/external_fightpit/rank_down"), com.badlogic.gdx.utils.Scaling.fit);
        this.rankDownIcon.setOrigin(this.rankDownIcon.getWidth() / 2.0f, this.rankDownIcon.getHeight() / 2.0f);
        // The initial text only provides a preferred height, which sizes both arrows at 1.5 times
        // that height and sets the label's own padding; update() replaces the text before the
        // label is shown.
        this.rankChangeLabel = WidgetFactory.headingLabelSized("+50", 14);
        Table arrowTable = new Table();
        arrowTable.add(this.rankUpIcon).size(1.5f * this.rankChangeLabel.getPrefHeight());
        Table arrowTable2 = new Table();
        arrowTable2.add(this.rankDownIcon).size(1.5f * this.rankChangeLabel.getPrefHeight());
        // Up and down arrows share one stack; update() makes at most one of them visible.
        Stack arrowStack = new Stack();
        arrowStack.add(arrowTable);
        arrowStack.add(arrowTable2);
        Table changeTable = new Table();
        changeTable.add(this.rankChangeLabel).expandY().top().padTop(this.rankChangeLabel.getPrefHeight() * 0.25f).padRight(this.rankChangeLabel.getPrefHeight() * -0.3f).padLeft(UiIconPaths.scaleDp(3.0f));
        changeTable.add(arrowStack).expand().left().top();
        changeTable.setFillParent(true);
        this.rankChangeLabel.toFront();
        // The portrait takes widthPercent(26) and the middle column gets widthPercent(100) minus
        // that minus the button column's preferred width; if widthPercent(100) were 1000 and the
        // buttons 200, the middle would get 1000 - 260 - 200 = 540.
        float heroWidth = UiIconPaths.widthPercent(26.0f);
        this.root.add(this.portrait).left().padLeft(UiIconPaths.scaleDp(-5.0f)).size(heroWidth).padRight(UiIconPaths.scaleDp(-3.0f));
        this.root.add(middle).width((UiIconPaths.widthPercent(100.0f) - heroWidth) - buttonsTable.getPrefWidth()).padBottom(this.defenseMode ? UiIconPaths.scaleDp(13.0f) : 0);
        this.root.add(buttonsTable).padRight(UiIconPaths.scaleDp(3.0f));
        this.rewardsView = new RewardStack(context);
        // The border overlay is untouchable so taps pass through to the row beneath it; update()
        // shows it only in defense mode.
        this.lockOverlay = WidgetFactory.highlightBorder(context);
        this.lockOverlay.setTouchable(Touchable.disabled);
        Stack overlayStack = new Stack();
        overlayStack.add(this.root);
        overlayStack.add(this.lockOverlay);
        Table container = new Table();
        container.add(overlayStack).expand().fill().padBottom(this.defenseMode ? UiIconPaths.scaleDp(13.0f) : 0);
        container.row();
        this.rewardsCell = container.add(this.rewardsView).expandX().fillX();
        add(container);
        // Both overlay tables are added as plain actors after the layout table, so they draw on
        // top of it.
        addActor(this.promotionBanner);
        addActor(changeTable);
    }

    public final void setListener(HeroDetailCallback callback) {
        this.listener = callback;
    }

    /**
     * Refreshes every widget from one ranking row. rank is zero-based, defense switches to the
     * current user's own defense lineup, challengable decides whether the fight button shows, and
     * fullList decides whether rewards appear for positions without their own reward entry. Each
     * call resets the banner, arrows, name labels and promotion timer before setting them, so a
     * repeat call from act() leaves nothing from the previous state.
     */
    public final void update(int rank, com.prirevik.voxelgo.network.messages.ArenaRow rowState, com.prirevik.voxelgo.network.messages.ArenaTier tierState, int id, boolean defense, boolean challengable, int tierIndex, boolean fullList) {
        this.rankState = rowState;
        this.defenseMode = defense;
        this.canChallenge = challengable;
        this.opponentInfo = tierState;
        this.arenaId = id;
        // Reset here and set again at the end from whichever promotion branch runs.
        this.promotionShown = false;
        this.rankIndex = rank;
        this.tier = tierIndex;
        this.showFullList = fullList;
        updateBackground(rank);
        this.lockOverlay.setVisible(defense);
        // In defense mode the row shows the current user's defense lineup instead of the lineup
        // sent in the server row.
        List<com.prirevik.voxelgo.network.messages.HeroSummary> lineup = defense ? app.SupportUtils.game.getUser().getHeroSummaries(com.prirevik.voxelgo.network.messages.LineupType.BATTLE_ARENA_DEFENSE) : rowState.lineup;
        int power = rowState.heroPower;
        // Defense power is recomputed locally as the sum of hero power over the defense-lineup
        // units the user has data for; a unit with no UnitData adds nothing, so heroes of 1200 and
        // 800 plus one missing unit give 2000.
        if (defense) {
            power = 0;
            for (com.prirevik.voxelgo.network.messages.UnitType unit : app.SupportUtils.game.getUser().getLineup(com.prirevik.voxelgo.network.messages.LineupType.BATTLE_ARENA_DEFENSE).heroes) {
                com.prirevik.voxelgo.game.objects.UnitData od = app.SupportUtils.game.getUser().getUnitData(unit);
                if (od != null) {
                    int power2 = UnitStats.getHeroPower((com.prirevik.voxelgo.game.objects.Hero) od);
                    power += power2;
                }
            }
        }
        // Provisional rows show "--"; otherwise the zero-based rank is passed as rank + 1, so
        // index 0 is shown as first place.
        if (rowState.provisional) {
            this.rankLabel.setText("--");
        } else {
            this.rankLabel.setText(DisplayStringUtil.ordinalSuffix(rank + 1));
        }
        this.powerTitle.setColor(Colors.get("green"));
        this.teamPicker.getColor().a = 1.0f;
        if (defense) {
            this.teamPicker.padBottom(UiIconPaths.scaleDp(3.0f));
        } else {
            this.teamPicker.padBottom(0);
        }
        // Alpha and visibility are reset here before the state-specific branches below turn single
        // parts back on.
        this.portrait.getColor().a = 1.0f;
        this.rankUpIcon.setVisible(false);
        this.rankDownIcon.setVisible(false);
        this.promotionBanner.setVisible(false);
        this.rankChangeLabel.setVisible(false);
        this.powerRow.getColor().a = 1.0f;
        // A new row shows the banner instead of any rank change; otherwise a non-zero delta on a
        // non-provisional row shows one arrow with the delta's magnitude, so rankDelta -3 shows
        // the down arrow with 3.
        if (rowState.isNew) {
            this.promotionBanner.setVisible(true);
        } else if (rowState.rankDelta != 0 && !rowState.provisional) {
            if (rowState.rankDelta > 0) {
                this.rankUpIcon.setVisible(true);
                this.rankChangeLabel.setText(UiIconPaths.formatCompact((long) rowState.rankDelta));
            } else {
                this.rankDownIcon.setVisible(true);
                this.rankChangeLabel.setText(UiIconPaths.formatCompact((long) -rowState.rankDelta));
            }
            this.rankChangeLabel.setVisible(true);
        }
        this.nameLabel.setVisible(false);
        this.nameLabelMedium.setVisible(false);
        this.nameLabelSmall.setVisible(false);
        // Names over 14 characters use the size-15 label, names of 13 or 14 characters the size-18
        // label, and names of 12 or fewer the size-20 label.
        if (rowState.playerRow.info.name.length() > 14) {
            this.nameLabelSmall.setText(rowState.playerRow.info.name);
            this.nameLabelSmall.setVisible(true);
        } else if (rowState.playerRow.info.name.length() > 12) {
            this.nameLabelMedium.setText(rowState.playerRow.info.name);
            this.nameLabelMedium.setVisible(true);
        } else {
            this.nameLabel.setText(rowState.playerRow.info.name);
            this.nameLabel.setVisible(true);
        }
        this.portrait.applyHeroInfo(rowState.playerRow.info.avatar);
        this.powerLabel.setText(UiIconPaths.formatCompact((long) power));
        // The portrait's aspect icon appears only when the opponent's guild has a special event
        // and the current user's guild also has an active one; its faction comes from the event
        // type derived from the opponent guild's portalLordEventID and the user's shard id.
        if (WarStatsTracker.isSpecialEventActive(rowState.playerRow.guildInfo) && app.SupportUtils.game.getGuild() != null && WarStatsTracker.hasActiveGuildEvent(app.SupportUtils.game.getGuild())) {
            this.portrait.setAspectIcon(true, PortalLordsStats.getFactionForBoss(WarStatsTracker.getSpecialEventType(rowState.playerRow.guildInfo.portalLordEventID, app.SupportUtils.game.getUser().getShardId())));
        } else {
            this.portrait.setAspectIcon(false, com.prirevik.voxelgo.network.messages.PowerType.NONE);
        }
        // Only a positive guildID puts the guild name in bonusLabel; any other value empties it.
        if (rowState.playerRow.guildInfo.guildID > 0L) {
            this.bonusLabel.setText(rowState.playerRow.guildInfo.name);
        } else {
            this.bonusLabel.setText("");
        }
        // heroes is reused across calls, so it is cleared first. For the current user's own row
        // each summary's unitType is resolved to the local UnitData, and other players' summaries
        // are converted to unit data through MessageConverter.
        this.heroes.clear();
        for (com.prirevik.voxelgo.network.messages.HeroSummary hero : lineup) {
            if (rowState.playerRow.info.userId == app.SupportUtils.game.getUser().getId()) {
                com.prirevik.voxelgo.game.objects.UnitData od2 = app.SupportUtils.game.getUser().getUnitData(hero.unitType);
                this.heroes.add(od2);
            } else {
                this.heroes.add(MessageConverter.toBattleStateFromStage(hero));
            }
        }
        this.teamPicker.left();
        this.teamPicker.setUnits(this.heroes, com.prirevik.voxelgo.network.messages.BattleMode.BATTLE_ARENA, false, UiIconPaths.widthPercent(9.5f), UiIconPaths.scaleDp(-4.0f));
        // Remaining daily chances for this arena's config title pick the button style: zero
        // chances outside defense gives the fight label in gray, defense gives the green defense
        // label, and a challengeable row otherwise gets the blue fight label. With chances left on
        // a row that is neither defense nor challengeable no branch runs, and the button is hidden
        // below.
        com.prirevik.voxelgo.game.combat.PlayerSummary ps = com.prirevik.voxelgo.game.combat.ArenaRules.getConfig(this.arenaData);
        int lives = com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(app.SupportUtils.game.getUser(), ps.title, this.gameState);
        if (lives == 0 && !defense) {
            this.fightButton.setLabelText(UiResources.FIGHT_BUTTON_TEXT);
            this.fightButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            this.fightButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GRAY.downTexturePath);
        } else if (defense) {
            this.fightButton.setDisabled(false);
            this.fightButton.setLabelText(UiResources.DEFENSE_BUTTON_TEXT);
            this.fightButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            this.fightButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
        } else if (challengable) {
            this.fightButton.setDisabled(false);
            this.fightButton.setLabelText(UiResources.FIGHT_BUTTON_TEXT);
            this.fightButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath);
            this.fightButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath);
        }
        this.fightButton.setVisible(defense || challengable);
        // Clears any tutorial name set by setTutorialTarget(), so that call has to follow each
        // update().
        this.fightButton.setTutorialName(null);
        boolean shown;
        // Three promotion states: promotionEndTime 0 means no promotion and an empty table; an end
        // time with promotionFreezeTime 0 shows a green countdown to the end time; both set means
        // the timer is frozen, handled in the last branch.
        if (rowState.promotionEndTime == 0L) {
            this.promotionTable.clearChildren();
            shown = false;
        } else if (rowState.promotionFreezeTime == 0L) {
            this.promotionTable.clearChildren();
            CountdownLabel countdown = WidgetFactory.counterLabel(rowState.promotionEndTime, LabelStyleType.Content, 12, "green");
            countdown.setDecimalPlaces(2);
            countdown.useCompactFormat();
            countdown.setAlignment(8);
            this.promotionTable.add(WidgetFactory.headingLabelSized(UiResources.PROMOTION_TIMER_TEXT, 12));
            this.promotionTable.add(countdown).expandX().left().padLeft(UiIconPaths.scaleDp(4.0f));
            shown = false;
        } else {
            this.promotionTable.clearChildren();
            // While frozen, the end time is pushed back by the time since the freeze scaled by
            // countUpScalar + 1; with end 1000, freeze 400, now 500 and scalar 1 this gives 1000 +
            // 100 × 2 = 1200, in serverNow's units.
            double timeInFuture = rowState.promotionEndTime + ((com.prirevik.voxelgo.util.TimeUtil.serverNow() - rowState.promotionFreezeTime) * (rowState.countUpScalar + 1.0));
            // The red timer shows only while that projected time is still before the tier's
            // cooldown end; past it the table stays empty and shown is false.
            if (timeInFuture < com.prirevik.voxelgo.game.combat.ArenaRules.getCooldownEndTime(tierState, id, this.arenaData)) {
                DistanceFieldLabel l = WidgetFactory.headingLabelSized(UiResources.PROMOTION_ACTIVE_TEXT, 12);
                // The rate timer starts from the span left at freeze time (end minus freeze), is
                // anchored at the freeze moment and runs at countUpScalar.
                RateTimerLabel rateTimer = WidgetFactory.rateTimerLabel(rowState.promotionEndTime - rowState.promotionFreezeTime, rowState.promotionFreezeTime, LabelStyleType.Button, 12, "red");
                rateTimer.setRate(rowState.countUpScalar);
                rateTimer.setDecimalPlaces(2);
                rateTimer.useCompactFormat();
                rateTimer.setAlignment(1);
                Table spaceFill = new Table();
                Image arrows = new Image(this.skin.getDrawable("external_fightpit/external_fightpit/arena_promotion"));
                Image border = new Image(this.skin.getDrawable("base/panels/panel_sub"));
                spaceFill.add(arrows).size(UiIconPaths.scaleDp(18.0f)).padRight(UiIconPaths.scaleDp(-10.0f));
                spaceFill.add(border).width(1.35f * rateTimer.getPrefWidth()).height(rateTimer.getPrefHeight());
                Table timeCenter = new Table();
                timeCenter.add(rateTimer).width(1.5f * rateTimer.getPrefWidth()).expandX().center().padLeft(UiIconPaths.scaleDp(15.0f));
                Stack timerStack = new Stack();
                timerStack.add(spaceFill);
                timerStack.add(timeCenter);
                // Brought to the front so the arrows draw over the border image sharing their row
                // in spaceFill.
                arrows.toFront();
                this.promotionTable.add(l);
                this.promotionTable.add(timerStack).height(rateTimer.getPrefHeight()).width(1.15f * rateTimer.getPrefWidth()).expandX().left().padLeft(UiIconPaths.scaleDp(4.0f));
                shown = true;
            } else {
                shown = false;
            }
        }
        // act() compares its own projection against this value to detect when the frozen timer
        // crosses the cooldown end.
        this.promotionShown = shown;
        Set<Integer> ranks = ArenaStats.getRewardIds(tierState, id, arenaData);
        // Rewards show for a position listed in the reward ids, checked as rank + 1, unless the
        // row is provisional.
        if (ranks.contains(rank + 1) && !rowState.provisional) {
            this.rewardsView.showRewards(ArenaStats.getRewardsForPosition(tierState, id, rank + 1, arenaData), arenaData);
            this.rewardsView.setVisible(true);
            this.rewardsCell.ignore(false);
        } else if (rowState.provisional || !fullList) {
            this.rewardsView.setVisible(false);
            this.rewardsCell.ignore(true);
        } else {
            for (Integer rnk : ArenaStats.getRewardIds(tierState, id, arenaData)) {
                rnk.intValue();
            }
            this.rewardsView.showRewards(ArenaStats.getRewardsForPosition(tierState, id, rank + 1, arenaData), arenaData);
            this.rewardsView.setVisible(true);
            this.rewardsCell.ignore(false);
        }
    }

    /**
     * Each frame, for a frozen promotion, repeats update()'s projection and calls update() with
     * the stored arguments only when the result differs from promotionShown, so the row is rebuilt
     * once when the timer crosses the cooldown end and not on every frame.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        com.prirevik.voxelgo.network.messages.ArenaRow localRankState = this.rankState;
        if (localRankState != null && localRankState.promotionEndTime != 0 && localRankState.promotionFreezeTime != 0) {
            // the promotion timer runs (countUpScalar + 1) times faster once frozen
            double timeInFuture = localRankState.promotionEndTime + ((com.prirevik.voxelgo.util.TimeUtil.serverNow() - localRankState.promotionFreezeTime) * (localRankState.countUpScalar + 1.0));
            boolean newShown = timeInFuture < com.prirevik.voxelgo.game.combat.ArenaRules.getCooldownEndTime(this.opponentInfo, this.arenaId, this.arenaData);
            // update() stores the new result in promotionShown, so the following frames see no
            // change until the next crossing.
            if (newShown != this.promotionShown) {
                update(this.rankIndex, this.rankState, this.opponentInfo, this.arenaId, this.defenseMode, this.canChallenge, this.tier, this.showFullList);
            }
        }
    }

    /**
     * Static counterpart of update()'s promotion logic for a table the caller supplies. Returns
     * true only when it built the red timer for a frozen promotion that is still before the
     * cooldown end; it returns false with no promotion, with a running green countdown, or once
     * the freeze has passed the cooldown end. Every branch empties the table with clear() first,
     * so anything else the caller put in it is removed.
     */
    public static boolean applyPromotion(AtlasSkin context, com.prirevik.voxelgo.network.messages.ArenaRow state, com.prirevik.voxelgo.network.messages.ArenaTier opInfo, int arenaId, com.prirevik.voxelgo.network.messages.ArenaType oppType, Table promotionTable) {
        if (state.promotionEndTime == 0) {
            promotionTable.clear();
            return false;
        } else if (state.promotionFreezeTime == 0) {
            promotionTable.clear();
            CountdownLabel l2 = WidgetFactory.counterLabel(state.promotionEndTime, LabelStyleType.Button, 12, "green");
            l2.setDecimalPlaces(2);
            l2.useCompactFormat();
            l2.setAlignment(1);
            Table spaceFill = new Table();
            Image arrows = new Image(context.getDrawable("external_fightpit/external_fightpit/arena_promotion"));
            Image border = new Image(context.getDrawable("base/panels/panel_sub"));
            spaceFill.add(arrows).size(UiIconPaths.scaleDp(18.0f)).padRight(UiIconPaths.scaleDp(-10.0f));
            spaceFill.add(border).width(1.35f * l2.getPrefWidth()).height(l2.getPrefHeight());
            Table timeCenter = new Table();
            timeCenter.add(l2).width(1.5f * l2.getPrefWidth()).expandX().center().padLeft(UiIconPaths.scaleDp(15.0f));
            Stack timerStack = new Stack();
            timerStack.add(spaceFill);
            timerStack.add(timeCenter);
            arrows.toFront();
            promotionTable.add(WidgetFactory.headingLabelSized(UiResources.PROMOTION_TIMER_TEXT, 12)).padRight(UiIconPaths.scaleDp(10.0f));
            // Height comes from the label's current height, halved and passed through scaleDp, not
            // from its preferred height.
            promotionTable.add(timerStack).height(UiIconPaths.scaleDp(0.5f * l2.getHeight())).width(1.15f * l2.getPrefWidth()).expandX().left().padLeft(UiIconPaths.scaleDp(4.0f));
            return false;
        } else {
            promotionTable.clear();
            // Same projection as update(): end time plus time since freeze, multiplied by
            // countUpScalar + 1.
            double timeInFuture = state.promotionEndTime + ((com.prirevik.voxelgo.util.TimeUtil.serverNow() - state.promotionFreezeTime) * (state.countUpScalar + 1.0));
            if (timeInFuture < com.prirevik.voxelgo.game.combat.ArenaRules.getCooldownEndTime(opInfo, arenaId, oppType)) {
                DistanceFieldLabel l = WidgetFactory.headingLabelSized(UiResources.PROMOTION_ACTIVE_TEXT, 12);
                RateTimerLabel rateTimer = WidgetFactory.rateTimerLabel(state.promotionEndTime - state.promotionFreezeTime, state.promotionFreezeTime, LabelStyleType.Button, 12, "red");
                rateTimer.setRate(state.countUpScalar);
                rateTimer.setDecimalPlaces(2);
                rateTimer.useCompactFormat();
                rateTimer.setAlignment(1);
                Table spaceFill = new Table();
                Image arrows = new Image(context.getDrawable("external_fightpit/external_fightpit/arena_promotion"));
                Image border = new Image(context.getDrawable("base/panels/panel_sub"));
                spaceFill.add(arrows).size(UiIconPaths.scaleDp(18.0f)).padRight(UiIconPaths.scaleDp(-10.0f));
                spaceFill.add(border).width(1.35f * rateTimer.getPrefWidth()).height(rateTimer.getPrefHeight());
                Table timeCenter = new Table();
                timeCenter.add(rateTimer).width(1.5f * rateTimer.getPrefWidth()).expandX().center().padLeft(UiIconPaths.scaleDp(15.0f));
                Stack timerStack = new Stack();
                timerStack.add(spaceFill);
                timerStack.add(timeCenter);
                arrows.toFront();
                promotionTable.add(l);
                promotionTable.add(timerStack).height(UiIconPaths.scaleDp(0.5f * rateTimer.getHeight())).width(1.15f * rateTimer.getPrefWidth()).expandX().left().padLeft(UiIconPaths.scaleDp(4.0f));
                return true;
            }
            // The freeze has run past the cooldown end, so the table is left empty.
            return false;
        }
    }

    /**
     * Tags the fight button with the tutorial target's name, or with an empty name when isTarget
     * is false; update() resets it to null, so call this after update().
     */
    public final void setTutorialTarget(boolean isTarget) {
        this.fightButton.setTutorialName(isTarget ? TutorialTarget.ARENA_TARGETED_OPPONENT.name() : "");
    }

}
