package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;

/**
 * Dialog that displays a vertical menu of enum names, based on the given enum class, and allows
 * the user to select one. Values can be filtered.
 * 
 *
 * @param <E> The enum type being selected.
 */
public final class EnumSelectionDialog<E extends Enum<E>> extends BaseDialog {
	
	private ScrollPane scrollPane;
	private Table headerTable;
	private Table buttonTable;
	private SelectionCallback<E> listener;
	
	public EnumSelectionDialog(Class<E> enumClass, Predicate<E> filter, SelectionCallback<E> listener) {
		// The dialog title is the enum's simple class name.
		super(enumClass.getSimpleName());
		this.listener = listener;
		
		// Constants come in declaration order, which is also the order of the buttons.
		E[] constants = enumClass.getEnumConstants();
		
		buttonTable = new Table();
		scrollPane = new ScrollPane(buttonTable);
		headerTable = new Table();
		// The header row stretches across the full width, and the list scrolls below it.
		topTable.add(headerTable).expandX().fillX();
        topTable.row();
        topTable.add(scrollPane);
		
		for (E value : constants) {
			// The filter must not be null; constants it rejects get no button, and if it rejects
			// all of them the list is empty.
			if (!filter.evaluate(value)) {
				continue;
			}
			
			Button button = WidgetFactory.pillButton(skin, value.name());
			button.addListener(new EnumSelectionListener(this, value));
			// Each row holds one button, so the options stack vertically.
			buttonTable.add(button).row();
		}
	}
	
	/**
	 * Passes the choice to the listener. The dialog does not close itself.
	 */
	protected final void select(E value) {
		this.listener.onSelect(this, value);
	}

}
