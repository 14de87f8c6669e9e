/*
 * Builds a mission-completed dialog that shows the mission as a completed, non-interactive quest
 * card with one green confirm button below it. The button's CompleteMissionConfirmListener makes
 * the server call, fires the callback and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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

public final class CompleteMissionDialog extends BaseDialog {
    /**
     * Read by CompleteMissionConfirmListener and may be null.
     */
    GameCallback completion;

    public CompleteMissionDialog(MapEventInfo mapEventInfo, GameCallback callback) {
        super(UiResources.missionCompleteTitle);
        // Captured now and handed to the listener, which uses it only if an event is still current
        // when the button is clicked.
        PortalLordsDataImpl portalLordsDataImpl = WarStatsTracker.getCurrentQuestEvent();
        this.completion = callback;
        // Overwrites the label on the caller's MapEventInfo with the user's display name, so both
        // the card and the listener see the changed object.
        mapEventInfo.label = SupportUtils.game.getUser().getDisplayName2();
        QuestCard questCard = new QuestCard(this.skin, mapEventInfo);
        questCard.setStatus(TaskStatus.COMPLETE);
        questCard.setTouchable(Touchable.disabled);
        // Padding order is top, left, bottom, right: 5, 20, 10 and 20 dp.
        this.topTable.add(questCard).pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(20), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(20));
        Button imagePillButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.missionCompleteButton, StandardButtonStyle.GREEN);
        imagePillButton.addListener(new CompleteMissionConfirmListener(this, portalLordsDataImpl, mapEventInfo));
        this.topTable.row();
        this.topTable.add(imagePillButton).padBottom(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.scaleDp(80));
    }
}
