/*
 * Builds a shrine popup for one dungeon object: a name banner, a list of perk rows, and below them
 * either an action button row (editable) or a read-only progress bar. The perk list has three
 * sources: a fixed three-perk default when there is no entity state, the dungeon's reward types
 * once the state is activated, or a roll from DungeonHelper using the seed and encounter values. A
 * pick goes through selectPerk, which either sends a server request or stores the choice in
 * pendingChoice for onBeforeHide to report through the callback. When not editable, close() is
 * refused and the listener and named-actor hooks are turned off.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public class DungeonLobbyPanel extends PopupWindow {
    /**
     * Receives the pending choice when the panel hides and the formation when the lineup screen
     * completes; may be null, and both uses check for that.
     */
    DungeonEventListener callback;
    /**
     * True once the entity state reports activated; refreshRewards picks its heading from this
     * flag, and animateChoice can change it.
     */
    boolean completed;
    DungeonInstance dungeon;
    DungeonEntityView dungeonState;
    boolean editable;
    /**
     * Perks shown as rows, in order; each row gets its position in this list as its index.
     */
    private List<PerkType> modes;
    /**
     * Perk kept by selectPerk when it does not go to the server; null until then, and reported as
     * it stands by onBeforeHide.
     */
    PerkType pendingChoice = null;
    Object pendingTarget = null;
    private DualBarWidget progressBar;
    private Label progressLabel;
    /**
     * Perk already granted: the dungeon's reward type for an activated shrine, or pendingChoice
     * after animateChoice(true).
     */
    PerkType revealedMode;
    /**
     * Created once and refilled in place by refreshRewards, so the cell in contentTable that holds
     * it stays valid across rebuilds.
     */
    private Table rewardsTable = new Table();

    public DungeonLobbyPanel(DungeonEventListener callbackRef, DungeonInstance dungeonRef, DungeonEntityView state, long seed, int encounter, boolean editableVal) {
        super(UiResources.lC);
        this.callback = callbackRef;
        this.dungeon = dungeonRef;
        this.dungeonState = state;
        this.editable = editableVal;
        // A null state counts as not completed.
        boolean activated = false;
        if (state != null) {
            activated = state.isActivated();
        }
        this.completed = activated;
        // Order matters: completed must be known before choosing the perk source, and modes must
        // be set before refreshRewards below.
        if (state == null) {
            this.modes = new ArrayList();
            this.modes.add(PerkType.REVEAL_MAP);
            this.modes.add(PerkType.ENERGY_FILL);
            this.modes.add(PerkType.GRAND_REVIVE);
        } else if (this.completed) {
            this.modes = this.dungeon.getRewardTypes();
            this.revealedMode = this.dungeon.getRewardType();
        } else {
            // Only reached for an existing state that is not yet activated.
            this.modes = DungeonHelper.rollShrineEffects(SupportUtils.game.getUser(), this.dungeon, state, seed, encounter);
        }
        Stack nameOverlay = WidgetFactory.sunkenPanel(this.skin);
        Table nameTable = new Table();
        DungeonInstance dungeonInstance = this.dungeon;
        // The shrine name index is depth minus one, or 0 with no dungeon; depth 3 gives index 2.
        nameTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.shrineNameFor(dungeonInstance == null ? 0 : dungeonInstance.getDepth() - 1), 14, 1)).width(UiIconPaths.widthPercent(83.0f)).padTop(UiIconPaths.scaleDp(12.0f)).padBottom(UiIconPaths.scaleDp(12.0f));
        nameOverlay.add(nameTable);
        this.contentTable.add(nameOverlay).width(UiIconPaths.widthPercent(85.0f)).top().expand();
        this.contentTable.row();
        refreshRewards();
        this.contentTable.add(this.rewardsTable);
        this.contentTable.row();
        Button teamButton = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) "", StandardButtonStyle.BLUE);
        // The styled button is emptied so the icon-and-label table added below is its only
        // content.
        teamButton.clear();
        Table teamButtonTable = new Table();
        Table teamIconContainer = new Table();
        Label teamLabel = WidgetFactory.buttonLabelColoredAligned(UiResources.lE, 13, "white", 1);
        teamIconContainer.add(new Image(this.skin.getDrawable("external_dungeon/external_dungeon/team"))).size(UiIconPaths.scaleDp(25.0f));
        teamButtonTable.add(teamIconContainer).left().padLeft(UiIconPaths.scaleDp(2.0f));
        teamButtonTable.add(teamLabel).expand().padRight(UiIconPaths.scaleDp(5.0f));
        teamButton.add(teamButtonTable).width(UiIconPaths.widthPercent(30.0f));
        teamButton.addListener(new LineupButtonListener(this));
        teamButton.setTutorialName(TutorialTarget.SWITCH_LINEUP_BUTTON.name());
        // The button is built for read-only panels too but disabled, and it is only placed on
        // screen in the editable branch further down.
        teamButton.setDisabled(!this.editable);
        Table buttonRow = new Table();
        // Non-epic dungeons get the lineup button; epic dungeons never show it and may show a
        // revive button instead.
        if (dungeon.getConfig() != BattleMode.DUNGEON_EPIC) {
            buttonRow.add(teamButton).expandX();
        } else {
            Player player = SupportUtils.game.getUser();
            int unstockedEpics = 0;
            // Counts lineup heroes the player owns whose epic-dungeon minimum stat is 0 or below;
            // heroes the player lacks are skipped. Example: a lineup of three with one unowned
            // hero, one at 0 and one at 5 counts 1, so the button appears.
            for (UnitType ut : player.getLineup(LineupType.DUNGEON_EPIC).heroes) {
                if (!(player.getHero(ut) == null || player.getHero(ut).getStatMin(BattleMode.DUNGEON_EPIC) > 0)) {
                    unstockedEpics++;
                }
            }
            if (unstockedEpics > 0) {
                Button blessingButton = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) "", StandardButtonStyle.BLUE);
                blessingButton.clear();
                Table blessingButtonTable = new Table();
                Table blessingIconContainer = new Table();
                Label blessingLabel = WidgetFactory.buttonLabelColoredAligned(UiResources.lA, 13, "white", 1);
                blessingIconContainer.add(new Image(this.skin.getDrawable("external_dungeon/external_dungeon/team"))).size(UiIconPaths.scaleDp(20.0f));
                blessingButtonTable.add(blessingIconContainer).left().padLeft(UiIconPaths.scaleDp(5.0f));
                blessingButtonTable.add(blessingLabel).expand();
                blessingButton.add(blessingButtonTable).width(UiIconPaths.widthPercent(21.0f));
                blessingButton.addListener(new BlessingBuyListener(this));
                blessingButton.setTutorialName(TutorialTarget.REVIVE_BUTTON.name());
                Table revivePadder = new Table();
                revivePadder.add(blessingButton).expandX().right().size(UiIconPaths.scaleDp(80.0f), UiIconPaths.scaleDp(37.0f)).padRight(UiIconPaths.scaleDp(2.0f));
                buttonRow.add(revivePadder);
            }
        }
        // The progress widgets are built in both modes so setProgress never meets null fields,
        // though only read-only panels display them.
        this.progressBar = WidgetFactory.progressBar(this.skin, "green");
        this.progressLabel = WidgetFactory.headingLabelSized("", 14);
        // Editable panels end with the button row and never add the progress bar.
        if (this.editable) {
            this.contentTable.add(buttonRow).expandX().fillX().pad(UiIconPaths.scaleDp(10.0f));
            return;
        }
        // The bar starts empty until setProgress is called.
        this.progressBar.setProgressInstant(0.0f);
        Stack progressStack = new Stack();
        progressStack.add(this.progressBar);
        progressStack.add(new Container<>(this.progressLabel));
        Table progressContainer = new Table();
        progressContainer.add(WidgetFactory.headingLabel(UiResources.JV));
        progressContainer.row();
        progressContainer.add(progressStack).width(UiIconPaths.scaleDp(130.0f));
        this.contentTable.add(progressContainer).pad(UiIconPaths.scaleDp(10.0f));
    }

    /**
     * The bar shows the share no longer active, 1 - active/total, computed in float. Example:
     * active 1, total 4 gives 0.75 and a label of 3 out of 4. Returns this so it can be chained
     * after construction.
     */
    public final DungeonLobbyPanel setProgress(int active, int total) {
        this.progressBar.setProgressInstant(1.0f - (((float) active) / ((float) total)));
        this.progressLabel.setText(UiIconPaths.formatIntRange(total - active, total, "white"));
        return this;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupWindow
    protected final boolean attachNamedActors() {
        // Only editable panels let the base class attach its named actors; read-only ones report
        // false.
        if (this.editable) {
            return super.attachNamedActors();
        }
        return false;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupWindow
    protected final boolean registerListeners() {
        // Listener registration is reported as done only for editable panels.
        return this.editable;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupWindow
    public final void close() {
        if (this.editable) {
            super.close();
        } else {
            // Not editable: the panel stays open and its prompt is shown as a message instead.
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.eX, false);
        }
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupWindow
    protected final Table createHeaderOverlay() {
        // The icon is handed to BlessingIconTable and also added as a plain child actor, outside
        // the table's cell layout.
        Image blessingIcon = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Shrine_Icon"));
        Table top = new BlessingIconTable(this, blessingIcon);
        top.addActor(blessingIcon);
        return top;
    }

    /**
     * Half-transparent black layer that fills its cell, with small negative side pads so it
     * reaches slightly past the cell edges.
     */
    public static Table createBackdrop(AtlasSkin skin) {
        TintedImage backdrop = new TintedImage(skin.getDrawable("common/common/white_square"));
        backdrop.setColor(Color.BLACK);
        backdrop.getColor().a = 0.5f;
        Table container = new Table();
        container.add(backdrop).expand().fill().padLeft(UiIconPaths.scaleDp(-0.3f)).padRight(UiIconPaths.scaleDp(-0.3f));
        return container;
    }

    /**
     * Desaturated border highlight that overlaps its cell by 2 scaled dp on each side through
     * negative padding.
     */
    public static Table createBorderHighlight(AtlasSkin skin) {
        TintedImage bg = new TintedImage(skin.getDrawable("base/gear_state/border_highlight"));
        bg.setDesaturated(true);
        Table container = new Table();
        container.add(bg).expand().fill().padLeft(UiIconPaths.scaleDp(-2.0f)).padRight(UiIconPaths.scaleDp(-2.0f)).padTop(UiIconPaths.scaleDp(-2.0f)).padBottom(UiIconPaths.scaleDp(-2.0f));
        return container;
    }

    private void refreshRewards() {
        // Clears only the children, keeping the table and its cell in contentTable, then rebuilds
        // the heading and one row per perk.
        this.rewardsTable.clearChildren();
        // The heading depends on completed: one prompt before activation, another after.
        if (!this.completed) {
            DistanceFieldLabel rewardsLabel = WidgetFactory.headingLabel(UiResources.eX);
            this.rewardsTable.add(rewardsLabel).expand().top().pad(UiIconPaths.scaleDp(10.0f));
            this.rewardsTable.row();
        } else {
            DistanceFieldLabel rewardsLabel2 = WidgetFactory.headingLabel(UiResources.ch);
            this.rewardsTable.add(rewardsLabel2).expand().top().pad(UiIconPaths.scaleDp(10.0f));
            this.rewardsTable.row();
        }
        // Row indexes count from 0 in modes order.
        int i = 0;
        for (PerkType mode : this.modes) {
            Table container = new Table();
            container.add(new ShrineBlessingRow(this, this.skin, i, mode)).width(UiIconPaths.widthPercent(85.0f)).expandX().fillX();
            this.rewardsTable.add(container);
            this.rewardsTable.row();
            i++;
        }
    }

    /**
     * Shows the rows in their chosen state while the panel closes: with chosen true the shrine
     * counts as completed, the choose buttons go and the kept choice (if any) is highlighted.
     */
    final void animateChoice(boolean chosen) {
        // With chosen false this only resets completed and rebuilds; revealedMode keeps its
        // earlier value.
        this.completed = chosen;
        if (chosen) {
            this.revealedMode = this.pendingChoice;
        }
        refreshRewards();
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupWindow
    protected final void onBeforeHide() {
        // Reports any kept choice as the panel hides; pendingChoice may still be null.
        if (this.callback != null) {
            this.callback.onDungeonMessage(this.dungeonState, this.pendingChoice, this.pendingTarget);
        }
    }

    // Activates the chosen perk on the server when the shrine can be edited, otherwise keeps it to report through the callback.
    static void selectPerk(DungeonLobbyPanel panel, PerkType perk) {
        DungeonEntityView state = panel.dungeonState;
        // The server call needs both an entity state and an editable panel; its result is handled
        // by BlessingResultCallback with the chosen perk.
        if (state != null && panel.editable) {
            ServerRequests.useDungeonObject(panel.dungeon, state, perk, new BlessingResultCallback(panel, perk));
            return;
        }
        panel.pendingChoice = perk;
        // A plain perk choice carries no target, so any earlier target is cleared.
        panel.pendingTarget = null;
    }
}
