/*
 * Map of the current expedition run. It asks the server for the run, or reuses a cached one, and
 * turns each reply into 5 chapters of 3 nodes. It then scrolls the carousel to the chapter the
 * player should see and swaps the placeholder label for the carousel. A reset, a fetch, a cached
 * run and a raid result all take the same rebuild path. In auto-expedition mode each rebuild
 * schedules one next step: opening the next unbeaten node or claiming a finished chapter's chest.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BulletPointIndicator;
import com.prirevik.voxelgo.go_ui.widgets.Carousel;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.network.messages.DefenderData;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GetExpedition;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.RaidExpeditionResult;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Iterator;

public class ExpeditionMapScreen extends HeaderScrollScreen {
    /**
     * Carousel of chapter pages; its pages bind to rounds, which stays null until the first run
     * data arrives.
     */
    Carousel<ExpeditionPanel> roundList;
    ExpeditionRoundData rounds;
    Container<Actor> roundContainer;
    private Table roundsTable;
    /**
     * Event drop configuration that node widgets read for their bonus badges and that is passed to
     * detail screens; reloaded in buildUi and refreshContent.
     */
    EventBonusManager expeditionStats;
    /**
     * Highest defender index among chapters whose three nodes are beaten and whose chest is
     * opened; -1 when there are none, and set back to -1 on a reset reply.
     */
    int highestRound = -1;
    boolean initialState = true;
    /**
     * Chapter index to keep showing, or -1 for none; findCurrentRound returns a fully beaten
     * selected chapter once and then clears this to -1.
     */
    int selectedRound = -1;

    public ExpeditionMapScreen() {
        super("ExpeditionScreen", UiResources.expeditionTitle);
        this.requireSounds("raid_result");
        this.requireSounds("ui_expeditions_node_button");
    }

    @Override
    public void show() {
        super.show();
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("expeditions_music"));
        // Either sends a request or, when a run is cached, rebuilds the map at once.
        this.requestExpeditions();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // AssetManager.update(5) loads queued assets for about 5 ms per frame, so loading proceeds
        // without stalling rendering.
        SupportUtils.game.getAssetManager().update(5);
    }

    // Returns the round to show first and raises highestRound for fully completed rounds with an opened chest.
    private int findCurrentRound(ExpeditionRoundData roundData) {
        // Stays 0 if every chapter is beaten with its chest opened, until the last-chapter check
        // below.
        int ret = 0;

        roundLoop:
        for(int i = 0; i < roundData.rounds.size(); ++i) {
            ExpeditionChapter r = roundData.rounds.get(i);
            // Ends true only when every node of r is completed; r.unlocked comes from chestsOpened
            // in buildRounds.
            boolean unlockedRound = true;

            for(ExpeditionNode n : r.nodes) {
                if(!n.completed) {
                    unlockedRound = false;
                }
            }

            if(unlockedRound && r.unlocked) {
                this.highestRound = Math.max(this.highestRound, r.nodes.get(2).index);
            }

            if(unlockedRound && this.selectedRound == i) {
                this.selectedRound = -1;
            } else {
                // The do-while stops at the first uncompleted node, which selects chapter i. If
                // all nodes are completed, it moves to the next chapter when the chest is opened
                // and otherwise selects i for the unclaimed chest. Example: chestsOpened 1 and
                // nodesDefeated 5 skip chapter 0, raising highestRound to 2, and stop at chapter
                // 1, whose node 5 is unbeaten.
                Iterator<ExpeditionNode> nodeIterator = r.nodes.iterator();

                do {
                    if(!nodeIterator.hasNext()) {
                        if(r.unlocked) {
                            continue roundLoop;
                        }
                        break;
                    }
                } while(nodeIterator.next().completed);
            }

            ret = i;
            break;
        }

        // Once the last node of chapter 4 is beaten, that chapter is shown whatever the loop
        // chose.
        if(roundData.rounds.get(4).nodes.get(2).completed) {
            roundData.rounds.get(4);
            ret = 4;
        }

        return ret;
    }

    /**
     * Fires the expedition-data tutorial event and refreshes the HUD; in auto mode it scans
     * chapters in order and schedules at most one next step.
     */
    private void animateNextNode() {
        EventBus.dispatch(EffectFactory.createTutorialEvent(this.gameContext.getUser(), TutorialEventType.EXPEDITION_DATA_RECEIVED));
        this.refreshHud();
        if(SupportUtils.game.autoExpedition) {
            for(int i = 0; i < this.rounds.rounds.size(); ++i) {
                ExpeditionChapter r = this.rounds.rounds.get(i);

                for(int j = 0; j < r.nodes.size(); ++j) {
                    ExpeditionNode n = r.nodes.get(j);
                    if(!n.completed) {
                        // The first node of a chapter waits 2.5 s and later nodes wait 1.5 s;
                        // returning here keeps a single task pending per rebuild.
                        UiIconPaths.runAfterDelay(new ExpeditionNodeOpenTask(this, n), j == 0 ? 2.5F : 1.5F);
                        return;
                    }
                }

                // All of this chapter's nodes are beaten but its chest is unopened, so the nearest
                // carousel page is asked to claim it after 0.5 s.
                if(!r.unlocked) {
                    UiIconPaths.runAfterDelay(new ExpeditionRoundClaimTask(this), 0.5F);
                    return;
                }
            }
        }

    }

    @Override
    public final boolean handleInput(Message message) {
        if(message instanceof ResetExpeditionResponse) {
            // A reset starts a fresh run, so the old highest index must not carry over.
            this.highestRound = -1;
            ResetExpeditionResponse resp = (ResetExpeditionResponse)message;
            this.rounds = this.buildRounds(resp.currentExpedition);
            this.roundList.setCurrentPage(this.findCurrentRound(this.rounds));
            this.roundContainer.fill().setActor(this.roundsTable);
            this.initialState = false;
            this.animateNextNode();
            return true;
        } else if(message instanceof GetExpeditionResponse) {
            GetExpeditionResponse resp1 = (GetExpeditionResponse)message;
            this.rounds = this.buildRounds(resp1.currentExpedition);
            this.roundList.setCurrentPage(this.findCurrentRound(this.rounds));
            this.roundContainer.fill().setActor(this.roundsTable);
            this.initialState = false;
            this.animateNextNode();
            return true;
        } else if(message instanceof ExpeditionRunData) {
            ExpeditionRunData resp2 = (ExpeditionRunData)message;
            this.rounds = this.buildRounds(resp2);
            this.roundList.setCurrentPage(this.findCurrentRound(this.rounds));
            this.roundContainer.fill().setActor(this.roundsTable);
            this.initialState = false;
            this.animateNextNode();
            return true;
        } else if(message instanceof RaidExpeditionResult) {
            RaidExpeditionResult resp3 = (RaidExpeditionResult)message;
            // The result dialog opens before the map is rebuilt from the raid's updated run data.
            VictoryDialog dlg = new VictoryDialog(resp3.rewards, SupportUtils.game.getExpeditionRun().difficulty);
            dlg.show();
            this.rounds = this.buildRounds(resp3.runData);
            this.roundList.setCurrentPage(this.findCurrentRound(this.rounds));
            this.roundContainer.fill().setActor(this.roundsTable);
            this.initialState = false;
            this.animateNextNode();
            return true;
        } else {
            return super.handleInput(message);
        }
    }

    final void requestExpeditions() {
        // An expeditionId of 0 means the user has never had a run, so the first request is a
        // first-ever reset at difficulty 1.
        if(this.gameContext.getUser().getUserExtra().expeditionId == 0L) {
            ResetExpedition request = new ResetExpedition();
            request.firstEverReset = true;
            request.difficulty = 1;
            this.gameContext.getNetwork().send(request);
        } else if(this.gameContext.getExpeditionRun() == null) {
            GetExpedition getExpeditionRequest = new GetExpedition();
            this.gameContext.getNetwork().send(getExpeditionRequest);
        } else {
            ExpeditionRunData result = this.gameContext.getExpeditionRun();
            // A cached run goes through handleInput as ExpeditionRunData, the same path as a
            // server reply.
            this.handleInput(result);
        }

    }

    @Override
    public final void buildUi() {
        super.buildUi();
        this.expeditionStats = EventSchedules.getPrimaryConfig();
        this.roundList = new ExpeditionRoundListWidget(this, this.skin, UiIconPaths.widthPercent(100.0F));
        this.roundList.clearListeners();
        // Five bullets, one per chapter built by buildRounds; page changes reach them through
        // ExpeditionRoundSelectListener.
        BulletPointIndicator list = new BulletPointIndicator(this.skin, 5);
        this.roundList.setListener(list);
        this.roundList.setListener(new ExpeditionRoundSelectListener(this, list));
        Stack listWidget = new Stack();
        listWidget.add(list);
        ResourceBar tokens = new ResourceBar(this.skin, ResourceType.EXPEDITION_TOKENS, false);
        // Made touchable so a tap on the tokens bar can open the token info dialog set as its
        // value listener.
        tokens.setTouchable(Touchable.enabled);
        HeroSkillDialog dlg = new HeroSkillDialog(this.skin, UiResources.expeditionTokensInfo, true);
        tokens.setValueListener(dlg);
        this.roundsTable = new Table();
        this.roundsTable.add(this.roundList).expand().fill();
        Table listContainer = new Table();
        listContainer.add(listWidget).expand().bottom();
        listContainer.add(tokens).bottom().right();
        listContainer.setFillParent(true);
        // Until run data arrives, the container shows a placeholder label; handleInput replaces it
        // with roundsTable.
        this.roundContainer = new Container(WidgetFactory.contentLabel(UiResources.handle139));
        this.overlayTable.add(this.roundContainer).expand().fill();
        this.overlayTable.padBottom(0.0F);
        // listContainer fills the overlay as a free actor, so the bullets and token bar sit along
        // the bottom over the carousel.
        this.overlayTable.addActor(listContainer);
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.EXPEDITION;
    }

    /**
     * Maps chapter indexes 0 to 4 to localized titles; any other index falls back to the
     * unlocalized "Round n".
     */
    private static CharSequence roundTitle(int roundNumber) {
        if(roundNumber == 0) {
            return UiResources.expeditionRound1;
        } else if(roundNumber == 1) {
            return UiResources.expeditionRound2;
        } else if(roundNumber == 2) {
            return UiResources.expeditionRound3;
        } else if(roundNumber == 3) {
            return UiResources.expeditionRound4;
        } else {
            return (CharSequence)(roundNumber == 4 ? UiResources.expeditionRound5 : "Round " + roundNumber);
        }
    }

    // Splits the run's defenders into 5 rounds of 3 nodes each, in order.
    private ExpeditionRoundData buildRounds(ExpeditionRunData runData) {
        // runData must hold at least 15 defenders, or get throws IndexOutOfBoundsException.
        ExpeditionRoundData rounds = new ExpeditionRoundData(this, (byte)0);
        int roundCount = 5;
        int nodePerRoundCount = 3;
        int defenderOffset = 0;

        for(int i = 0; i < roundCount; ++i) {
            ExpeditionChapter r = new ExpeditionChapter(this, (byte)0);
            r.title = roundTitle(i).toString();
            // With chestsOpened 2, chapters 0 and 1 count as unlocked.
            r.unlocked = runData.chestsOpened > i;
            rounds.rounds.add(r);

            for(int j = 0; j < nodePerRoundCount; ++j) {
                DefenderData d = runData.defenders.get(defenderOffset);
                ExpeditionNode n = new ExpeditionNode(this, (byte)0);
                r.nodes.add(n);
                n.progress = d.user;

                for(HeroData h: d.lineup) {
                    n.rewards.add(MessageConverter.toBattleUnitData(h));
                }

                // defenderOffset is the node's global index, 0 to 14; with nodesDefeated 4, nodes
                // 0 to 3 are completed.
                n.completed = runData.nodesDefeated > defenderOffset;
                n.index = defenderOffset++;
            }
        }

        return rounds;
    }

    @Override
    public final void refreshContent() {
        this.expeditionStats = EventSchedules.getPrimaryConfig();
    }
}
