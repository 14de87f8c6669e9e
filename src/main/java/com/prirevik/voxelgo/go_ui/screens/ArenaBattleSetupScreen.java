package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows the player to input the information to form a battle based on the given
 * arena report.
 */
public class ArenaBattleSetupScreen extends HeroChooser {
    
    /** Unique ID of the arena battle to use */
    private long arenaId;

    /** Whether or not this was a prior battle retry or not */
    private boolean fromRetry;
    
    /** Heroes of the player that will be battled against */
    private List<HeroSummary> heroes;
    
    /** Title of the arena page to display */
    private String title;
    
    /** Maximum number of heroes for this battle */
    private int difficulty;

    private EventBonusManager stage;
    
    /**
     * Max heroes comes from the row's heroPower value.
     */
    public ArenaBattleSetupScreen(long arenaId, boolean fromRetry, List<HeroSummary> heroes, String title, ArenaRow row, EventBonusManager stage) {
        super(com.prirevik.voxelgo.go_ui.resources.UiResources.arenaAttackHeader, BattleMode.BATTLE_ARENA, LineupType.BATTLE_ARENA_ATTACK, null);
        this.arenaId = arenaId;
        this.fromRetry = fromRetry;
        this.heroes = heroes;
        this.title = title;
        this.difficulty = row.heroPower;
        this.stage = stage;
    }

    /**
     * Once the lineup is ready, the battle start request is sent; the battle opens when its
     * response arrives.
     */
    @Override
    protected void onChooserReady() {
        // Start the battle with the selected game level for battling with
        ServerRequests.startBattleArenaAttack(this.arenaId, this.fromRetry, this.stage);
    }

    @Override
    public boolean handleInput(Message message) {
        // Only handle arena challenge data
        if (message instanceof StartBattleArenaResponseMessage) {
            StartBattleArenaResponseMessage response = (StartBattleArenaResponseMessage) message;

            // Save the current lineup as submitted already
            ServerRequests.submitRoyalTLineup(this.chooserType, MessageConverter.toSummaryList(selectedHeroes2));

            // Go to battle with the chosen team
            uiManager.showScreen(new ArenaBattleScreen(response, this.buildTeamConfig()));
            
            // Send back that we processed the message
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected CharSequence getTitle() {
        // Return the title to display on the screen
        return com.prirevik.voxelgo.go_ui.resources.UiResources.arenaAttackTitle;
    }

    @Override
    protected List<UnitData> getHeroOptions(int teamIdx) {
        // Grab the correct heroes to put in this arena battles
        List<UnitData> battleHeroes = new ArrayList<>();
        // A null hero list gives an empty option list instead of failing.
        if (heroes != null) {
            for (int i = 0; i < this.heroes.size(); i++) {
                battleHeroes.add(MessageConverter.toBattleStateFromStage(this.heroes.get(i)));
            }
        }
        return battleHeroes;
    }

    @Override
    protected int getMaxHeroes() {
        return this.difficulty;
    }

    @Override
    public String getTeamName() {
        return this.title;
    }
}
