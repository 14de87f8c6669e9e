/*
 * Lets the player pick heroes for a crypt attack on one opponent rank and level, with
 * CryptHeroFilter limiting the chooser. The screen reads shared banner progress for the opponents'
 * lineups and the player's raid count, draws a raid button grayed by power and raid limits, and
 * checks the selection in saveSelection. onChooserReady stores the lineup, marks the opponent as
 * under attack and sends StartCryptAttackRequest; handleInput then opens CryptBattleScreen when
 * the matching response arrives. The raid button goes through CryptStartListener instead, which
 * reads the package-private rank, levelIndex, random and progress fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.StartCryptAttackRequest;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public class CryptTeamScreen extends HeroChooser
{
    /**
     * Read directly by CryptStartListener along with levelIndex, random and progress.
     */
    int rank;
    int levelIndex;
    EventBonusManager random;
    /**
     * Taken once at construction; when null no raid button is drawn and the defender list is
     * empty.
     */
    BannerProgressMessage progress;
    private Table content;
    private int tier;
    /**
     * Power threshold for the raid button after roundUpToHundred, also returned by getMaxHeroes.
     */
    private int powerLimit;
    
    public CryptTeamScreen(final int rank, final int levelIndex, final int tier, final int powerLimit) {
        super(UiResources.spriteSlot346, BattleMode.CRYPT, LineupType.CRYPT, new CryptHeroFilter());
        this.content = new Table();
        this.rank = rank;
        this.levelIndex = levelIndex;
        this.tier = tier;
        this.powerLimit = powerLimit;
        this.random = EventSchedules.getPrimaryConfig();
        // Drop the mercenary once it has no health left in this mode
        final MercenaryHeroData mhd = SupportUtils.game.getUser().getMercenary(this.gameMode);
        if (mhd != null) {
            final HeroBattleData hbd = mhd.programDataInProgram_heroData.statBlocks.get(this.gameMode);
            // A missing stat block or a health of -1 keeps the mercenary.
            if (hbd != null && hbd.health <= 0 && hbd.health != -1) {
                SupportUtils.game.getUser().clearMercenary(this.gameMode);
            }
        }
        this.progress = SupportUtils.game.getBannerProgress();
    }
    
    @Override
    public void refreshContent() {
        super.refreshContent();
        // Children are cleared first so a refresh does not stack a second button.
        this.content.clearChildren();
        if (this.progress != null) {
            this.content.setFillParent(true);
            int currentPower = 0;
            // Power sums every filled slot, skipping DEFAULT entries.
            for (final UnitData unit : this.teamSlots.values()) {
                if (unit.getUnitType() != UnitType.DEFAULT) {
                    currentPower += unit.getPower();
                }
            }
            StandardButtonStyle style = StandardButtonStyle.BLUE;
            if (currentPower < CryptBattles.roundUpToHundred(this.powerLimit)) {
                style = StandardButtonStyle.GRAY;
            }
            for (int i = 0; i < this.progress.members.size(); ++i) {
                final CryptMemberSummary cms = this.progress.members.get(i);
                // The player's own summary, matched by user id, grays the button once raidsUsed
                // reaches the raid limit.
                if (cms.user.userId == this.player.getId() && cms.raidsUsed >= CryptBattles.getRaidLimit()) {
                    style = StandardButtonStyle.GRAY;
                }
            }
            final Button startButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.raidButton, style);
            // The gray style only changes the look; the listener is attached either way and its
            // own checks decide.
            startButton.addListener(new CryptStartListener(this));
            this.content.add(startButton).expand().bottom().left().padBottom(UiIconPaths.scaleDp(65.0f)).padLeft(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.scaleDp(100.0f));
            this.pinnedTable.addActor(this.content);
        }
    }
    
    @Override
    protected boolean saveSelection() {
        boolean hasFreeHero = false;
        // Favorites don't count as the player's own hero, so at least one non-favorite is
        // required.
        for (final UnitData unit : this.selectedHeroes2) {
            if (unit.getUnitType() != UnitType.DEFAULT) {
                if (!unit.isFavorite()) {
                    hasFreeHero = true;
                }
                // A hero whose crypt stat minimum is 0 or below, other than -1, stops the save at
                // once, even if a free hero was already seen.
                if (unit.getStatMin(BattleMode.CRYPT) <= 0 && unit.getStatMin(BattleMode.CRYPT) != -1) {
                    this.showError(ActionError.CRYPT_HERO_USED);
                    return false;
                }
            }
        }
        if (!hasFreeHero) {
            this.showError(ActionError.NEED_TO_USE_YOUR_HERO_IN_CRYPT);
            return false;
        }
        // The base save runs only after the crypt checks pass.
        return super.saveSelection();
    }
    
    @Override
    protected void onChooserReady() {
        // The lineup is stored even when banner progress is missing and no request is sent.
        SupportUtils.game.getUser().setLineup(this.chooserType, MessageConverter.toSummaryList(this.selectedHeroes2));
        final BannerProgressMessage msg = SupportUtils.game.getBannerProgress();
        if (msg == null) {
            this.showError(ActionError.CLIENT_OUT_OF_SYNC);
            return;
        }
        // The opponent is marked attacked before the request is sent. It is found by rank, since
        // CryptScreen sorts the shared list with empty defenses last.
        for (CryptOpponentSummary opponent : msg.opponents) {
            if (opponent.rank == this.rank) {
                opponent.attackInProgress = true;
                break;
            }
        }
        final StartCryptAttackRequest req = new StartCryptAttackRequest();
        req.attackingHeroes = MessageConverter.toSummaryList(this.selectedHeroes2);
        req.rankToAttack = this.rank;
        req.stageToAttack = this.levelIndex;
        SupportUtils.game.getNetwork().send(req);
    }
    
    @Override
    public boolean handleInput(final Message msg) {
        // Any other message is left for other handlers by returning false.
        if (msg instanceof StartCryptAttackResponse) {
            final StartCryptAttackResponse scar = (StartCryptAttackResponse)msg;
            // The attack starts from the current selection; levelIndex is passed as the battle's
            // rounds and tier as its stageNumber, so there they pick the skull tier and the
            // difficulty.
            this.uiManager.showScreen(new CryptBattleScreen(scar, this.buildTeamConfig(), MessageConverter.toSummaryList(this.selectedHeroes2), this.levelIndex, this.tier));
            return true;
        }
        return false;
    }
    
    @Override
    protected CharSequence getTitle() {
        return UiResources.uiResource13;
    }
    
    @Override
    protected List<UnitData> getHeroOptions(final int includeSub) {
        // includeSub is not read; the list holds the defenders of every opponent with this rank at
        // levelIndex, converted for crypt mode, and is empty without progress.
        final List<UnitData> returnMe = new ArrayList<UnitData>();
        if (this.progress != null) {
            for (final CryptOpponentSummary cos : this.progress.opponents) {
                if (cos.rank == this.rank) {
                    for (int i = 0; i < cos.lineups.get(this.levelIndex).lineup.size(); ++i) {
                        returnMe.add(MessageConverter.toBattleStateFromSetup(cos.lineups.get(this.levelIndex).lineup.get(i), this.gameMode));
                    }
                }
            }
        }
        return returnMe;
    }
    
    @Override
    protected int getMaxHeroes() {
        return this.powerLimit;
    }
    
    @Override
    protected boolean isAutoFillEnabled() {
        return false;
    }
}
