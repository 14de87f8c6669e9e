/*
 * Builds a log row announcing a tower event rather than a fight. It shows an orange title naming
 * the tower, and beneath it either a keep note or the active war bonus, beside an image of the
 * tower. The defense flag selects the tower art, passed to getTowerLabelByIndex inverted, and
 * decides which side the image occupies. An empty 40 dp cell balances the opposite side.
 */
package com.prirevik.voxelgo.go_ui.war;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.getTowerLabelByIndex;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.getTowerTooltip;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.getWarBonusLabel;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabel;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelColored;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarRankTier;

public final class EventLogRow extends ClickablePanel {

    private AtlasSkin context6;
    private WarRankTier eventKind;

    /**
     * The constructor keeps the skin for drawable lookups and stores the kind.
     */
    public EventLogRow(AtlasSkin context, int index, WarRankTier kind) {
        super(context, index, false);
        context6 = context;
        eventKind = kind;
    }

    /**
     * Here the boolean means defense, not summary as in the other rows: it picks the tower art and
     * mirrors the layout.
     */
    public final void populate(final WarBattle report, boolean defense) {
        Table info = new Table();
        CharSequence logName = getTowerTooltip(report.slot,
                report.tier);
        Label logItem = headingLabelColored(UiResources.towerEventFormat.format(logName), 16, "war_log_orange");
        info.add(logItem);

        // The tower art is chosen from the slot and index with !defense as the third argument and
        // false as the fourth.
        Drawable towerD = context6.getDrawable(getTowerLabelByIndex(report.slot,
                report.index, !defense, false));
        Image tower = new Image(towerD, Scaling.fit);

        // A keep slot always shows the keep text and never a bonus. Other slots show a bonus line
        // only when buff is neither null nor NONE; otherwise the title stands alone.
        if (report.slot == WarLineupSlot.KEEP) {
            info.row();
            String singularKeep = UiResources.keepText.toString();
            Label keepLabel = contentLabelSized(singularKeep, 14);
            info.add(keepLabel).padTop(scaleDp(10));
        } else if (report.buff != null && report.buff != WarBuffType.NONE) {
            info.row();
            String bonusName = UiResources.warBonusFormat.format(getWarBonusLabel(report.buff));
            Label contentLabel = contentLabel(bonusName);
            info.add(contentLabel).padTop(scaleDp(10));
        }

        Table container = new Table();
        container.pad(scaleDp(5));
        // A blank 40 dp cell mirrors the 40 dp tower cell so the expanding info column stays
        // centred between two equal columns.
        if (defense) {
            container.add().size(scaleDp(40));
            container.add(info).expandX();
            container.add(tower).size(scaleDp(40));
        } else {
            container.add(tower).size(scaleDp(40));
            container.add(info).expandX();
            container.add().size(scaleDp(40));
        }
        this.add(container);
    }
}
