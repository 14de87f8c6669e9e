/*
 * Lays out a reward confirmation: a title line from the RewardSummary, an extraTable for
 * subclasses, one icon row per positive reward, and a confirm button with an optional cancel
 * button. Confirm closes the dialog and then the summary. Subclasses change the confirm label and
 * drop cancel by overriding the two hooks.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

/**
 * Dialog that displays a summary of rewards with confirm/cancel buttons.
 */
public class RewardSummaryDialog extends BaseDialog {

    /**
     * Created as the field is initialised, so it is already in the layout and a subclass can add
     * content to it after the constructor has placed it.
     */
    protected Table extraTable = new Table();

    public RewardSummaryDialog(CharSequence title, RewardSummary rewards) {
        super(title);

        Table rewardTable = new Table();
        rewardTable.add(WidgetFactory.headingLabelSized(UiResources.rewardsHeader, 16));
        rewardTable.row();

        for (Map.Entry<ResourceType, Integer> reward : rewards.getRewards().entrySet()) {
            // getValue is unboxed here, so a null amount throws. For example, amounts of 0 and 5
            // produce a single row, for the 5.
            if (reward.getValue() > 0) { // skip rewards with 0 amount
                rewardTable.add(UiIconPaths.createLabeledIconRow(skin, UiIconPaths.getCurrencyIcon(reward.getKey()),
                    reward.getValue(), WidgetFactory.contentLabelSized("", 16), false));
                rewardTable.row();
            }
        }

        Button confirm = WidgetFactory.pillButtonStyled(skin, getConfirmText(), StandardButtonStyle.GREEN);
        confirm.addListener(new RewardConfirmListener(this, rewards));
        Button cancel = WidgetFactory.pillButtonStyled(skin, UiResources.cancelText, StandardButtonStyle.RED);
        cancel.addListener(new RewardCancelListener(this));

        Table buttonTable = new Table();
        buttonTable.add(confirm).minWidth(UiIconPaths.scaleDp(100f)).space(UiIconPaths.scaleDp(20f));
        // Both hooks run from this constructor, so an override runs before the subclass's own
        // field initialisers and must not rely on them.
        if (showsCancel()) {
            buttonTable.add(cancel).minWidth(UiIconPaths.scaleDp(100f));
        }
        topTable.add(WidgetFactory.contentLabelAligned(rewards.getTitle(), 14, Align.center)).width(UiIconPaths.widthPercent(70f));
        topTable.row();
        topTable.add(extraTable).padTop(UiIconPaths.scaleDp(10f));
        topTable.row();
        topTable.add(rewardTable).padTop(UiIconPaths.scaleDp(10f));
        topTable.row();
        topTable.add(buttonTable).padTop(UiIconPaths.scaleDp(20f));
    }

    protected CharSequence getConfirmText() {
        return UiResources.confirmText;
    }

    protected boolean showsCancel() {
        return true;
    }

}
