/*
 * Debug screen for giving the user ember shards or items. A search field posts a rebuild for each
 * text change, and refreshItems fills a two-column table of matching buttons. Each button's
 * listener asks for a count and then sends the grant. Ember shard types come first, followed by
 * item kinds that pass the availability and category checks.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public final class DebugGiveItemsScreen extends HeaderScrollScreen {
   private Table table;

   public DebugGiveItemsScreen() {
      super("DebugGiveItems", "Give Items");
      // A fresh overlay table is set up before buildUi adds the search field and list to it.
      this.overlayTable = new Table();
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.table = new Table();
      DistanceFieldTextField searchField = WidgetFactory.inputField(this.skin, "");
      searchField.setMessageText("search");
      searchField.setTextInputListener(new ItemSearchListener(this));
      // Runs after the table is created and before it is added, so the first view shows all
      // entries for an empty search.
      this.refreshItems("");
      this.overlayTable.add(searchField).expandX().fillX();
      this.overlayTable.row();
      this.overlayTable.add(this.table).width(UiIconPaths.widthPercent(100.0F)).expandY().fillY();
   }

   /**
    * Clears the table and re-adds matching entries. One counter runs across both loops, so shard
    * and item buttons share the two-column flow.
    */
   final void refreshItems(String search) {
      this.table.clear();
      // Starts at 1 so a row break follows every second button: the first and second share a row,
      // then the third and fourth.
      int shown = 1;

      for(final EmberShardType type : EmberShardType.getAllValues()) {
         // DEFAULT is never listed. Otherwise, an empty search matches everything, or the text
         // must appear, ignoring case, in either the enum name or the display name.
         if(type != EmberShardType.DEFAULT && (search.isEmpty() || type.name().toLowerCase().contains(search.toLowerCase()) || DisplayStringUtil.emberShardName(type).toLowerCase().contains(search.toLowerCase()))) {
            Button button = this.createTypeButton(type);
            this.table.add(button).width(UiIconPaths.widthPercent(48.0F));
            if(shown % 2 == 0) {
               this.table.row();
            }

            ++shown;
         }
      }

      LootItemKind[] kinds;
      int kindCount = (kinds = LootItemKind.cachedValues()).length;

      for(int k = 0; k < kindCount; ++k) {
         LootItemKind kind = kinds[k];
         // Only kinds that ItemStats reports available are checked, and hero, hidden and resource
         // categories are left out of the list.
         if(ItemStats.isAvailable(kind, false)) {
            switch(ItemStats.getCategory(kind)) {
            case HERO:
            case HIDDEN:
            case RESOURCE:
               break;
            default:
               // A kind is kept when the search is empty, its enum name contains the text, or its
               // display name does. The break leaves the switch and skips it.
               if(!search.isEmpty() && !kind.name().toLowerCase().contains(search.toLowerCase())) {
                  String itemName = DisplayStringUtil.itemName(kind).toLowerCase();
                  if(!itemName.contains(search.toLowerCase())) {
                     break;
                  }
               }

               Button button = this.createItemButton(kind);
               this.table.add(button).width(UiIconPaths.widthPercent(48.0F));
               if(shown % 2 == 0) {
                  this.table.row();
               }

               ++shown;
            }
         }
      }

      // A last expanding cell takes up spare height so the button rows stay packed at the top.
      this.table.row();
      this.table.add().expandY();
   }

   /**
    * Builds a labelled button whose listener asks for a shard count. A shard message of this type,
    * with accountLevelSnapshot -1, is used only to make the icon.
    */
   private Button createTypeButton(final EmberShardType type) {
      WrappedTextButton button;
      (button = this.createLabelButton(DisplayStringUtil.emberShardName(type), 12)).addListener(new GiveEmberShardClickListener(this, type));
      EmberShardDataMessage shard = new EmberShardDataMessage();
      shard.accountLevelSnapshot = -1;
      shard.type = type;
      ItemIcon2 icon = new ItemIcon2(this.skin, com.prirevik.common.ads.AdNetwork.emberShard(shard, 1));
      Table iconTable;
      (iconTable = new Table()).setFillParent(true);
      iconTable.add(icon).size(UiIconPaths.scaleDp(25.0F)).expand().left().padLeft(UiIconPaths.scaleDp(5.0F));
      button.addActor(iconTable);
      return button;
   }

   /**
    * Same layout as the shard button, but it shows an item slot for the kind and uses the
    * item-count listener.
    */
   private Button createItemButton(LootItemKind kind) {
      WrappedTextButton button;
      (button = this.createLabelButton(DisplayStringUtil.itemNamePlain(kind), 12)).addListener(new GiveItemClickListener(this, kind));
      ItemSlot2 slot = new ItemSlot2(this.skin, kind);
      Table iconTable;
      (iconTable = new Table()).setFillParent(true);
      iconTable.add(slot).size(UiIconPaths.scaleDp(25.0F)).expand().left().padLeft(UiIconPaths.scaleDp(5.0F));
      button.addActor(iconTable);
      return button;
   }

   private WrappedTextButton createLabelButton(String text, int size) {
      return WidgetFactory.pillButtonSized(this.skin, text, 12, StandardButtonStyle.BLUE);
   }

   /**
    * Nothing happens here; the list only changes through refreshItems when the search text
    * changes.
    */
   @Override
   public final void refresh() {
   }
}
