/*
 * Debug screen that lists daily counters as buttons labelled name : value, each opening an edit
 * dialog for that counter. refreshContent merges three sources: the player's string counters, then
 * temp counters whose names are not yet listed, then each public String field of DailyLimits not
 * yet listed, shown as 0. The merged list is sorted by name ignoring case and rebuilt inside a
 * scroll pane in pinnedTable. show reruns this each time the screen appears.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DailyValueDebugScreen extends HeaderScrollScreen {

    public DailyValueDebugScreen() {
        super("DebugSetDailyValueScreen", "Set Daily Use/Chance");
    }

    @Override
    public final void refreshContent() {
        // Cleared first so a repeated refresh replaces the old list rather than adding a second
        // one.
        this.pinnedTable.clearChildren();

        Table components = new Table();

        List<DailyValueEntry> entries = new ArrayList<>();
        // Names already listed. Later sources skip these, so a string counter's value wins over a
        // temp counter or constant of the same name.
        Set<String> alreadyAdded = new HashSet<>();
        for (String dailyUse : this.player.getStringCounterKeys()) {
            int count = this.player.getStringCounter(dailyUse);
            DailyValueEntry entry = new DailyValueEntry();
            entry.name = dailyUse;
            entry.value = count;
            entries.add(entry);
            alreadyAdded.add(dailyUse);
        }
        for (String dailyChance : this.player.getTempCounterKeys()) {
            if (alreadyAdded.contains(dailyChance)) {
                continue;
            }
            int count = this.player.getTempCounter(dailyChance);
            DailyValueEntry entry = new DailyValueEntry();
            entry.name = dailyChance;
            entry.value = count;
            entries.add(entry);
            alreadyAdded.add(dailyChance);
        }

        for (Field field : DailyLimits.class.getFields()) {
            if (field.getType() != String.class) {
                continue;
            }
            String name;
            try {
                // Read with a null target, as for a static field; a field that cannot be read is
                // skipped.
                name = field.get(null).toString();
            } catch (IllegalArgumentException|IllegalAccessException e1) {
                continue;
            }
            if (alreadyAdded.contains(name)) {
                continue;
            }
            DailyValueEntry entry = new DailyValueEntry();
            entry.name = name;
            entry.value = 0;
            entries.add(entry);
            alreadyAdded.add(name);
        }

        Collections.sort(entries);

        for (DailyValueEntry entry : entries) {
            String name = entry.name;
            int count = entry.value;
            WrappedTextButton buttonWidget = WidgetFactory.pillButton(this.skin, name + " : " + count);
            // The listener keeps the count shown now, so the dialog opens with this value until
            // the list is refreshed.
            buttonWidget.addListener(new DailyValueItemListener(this, name, count));
            components.row();
            components.add(buttonWidget).uniform().fillX().expand();
        }

        components.row();
        // An empty padded cell after the last button leaves space at the bottom of the scroll
        // area.
        components.add().padBottom(UiIconPaths.scaleDp(50.0F));

        ScrollPane scroller = new ScrollPane(components);
        scroller.setScrollingDisabled(true, false);
        this.pinnedTable.add(scroller).expandX().fill();
        this.pinnedTable.pad(UiIconPaths.scaleDp(10.0F));
    }

    @Override
    public final void show() {
        super.show();
        refreshContent();
    }
}
