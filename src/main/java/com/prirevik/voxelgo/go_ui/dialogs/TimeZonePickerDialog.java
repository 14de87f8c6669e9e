/*
 * Lists the given time zones as one pill button per row, between 10dp spacer rows. Clicking a
 * button passes its zone to the listener, if that is not null, and hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.TimeZone;

public final class TimeZonePickerDialog extends BaseDialog {

    public TimeZonePickerDialog(Array<TimeZone> zones, TimeZoneListener l) {
        super(UiResources.TIME_ZONE_TITLE);

        contentTable.add().height(UiIconPaths.scaleDp(10));
        contentTable.row();

        for (TimeZone zone : zones) {
            TextButton button = WidgetFactory.pillButton(skin, (CharSequence) UiIconPaths.getTimeZoneLabel(zone).toString());
            button.addListener(new TimeZoneClickListener(this, l, zone));
            // uniformX with fillX makes every button as wide as the widest label; an empty array
            // leaves only the two spacers.
            contentTable.add(button).space(UiIconPaths.scaleDp(5)).fillX().uniformX();
            contentTable.row();
        }

        contentTable.add().height(UiIconPaths.scaleDp(10));
    }
}
