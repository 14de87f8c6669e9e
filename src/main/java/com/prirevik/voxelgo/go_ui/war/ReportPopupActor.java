/*
 * The tab button inside a PowerBadge. It builds a fresh BattleReportPanel whenever an info widget
 * is requested and tells the caller where the popup should anchor. The fields keep the constructor
 * arguments so every createInfoWidget call can rebuild the panel from the same report and flags.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TabButton;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.WarBattle;

final class ReportPopupActor extends TabButton {

    private PowerBadge      parent;
    private AtlasSkin       context;
    private WarBattle    report;
    private boolean         mirrored;
    private boolean         flipped;
    private boolean         showTroops;

    /**
     * mirrored is later passed to BattleReportPanel as its defense flag; flipped and showTroops
     * pass through unchanged.
     */
    ReportPopupActor(PowerBadge badge, AtlasSkin skin, StandardButtonStyle buttonType, AtlasSkin context,
            WarBattle report, boolean mirrored, boolean flipped, boolean showTroops) {
        super(skin, buttonType);
        parent = badge;
        this.context = context;
        this.report = report;
        this.mirrored = mirrored;
        this.flipped = flipped;
        this.showTroops = showTroops;
    }

    @Override
    public final InfoWidget createInfoWidget() {
        return new BattleReportPanel(context, report, mirrored, flipped, showTroops);
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // Converting the zero vector gives the button's bottom-left corner in stage coordinates;
        // half the height is then added to reach the vertical centre.
        Vector2 vec = new Vector2();

        this.localToStageCoordinates(vec);

        vec.y += getHeight() / 2;

        // Only the unmirrored, unflipped case moves to the right edge. For example, a button 40
        // wide at stage x 300 anchors at x 340; every other case stays at 300.
        if (!this.mirrored && !flipped) {
            vec.x += getWidth();
        }
        return vec;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

}
