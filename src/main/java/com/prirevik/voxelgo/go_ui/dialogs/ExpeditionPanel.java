/*
 * Builds a dialog with one column per expedition difficulty, from 1 up to the maximum difficulty
 * inclusive. Each column shows the held tickets against the cap, a node picture, a stage button,
 * an info label and, when allowed, a ticket-cost button. For every column the constructor reads
 * the user, the run and the unlocked maximum from the game, then fixes three flags: current,
 * unlocked and interactable. Each stage button gets a StageChangeListener and each cost button
 * gets a StageClickListener. Both listeners keep this panel and reach back through the
 * package-private screen and editable fields to report a choice or hide the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.ExpeditionLabel;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.ExpeditionSelectionListener;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class ExpeditionPanel extends BaseDialog {

    /**
     * Receives the chosen difficulty through onSelected; the listeners in this package read it
     * directly, so it stays package-private.
     */
    ExpeditionSelectionListener screen;
    /**
     * When true, any unlocked difficulty can be picked; when false, only difficulties below the
     * current one can be used, and pressing a stage drops the difficulty on the server instead of
     * selecting it.
     */
    boolean editable;
    private final float pad;
    /**
     * Run active when the panel is built; it may be null when there is no run.
     */
    private ExpeditionRunData expedition;
    private int currentStage;
    
    public ExpeditionPanel(final boolean editable, final ExpeditionSelectionListener screen) {
    	
    	super(UiResources.EXPEDITION_DIFFICULTY_TITLE);
    	
        this.pad = UiIconPaths.widthPercent(24.0f);
        this.screen = screen;
        this.editable = editable;
        this.expedition = SupportUtils.game.getExpeditionRun();
        // With no run, difficulty 1 counts as current, so that column gets the blue button and the
        // current-stage tag.
        this.currentStage = (this.expedition == null) ? 1 : this.expedition.difficulty;
        ExpeditionHelper.getMaxDifficulty(SupportUtils.game.getUser());
        // Every column is added to one row of this table, so all the columns share this width of
        // 70% of the screen.
        this.topTable.setWidth(UiIconPaths.widthPercent(70.0f));
        // Only the editable panel shows the choose-difficulty heading; it spans three cells and
        // sits in its own row above the columns.
        if (editable) {
            DistanceFieldLabel title = WidgetFactory.contentLabelColoredAligned(UiResources.EXPEDITION_CHOOSE_DIFFICULTY, 14, "white", Align.center);
            this.topTable.add(title).expandX().fillX().colspan(3).padBottom(UiIconPaths.scaleDp(16.0f));
            this.topTable.row();
        }
        // Difficulties are 1-based; each pass builds one sunken column and adds it to the same row
        // of topTable, since no row break follows.
        for (int i = 1; i <= ExpeditionStats.getMaxDifficulty(); i++) {
        	
            boolean isCurrent;
            boolean isUnlocked;
            boolean canInteract;
            // Set true below only when the user holds some tickets, but fewer than the raid cost.
            boolean isLowTickets = false;
            Button button;
            Table nodeImageTable;
            Image nodeImage;
            Table lockTable;
            Stack container = WidgetFactory.sunkenPanel(skin);
            Table topItem = new Table();
            Image panelBg = new Image(skin.getDrawable("base/retheme/resource_panel"));
            Table background = new Table();
            background.setFillParent(true);
            // The stack draws the ticket icon and count on top of the resource panel background.
            Stack labelTable = new Stack();
            labelTable.add(background);
            Table iconTable = new Table();
            Image icon = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ExpeditionHelper.getTicketForDifficulty(i))));
            iconTable.add(icon).size(UiIconPaths.scaleDp(25.0f)).left();
            // Text is the held amount of this difficulty's ticket type, formatted by formatFloat,
            // then a slash, then that ticket type's cap.
            DistanceFieldLabel currentLabel = WidgetFactory.contentLabelSized(String.valueOf(DisplayStringUtil.formatFloat((float) SupportUtils.game.getUser().getResource(ExpeditionHelper.getTicketForDifficulty(i)))) + "/" + ExpeditionStats.getTicketCap(ExpeditionHelper.getTicketForDifficulty(i)), 14);
            iconTable.add(currentLabel).expandX().center();
            background.add(panelBg).expandX().fillX();
            labelTable.add(iconTable);
            Table outerLabelTable = new Table();
            outerLabelTable.add(labelTable).width(UiIconPaths.scaleDp(80.0f));
            topItem.add(outerLabelTable).top();
            topItem.row();
            // Difficulties 1, 2 and 3 each get their own node picture; any higher difficulty
            // reuses one shared default picture.
            if (i == 1) {
                nodeImageTable = new Table();
                nodeImage = new Image(skin.getDrawable("external_expedition/external_expedition/expedition_ch1_node3"));
                nodeImageTable.add(nodeImage).size(UiIconPaths.scaleDp(75.0f));
                topItem.add(nodeImageTable).top();
                topItem.row();
            } else if (i == 2) {
                nodeImageTable = new Table();
                nodeImage = new Image(skin.getDrawable("external_expedition/external_expedition/expedition_ch2_node2"));
                nodeImageTable.add(nodeImage).size(UiIconPaths.scaleDp(75.0f));
                topItem.add(nodeImageTable).top();
                topItem.row();
            } else if (i == 3) {
                nodeImageTable = new Table();
                nodeImage = new Image(skin.getDrawable("external_expedition/external_expedition/expedition_ch4_node1"));
                nodeImageTable.add(nodeImage).size(UiIconPaths.scaleDp(75.0f));
                topItem.add(nodeImageTable).top();
                topItem.row();
            } else {
                nodeImageTable = new Table();
                nodeImage = new Image(skin.getDrawable("external_expedition/external_expedition/expedition_ch1_node1"));
                nodeImageTable.add(nodeImage).size(UiIconPaths.scaleDp(75.0f));
                topItem.add(nodeImageTable).top();
                topItem.row();
            }
            // Re-read for each column; a difficulty is unlocked when it is at or below this
            // maximum, e.g. with a maximum of 2, difficulties 1 and 2 are unlocked and 3 is
            // locked.
            int maxDifficulty2 = ExpeditionHelper.getMaxDifficulty(SupportUtils.game.getUser());
            isCurrent = i == this.currentStage;
            if (i <= maxDifficulty2) {
                isUnlocked = true;
            } else {
                isUnlocked = false;
            }
            // In a read-only panel only stages below the current one can be used, e.g. with
            // current stage 3, stages 1 and 2 are interactable but 3 is not; an editable panel
            // leaves the lock to isUnlocked alone.
            if (!this.editable && i >= this.currentStage) {
                canInteract = false;
            } else {
                canInteract = true;
            }
            String title2 = DisplayStringUtil.formatByKind(i, ExpeditionLabel.NAME);
            // The current stage always gets a blue button, even if it is locked or not
            // interactable; any other stage is blue only when it is both unlocked and
            // interactable, otherwise gray with a lock icon.
            if (isCurrent) {
                button = WidgetFactory.blueFilterPillButtonStyled(skin, title2, 14, StandardButtonStyle.BLUE);
            } else if (isUnlocked && canInteract) {
                button = WidgetFactory.blueFilterPillButtonStyled(skin, title2, 14, StandardButtonStyle.BLUE);
            } else {
                button = WidgetFactory.pillButtonSized(skin, title2, 14, StandardButtonStyle.GRAY);
                final Image lockImage = new Image(skin.getDrawable("common/common/icon_lock"), Scaling.fit);
                lockTable = new Table();
                lockTable.setFillParent(true);
                // The negative pads push the lock icon slightly past the button's lower-left
                // corner.
                lockTable.add(lockImage).size(UiIconPaths.widthPercent(6.0f)).left().bottom().expand().padBottom(UiIconPaths.scaleDp(-5.0f)).padLeft(UiIconPaths.scaleDp(-5.0f));
                button.addActor(lockTable);
            }
            // The listener gets the flags as computed here, so a click acts on the state at build
            // time and does not read it again.
            button.addListener(new StageChangeListener(this, isCurrent, isUnlocked, i, canInteract));
            topItem.add(button).width(UiIconPaths.scaleDp(85.0f)).top();
            topItem.row();
            
            DistanceFieldLabel info;
            // Info text is chosen in order: the locked message with its extra levels, then normal
            // info for interactable or current stages, and otherwise a red only-on-reset message.
            if (!isUnlocked) {
                final int extra = ExpeditionStats.getExtraLevels(i);
                info = WidgetFactory.contentLabelAligned(DisplayStringUtil.formatByKind(i, ExpeditionLabel.LOCKED_INFO, extra), 13, Align.center);
            } else if (canInteract || isCurrent) {
                final int extra = ExpeditionStats.getExtraLevels(i);
                info = WidgetFactory.contentLabelAligned(DisplayStringUtil.formatByKind(i, ExpeditionLabel.INFO, extra), 13, Align.center);
            } else {
                info = WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.formatByKind(i, ExpeditionLabel.ONLY_ON_RESET_ERROR), 13, "red", Align.center);
            }
            final Table LowerItem = new Table();
            // The current stage's info has no vertical padding, which leaves room for the
            // current-stage tag added below it.
            if (isCurrent) {
                LowerItem.add(info).expandX().fillX().minWidth(UiIconPaths.scaleDp(90.0f)).top();
            } else {
                LowerItem.add(info).expandX().fill().top().padBottom(UiIconPaths.scaleDp(10.0f)).padTop(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.scaleDp(90.0f)).center();
            }
            LowerItem.row();
            // Under the info, the current stage gets a blue current-stage tag and locked stages 2
            // and 3 get their own red reasons; other stages get no tag.
            if (isCurrent) {
                final DistanceFieldLabel statusLabel = WidgetFactory.contentLabelColoredAligned("(" + UiResources.LL_CURRENT_STAGE + ")", 13, "soft_blue", 1);
                LowerItem.add(statusLabel).expandX().fillX().bottom().padBottom(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(5.0f));
            } else if (i == 2 && !isUnlocked) {
                final DistanceFieldLabel statusLabel = WidgetFactory.contentLabelColoredAligned(UiResources.LL_LOCKED_STAGE_TWO, 13, "red", Align.center);
                LowerItem.add(statusLabel).expandX().fillX().bottom().padBottom(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(5.0f));
            } else if (i == 3 && !isUnlocked) {
                final DistanceFieldLabel statusLabel = WidgetFactory.contentLabelColoredAligned(UiResources.LL_LOCKED_STAGE_THREE, 13, "red", Align.center);
                LowerItem.add(statusLabel).expandX().fillX().bottom().padBottom(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(5.0f));
            }
            // A fixed height of 15% of the screen keeps the cost buttons at the same level across
            // columns.
            topItem.add(LowerItem).height(UiIconPaths.heightPercent(15.0f)).top();
            topItem.row();
            // The cost button appears only for an interactable, unlocked stage when more than zero
            // tickets are held; with zero tickets the column has no cost button.
            if (canInteract && isUnlocked && SupportUtils.game.getUser().getResource(ExpeditionHelper.getTicketForDifficulty(i)) > 0L) {
                // Holding fewer tickets than the raid cost grays the button and makes its listener
                // show an error, e.g. 2 tickets against a cost of 3.
                if (SupportUtils.game.getUser().getResource(ExpeditionHelper.getTicketForDifficulty(i)) < ExpeditionStats.getRaidCost(i)) {
                    isLowTickets = true;
                }
                final Button resBtn = WidgetFactory.resourceButton(skin, ExpeditionHelper.getTicketForDifficulty(i), ExpeditionStats.getRaidCost(i), isLowTickets ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
                resBtn.addListener(new StageClickListener(this, isLowTickets, i));
                topItem.add(resBtn).padBottom(UiIconPaths.scaleDp(10.0f)).expandX().fillX().bottom();
            }
            container.add(topItem);
            // Each column is 45% of the screen height and expands to share the row with the other
            // columns.
            this.topTable.add(container).expand().height(UiIconPaths.heightPercent(45.0f)).fillY().pad(UiIconPaths.scaleDp(4.0f));
        }
    }
}
