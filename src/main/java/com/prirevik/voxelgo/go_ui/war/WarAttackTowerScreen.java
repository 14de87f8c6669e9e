/*
 * Shows one war tower or keep to a player who is attacking or defending it. The screen has a
 * header with the portrait, points and aspects, a list with one opponent row per lineup slot, and
 * a summary of remaining attacks with an attack-teams button. Construction sends a RequestWarLog,
 * and the reply flows through ResponseReceiver and ResponseRunnable into lastResponse and
 * refreshContent. refreshContent also runs again on in-progress attack and mark messages and on
 * SlotState events. The package's listeners and predicates read the package-visible fields
 * directly, so those fields must stay valid while the listeners live.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Predicate;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.net.client.Message;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.PortraitImage;
import com.prirevik.voxelgo.go_ui.widgets.WarBankWidget;
import com.prirevik.voxelgo.network.messages.AddInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.RemoveInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import app.SupportUtils;

public final class WarAttackTowerScreen extends HeaderScrollScreen {

    /**
     * The constructor rejects null here, so the rest of the class uses it unguarded.
     */
    MatchImpl war;
    /**
     * The user's own unit on side one. It is null when the user has no unit there, and every use
     * checks for that.
     */
    UnitImpl playerTeam;
    /**
     * True when viewing your own tower. It flips the portrait, shows the target toggle, and makes
     * slot visibility and aspects read side two instead of side one.
     */
    boolean defending;
    HeroImpl tower;
    /**
     * Null until the first war log reply arrives.
     */
    WarLog lastResponse;
    /**
     * Set once a RequestWarLog is sent and cleared by ResponseRunnable, which blocks duplicate
     * requests while one is outstanding.
     */
    AtomicBoolean requestPending = new AtomicBoolean(false);
    /**
     * Copy of tower.getHeroId(), used for the stamina cost in show.
     */
    WarLineupSlot towerType;
    /**
     * Node asked to refresh whenever a rebuild finds the tower dead.
     */
    private WarTowerNode refreshCallback;
    /**
     * Both filters read lastResponse, so they only work after a log has arrived.
     */
    public final Predicate<WarBattle> attackerFilter = new AttackerMatchPredicate(this);
    public final Predicate<WarBattle> defenderFilter = new DefenderMatchPredicate(this);
    /**
     * Created by createFooter and refilled with the team panel on every rebuild.
     */
    private Table headerTable;
    /**
     * Only assigned in removeManagedListeners, so that must run before refreshContent, which
     * dereferences it.
     */
    private Table summaryTable;

    /**
     * tower is dereferenced for the title before the war null check, so a null tower fails first.
     */
    public WarAttackTowerScreen(MatchImpl war, HeroImpl tower, boolean defending, WarTowerNode refreshCallback) {
        // The title is picked by slot and side, e.g. a KEEP slot viewed while defending uses
        // defendKeepTitle.
        super("WarAttackTowerScreen", (tower.getHeroId() == WarLineupSlot.KEEP) ?
                (defending ? UiResources.defendKeepTitle : UiResources.attackKeepTitle) :
                (defending ? UiResources.defendTowerTitle : UiResources.attackTowerTitle));
        if (war == null) { throw new NullPointerException(); }
        this.war = war;
        this.playerTeam = war.getSideOneData().getUnit(SupportUtils.game.getUser().getId());
        this.tower = tower;
        this.towerType = tower.getHeroId();
        this.defending = defending;
        this.refreshCallback = refreshCallback;
        // The log is requested right away, with war.getRawTeamCount() as the war id.
        requestDefenders(war.getRawTeamCount());
    }

    @Override
    public boolean handleInput(Message msg) {
        if (msg instanceof RemoveInProgressWarAttack || msg instanceof AddInProgressWarAttack || msg instanceof UpdateMarkedWarNodeMessage) {
            refreshContent();
            return true;
        }
        return super.handleInput(msg);
    }

    @Override
    public void buildUi() {
        super.buildUi();
        addManagedListener(SlotState.class, new WarEventListener(this));
    }

    @Override
    public void show() {
        super.show();
        if (this.playerTeam != null && this.playerTeam.getUnitType() != GuildMemberStatus.JOINED_LATE) {
            if (this.playerTeam.getStars() < WarStaminaUtil.staminaCost(SupportUtils.game.getGuild(), this.war, towerType)) {
                EventBus.send(EffectFactory.createTutorialEvent(((GameClient) Gdx.app.getApplicationListener()).getUser(), TutorialEventType.WAR_ATTACK_DATA));
            }
        }
    }

    @Override
    public void refreshContent() {
        overlayTable.clearChildren();
        pinnedTable.clearChildren();
        summaryTable.clearChildren();

        Table cost = new Table();
        Label planCost = WidgetFactory.contentLabelSized("---", 12);
        if (this.playerTeam != null) {
            // With no attacks used, removeManagedListeners is called. Its own refresh needs
            // attacksUsed > 0, so it does not recurse here. It also swaps in a new summaryTable
            // that is not attached to the bottom container, so the summary built below stays off
            // screen.
            if (this.playerTeam.getData().data.attacksUsed == 0) { this.removeManagedListeners(); }
            // Shown as remaining/max, e.g. attacksMax 3 and attacksUsed 1 give "2/3". Without a
            // unit the label keeps "---".
            int unusedCount = this.playerTeam.getData().data.attacksMax - this.playerTeam.getData().data.attacksUsed;
            int availableCount = this.playerTeam.getData().data.attacksMax;
            planCost.setText(unusedCount + "/" + availableCount);
        }
        cost.add(new Image(skin.getDrawable("external_war/external_war/heroes_on_attack"))).size(UiIconPaths.scaleDp(23)).padRight(UiIconPaths.scaleDp(3));
        cost.add(planCost);

        Table upper = new Table();
        Button fillTeams = WidgetFactory.pillButton(skin, UiResources.attackTeamsButton);
        fillTeams.addListener(new AttackButtonListener(this));
        upper.add(fillTeams);
        summaryTable.add(cost);
        summaryTable.add(upper).padLeft(UiIconPaths.scaleDp(4));

        Table list = new Table();
        list.top();
        // Each lineup slot gets at most one row, and the slot index i goes to the row. A slot with
        // both stage lineups empty gets the placeholder-row constructor.
        if (this.tower != null && this.tower.getSlots2().size() > 0) {
            for (int i = 0; i < this.tower.getSlots2().size(); i++) {
                WarLineupInfo team = ((FlagImpl) this.tower.getSlots2()
                  .get(i)).getData();
                if (team.stage1.lineup.isEmpty() && team.stage2.lineup.isEmpty()) {
                    WarOpponentRow row = new WarOpponentRow(this, this.skin, i);
                    list.add(row).expandX().fillX();
                    list.row();
                } else {
                    // A filled slot is listed only if its member is on side one when attacking, or
                    // on side two when defending. Otherwise the slot is skipped and no row is
                    // added.
                    boolean showSlot = !defending && war.getSideOneData().getUnit(team.memberId) != null ?
                            true :
                            defending && war.getSideTwoData().getUnit(team.memberId) != null ?
                                    true :
                                    false;
                    if (showSlot) {
                        WarOpponentRow row = new WarOpponentRow(this, this.skin, team, i);
                        list.add(row).expandX().fillX();
                        list.row();
                    }
                }
            }
        } else {
            // An empty slot list shows a sunken panel with the no-defensive-teams text instead of
            // rows.
            Stack noLineups = WidgetFactory.sunkenPanel(skin);
            DistanceFieldLabel emptyLabel = WidgetFactory.contentLabelAligned(UiResources.noDefensiveTeams, 20, 1);
            Table emptyTable = new Table();
            emptyTable.add(emptyLabel).width(UiIconPaths.widthPercent(55)).pad(UiIconPaths.scaleDp(10));
            noLineups.add(emptyTable);
            list.add(noLineups).expandX().fillX();
        }
        WarStats.getMageTowers().contains(this.towerType);
        // The header panel is rebuilt from scratch on every refresh.
        headerTable.clearChildren();
        headerTable.add(buildTeamPanel()).expandX().fillX();
        overlayTable.add(list).expand().fill();

        // While the tower is dead, every rebuild asks the owning node to refresh.
        if (this.tower.isDead()) {
            refreshCallback.refresh();
        }
    }

    @Override
    protected Table createFooter() {
        this.headerTable = new Table();
        return this.headerTable;
    }

    /**
     * Builds the tower header: the portrait with an optional role badge on the left, and on the
     * right the tower name, a points line with the defender count, and a row holding the target
     * toggle and the aspect icons.
     */
    private Stack buildTeamRow() {
        Stack wrapper1 = new Stack();

        // The count reads as inactive/total slots, e.g. 5 slots with 2 active show "3/5". Without
        // a tower it shows "0/0".
        DistanceFieldLabel teamLabel = WidgetFactory.contentLabel(countActiveDefenders() + "/" + DisplayStringUtil.formatInt(this.tower != null ? this.tower.getSlots2().size() : 0));
        Table teamTable = new Table();
        teamTable.add(new Image(skin.getDrawable("external_war/external_war/defensive_teams"))).size(UiIconPaths.scaleDp(20));
        teamTable.add(teamLabel);
        Table scoreTable = new Table();

        // Points appear only in NORMAL wars. Round 2 has separate keep and tower handling, and
        // other rounds use the per-tower table.
        if (war.getKind() == WarType.NORMAL) {
            if (war.getRound() == 2) {
                // Contested when either side lacks this hero or has no slots on it. A contested
                // tower's points are shown underlined.
                boolean contested = false;
                HeroImpl s1h = war.getSideOneView().findHero(tower.getHeroId());
                HeroImpl s2h = war.getSideTwoView().findHero(tower.getHeroId());
                if (s1h == null || s2h == null || s1h.getSlots2().isEmpty() || s2h.getSlots2().isEmpty()) {
                    contested = true;
                }
                if (tower.getHeroId() == WarLineupSlot.KEEP) {
                    // A dead keep shows fixed points for the duration tower.getXp() minus
                    // war.getId(). A live keep shows a countdown prefixed with the points earned
                    // so far.
                    if (tower.isDead()) {
                        war.getRound();
                        int points = WarStats.getKeepPointsForDuration(tower.getXp() - war.getId());
                        Label label = WidgetFactory.headingLabelColored(UiResources.pointsLabel.format(points), 14, "yellow");
                        scoreTable.add(label).expandX().left();
                    } else {
                        war.getRound();
                        int points = WarStats.getKeepPointsForDuration((TimeUtil.serverNow() - war.getId()));
                        long timeRemaining = WarStats.getRemainingKeepTime(war.getId());
                        // The countdown ends at server time plus the remaining keep time, shown to
                        // two decimals.
                        long endTime = TimeUtil.serverNow() + timeRemaining;
                        CountdownLabel countdown = WidgetFactory.counterLabel(endTime, LabelStyleType.Heading, 14, "yellow");
                        countdown.setDecimalPlaces(2);
                        // In libGDX, alignment value 8 is Align.left.
                        countdown.setAlignment(8);
                        countdown.resetPrefixGate(false);
                        countdown.setPrefix(UiResources.keepPointsCountdown.format(points) + " ");
                        scoreTable.add(countdown).expandX().fillX().left();
                    }
                } else {
                    int points = WarStats.getPointsPerTower(tower.getHeroId(), war.getRound());
                    if (contested) {
                        Stack underScore = WidgetFactory.underlinedLabel(skin, WidgetFactory.headingLabelColored(UiResources.pointsLabel.format(points), 14, "yellow"));
                        scoreTable.add(underScore).expandX().left();
                    } else {
                        Label label = WidgetFactory.headingLabelColored(UiResources.pointsLabel.format(points), 14, "yellow");
                        scoreTable.add(label).expandX().left();
                    }
                }
            } else {
                // Outside round 2, a points label appears only when the slot is worth more than
                // zero.
                int points = WarStats.getPointsPerTower(tower.getHeroId(), war.getRound());
                if (points > 0) {
                    Label label = WidgetFactory.headingLabelColored(UiResources.pointsLabel.format(points), 14, "yellow");
                    scoreTable.add(label).expandX().left();
                }
            }
        }

        scoreTable.add(teamTable).padRight(UiIconPaths.scaleDp(5));
        Table aspectTable = new Table();
        // Aspects come from side two's data when defending and from side one's otherwise. The info
        // button is added only when at least one aspect exists.
        List<WarBuffType> aspects = WarStaminaUtil.getAvailableAbilities(this.tower.getHeroId(), (defending) ? war.getSideTwoData() : war.getSideOneData());
        for (WarBuffType aspect : aspects) {
            Drawable d = skin.getDrawable(UiIconPaths.getWarAspectIconPath(aspect));
            aspectTable.add(new Image(d)).size(UiIconPaths.scaleDp(25)).space(UiIconPaths.scaleDp(5));
        }
        if (!aspects.isEmpty()) {
            Button info = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(25), "common/common/icon_info", CircularButtonStyle.BLUE);
            info.addListener(new InfoButtonListener(this));
            aspectTable.add(info).size(UiIconPaths.scaleDp(25));
        }
        BounceStack targetButton = new BounceStack();
        Table alignW = new Table();
        Drawable d = skin.getDrawable("external_war/external_war/guildtower_target");
        TintedImage targetIcon = new TintedImage(d);
        // An unmarked target, where isInjured() is false, is dimmed to 25% grey. The label below
        // and TargetToggleListener read the same flag.
        if (!tower.isInjured()) {
            targetIcon.getColor().set(0.25f, 0.25f, 0.25f, 1.0f);
        }
        targetButton.addListener(new TargetToggleListener(this));
        Label markLabel = WidgetFactory.headingLabelSized(((this.tower.isInjured())
                ? UiResources.targetMarked : UiResources.targetUnmarked), 12);
        // In libGDX, alignment value 1 is Align.center.
        markLabel.setAlignment(1);
        alignW.add(markLabel).expand().fillX().top();
        targetButton.add(targetIcon);
        targetButton.add(alignW);
        // The toggle is always built but only visible to defenders.
        targetButton.setVisible(defending);

        Table aspectWrapper = new Table();
        aspectWrapper.add(targetButton).size(UiIconPaths.scaleDp(40));
        aspectWrapper.add(aspectTable).expandX().right().padRight(UiIconPaths.scaleDp(5));

        Table towerLabelTable = new Table();
        Label towerLabel = WidgetFactory.headingLabelSized(UiIconPaths.getTowerTooltip(tower.getHeroId(), war.getRound()), 18);
        towerLabelTable.add(towerLabel).bottom().left().expand();

        Table towerInfoTable = new Table();
        towerInfoTable.add(towerLabelTable).left().expandX().fillX();
        towerInfoTable.row();
        towerInfoTable.add(scoreTable).expandX().fillX().left();
        towerInfoTable.row();
        towerInfoTable.add(aspectWrapper).expandX().fillX().padTop(UiIconPaths.scaleDp(10));

        Table towerTable = new Table();
        Stack towerStack = new Stack();
        int towerStars = this.tower.getLevel2();
        // The portrait is chosen by slot, level, viewing side (attacker art when not defending)
        // and death state, then flipped for defenders.
        Drawable towerDrawable = skin.getDrawable(UiIconPaths.getTowerLabelByIndex(tower.getHeroId(), towerStars, !defending, tower.isDead()));
        PortraitImage towerImage = new PortraitImage(towerDrawable, Scaling.fit).setFlipped(defending);
        towerImage.setAlign(4);

        towerStack.add(towerImage);
        towerTable.add(towerStack).width(UiIconPaths.scaleDp(100)).padLeft(UiIconPaths.scaleDp(0));
        if (this.tower.getRole() != WarBuffType.NONE) {
            Drawable roleDrawable = skin.getDrawable(UiIconPaths.getWarAspectIconPath(tower.getRole()));
            Image roleIcon = new Image(roleDrawable, Scaling.fit);
            Table roleTable = new Table();
            // The role badge is 35% of its table's width and is lifted by padding equal to 70% of
            // the table's height.
            roleTable.add(roleIcon).size(Value.percentWidth(0.35f, roleTable)).padBottom(Value.percentHeight(0.7f, roleTable));
            towerStack.add(roleTable);
        }
        Table infoTable = new Table();
        infoTable.add(towerTable).width(UiIconPaths.scaleDp(60)).bottom().padLeft(UiIconPaths.scaleDp(5));
        infoTable.add(towerInfoTable).expand().fillX().top().padLeft(UiIconPaths.scaleDp(15));
        wrapper1.add(infoTable);
        return wrapper1;
    }

    private Stack buildTeamPanel() {
        return buildTeamRow();
    }

    /**
     * Starts from the slot count and subtracts each slot whose FlagImpl is active, so it returns
     * the inactive slots. It returns 0 with no tower.
     */
    private int countActiveDefenders() {
        int response = 0;
        if (tower != null) {
            response = tower.getSlots2().size();
            for (int i = 0; i < tower.getSlots2().size(); i++) {
                FlagImpl def = (FlagImpl)tower.getSlots2().get(i);
                if (def.isActive()) { response--; }
            }
        }
        return response;
    }

    @Override
    protected void removeManagedListeners() {
        super.removeManagedListeners();
        summaryTable = new Table();
        if (playerTeam != null && playerTeam.getData().data.attacksUsed > 0) {
            ((Table) bottomContainer.getActor()).add(summaryTable).expandX();
            refreshContent();
        }
    }

    @Override
    protected EnumSet<ResourceType> deactivate() {
        return EnumSet.of(ResourceType.WAR_STAMINA);
    }

    @Override
    protected Table activate() {
        Table result = super.activate();
        if (this.war != null && war.getKind() == WarType.SPAR) {
            WarBankWidget warBank = new WarBankWidget(skin, ResourceType.WAR_STAMINA, false, false, true, null, 18, true);
            result.add(warBank).width(UiIconPaths.widthPercent(30));
            warBank.setValue(war.getSideOneData().getMaxEnergy());
        }
        return result;
    }

    @Override
    protected boolean shouldShowStat(ResourceType type) {
        return type == ResourceType.WAR_STAMINA;
    }

    /**
     * Sends at most one RequestWarLog at a time by returning early while a request is pending. The
     * WarLog handler is attached before sending, and ResponseRunnable later removes it and clears
     * the flag.
     */
    void requestDefenders(long warId) {
        if (requestPending.get()) {
            return;
        }
        RequestWarLog request = new RequestWarLog();
        request.warId = warId;
        request.addHandler(WarLog.class, new ResponseReceiver(this, request));
        SupportUtils.game.getNetwork().send(request);
        requestPending.set(true);
    }

}
