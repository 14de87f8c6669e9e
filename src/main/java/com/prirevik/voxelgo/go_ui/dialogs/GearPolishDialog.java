/*
 * Builds the confirmation dialog for the epic-gear polish action. It holds a description, the
 * polish and shine amounts from BlacksmithAvailability each beside its currency icon, a note, and
 * cancel and confirm buttons. Cancel closes through GearPolishCloseListener. Confirm goes through
 * GearPolishConfirmListener, which sends the request and, when both amounts read 0, closes and
 * calls onConfirm. The amounts are read once here, so the labels keep their first values while the
 * dialog stays open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class GearPolishDialog extends BaseDialog {
    /**
     * Package-private so GearPolishConfirmListener can fire it after closing the dialog.
     */
    ChangeListener onConfirm;

    /**
     * The skin parameter shadows the inherited skin field, so the icons and buttons here use the
     * skin passed in.
     */
    public GearPolishDialog(AtlasSkin skin, EpicGear epicGear, GearRank unitRef, UnitType request, ChangeListener changeListener) {
        super(UiResources.CONFIRM);
        this.onConfirm = changeListener;
        topTable.add(WidgetFactory.contentLabel(UiResources.GEAR_POLISH_DESCRIPTION)).expandX().center().padBottom(UiIconPaths.scaleDp(5f));
        topTable.row();

        Table polishRequirementTable = new Table();
        Table shinyRequirementTable = new Table();
        // Each requirement is a 35 dp currency icon followed by its amount formatted by
        // DisplayStringUtil.formatInt.
        polishRequirementTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.EPIC_GEAR_POLISH)))).size(UiIconPaths.scaleDp(35f));
        polishRequirementTable.add(WidgetFactory.defaultLabel(DisplayStringUtil.formatInt(BlacksmithAvailability.getResourceAmount(epicGear, unitRef, ResourceType.EPIC_GEAR_POLISH))));
        shinyRequirementTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.EPIC_GEAR_SHINE)))).size(UiIconPaths.scaleDp(35f));
        shinyRequirementTable.add(WidgetFactory.defaultLabel(DisplayStringUtil.formatInt(BlacksmithAvailability.getResourceAmount(epicGear, unitRef, ResourceType.EPIC_GEAR_SHINE))));

        // Polish sits on the left and shine on the right, with 15 dp padding on each side between
        // them.
        Table combined = new Table();
        combined.add(polishRequirementTable).padRight(UiIconPaths.scaleDp(15f));
        combined.add(shinyRequirementTable).padLeft(UiIconPaths.scaleDp(15f));

        Table actionButtons = new Table();

        Button closeButton = WidgetFactory.pillButtonStyled(skin, UiResources.CANCEL, StandardButtonStyle.RED);
        closeButton.addListener(new GearPolishCloseListener(this));

        Button polishButton = WidgetFactory.pillButtonStyled(skin, UiResources.CONFIRM, StandardButtonStyle.GREEN);
        polishButton.addListener(new GearPolishConfirmListener(this, request, unitRef, epicGear));

        // Both buttons are 90 dp wide with 10 dp padding on each side between them; cancel is on
        // the left and confirm on the right.
        actionButtons.add(closeButton).width(UiIconPaths.scaleDp(90f)).padRight(UiIconPaths.scaleDp(10f));
        actionButtons.add(polishButton).width(UiIconPaths.scaleDp(90f)).padLeft(UiIconPaths.scaleDp(10f));

        // The resource row takes 80% of the width and the note below it 75%, and both are centred.
        topTable.add(combined).width(UiIconPaths.widthPercent(80f)).padBottom(UiIconPaths.scaleDp(10f));
        topTable.row();
        topTable.add(WidgetFactory.contentLabelAligned(UiResources.GEAR_POLISH_NOTE, 14, Align.center)).width(UiIconPaths.widthPercent(75f)).expandX().center().padBottom(UiIconPaths.scaleDp(10f));
        topTable.row();
        topTable.add(actionButtons);
        topTable.row();
    }
}
