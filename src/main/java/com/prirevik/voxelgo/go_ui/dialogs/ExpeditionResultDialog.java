/*
 * Shows a completed, non-interactive quest card for a map event, an info line and a claim button.
 * The button's ResultButtonListener receives this dialog, the quest event read from
 * WarStatsTracker when the dialog is built, and the map event; on click it uses them to finish the
 * task and notify the callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuestCard;
import app.SupportUtils;

public final class ExpeditionResultDialog extends BaseDialog {
    /**
     * Optional callback told of the result when claim is pressed; the claim listener skips it when
     * it is null.
     */
    GameCallback session;

    public ExpeditionResultDialog(MapEventInfo mapEvent, GameCallback callback) {
    	
    	super(UiResources.QUEST_COMPLETE_TITLE);
    	
        PortalLordsDataImpl questEvent = WarStatsTracker.getCurrentQuestEvent();
        this.session = callback;
        // Overwrites the event's label with the user's display name before the card is built,
        // changing the caller's object as well.
        mapEvent.label = SupportUtils.game.getUser().getDisplayName2();
        QuestCard questCard = new QuestCard(skin, mapEvent);
        questCard.setStatus(TaskStatus.COMPLETE);
        // The card is for display only; with touch disabled it cannot react to clicks.
        questCard.setTouchable(Touchable.disabled);
        this.topTable.add(questCard).pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(20.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(20.0f));
        Button claimButton = WidgetFactory.pillButtonStyled(skin, UiResources.CLAIM, StandardButtonStyle.RED);
        // The button is created first but added to the table last, below the info line.
        claimButton.addListener(new ResultButtonListener(this, questEvent, mapEvent));
        this.topTable.row();
        this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.QUEST_COMPLETE_INFO, 14, Align.center)).fillX().expand().padBottom(UiIconPaths.scaleDp(10.0f));
        this.topTable.row();
        this.topTable.add(claimButton).padBottom(UiIconPaths.scaleDp(5.0f));
    }
}
