/*
 * Gear picker dialog with two tabs that each show a five-column grid of item icons, one icon per
 * cell. The constructor builds the tab strip, a separator and a fixed-height content table, and
 * fills that table with the gear grid. TabSwitchListener later clears the content table and
 * rebuilds it from buildGearGrid or buildOwnedGrid, reading the package-private fields content,
 * gearTab, ownedTab, selected and listener. Each cell stores its ItemType as its user object and
 * gets a click listener. That listener reports the item to listener and hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.SupportUtils;

public final class GearPickerPanel extends BaseDialog {

    /**
     * Holds whichever grid is on show; the tab listener replaces its children, so other code must
     * not keep its own cells in it.
     */
    Table content;
    Button gearTab, ownedTab;
    private ChangeListener tabListener;
    /**
     * The item drawn with a highlight border. Matching uses ==, so a null value highlights the
     * empty entry of the owned grid.
     */
    ItemType selected;
    GearSelectListener listener;

    public GearPickerPanel(ItemType selected, GearSelectListener listener) {
        super(UiResources.GEAR_PICKER_TITLE);
        this.listener = listener;
        this.selected = selected;
        this.content = new Table();
        this.tabListener = new TabSwitchListener(this);
        // Putting both tabs in one ButtonGroup keeps their checked states linked, so
        // TabSwitchListener can tell which grid to show by asking each tab.
        ButtonGroup<Button> _group = new ButtonGroup<Button>();
        gearTab = createTab(skin, UiResources.GEAR_TAB, _group, tabListener, UiIconPaths.widthPercent(33.0F));
        ownedTab = createTab(skin, UiResources.OWNED_TAB, _group, tabListener, UiIconPaths.widthPercent(33.0F));
        Table _table = new Table();
        _table.add(gearTab).expand().fillX();
        _table.add(ownedTab).expand().fillX();
        // The gear grid is added directly because no tab change has fired yet to fill the content
        // table.
        content.add(buildGearGrid()).padTop(UiIconPaths.scaleDp(5.0F));
        float _padness = UiIconPaths.scaleDp(5.0F);
        // Tabs get 5dp top and side padding and none at the bottom, so the strip sits right on the
        // separator below.
        bottomTable.add(_table).expand().fillX().pad(UiIconPaths.scaleDp(5.0F), _padness, 0.0F, _padness);
        bottomTable.row();
        // A 1dp black line spanning both columns separates the tab strip from the grid.
        bottomTable.add(WidgetFactory.whiteSquare(skin, Color.BLACK)).colspan(2).height(UiIconPaths.scaleDp(1.0F)).expand()
                .fillX();
        bottomTable.row();
        // The fixed 320dp height keeps the dialog the same size when switching between tabs whose
        // grids differ in length; taller grids scroll inside it.
        bottomTable.add(content).height(UiIconPaths.scaleDp(320f));

    }

    final Actor buildGearGrid() {
        Table _table = new Table();
        // Every cell defaults to 40dp square with 10dp spacing, giving about 250dp across five
        // columns.
        _table.defaults().space(UiIconPaths.scaleDp(10.0F)).size(UiIconPaths.scaleDp(40.0F));

        for (ItemType _item : ItemType.getCachedValues()) {
            // Items whose enum name begins with NUMBER_ get no cell.
            if (_item.name().startsWith("NUMBER_")) {
                continue;
            }
            // Items for which ItemStats.hasEmblem is true are also skipped.
            if (ItemStats.hasEmblem(_item)) {
                continue;
            }

            BounceStack _bounceStack = new BounceStack();

            Image _gearImage = new Image(skin.getDrawable(UiIconPaths.getItemIconPath(_item)));

            _bounceStack.add(_gearImage);

            if (selected == _item) {
                Image _selectedImage = new Image(skin.getDrawable("base/gear_state/border_highlight"));
                Table _borderTable = new Table();
                // Negative 2dp padding lets the border image spill 2dp past each edge of the 40dp
                // icon, so it frames the icon instead of covering it.
                _borderTable.add(_selectedImage).expand().fill().padLeft(UiIconPaths.scaleDp(-2.0F))
                        .padRight(UiIconPaths.scaleDp(-2.0F)).padBottom(UiIconPaths.scaleDp(-2.0F))
                        .padTop(UiIconPaths.scaleDp(-2.0F));
                _bounceStack.add(_borderTable);
            }

            // GearCellClickListener reads this user object to learn which item was tapped.
            _bounceStack.setUserObject(_item);
            _bounceStack.setTouchable(Touchable.enabled);
            _bounceStack.addListener(new GearCellClickListener(this, _bounceStack));

            // Children are counted after the add, so the 5th, 10th and later cells end a row; with
            // 7 cells, row one holds 5 and row two holds 2.
            _table.add(_bounceStack);
            // five cells per row
            if (_table.getChildren().size % 5 == 0) {
                _table.row();
            }
        }

        ScrollPane _scrollPane = new ScrollPane(_table);
        // Horizontal scrolling is off and vertical scrolling stays on, so long lists scroll down
        // within the fixed height.
        _scrollPane.setScrollingDisabled(true, false);
        return _scrollPane;
    }

    private static Button createTab(AtlasSkin atlasSkin, CharSequence label, ButtonGroup<Button> group,
            ChangeListener changeListener, float width) {
        Button button = WidgetFactory.tabButtonFitted(atlasSkin, label, 14, group, width);
        // Programmatic change events are on, so calling setChecked from code also notifies the tab
        // listener.
        button.setProgrammaticChangeEvents(true);
        // The listener is attached after WidgetFactory builds the button, so no change fired
        // during construction reaches it.
        button.addListener(changeListener);
        return button;
    }

    /**
     * Builds the owned grid from the guild's unlocked emblems, sorted by ascending count.
     */
    final Actor buildOwnedGrid() {
        Table _table = new Table();
        _table.defaults().space(UiIconPaths.scaleDp(10.0F)).size(UiIconPaths.scaleDp(40.0F));
        // The map gives a count for each item; keys are copied into a list so they can be sorted
        // by those counts.
        Map<ItemType, Long> _inventory = SupportUtils.game.getGuild().getUnlocks();
        List<ItemType> _keys = new ArrayList<ItemType>(_inventory.keySet());
        Collections.sort(_keys, new GearCountComparator(this, _inventory));

        for (ItemType _item : _keys) {
            Drawable _itemImage;
            // A null key is allowed and gets a plain white square, since there is no item to look
            // up an asset for.
            if (_item == null) {
                _itemImage = skin.getDrawable("common/common/white_square");
            } else {
                _itemImage = skin.getDrawable(UiIconPaths.getItemAssetPath(_item));
            }

            final BounceStack _bounceStack = new BounceStack();
            Image _gearImage = new Image(_itemImage);

            if (_item == null) {
                // dark grey tint for the empty entry
                _gearImage.setColor(new Color(572665855));
            }

            _bounceStack.add(_gearImage);

            // When selected is null, this also highlights the null entry.
            if (selected == _item) {
                Image _selectedImage = new Image(skin.getDrawable("base/gear_state/border_highlight"));
                Table _borderTable = new Table();
                _borderTable.add(_selectedImage).expand().fill().padLeft(UiIconPaths.scaleDp(-2.0F))
                        .padRight(UiIconPaths.scaleDp(-2.0F)).padBottom(UiIconPaths.scaleDp(-2.0F))
                        .padTop(UiIconPaths.scaleDp(-2.0F));
                _bounceStack.add(_borderTable);
            }

            _bounceStack.setUserObject(_item);
            _bounceStack.setTouchable(Touchable.enabled);
            // ListCellClickListener is used here instead of GearCellClickListener because it
            // ignores the null entry and only hides the dialog.
            _bounceStack.addListener(new ListCellClickListener(this, _bounceStack));

            _table.add(_bounceStack);

            if (_table.getChildren().size % 5 == 0) {
                _table.row();
            }
        }

        // The grid sits below an info label inside this table, and the table scrolls as a whole,
        // so the label moves with the grid.
        Table _detailPanel = new Table();
        ScrollPane _scrollPane = new ScrollPane(_detailPanel);
        _scrollPane.setScrollingDisabled(true, false);

        _detailPanel.add(
                WidgetFactory.contentLabelAligned(UiResources.OWNED_GEAR_INFO, 14, 1)).width(UiIconPaths.scaleDp(200.0F))
                .pad(UiIconPaths.scaleDp(10.0F));
        _detailPanel.row();
        _detailPanel.add(_table);

        return _scrollPane;
    }

}
