/*
 * Rebuilds the chooser's tab content whenever a tab button changes. The hero tab reuses
 * buildHeroList. The portrait and border tabs collect and cache their owned items on first use,
 * sort them by owned count with NONE placed first, and lay them out three per row as AvatarButton
 * tiles with a name label under each. Portrait tiles show each shape tinted with the selected
 * color, while border tiles show the selected shape tinted with each color, so each tab previews
 * against the other tab's current choice. A tab sound plays after every change.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class AvatarTabListener extends ChangeListener {
    private AvatarChooserScreen screen;

    AvatarTabListener(AvatarChooserScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The old list is removed before the new one is added, so only one list is shown at a
        // time.
        this.screen.tabContent.clearChildren();
        if (this.screen.heroTab.isChecked()) {
            this.screen.tabContent.add(this.screen.buildHeroList()).top().expand();

        } else if (this.screen.portraitTab.isChecked()) {
            Table contentTable = new Table();
            contentTable.pad(UiIconPaths.scaleDp(5));
            contentTable.defaults().pad(UiIconPaths.scaleDp(10));
            Array<LootItemKind> items = this.screen.portraitItems;
            // The owned list is built once and kept on the screen; later visits to this tab reuse
            // it.
            if (items == null) {
                items = new Array<>();
                this.screen.portraitItems = items;
                LootItemKind[] allKinds = LootItemKind.cachedValues();
                // Scans the cached item kinds by index and keeps each portrait the user owns at
                // least one of.
                for (int i = 0; i < 4418; i++) {
                    LootItemKind itemKind = allKinds[i];
                    if (ItemStats.isPortrait(itemKind) && SupportUtils.game.getUser().getItemCount(itemKind) > 0) {
                        this.screen.portraitItems.add(itemKind);
                    }
                }
                // Sorting happens before NONE is inserted, so NONE stays at index 0 whatever the
                // counts are.
                this.screen.portraitItems.sort(new OwnedCountDescComparator(this.screen));

                this.screen.portraitItems.insert(0, LootItemKind.NONE);
                items = this.screen.portraitItems;
            }
            int portraitIndex = 0;
            for (final LootItemKind portraitKind : items) {
                // A new row starts before items 0, 3, 6 and so on, which gives three tiles per
                // row.
                if (portraitIndex % 3 == 0) {
                    contentTable.row();
                }
                final Table cellWrapper = new Table();
                Drawable borderDrawable = this.screen.skin.getDrawable(UiIconPaths.getHeroPortraitBorderPath(portraitKind));
                final Image image = new Image(borderDrawable);
                // Tinted with the currently selected border color, so the tile shows how that
                // shape would look with it.
                image.setColor(UiIconPaths.getHeroPortraitColor(this.screen.selectedBorder));
                CharSequence description = DisplayStringUtil.itemDescription(portraitKind);
                // NONE gets a fixed description instead of an item description.
                if (portraitKind == LootItemKind.NONE) {
                    description = UiResources.NO_PORTRAIT_DESCRIPTION;
                }
                // contentTable is passed as the tooltip container, so long-press tooltips appear
                // inside this grid.
                AvatarButton portraitButton = new AvatarButton(this.screen.skin, image, description, contentTable, portraitKind);
                cellWrapper.add(portraitButton).size(UiIconPaths.scaleDp(75));
                portraitButton.addListener(new PortraitSelectListener(this.screen, portraitKind));
                cellWrapper.row();
                if (portraitKind == LootItemKind.NONE) {
                    cellWrapper.add(WidgetFactory.contentLabelSized(UiResources.NO_PORTRAIT, 10));
                } else {
                    // Negative side padding lets a long name extend 10 scaled dp past the tile on
                    // each side.
                    cellWrapper.add(WidgetFactory.contentLabelSized(DisplayStringUtil.itemNamePlain(portraitKind), 10)).padLeft(UiIconPaths.scaleDp(-10))
                            .padRight(UiIconPaths.scaleDp(-10));
                }
                contentTable.add(cellWrapper);
                portraitIndex++;
            }
            this.screen.tabContent.add(contentTable).top().expand();
        } else if (this.screen.borderTab.isChecked()) {
            Table contentTable2 = new Table();
            contentTable2.pad(UiIconPaths.scaleDp(5));
            contentTable2.defaults().pad(UiIconPaths.scaleDp(10));
            Array<LootItemKind> items = this.screen.borderItems;
            if (items == null) {
                items = new Array<>();
                this.screen.borderItems = items;
                LootItemKind[] allKinds = LootItemKind.cachedValues();
                for (int i = 0; i < 4418; i++) {
                    LootItemKind itemKind = allKinds[i];
                    if (ItemStats.isPortraitColor(itemKind) && SupportUtils.game.getUser().getItemCount(itemKind) > 0) {
                        this.screen.borderItems.add(itemKind);
                    }
                }
                // Colors are sorted with the subtracting comparator, which also puts the highest
                // owned count first.
                this.screen.borderItems.sort(new OwnedCountDiffComparator(this.screen));

                this.screen.borderItems.insert(0, LootItemKind.NONE);
                items = this.screen.borderItems;
            }
            int borderIndex = 0;
            for (final LootItemKind borderKind : items) {
                if (borderIndex % 3 == 0) {
                    contentTable2.row();
                }

                final Table borderCell = new Table();
                // Every border tile uses the currently selected portrait shape, tinted with its
                // own color.
                Image image2 = new Image(this.screen.skin.getDrawable(UiIconPaths.getHeroPortraitBorderPath(this.screen.selectedPortrait)));
                image2.setColor(UiIconPaths.getHeroPortraitColor(borderKind));
                CharSequence description2 = DisplayStringUtil.itemDescription(borderKind);
                if (borderKind == LootItemKind.NONE) {
                    description2 = UiResources.NO_BORDER_DESCRIPTION;
                }
                AvatarButton borderButton = new AvatarButton(this.screen.skin, image2, description2, contentTable2, borderKind);
                borderCell.add(borderButton).size(UiIconPaths.scaleDp(75));

                borderButton.addListener(new BorderSelectListener(this.screen, borderKind));
                borderCell.row();
                if (borderKind == LootItemKind.NONE) {
                    borderCell.add(WidgetFactory.contentLabelSized(UiResources.NO_BORDER, 10));
                } else {
                    borderCell.add(WidgetFactory.contentLabelSized(DisplayStringUtil.itemNamePlain(borderKind), 10));
                }

                contentTable2.add(borderCell);
                borderIndex++;
            }

            this.screen.tabContent.add(contentTable2).top().expand();
        }
        // Plays for every change event, including those raised by programmatic checks.
        SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
    }
}
