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

/**
 * Rebuilds the tab content on each tab change; the hero list is rebuilt every time, portrait and
 * border lists are built once and cached on the screen.
 */
final class AvatarTabListener extends ChangeListener {
    private AvatarChooserScreen a;

    AvatarTabListener(AvatarChooserScreen screen) {
        this.a = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Clears the old tab before the new one is added, so only one grid is ever shown.
        this.a.tabContent.clearChildren();
        if (this.a.heroTab.isChecked()) {
            this.a.tabContent.add(this.a.buildHeroList()).top().expand();

        } else if (this.a.portraitTab.isChecked()) {
            Table contentTable = new Table();
            contentTable.pad(UiIconPaths.scaleDp(5));
            contentTable.defaults().pad(UiIconPaths.scaleDp(10));
            Array<LootItemKind> items = this.a.portraitItems;
            if (items == null) {
                items = new Array<>();
                this.a.portraitItems = items;
                LootItemKind[] allKinds = LootItemKind.cachedValues();
                // Walks the first 4418 entries of allValues(); the array must hold at least that
                // many or this throws.
                for (int i = 0; i < 4418; i++) {
                    LootItemKind itemKind = allKinds[i];
                    if (ItemStats.isPortrait(itemKind) && SupportUtils.game.getUser().getItemCount(itemKind) > 0) {
                        this.a.portraitItems.add(itemKind);
                    }
                }
                // The owned sort runs before NONE is inserted, so the "no portrait" choice always
                // sits first.
                this.a.portraitItems.sort(new OwnedCountDescComparator(this.a));

                // The cache is filled only on first open; items gained later show only after the
                // screen is rebuilt.
                this.a.portraitItems.insert(0, LootItemKind.NONE);
                items = this.a.portraitItems;
            }
            int portraitIndex = 0;
            for (final LootItemKind portraitKind : items) {
                if (portraitIndex % 3 == 0) {
                    contentTable.row();
                }
                final Table cellWrapper = new Table();
                Drawable borderDrawable = this.a.skin.getDrawable(UiIconPaths.getHeroPortraitBorderPath(portraitKind));
                final Image image = new Image(borderDrawable);
                // Each portrait is tinted with the current border choice, so the grid previews the
                // pair.
                image.setColor(UiIconPaths.getHeroPortraitColor(this.a.selectedBorder));
                CharSequence description = DisplayStringUtil.itemDescription(portraitKind);
                if (portraitKind == LootItemKind.NONE) {
                    description = UiResources.NO_PORTRAIT_DESCRIPTION;
                }
                AvatarButton portraitButton = new AvatarButton(this.a.skin, image, description, contentTable, portraitKind);
                cellWrapper.add(portraitButton).size(UiIconPaths.scaleDp(75));
                portraitButton.addListener(new PortraitSelectListener(this.a, portraitKind));
                cellWrapper.row();
                if (portraitKind == LootItemKind.NONE) {
                    cellWrapper.add(WidgetFactory.contentLabelSized(UiResources.NO_PORTRAIT, 10));
                } else {
                    cellWrapper.add(WidgetFactory.contentLabelSized(DisplayStringUtil.itemNamePlain(portraitKind), 10)).padLeft(UiIconPaths.scaleDp(-10))
                            .padRight(UiIconPaths.scaleDp(-10));
                }
                contentTable.add(cellWrapper);
                portraitIndex++;
            }
            this.a.tabContent.add(contentTable).top().expand();
        } else if (this.a.borderTab.isChecked()) {
            Table contentTable2 = new Table();
            contentTable2.pad(UiIconPaths.scaleDp(5));
            contentTable2.defaults().pad(UiIconPaths.scaleDp(10));
            Array<LootItemKind> items = this.a.borderItems;
            if (items == null) {
                items = new Array<>();
                this.a.borderItems = items;
                LootItemKind[] allKinds = LootItemKind.cachedValues();
                for (int i = 0; i < 4418; i++) {
                    LootItemKind itemKind = allKinds[i];
                    if (ItemStats.isPortraitColor(itemKind) && SupportUtils.game.getUser().getItemCount(itemKind) > 0) {
                        this.a.borderItems.add(itemKind);
                    }
                }
                // Sorted before NONE is added so the "no border" choice stays in slot 0.
                this.a.borderItems.sort(new OwnedCountDiffComparator(this.a));

                this.a.borderItems.insert(0, LootItemKind.NONE);
                items = this.a.borderItems;
            }
            int borderIndex = 0;
            for (final LootItemKind borderKind : items) {
                if (borderIndex % 3 == 0) {
                    contentTable2.row();
                }

                final Table borderCell = new Table();
                // Every border cell reuses the currently chosen portrait shape and only varies the
                // tint.
                Image image2 = new Image(this.a.skin.getDrawable(UiIconPaths.getHeroPortraitBorderPath(this.a.selectedPortrait)));
                image2.setColor(UiIconPaths.getHeroPortraitColor(borderKind));
                CharSequence description2 = DisplayStringUtil.itemDescription(borderKind);
                if (borderKind == LootItemKind.NONE) {
                    description2 = UiResources.NO_BORDER_DESCRIPTION;
                }
                AvatarButton borderButton = new AvatarButton(this.a.skin, image2, description2, contentTable2, borderKind);
                borderCell.add(borderButton).size(UiIconPaths.scaleDp(75));

                borderButton.addListener(new BorderSelectListener(this.a, borderKind));
                borderCell.row();
                if (borderKind == LootItemKind.NONE) {
                    borderCell.add(WidgetFactory.contentLabelSized(UiResources.NO_BORDER, 10));
                } else {
                    borderCell.add(WidgetFactory.contentLabelSized(DisplayStringUtil.itemNamePlain(borderKind), 10));
                }

                contentTable2.add(borderCell);
                borderIndex++;
            }

            this.a.tabContent.add(contentTable2).top().expand();
        }
        // The sound plays for every change event, including programmatic ones.
        SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
    }
}
