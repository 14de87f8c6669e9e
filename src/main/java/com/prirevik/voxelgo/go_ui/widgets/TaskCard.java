/*
 * Builds the task-selection card for the Portal Lords panel as a single cell holding a framed row
 * of two columns. The left column shows the aspect icon of the faction tied to the current event's
 * boss, over a caption. The right column depends on the current user's counter in
 * panel.portalLord: a positive value is shown as formatted text; zero or less shows a
 * no-selections text and a buy button. The button's style and listener both come from
 * WarStatsTracker.canBuyTaskSelection. A purchase completed through the offer dialog reaches
 * TaskSelectCallback, which refreshes the panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PowerType;

final class TaskCard
extends Table {
    final PortalLordsPanel2 panel;

    TaskCard(PortalLordsPanel2 panel, AtlasSkin atlasSkin) {
        this.panel = panel;
        // The faction is looked up from the boss of the current event type, so the icon follows
        // whichever event WarStatsTracker reports when the card is built.
        PowerType powerType = PortalLordsStats.getFactionForBoss(WarStatsTracker.getCurrentEventType());
        // Per-user counter kept by the portal lord; it decides which of the two right-column
        // layouts is built.
        int n = panel.portalLord.getCounter(SupportUtils.game.getUser().getId());
        float f = UiIconPaths.scaleDp(50.0f);
        float f2 = UiIconPaths.scaleDp(83.0f);
        // Column widths are fractions of the screen width, 20% for the left and 25% for the right,
        // while the icon and the shared row height are scaled dp values.
        float f3 = UiIconPaths.widthPercent(20.0f);
        float f4 = UiIconPaths.widthPercent(25.0f);
        Table table = new Table();
        TintedImage tintedImage = new TintedImage(atlasSkin.getDrawable(QuestCard.getAspectIconPath(powerType)), Scaling.fit);
        tintedImage.setColor(new Color(-86));
        table.add(tintedImage).size(f).padBottom(UiIconPaths.scaleDp(2.0f)).padTop(UiIconPaths.scaleDp(-2.0f)).top();
        table.row();
        table.add(WidgetFactory.buttonLabelColoredAligned(UiResources.handle367.toString(), 12, "white", 1)).width(f3).pad(UiIconPaths.scaleDp(-1.0f));
        table.row();
        Stack stack = new Stack();
        stack.add(WidgetFactory.whiteSquare(atlasSkin, new Color(892679679)));
        stack.add(table);
        Table table2 = new Table();
        // Only a counter of exactly 1 or more hides the buy button; 0 and negative values both
        // fall into the else branch.
        if (n > 0) {
            table2.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot381.format(Integer.valueOf(n)), 10, 1)).minWidth(f4 - UiIconPaths.scaleDp(5.0f)).pad(UiIconPaths.scaleDp(-1.0f));
        } else {
            table2.add(WidgetFactory.contentLabelAligned(UiResources.noSelectionsText.toString(), 10, 1)).minWidth(f4 - UiIconPaths.scaleDp(5.0f)).pad(UiIconPaths.scaleDp(-1.0f)).padTop(UiIconPaths.scaleDp(5.0f));
            table2.row();
            // The callback is created here so the offer dialog can refresh this card's panel after
            // a successful purchase.
            TaskSelectCallback taskSelectCallback = new TaskSelectCallback(this, panel);
            // The check is made once, at construction; the button stays green or gray until the
            // card is rebuilt.
            StandardButtonStyle standardButtonStyle = WarStatsTracker.canBuyTaskSelection(SupportUtils.game.getUser(), panel.portalLord) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
            Button button = WidgetFactory.pillButtonSized(atlasSkin, UiResources.buyButtonText, 11, standardButtonStyle);
            // A green button opens the offer dialog, a gray one reports the error
            if (standardButtonStyle == StandardButtonStyle.GREEN) {
                button.addListener(new ConfirmBuyListener(this, panel, taskSelectCallback));
            } else {
                button.addListener(new TaskCannotBuyListener(this, panel));
            }
            table2.add(button).width(UiIconPaths.scaleDp(68.0f)).height(UiIconPaths.scaleDp(28.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        }
        Stack stack2 = new Stack();
        stack2.add(WidgetFactory.whiteSquare(atlasSkin, new Color(488447487)));
        stack2.add(table2);
        Table table3 = new Table();
        // Both columns share the height f2 (83 dp scaled), so the two backgrounds line up as one
        // strip.
        table3.add(stack).width(f3).height(f2);
        table3.add(stack2).width(f4).height(f2);
        table3.pad(UiIconPaths.scaleDp(1.0f));
        Stack stack3 = new Stack();
        Image image = new Image(atlasSkin.getDrawable("common/common/quest_frame"));
        stack3.add(table3);
        // Added after table3, so within the Stack the frame image is drawn on top of the card
        // contents.
        stack3.add(image);
        this.add(stack3);
    }
}
