/*
 * Lets the player choose heroes for a castle war attack on one slot of a target castle. When the
 * chooser is ready, onChooserReady submits the lineup, sends a StartWarAttackRequest and marks the
 * screen submitted; the matching response then opens the castle war screen. While the screen is
 * submitted, the back key raises a confirm dialog, and a CONFIRM answer clears the flag and leaves
 * through the normal back handling. Hero options come from the attacker or defender summaries
 * passed in. The header panel reads the castle and slot through the package-private fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war.CastleWarScreen;
import com.prirevik.voxelgo.go_ui.war2.WarMapScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.StartWarAttackRequest;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.ArrayList;
import java.util.List;

public final class WarAttackScreen extends HeroChooser {

    private long    battleId;

    TeamImpl  castle;

    WarLineupSlot          mode;

    private long    timestamp;

    private LineupType             messageType;

    private String                     title;

    private EventBonusManager        rewards;

    private List<ExtendedHeroSummary> defenders;

    private List<ExtendedHeroSummary> attackers;

    private int                        level;

    /**
     * Set true only after the attack request is sent and cleared by ConfirmStartListener; it
     * decides whether the back key asks for confirmation.
     */
    boolean                  submitted = false;

    public WarAttackScreen(long battleId, TeamImpl def, WarLineupSlot mode,
            long timestamp, LineupType messageType, String title,
            List<ExtendedHeroSummary> attackers, List<ExtendedHeroSummary> defenders,
            EventBonusManager rewards, int level) {
        super(UiResources.warAttackChooserHeader, BattleMode.CASTLE_WAR,
                LineupType.CASTLE_WAR_ATTACK, new AvailableUnitFilter());
        this.battleId = battleId;
        this.castle = def;
        this.mode = mode;
        this.timestamp = timestamp;
        this.messageType = messageType;
        this.title = title;
        this.rewards = null;
        this.defenders = defenders;
        this.attackers = attackers;
        this.level = level;
    }

    public final WarLineupSlot getMode() {
        return this.mode;
    }
    
    public final TeamImpl getCastle() {
        return this.castle;
    }

    @Override
    protected final void onChooserReady() {
        // The same lineup object is both submitted for this chooser type and carried in the attack
        // request.
        Lineup lineup = MessageConverter.toSummaryList(this.selectedHeroes2);

        // Send request
        ServerRequests.submitRoyalTLineup(this.chooserType, lineup);
        StartWarAttackRequest req = new StartWarAttackRequest();
        req.warID = battleId;
        req.node = mode;
        // The timestamp given to the constructor travels in the request's memberID field.
        req.memberID = timestamp;
        req.lineupType = messageType;
        req.attackingHeroes = lineup;
        SupportUtils.game.getNetwork().send(req);
        submitted = true;

        // The stamina cost is computed from the guild, the current match and the slot, and is
        // recorded as spent right away, before any response arrives.
        int stamina_cost = WarStaminaUtil.staminaCost(SupportUtils.game.getGuild(), SupportUtils.game.getCurrentMatch(), mode);
        WarStatsTracker.recordEvent(player, FactionEventTaskType.WAR_STAMINA_SPENT, "", stamina_cost);
    }

    @Override
    public final boolean consumeBackKey() {
        // Once the attack request was sent, leaving needs a confirmation
        if (submitted) {
            // Returning true reports the key as handled, so the screen stays while the dialog is
            // open.
            new ChoiceDialog(UiResources.leaveAttackTitle).setFirstText(UiResources.leaveAttackFirstOption).setSecondText(UiResources.leaveAttackSecondOption).setMessage(UiResources.leaveAttackMessage).setCallback(new ConfirmStartListener(this)).confirm();
            return true;
        }

        return super.consumeBackKey();
    }

    @Override
    public final void buildUi() {
        super.buildUi();
    }

    @Override
    public final boolean handleInput(Message message) {
        if (message instanceof StartWarAttackResponse) {
            StartWarAttackResponse response3 = (StartWarAttackResponse) message;
            uiManager.showScreen(new CastleWarScreen(response3, buildTeamConfig(), WarMapScreen.class));
            return true;
        }
        // Other message types are reported as not handled.
        return false;
    }

    @Override
    protected final CharSequence getTitle() {
        return UiResources.warAttackTitle;
    }

    @Override
    protected final List<UnitData> getHeroOptions(int power) {
        List<UnitData> options = new ArrayList<>();
        // Power 0 selects the defender summaries and any other value selects the attackers. A null
        // list yields an empty result, and each summary is converted in castle war mode.
        List<ExtendedHeroSummary> list = (power == 0) ? this.defenders : this.attackers;
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {

                options.add(MessageConverter.toBattleStateFromSetup(list.get(i),
                        BattleMode.CASTLE_WAR));
            }
        }
        return options;
    }

    @Override
    protected final List<UnitData> computeAvailableHeroes() {
        List<UnitData> list = new ArrayList<>();
        // The available list is always five empty UnitData placeholders.
        for (int i = 0; i < 5; ++i) {
            list.add(new UnitData());
        }
        return list;
    }

    @Override
    protected final FormationTable createTeamPanel() {
        // The header receives this screen before its own field can hold it; see WarAttackHeader
        // for how it reads the screen during construction.
        return new WarAttackHeader(this, formation);
    }

    @Override
    public final String getTeamName() {
        return this.title;
    }

    @Override
    protected final int getTabIndex() {
        return 1;
    }

    @Override
    protected final int getMaxHeroes() {
        return 0;
    }
}
