/*
 * Screen for editing heroes that swaps its content between a placeholder, a single-hero detail
 * panel and a multi-hero cheat table, according to how many heroes are selected. The selection
 * lives in selectedHeroes. The picker dialogs and their callbacks change it and then call refresh.
 * SlotState events also trigger refresh through HeroUpdateListener. buildUi creates the three
 * panels before the first refresh and then schedules the picker to open after a short delay.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class DebugHeroEditorScreen extends HeaderScrollScreen {

    /**
     * The three collections are package-visible so the picker dialogs and callbacks in this
     * package can read and change them.
     */
    Set<UnitType> availableHeroes;
    List<UnitType> heroChoices;
    Set<UnitType> selectedHeroes;
    private Container<Table> contentContainer;
    private Table emptyTable;
    private UnitDetailPanel singleHeroPanel;
    private DebugCheatTable multiHeroPanel;

    @Override
    protected final Table buildHeader() {
        Table header = super.buildHeader();

        WrappedTextButton button = WidgetFactory.pillButtonSized(skin, "...", 11, StandardButtonStyle.BLUE);
        button.addListener(new ChooseHeroClickListener(this));
        header.add(button);

        return header;
    }

    public DebugHeroEditorScreen() {
        super("DebugHeroEditorScreen", "Edit Heroes");
        this.availableHeroes = ContentHelper.getContentStats().getAvailableHeroes();
        this.heroChoices = new ArrayList<>();
        // DEFAULT goes first, as the entry that switches the picker to multi-selection; the
        // available heroes follow it.
        this.heroChoices.add(UnitType.DEFAULT);
        this.heroChoices.addAll(availableHeroes);
        // An EnumSet cannot hold duplicates and iterates in enum declaration order, so picking the
        // same hero twice leaves one entry.
        this.selectedHeroes = EnumSet.noneOf(UnitType.class);
        this.addManagedListener(SlotState.class, new HeroUpdateListener(this));
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        this.emptyTable = new Table();
        emptyTable.add(WidgetFactory.headingLabel("No Heroes Selected"));
        this.singleHeroPanel = new UnitDetailPanel(this);
        this.multiHeroPanel = new DebugCheatTable(this);
        this.contentContainer = new Container<>(emptyTable);
        contentContainer.fill();
        overlayTable.add(contentContainer).expand().fill();
        // refresh uses the panels and container created above, so it must not run before buildUi
        // has created them.
        refresh();

        // The picker opens after a 0.2 delay instead of directly inside buildUi.
        UiIconPaths.runAfterDelay(new ChooseHeroRunnable(this), 0.2f);
    }

    // Shows the placeholder, the single-hero panel or the multi-hero panel depending on the selection.
    @Override
    public final void refresh() {
        if (this.selectedHeroes.isEmpty()) {
            contentContainer.setActor(emptyTable);
        } else if (this.selectedHeroes.size() == 1) {
            // With exactly one element, the iterator's first value is the selected hero.
            UnitType heroType = this.selectedHeroes.iterator().next();
            this.singleHeroPanel.setUnit(heroType);
            contentContainer.setActor(singleHeroPanel);
        } else {
            this.multiHeroPanel.updateSummary();
            contentContainer.setActor(multiHeroPanel);
        }
    }
}
