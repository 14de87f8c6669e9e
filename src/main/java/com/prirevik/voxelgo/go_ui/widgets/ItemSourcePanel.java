/*
 * Builds a sunken panel listing where an item can be obtained. It shows a title, then campaign
 * sources and shard sources for the current user, each group with its own heading and one ItemCell
 * per source. A group with no sources is left out, and when both groups are empty a message naming
 * the item appears instead. When the default mode is LOW and the build is not a release build, a
 * blue get button that grants the item through RefreshOnChangeListener is laid over the top-left
 * corner.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.data.item.ItemSources;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.Collection;

/**
 * Lists available sources for the player to obtain the given item
 */
public final class ItemSourcePanel extends Stack {

    public ItemSourcePanel(AtlasSkin screenContext, LootItemKind rewardType) {
        Table content = new Table();
        content.pad(UiIconPaths.scaleDp(10));
        // Default spacing puts 5dp between the title, headings, cells and message.
        content.defaults().space(UiIconPaths.scaleDp(5));

        // The sunken panel is added first, so it is drawn behind the content table.
        add(WidgetFactory.sunkenPanel(screenContext));
        add(content);
        content.add(WidgetFactory.headingLabelSized(UiResources.sourcesTitle, 18));
        content.row();

        Collection<ShopItem> sources = ItemSources.getCampaignSources(rewardType, SupportUtils.game.getUser(), 4);
        if (!sources.isEmpty()) {
            content.add(WidgetFactory.contentLabel(UiResources.campaignSourcesLabel)).expand().left();
            content.row();
            for (ShopItem source : sources) {
                content.add(new ItemCell(screenContext, source, null)).expandX().fillX();
                content.row();
            }
        }
        
        Collection<ShopItem> shardSources = ItemSources.getShardSources(rewardType, SupportUtils.game.getUser());
        if (!shardSources.isEmpty()) {
            content.add(WidgetFactory.contentLabel(UiResources.shardSourcesLabel)).expand().left();
            content.row();
            for (ShopItem source : shardSources) {
                content.add(new ItemCell(screenContext, source, null)).expandX().fillX();
                content.row();
            }
        }

        if (sources.isEmpty() && shardSources.isEmpty()) {
            content.add(WidgetFactory.contentLabelAligned(UiResources.noSourcesMessage.format(DisplayStringUtil.itemNamePlain(rewardType)), 12, Align.center)).expandX().fillX();
        }
        
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !SupportUtils.game.isReleaseBuild()) {
           Button get = WidgetFactory.pillButtonSized(screenContext, UiResources.getItemButton, 12, StandardButtonStyle.BLUE);
           get.addListener(new RefreshOnChangeListener(this, rewardType));
           get.setTransform(true);
           
           Table getRow = new Table();
           // getRow fills the whole panel and is added after the other layers, so the button sits
           // over the content. The negative top pad lifts it by a quarter of its preferred height,
           // toward and past the panel's top edge.
           getRow.setFillParent(true);
           getRow.add(get).expand().top().left().padTop(get.getPrefHeight() * -.25f);
           addActor(getRow);
        }

    }

}
