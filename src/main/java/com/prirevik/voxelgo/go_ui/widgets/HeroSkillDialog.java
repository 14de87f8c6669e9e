package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeroSkillDialog extends InfoWidget {

    /**
     * Instantiates a new hero skill dialog.
     *
     * @param context      the context
     * @param heroes       the heroes
     * @param title        the title
     * @param description  the description
     * @param tapToDismiss whether the tooltip should dismiss on tap
     * @param battleMode   the battle mode
     */
    public HeroSkillDialog(AtlasSkin context, Collection<UnitData> heroes, CharSequence title, CharSequence description, boolean tapToDismiss, BattleMode battleMode) {
        // The tap-to-dismiss argument is ignored here; this dialog always passes true.
        super(context, true);

        // Basic table setup operations.
        this.setTouchable(Touchable.enabled);

        // Add the title.
        if (title != null && title.length() > 0) {
            // The title row is skipped for null or empty titles.
            this.contentTable.add(WidgetFactory.headingLabelSized(title, 16)).padBottom(UiIconPaths.scaleDp(5));
            this.contentTable.row();
        }

        Table heroTable = new Table();

        // Create the hero grid.
        UnitRowTable heroGrid = new UnitRowTable(context, new DialogRequestProvider(this, false, context));
        List<UnitData> unitDataList = new ArrayList<>();
        // The grid is given a list copy of the passed collection, in its iteration order.
        unitDataList.addAll(heroes);
        // Each slot is 10% of the screen width, with a small negative gap between slots.
        heroGrid.setUnits(unitDataList, battleMode, true, UiIconPaths.widthPercent(10), UiIconPaths.scaleDp(-4));

        // Add the hero grid.
        heroTable.add(heroGrid);
        this.contentTable.add(heroTable).padBottom(UiIconPaths.scaleDp(5));
        this.contentTable.row();

        // Add the description.
        if (description != null && description.length() > 0) {
            // The description row is skipped for null or empty text.
            this.contentTable.add(WidgetFactory.contentLabelAligned(description, 14, 12)).fill();
        }

        // Add padding.
        this.contentTable.pad(UiIconPaths.scaleDp(12));
    }

    /**
     * Instantiates a new hero skill dialog.
     *
     * @param context      the context
     * @param text         the text
     * @param tapToDismiss whether the tooltip should dismiss on tap
     */
    public HeroSkillDialog(AtlasSkin context, CharSequence text, boolean tapToDismiss) {
        super(context, tapToDismiss);

        // Create a label with the text to be displayed in the dialog.
        Label label = WidgetFactory.contentLabelSized(text, 14);
        boolean wrap = false;
        // Text wider than 80% of the screen is rebuilt as a wrapping label limited to that width.
        if (label.getPrefWidth() > UiIconPaths.widthPercent(80)) {
            label = WidgetFactory.contentLabelAligned(text, 14, 8);
            wrap = true;
        }
        // Short text keeps its natural width; wrapped text gets a fixed width so it can break
        // lines.
        this.contentTable.add(label).width(wrap ? UiIconPaths.widthPercent(80) : label.getPrefWidth());
    }

    /**
     * Instantiates a new hero skill dialog.
     *
     * @param context      the context
     * @param title        the title
     * @param description  the description
     * @param tapToDismiss whether the tooltip should dismiss on tap
     */
    public HeroSkillDialog(AtlasSkin context, CharSequence title, CharSequence description, boolean tapToDismiss) {
        super(context, tapToDismiss);
        DistanceFieldLabel titleLabel = WidgetFactory.headingLabelSized(title, 16);
        DistanceFieldLabel descLabel = WidgetFactory.contentLabelAligned(description, 14, 8);
        this.contentTable.add(titleLabel).expandX().left().padLeft(UiIconPaths.scaleDp(5));
        this.contentTable.row();
        // The description is at least 80% of the screen width and fills the row.
        this.contentTable.add(descLabel).minWidth(UiIconPaths.widthPercent(80)).expandX().fillX().padBottom(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
    }

    /**
     * Instantiates a new hero skill dialog.
     *
     * @param context      the context
     * @param widget       the widget
     * @param tapToDismiss whether the tooltip should dismiss on tap
     */
    public HeroSkillDialog(AtlasSkin context, WidgetGroup widget, boolean tapToDismiss) {
        super(context, tapToDismiss);
        this.contentTable.add(widget);
    }
}
