/*
 * Builds the revive prompt for a dungeon run. A sunken description panel shows the remaining and
 * maximum revives. A row compares how many lineup heroes are ready now with the full lineup after
 * a revive, and below it sit a diamond-priced revive button and a button back to dungeon
 * selection. Both hero counts come from countAvailable and countUnassigned, which read the current
 * user's units each time they are called, so the labels show the state at construction.
 * ProceedClickListener calls countUnassigned again at click time, and onShown forwards to the
 * optional listener.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public class DungeonChoiceDialog extends BaseDialog {

    /**
     * Package-visible because ProceedClickListener reads it; if it is null, a revive click sends
     * no request.
     */
    DungeonInstance dungeon;
    /**
     * Selects which units are counted: DUNGEON_EPIC limits both counts to the epic lineup, and
     * every other mode counts all of the user's units.
     */
    private BattleMode dungeonType;
    private DungeonEventListener callback;

    /**
     * The listener is optional; the second constructor leaves it null, and onShown then does
     * nothing.
     */
    public DungeonChoiceDialog(BattleMode dungeonType, DungeonInstance dungeon, DungeonEventListener listener) {
        super(UiResources.dungeonChoiceTitle);
        this.dungeonType = dungeonType;
        this.dungeon = dungeon;
        this.callback = listener;
        buildLayout();
    }
    public DungeonChoiceDialog(BattleMode dungeonType, DungeonInstance dungeon) {
        super(UiResources.dungeonChoiceTitle);
        this.dungeonType = dungeonType;
        this.dungeon = dungeon;
        buildLayout();
    }

    /**
     * The description goes into bottomTable, and the counts and buttons go into topTable; both
     * tables come from BaseDialog. The description panel is built first because the count row's
     * top padding is derived from its preferred height.
     */
    private void buildLayout() {
        Table table = new Table();
        Table descTable = new Table();
        Label descLabel1 = WidgetFactory.contentLabel(UiResources.dungeonChoiceDescription);
        descTable.add(descLabel1).expandX().center().padTop(UiIconPaths.scaleDp(8.0f));
        descTable.row();
        LocalizedText localizedText = UiResources.revivesRemainingFormat;
        // The argument order must match the format's placeholders: the remaining revives for the
        // current user come first, then the dungeon's maximum.
        Object[] args = {DungeonHelper.getRemainingRevives(SupportUtils.game.getUser(), this.dungeon), DungeonHelper.getMaxRevives(this.dungeon)};
        Label descLabel2 = WidgetFactory.contentLabelSized(localizedText.format(args), 14);
        descTable.add(descLabel2).expandX().center().padTop(UiIconPaths.scaleDp(8.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
        Stack descStack = WidgetFactory.sunkenPanel(this.skin);
        descStack.add(descTable);
        this.bottomTable.add(descStack).expand().fillX().top().pad(UiIconPaths.scaleDp(5.0f));
        
        // first team icon
        Table mainTeamTable = new Table();
        Table mainTeamParent = new Table();
        Stack mainTeamStack = new Stack();
        mainTeamStack.add(new Image(this.skin.getDrawable("base/retheme/button_standard_off"), Scaling.fit));
        Table teamTable = new Table();
        Image teamIcon = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/team"), Scaling.fit);
        teamTable.add(teamIcon).size(UiIconPaths.scaleDp(30.0f)).pad(UiIconPaths.scaleDp(5.0f));
        mainTeamStack.add(teamTable);
        
        // second team icon
        Stack smallTeamStack = new Stack();
        smallTeamStack.add(new Image(this.skin.getDrawable("base/retheme/button_standard_off"), Scaling.fit));
        Table smallTeamTable = new Table();
        Image smallTeamIcon = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/team"), Scaling.fit);
        smallTeamTable.add(smallTeamIcon).size(UiIconPaths.scaleDp(30.0f)).pad(UiIconPaths.scaleDp(5.0f));
        smallTeamStack.add(smallTeamTable);
        
        // ready heroes out of the lineup, red while some are not ready
        mainTeamParent.add(mainTeamStack);
        // The first number is ready heroes, the second is lineup size, and the third argument is a
        // colour name. For example, 5 available and 2 unassigned gives "3" of "5" in red, while 0
        // unassigned gives "5" of "5" in white. Each count call iterates the user's units again.
        mainTeamParent.add(WidgetFactory.contentLabel(UiResources.teamCountFormat.format(DisplayStringUtil.formatInt(countAvailable() - countUnassigned()), 
                DisplayStringUtil.formatInt(countAvailable()), countUnassigned() > 0 ? "red" : "white"))).padLeft(UiIconPaths.scaleDp(10.0f));
        
        // full lineup
        mainTeamTable.add(smallTeamStack);
        // Both numbers are countAvailable because after a revive every counted hero is ready, so
        // this shows for example "5" of "5" in soft_blue.
        mainTeamTable.add(WidgetFactory.contentLabel(UiResources.teamCountFormat.format(DisplayStringUtil.formatInt(this.countAvailable()), 
                DisplayStringUtil.formatInt(this.countAvailable()), "soft_blue"))).padLeft(UiIconPaths.scaleDp(10.0f));
        Table t6 = new Table();
        t6.add(mainTeamParent).padRight(UiIconPaths.scaleDp(25.0f));
        t6.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25.0f));
        t6.add(mainTeamTable).padLeft(UiIconPaths.scaleDp(25.0f));
        // The top padding is 1.15 times the description panel's preferred height, so it scales
        // with that panel's text rather than with a fixed dp value.
        this.topTable.add(t6).expandX().center().padTop(descStack.getPrefHeight() * 1.15f);
        this.topTable.row();
        // The price comes from DungeonHelper.getReviveCost for the current user and this dungeon,
        // and it is shown as a diamond cost on a green button.
        Button proceedButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.reviveButtonText, ResourceType.DIAMONDS, DungeonHelper.getReviveCost(SupportUtils.game.getUser(), this.dungeon), StandardButtonStyle.GREEN);
        proceedButton.addListener(new ProceedClickListener(this));
        Button showDungeonButton = WidgetFactory.pillButton(this.skin, UiResources.dungeonSelectButtonText);
        showDungeonButton.addListener(new ShowScreenClickListener(this));
        table.add(proceedButton).padRight(UiIconPaths.scaleDp(10.0f)).width(UiIconPaths.scaleDp(90.0f)).padTop(UiIconPaths.scaleDp(15.0f));
        table.add(showDungeonButton).padLeft(UiIconPaths.scaleDp(10.0f)).bottom();
        // The tutorial system can address the revive button by the name DECISION_PROMPT_BUTTON_1.
        proceedButton.setTutorialName(TutorialTarget.DECISION_PROMPT_BUTTON_1.name());
        this.topTable.add(table);
    }

    /**
     * Counts the units countAvailable counts (in epic dungeons only those in the epic lineup) whose
     * stat min for this mode is 0. These are the units that still need a revive.
     */
    final int countUnassigned() {
        int n = 0;
        for (UnitData unitData : SupportUtils.game.getUser().getUnits()) {
            // Units whose stat min for this mode is non-zero are skipped, so they never count as
            // needing a revive.
            if (unitData.getStatMin(this.dungeonType) != 0) continue;
            // In epic dungeons a unit with stat min 0 is still skipped unless its type is among
            // the epic lineup's heroes. For example, 3 such units with only 2 in the lineup count
            // as 2.
            if (this.dungeonType == BattleMode.DUNGEON_EPIC && !SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes.contains(unitData.getUnitType())) continue;
            ++n;
        }
        return n;
    }

    @Override
    protected final void onShown() {
        if (this.callback != null) {
            this.callback.onFinish();
        }
    }

    /**
     * In epic mode this counts the epic lineup's hero entries, skipping any equal to
     * UnitType.DEFAULT, so a lineup of [A, DEFAULT, B] gives 2. In other modes it is the total
     * number of the user's units, and the loop only counts.
     */
    private int countAvailable() {
        int n = 0;
        if (this.dungeonType == BattleMode.DUNGEON_EPIC) {
            for (UnitType unitType : SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes) {
                if (unitType == UnitType.DEFAULT) continue;
                ++n;
            }
        } else {
            for (UnitData unitData : SupportUtils.game.getUser().getUnits()) {
                ++n;
            }
        }
        return n;
    }
}
