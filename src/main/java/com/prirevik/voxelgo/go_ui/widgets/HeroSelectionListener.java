/*
 * Callback that the filter menu's rows invoke with the entry the user picked, after the menu
 * already shows it as selected.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.RowLayout;

public interface HeroSelectionListener {
    void onHeroSelected(RowLayout layout);
}
