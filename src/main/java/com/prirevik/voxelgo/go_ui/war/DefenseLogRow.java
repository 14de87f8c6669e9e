/*
 * Builds one clickable row of the defense log from a WarBattle, seen from the defender's side. The
 * defender's name is on the left, the attacker's on the right, and the arrow is rotated to point
 * from attacker to defender. A shield symbol sits on the left and a PowerBadge on the right opens
 * the report. The constructor keeps the skin for drawable lookups in populate.
 */
package com.prirevik.voxelgo.go_ui.war;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelAligned;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.WarBattle;

public final class DefenseLogRow extends ClickablePanel {

    private AtlasSkin context4;

    public DefenseLogRow(AtlasSkin context, int index) {
        super(context, index, false);
        context4 = context;
    }

    public final void populate(final WarBattle report, boolean summary) {
        Table container = new Table();
        container.pad(scaleDp(5));

        // useFrontierTroops true makes the popup a BattleReportPanel in defense orientation,
        // anchored at the badge's left edge. The summary flag becomes the badge's showTroops,
        // deciding whether the attacker's units are listed.
        PowerBadge badge = new PowerBadge(context4, report, true, summary);

        Drawable arrow = context4.getDrawable("common/common/arrow_right_white");
        // CenteredImage matters here: its layout call computes the fitted image size used for the
        // cell and moves the origin to the centre. The 180-degree rotation then reverses the arrow
        // in place instead of swinging it around a corner.
        Image arrowImage = new CenteredImage(this, arrow, Scaling.fit);
        arrowImage.setSize(scaleDp(100), scaleDp(20));
        arrowImage.layout();
        arrowImage.setRotation(180);


        Table inner = new Table();
        String leftName = report.defender.name;
        Label myHeading = headingLabelAligned(leftName, 14, Align.left);
        inner.add(myHeading).expandX().fillX().uniformX().left();

        inner.add(arrowImage).size(arrowImage.getImageWidth(), arrowImage.getImageHeight());

        String rightName = report.attacker.name;
        Label theirHeading = headingLabelAligned(rightName, 14, Align.right);
        inner.add(theirHeading).expandX().fillX().uniformX().right();
        inner.row();

        // An attacker score of 0 means the defence held: a grace flee shows the white flee icon, a
        // penalty flee the red one, and anything else an intact shield. Any non-zero score shows
        // the broken shield whatever the outcome.
        Actor symbol;
        if (report.attackerScore == 0) {
            if (report.outcome == BattleOutcome.GRACE_FLEE) {
                symbol = new Image(context4.getDrawable("external_war/external_war/flee_white"));
            } else if (report.outcome == BattleOutcome.PENALTY_FLEE) {
                symbol = new Image(context4.getDrawable("external_war/external_war/flee_red"));
            } else {
                symbol = new Image(context4.getDrawable("external_war/external_war/blue_shield"));
            }
        } else {
            symbol = new Image(context4.getDrawable("external_war/external_war/blue_shield_broken"));
        }

        // Same three-column layout as the attack row: a 35 dp symbol, the expanding names padded 5
        // dp each side, and a 35 dp badge.
        container.add(symbol).size(scaleDp(35));
        container.add(inner).expandX().fillX().padLeft(scaleDp(5)).padRight(scaleDp(5));
        container.add(badge).size(scaleDp(35));
        add(container);
    }

}
