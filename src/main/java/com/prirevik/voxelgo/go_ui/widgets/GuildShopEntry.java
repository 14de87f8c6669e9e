/*
 * Builds one row of the guild shop list as a stack: a sunken background with a front panel over
 * it. A category counts as locked when the guild shop has no record view for it. A locked row
 * shows the locked text, a buy button priced in guild influence and a required-level note. An
 * unlocked row shows slots, count and variety columns filled from the ShopTypeList, plus an info
 * button. Everything is computed once in the constructor, so new shop data needs a new row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

public final class GuildShopEntry extends Stack {

    final ShopTypeList shop;

    public GuildShopEntry(ShopTypeList source, AtlasSkin skin, ShopCategory item) {
        this.shop = source;
        // Enables touch on the row itself; a Stack otherwise passes touches only to its children.
        setTouchable(Touchable.enabled);

        // Now the front panel
        Table panel = new Table();

        // Category icon
        panel.add(source.getCategoryIcon(item)).size(UiIconPaths.scaleDp(58.0f))
                .padLeft(UiIconPaths.scaleDp(10.0f)).left();

        // Holds the category name, and in the locked case the locked text too; each branch places
        // it in a different parent.
        Table infoPanel = new Table();

        // Category name
        infoPanel.add(WidgetFactory.headingLabelSized(DisplayStringUtil.categoryLabel(item), 14)).expandX().left();
        infoPanel.row();

        // A null record view means the guild has not unlocked this category yet.
        boolean islocked = SupportUtils.game.getGuildShop().getRecordView(item) == null;

        if (islocked) {
            Table lockPanel = new Table();

            // Locked text
            infoPanel.add(WidgetFactory.contentLabelAligned(UiResources.shopLockedText, 12, Align.left))
                    .width(UiIconPaths.widthPercent(32f)).expandX().left().padLeft(UiIconPaths.scaleDp(10.0f)).center();

            // Buy button
            boolean levelLocked = !(GuildShopHelper.getShopLevel(source.shopData) >= GuildShopStats.getMinShopLevel(item));
            // This is also true whenever the shop level is too low, so a level-locked row always
            // gets the gray style. Example: unlock cost 500 and 800 influence, but shop level 2
            // against a minimum of 3, gives levelLocked true and a gray button.
            boolean lacksInfluence = levelLocked || GuildShopStats.getUnlockCost(item) > SupportUtils.game.getUser().getResource(ResourceType.GUILD_INFLUENCE);
            // The price shown is the same unlock cost that was compared against the user's
            // influence above.
            Button button = WidgetFactory.resourceRewardButton(skin, UiResources.buyButtonText, ResourceType.GUILD_INFLUENCE, GuildShopStats.getUnlockCost(item),
                    lacksInfluence ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN);

            // levelLocked fills the listener's first flag, which it checks before the influence
            // flag.
            button.addListener(new GuildShopBuyListener(this, source, levelLocked, item, lacksInfluence));

            // Add the button
            lockPanel.add(button).width(button.getPrefWidth() * 1.15f).pad(UiIconPaths.scaleDp(3.0f)).center();
            lockPanel.row();

            // The label is built in both cases. When the level is sufficient it formats an empty
            // string and is then hidden.
            Label hq = WidgetFactory.contentLabelSized(UiResources.requiredLevelText.format((levelLocked ? DisplayStringUtil.formatInt(GuildShopStats.getMinShopLevel(item)) : "")),
                    14);
            lockPanel.add(hq).expandX().center();
            hq.setVisible(levelLocked);

            // In the locked layout, infoPanel goes straight into the front panel, with the lock
            // column on the right.
            panel.add(infoPanel).expandX().left().padLeft(UiIconPaths.scaleDp(10.0f)).top();
            panel.add(lockPanel).right().pad(UiIconPaths.scaleDp(4.0f));

        } else {

            // Holds only the info button, placed at the right edge of the row.
            Table pbar = new Table();

            Button infoButton = WidgetFactory.pillButton(skin, UiResources.infoButtonText);
            // The info button is only created for unlocked categories, so the info dialog never
            // opens for a locked one.
            infoButton.addListener(new OpenGuildInfoListener(this, source, item));
            pbar.add(infoButton).pad(UiIconPaths.scaleDp(3.0f)).center();

            Table group = new Table();

            Table col1 = new Table();
            Table col2 = new Table();
            Table col3 = new Table();

            // Each stat column stacks an icon, a title and a value; the three columns differ only
            // in drawable, title and the ShopTypeList text method.
            Image icon = new Image(skin.getDrawable("external_guild_shop/external_guild_shop/guildshop_slots"));
            col1.add(icon).size(UiIconPaths.scaleDp(22));
            col1.row();
            col1.add(WidgetFactory.contentLabelSized(UiResources.slotsTitle, 12));
            col1.row();
            col1.add(WidgetFactory.contentLabelSized(shop.boothLevelText(item), 12));

            Image icon2 = new Image(skin.getDrawable("external_guild_shop/external_guild_shop/guildshop_count"));
            col2.add(icon2).size(UiIconPaths.scaleDp(22));
            col2.row();
            col2.add(WidgetFactory.contentLabelSized(UiResources.countTitle, 12));
            col2.row();
            col2.add(WidgetFactory.contentLabelSized(shop.boothMaxLevelText(item), 12));

            Image icon3 = new Image(skin.getDrawable("external_guild_shop/external_guild_shop/guildshop_variety"));
            col3.add(icon3).size(UiIconPaths.scaleDp(22));
            col3.row();
            col3.add(WidgetFactory.contentLabelSized(UiResources.varietyTitle, 12));
            col3.row();
            col3.add(WidgetFactory.contentLabelSized(shop.boothUnlockLevelText(item), 12));

            // Add the category name
            group.add(infoPanel).expandX().left().colspan(3);
            // The name row spans all three stat columns below it because of the colspan of 3
            // above.
            group.row();

            // Add the cols
            group.add(col1).padRight(UiIconPaths.scaleDp(15.0f));
            group.add(col2);
            group.add(col3).padLeft(UiIconPaths.scaleDp(15.0f));

            panel.add(group).expandX().left().padLeft(UiIconPaths.scaleDp(15.0f));
            panel.add(pbar).right().pad(UiIconPaths.scaleDp(5.0f));

        }

        // Applies to both branches. The stack then adds the sunken panel first, so it is drawn
        // beneath this panel.
        panel.padTop(UiIconPaths.scaleDp(4.0f)).padBottom(UiIconPaths.scaleDp(4.0f));

        // Sunken panel layer
        add(WidgetFactory.sunkenPanel(skin));

        // Add object panel
        add(panel);

    }
}
