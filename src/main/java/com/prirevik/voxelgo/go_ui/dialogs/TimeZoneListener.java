/*
 * Receives the TimeZone picked from TimeZonePickerDialog; it is called before that dialog hides.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.TimeZone;

public interface TimeZoneListener {
    void onTimeZoneSelected(TimeZone zone);
}
