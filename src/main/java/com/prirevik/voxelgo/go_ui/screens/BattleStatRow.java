/*
 * One clickable row of the post-battle details list: a hero portrait beside a table of value
 * labels stacked over a segmented progress bar. The constructor builds that layout once, mirrored
 * when flipLayout is set, and reads the owning screen's aspect to decide whether the portrait gets
 * an aspect icon. setBars then fills the bar, reusing bar segments already created and rebuilding
 * the value labels on every call.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompactFloat;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatSignedFloat;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.SegmentedBar;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class BattleStatRow extends ClickablePanel {

    private PostBattleDetailsScreen screen;
    private Table valueTable;
    private HeroPortrait icon;
    private SegmentedBar bar;

    /**
     * flipLayout is applied three times: to the bar's fill direction, to the portrait through
     * setHero, and to cell order, so the portrait sits right of the bar instead of left.
     */
    public BattleStatRow(PostBattleDetailsScreen screen, AtlasSkin skin, int index, boolean flipLayout, UnitData unit) {
        super(skin, index, false);
        this.screen = screen;
        this.bar = new SegmentedBar(skin.getDrawable("common/common/progress_background"),
                skin.getDrawable("common/common/progress_fill"), skin.getDrawable("common/common/progress_border"), flipLayout);
        this.icon = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
        this.icon.setHero(unit, BattleMode.DEFAULT, flipLayout);
        // Only the two aspect summaries add the aspect icon, chosen from the unit group of the
        // unit's type; any other aspect keeps the plain portrait.
        if (this.screen.aspect == BattleSummaryStat.ASPECT_BONUS ||
                this.screen.aspect == BattleSummaryStat.ASPECT_LOSS)
        {
            this.icon.setAspectIcon(true, UnitStats.getUnitGroup(unit.getUnitType()));
        }
        this.valueTable = new Table();
        Table barTable = new Table();
        barTable.add(this.valueTable).expandX().fillX();
        barTable.row();
        barTable.add(this.bar).expandX().fillX();
        Table t = new Table();
        t.padLeft(scaleDp(8F)).padRight(scaleDp(8F));
        if (flipLayout) {
            t.add(barTable).expandX().fillX();
            t.add(this.icon).size(scaleDp(60F)).pad(scaleDp(3F));
        } else {
            t.add(this.icon).size(scaleDp(60F)).pad(scaleDp(3F));
            t.add(barTable).expandX().fillX();
        }

        add(t);
    }

    /**
     * Toggles the portrait's children through setChildrenEnabled; the bar and the value labels are
     * left as they are.
     */
    public void setValueVisible(boolean value) {
        this.icon.setChildrenEnabled(value);
    }

    public void setBars(boolean appendRedToStriped, boolean reverse, BarSegment... segments) {
        int index = 0;
        this.valueTable.clearChildren();
        for (BarSegment segment : segments) {
            // Bar segments are created only when missing and are never removed here, so a later
            // call with fewer segments leaves the extra bar segments as they were.
            if (!this.bar.hasSegment(index)) {
                // A yellow segment is drawn with the striped fill texture instead of a flat
                // colour, using the red-tinted variant when appendRedToStriped is set.
                if (segment.color.equals(Color.YELLOW)) {
                    this.bar.addSegment(context.getDrawable((appendRedToStriped ? "common/common/progress_fill_striped_red" : "common/common/progress_fill_striped")));
                } else {
                    this.bar.addSegment(segment.color);
                }
            }
            this.bar.setSegmentColor(index, segment.color);
            this.bar.setValueAnimated(index, segment.fraction, false, 0.25F);
            // Segments with a zero or negative value still animate their fill but get no label.
            if (segment.value > 0) {
                // Worked case: value 120 with negative set gives -120; a non-zero overrideValue
                // such as 50 replaces it outright, sign included, giving 50.
                float value = (segment.negative ? -segment.value : segment.value);
                if (segment.overrideValue != 0) {
                    value = segment.overrideValue;
                }
                Label valueText;
                if (segment.compact) {
                    valueText = headingLabelSized(formatSignedFloat(value), 14);
                } else {
                    valueText = headingLabelSized(formatCompactFloat(value), 14);
                }
                valueText.setColor(segment.color);
                // Labels are appended to valueTable, which is cleared at the start of each call.
                this.valueTable.add(valueText).expandX();
            }
            ++index;
        }
    }
}
