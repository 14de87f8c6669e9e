/*
 * Lays out a bottom map HUD bar as a stretched background image under a row of four or five button
 * slots split by thin dividers. Subclasses supply each slot and refreshContent, which the
 * constructor calls. These calls run before any subclass constructor body, so they may only rely
 * on skin and fiveIcons. Slots are built with createLabeledButton, which stacks an icon and a
 * caption over a pressable button and routes clicks through HudButtonListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public abstract class MapHudBar extends Stack {

	protected AtlasSkin skin;
	private boolean fiveIcons;

	public MapHudBar(AtlasSkin skin, boolean fiveIcons) {
		this.skin = skin;
		this.fiveIcons = fiveIcons;
		Image bgBottom = new Image(skin.getDrawable("base/retheme/map_bottom_hud"), Scaling.stretch);
		Table bgCont = new Table();
		// The negative side pads let the background run two scaled units past each side of the
		// bar.
		bgCont.add(bgBottom).expand().fill().padRight(UiIconPaths.scaleDp(-2.0f)).padLeft(UiIconPaths.scaleDp(-2.0f));
		Table tab = new Table();
		Cell<?> firstCell = tab.add(createFirstSlot()).expand().fill().uniformX();
		float fifthWidth = 20.0f;
		// Each slot takes 20 percent when five are shown and 25 percent when four are, so the
		// slots add up to 100 percent either way.
		firstCell.width(UiIconPaths.widthPercent(fiveIcons ? 20.0f : 25.0f));
		tab.add(createDivider()).width(UiIconPaths.scaleDp(1.0f)).expandY().fillY().padTop(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
		tab.add(createSecondSlot()).expand().fill().uniformX().width(UiIconPaths.widthPercent(fiveIcons ? 20.0f : 25.0f));
		tab.add(createDivider()).width(UiIconPaths.scaleDp(1.0f)).expandY().fillY().padTop(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
		tab.add(createThirdSlot()).expand().fill().uniformX().width(UiIconPaths.widthPercent(fiveIcons ? 20.0f : 25.0f));
		tab.add(createDivider()).width(UiIconPaths.scaleDp(1.0f)).expandY().fillY().padTop(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
		tab.add(createFourthSlot()).expand().fill().uniformX().width(UiIconPaths.widthPercent(fiveIcons ? 20.0f : 25.0f));
		// createFifthSlot is only called in five-icon mode, so four-icon subclasses never have it
		// invoked here.
		if(fiveIcons) {
			tab.add(createDivider()).width(UiIconPaths.scaleDp(1.0f)).expandY().fillY().padTop(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
			tab.add(createFifthSlot()).expand().fill().uniformX().width(UiIconPaths.widthPercent(!fiveIcons ? 25.0f : fifthWidth));
		}
		this.add(bgCont);
		this.add(tab);
		this.refreshContent();
	}

	private Image createDivider() {
		return new Image(skin.getDrawable("base/retheme/map_hud_divider"));
	}

	protected final Stack createLabeledButton(String path, CharSequence text, float padHoriz, float padBottom,
											  String actionId, VisibleClickListener cl) {
		Image icon = new Image(skin.getDrawable(path), Scaling.fit);
		// With no up drawable the button draws nothing at rest and shows the selected highlight
		// only while pressed.
		Button button = new Button(null, skin.getDrawable("base/retheme/map_hud_button_selected"));
		button.addListener(new HudButtonListener(this, actionId, cl));
		Label namePlate = WidgetFactory.buttonLabelColored(text, 12, "white");
		// Long captions get a smaller font
		if (text.length() > 14)
			namePlate = WidgetFactory.buttonLabelColoredAligned(text, 10, "white", Align.center);
		Table table = new Table();
		table.padBottom(UiIconPaths.scaleDp(2.0f));

		// In four-icon mode the icon fills its cell, and with five slots it gets a fixed size of
		// 35 scaled units.
		if (!fiveIcons) {
			table.add(icon).expand().fill().pad(padHoriz).padBottom(padBottom);
			table.row();
			// Adding the bottom safe inset keeps the caption above the device's bottom inset area.
			table.add(namePlate).expandX().padBottom(UiIconPaths.scaleDp(2.0f) + UiIconPaths.getBottomSafeInset());
		} else {
			table.add(icon).size(UiIconPaths.scaleDp(35.0f)).expand().fill().pad(padHoriz).padBottom(padBottom);
			table.row();
			table.add(namePlate).expandX().padBottom(UiIconPaths.scaleDp(2.0f) + UiIconPaths.getBottomSafeInset());
		}
		Stack stack = new Stack();
		stack.add(button);
		// The icon and caption, drawn over the button, leave its touches to the button.
		table.setTouchable(Touchable.disabled);
		stack.add(table);
		return stack;
	}

	protected abstract Stack createFirstSlot();

	protected abstract Stack createSecondSlot();

	protected abstract Stack createThirdSlot();

	protected abstract Stack createFourthSlot();

	protected abstract Stack createFifthSlot();

	public abstract void refreshContent();
}
