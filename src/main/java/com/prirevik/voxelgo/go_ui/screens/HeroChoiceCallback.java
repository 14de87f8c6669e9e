/*
 * Applies a pick from the single-hero picker to the screen's selection and refreshes the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback2;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionEvent;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroChoiceCallback implements SelectionCallback2<UnitType> {
    private DebugHeroEditorScreen screen;

    HeroChoiceCallback(DebugHeroEditorScreen editorScreen) {
        this.screen = editorScreen;
    }

    @Override
    public final void onSelected(SelectionEvent<UnitType> event) {
        // DEFAULT opens the multi-hero dialog on the live selection set and refreshes again when
        // that dialog closes. Any other pick replaces the selection with that one hero.
        if (event.getItem() == UnitType.DEFAULT) {
            new ChooseHeroesDialog(this.screen, "Choose Heroes", this.screen.availableHeroes, this.screen.selectedHeroes).setCloseCallback(new HeroRefreshCallback(this.screen)).show();
        } else {
            this.screen.selectedHeroes.clear();
            this.screen.selectedHeroes.add(event.getItem());
        }
        // The picker closes and the screen refreshes in both cases. After a DEFAULT pick the
        // content still shows the old selection until the multi-hero dialog closes.
        event.getOwner().close();
        this.screen.refresh();
    }
}
