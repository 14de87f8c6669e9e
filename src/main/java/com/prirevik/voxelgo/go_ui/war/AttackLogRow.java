/*
 * Builds one clickable attack-log row from a WarBattle. The outcome symbol sits on the left, the
 * attacker and defender names sit in the middle with a right-pointing arrow between them, and a
 * PowerBadge on the right opens the full battle report. The constructor keeps the skin so that
 * populate can look up drawables, and populate assembles a container table and adds it to the
 * panel.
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

public final class AttackLogRow extends ClickablePanel {

    /**
     * Holds the report passed to the most recent populate call.
     */
    private WarBattle report;
    private AtlasSkin   context3;

    public AttackLogRow(AtlasSkin context, int index) {
        super(context, index, false);
        context3 = context;
    }

    /**
     * The badge is built with useFrontierTroops false and showTroops true. Its popup is therefore
     * a BattleReportPanel in attack orientation, with the tower image on the right and the popup
     * anchored at the badge's right edge.
     */
    public final void populate(final WarBattle report, boolean summary) {
        this.report = report;

        Table container = new Table();
        container.pad(scaleDp(5));

        PowerBadge badge = new PowerBadge(context3, report, false, true);

        Drawable arrow = context3.getDrawable("common/common/arrow_right_white");
        Image arrowImage = new Image(arrow, Scaling.fit);
        // The 100x20 dp box plus the explicit layout call make the Image compute its fitted
        // drawable size now. The getImageWidth and getImageHeight values used as the arrow cell
        // size below depend on that.
        arrowImage.setSize(scaleDp(100), scaleDp(20));
        arrowImage.layout();

        Table inner = new Table();
        String leftName = report.attacker.name;
        Label leftHeading = headingLabelAligned(leftName, 14, Align.left);
        // The matching uniformX on both name cells gives them equal widths, so the arrow stays
        // centred whatever the name lengths.
        inner.add(leftHeading).expandX().fillX().uniformX().left();

        inner.add(arrowImage).size(arrowImage.getImageWidth(), arrowImage.getImageHeight());

        String rightName = report.defender.name;
        Label rightHeading = headingLabelAligned(rightName, 14, Align.right);
        inner.add(rightHeading).expandX().fillX().uniformX().right();
        inner.row();

        // A positive attacker score shows the blue sword, or the broken sword when the outcome is
        // LOSS. Otherwise a grace flee shows the white flee icon, a penalty flee shows the red
        // one, and anything else shows the broken sword. A flee with a positive score therefore
        // still shows a sword.
        Actor symbol;
        if (report.attackerScore > 0) {
            if (report.outcome == BattleOutcome.LOSS) {
                symbol = new Image(context3.getDrawable("external_war/external_war/sword_blue_broken"));
            } else {
                symbol = new Image(context3.getDrawable("external_war/external_war/blue_sword"));
            }
        } else if (report.outcome == BattleOutcome.GRACE_FLEE) {
            symbol = new Image(context3.getDrawable("external_war/external_war/flee_white"));
        } else if (report.outcome == BattleOutcome.PENALTY_FLEE) {
            symbol = new Image(context3.getDrawable("external_war/external_war/flee_red"));
        } else {
            symbol = new Image(context3.getDrawable("external_war/external_war/sword_blue_broken"));
        }

        // Three columns: a 35 dp symbol, the expanding name strip with 5 dp padding on each side,
        // and a 35 dp badge.
        container.add(symbol).size(scaleDp(35));
        container.add(inner).expandX().fillX().padLeft(scaleDp(5)).padRight(scaleDp(5));
        container.add(badge).size(scaleDp(35));
        add(container);
    }

}
