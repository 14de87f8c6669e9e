/*
 * Shows a dialog that lists the given items as buttons in a grid, hands the clicked item to the
 * selection callback and closes. When the items are UnitType values, each unit other than DEFAULT
 * gets an icon, and the list gains three buttons that re-sort the array in place and rebuild it,
 * with the role sort splitting it under per-role headings. A key listener on the whole stage
 * scrolls to the first item whose shown text starts at or after the pressed key, using
 * sortBehavior to pick which text to compare, and close removes that listener again.
 */
package com.prirevik.voxelgo.tools.combatsim;

import app.SupportUtils;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UnitImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ValueSelectionPopup<T> extends BaseDialog {

    /** Type of sorting options available to the selection popup */
    static enum ValueSortBehavior {

        /** Display all values in default loaded order */
        DEFAULT,

        /** For UnitType displays, sorts units by their {@link UnitType} */
        UNIT_TYPE,

        /** For UnitType displays, sorts all units by name */
        NAME,

        /** For UnitType displays, groups units by their role */
        ROLE,
    }

    /**
     * Receives the chosen item; every item button calls it before the dialog closes.
     */
    private CombatSimUtils.SelectionCallback<T> selectionListener;
    /**
     * Buttons per grid row; populate starts a new row after this many buttons and sizes each
     * button from it.
     */
    private int columns = 1;
    private Table listTable;
    private InputListener keyListener;
    /**
     * Records which ordering was last applied, so the type-ahead search compares against the
     * matching text: display name, enum name or passive role name.
     */
    private ValueSortBehavior sortBehavior = ValueSortBehavior.DEFAULT;

    /**
     * Uses a two-column grid.
     */
    public ValueSelectionPopup(String title, final Array<T> items, CombatSimUtils.SelectionCallback<T> callback) {
        this(title, items, callback, 2);
    }

    public ValueSelectionPopup(String title, final Array<T> items, CombatSimUtils.SelectionCallback<T> callback, final int columns) {
        super(title);
        selectionListener = callback;
        // A zero or negative column count keeps the default of one column.
        if (columns > 0) {
            this.columns = columns;
        }
        Table contentTable = new Table();
        float padTop = UiIconPaths.scaleDp(20);
        // If a UnitType array is passed, add sorting buttons
        if (items.size > 0 && items.first() instanceof UnitType) {
            Table sortTable = new Table();
            // Unit lists start with name-based type-ahead.
            sortBehavior = ValueSortBehavior.NAME;
            // Sort units by unit type
            WrappedTextButton unitTypeButton = WidgetFactory.pillButtonSized(skin, "Unit Type", 14, StandardButtonStyle.BLUE);
            unitTypeButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Array.sort reorders the caller's array itself, so the key listener and later
                    // rebuilds see the new order.
                    items.sort(CombatSimUtils.UNIT_TYPE_COMPARATOR);
                    populate(items, false);
                    sortBehavior = ValueSortBehavior.UNIT_TYPE;
                }
            });
            // Sort by unit name
            WrappedTextButton nameButton = WidgetFactory.pillButtonSized(skin, "Name", 14, StandardButtonStyle.BLUE);
            nameButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    items.sort(CombatSimUtils.NAME_COMPARATOR);
                    populate(items, false);
                    sortBehavior = ValueSortBehavior.NAME;
                }
            });
            // Sort by unit role
            WrappedTextButton roleButton = WidgetFactory.pillButtonSized(skin, "Role", 14, StandardButtonStyle.BLUE);
            roleButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    items.sort(CombatSimUtils.ROLE_COMPARATOR);
                    // Passing true makes populate insert a heading wherever the passive role
                    // changes between neighbouring units.
                    populate(items, true);
                    sortBehavior = ValueSortBehavior.ROLE;
                }
            });

            // With the sort bar on top, the list starts closer to it: 10 dp instead of 20.
            padTop = UiIconPaths.scaleDp(10);
            sortTable.add(WidgetFactory.titleLabel("Sorting")).colspan(3).center().padBottom(UiIconPaths.scaleDp(10));
            sortTable.row();
            sortTable.add(unitTypeButton).padRight(UiIconPaths.scaleDp(5));
            sortTable.add(nameButton).padRight(UiIconPaths.scaleDp(5));
            sortTable.add(roleButton);
            contentTable.add(sortTable).padBottom(UiIconPaths.scaleDp(15));
            contentTable.row();
        }

        listTable = new Table();
        populate(items, false);
        contentTable.add(listTable);

        // The local contentTable shadows the dialog's own, which is reached through this.
        this.contentTable.add(contentTable).expand().padTop(padTop).padBottom(UiIconPaths.scaleDp(50));

        // Added to the game stage rather than to this dialog, so it stays active until close
        // removes it.
        keyListener = new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                String keyName = Input.Keys.toString(keycode);
                // Keys with no name are consumed without scrolling.
                if (keyName == null || keyName.isEmpty()) {
                    return true;
                }
                // Only the first character of the key's name is used, e.g. the A key gives 'A'.
                char key = keyName.charAt(0);
                int index;
                String current;
                // Get the first item that matches the pressed value
                for (index = 0; index < items.size; index++) {
                    Object object = items.get(index);
                    // Unit entries are matched on the text that fits sortBehavior; any other item
                    // on its toString.
                    if (object instanceof UnitType) {
                        UnitType unitType = (UnitType) object;
                        switch (sortBehavior) {
                            case NAME:
                                current = DisplayStringUtil.unitName(unitType);
                                break;
                            case UNIT_TYPE:
                                current = unitType.name();
                                break;
                            case ROLE:
                                current = UnitStats.getPassive(unitType).name();
                                break;
                            default:
                                current = object.toString();
                                break;
                        }
                    }
                    else {
                        current = object.toString();
                    }
                    // Stops at the first entry whose text starts with a character at or above the
                    // key; if none does, index ends equal to items.size.
                    if (current != null && !current.isEmpty() && current.charAt(0) >= key) {
                        break;
                    }
                }
                // No scroll happens when nothing matched or when Escape or Delete was pressed.
                if (index < items.size && keycode != Input.Keys.ESCAPE && keycode != Input.Keys.DEL) {
                    // Maps the index to a scroll fraction, e.g. index 10 of 20 items gives 10 /
                    // 13.5 + 0.03, about 0.77.
                    contentScroll.setScrollPercentY(index / (items.size - 6.5f) + 0.03f);
                }
                return true;
            }
        };
        SupportUtils.game.getStage().addListener(keyListener);
    }

    /**
     * Constructs all buttons and their respective listeners for the passed items array
     */
    private void populate(final Array<T> items, boolean divide) {
        // Rebuilds from scratch each time, so the sort buttons can call it again on the reordered
        // array.
        listTable.clear();
        // Counts buttons, not cells, in the current row; unit icons and headings don't advance it.
        int count = 1;
        UnitType lastType = null;
        for (final T entity : items) {
            String text = entity.toString();

            // Divide up the list if grouping by role
            if (entity instanceof UnitType) {
                // A heading goes in before the first unit and wherever a unit's passive role
                // differs from the previous unit's.
                if (divide && (lastType == null || UnitStats.getPassive(lastType) != UnitStats.getPassive((UnitType) entity))) {
                    listTable.row();
                    count = 1;
                    DistanceFieldLabel divider = WidgetFactory.contentLabel(UnitStats.getPassive((UnitType) entity).name());
                    // The first heading sits flush at the top; later ones get 20 dp of space
                    // above.
                    float spacing = lastType == null ? 0 : UiIconPaths.scaleDp(20);
                    listTable.add(divider).colspan(2).center().padTop(spacing);
                    listTable.row();
                    Image line = new Image(skin.getDrawable("common/common/divider_horiz"));
                    listTable.add(line).expandX().fillX().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10)).colspan(2);
                    listTable.row();
                }
                lastType = (UnitType) entity;

                // Get the name of the character, but display the unit type in parenthesis
                String unitName = DisplayStringUtil.unitName((UnitType) entity);
                // Units without a display name still get a visible label.
                if (unitName == null || unitName.length() == 0) {
                    unitName = "NO_UNIT_STRING";
                }
                // E.g. a unit named Foo of type BAR shows 'Foo' with '(BAR)' on the next line.
                text = unitName + "\n(" + entity + ")";

                // Display an icon next to units
                if (entity != UnitType.DEFAULT) {
                    listTable.add(new UnitImage(skin, (UnitType) entity)).size(UiIconPaths.scaleDp(50));
                }
            }
            WrappedTextButton button = WidgetFactory.pillButtonSized(skin, text, 14, StandardButtonStyle.BLUE);
            button.setLabelWrap(true);
            button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // The callback runs before close, while the key listener is still attached.
                    selectionListener.onSelected(entity);
                    close();
                }
            });
            // One column uses widthPercent(60); otherwise 100 / columns - 5, e.g. 45 for two
            // columns and about 28.3 for three.
            listTable.add(button).pad(UiIconPaths.scaleDp(1)).expand().width(UiIconPaths.widthPercent(columns == 1 ? 60 : 100f / columns - 5));
            // After every columns-th button the row ends and the counter restarts at 1.
            if (count % columns == 0) {
                listTable.row();
                count = 1;
            }
            else {
                count++;
            }
        }
    }

    @Override
    public void close() {
        // Drops the stage-wide key listener so it stops reacting to keys once the dialog is gone.
        SupportUtils.game.getStage().removeListener(keyListener);
        super.close();
    }

}
