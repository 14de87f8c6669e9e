/*
 * Two debug popups share this class. The boolean constructor lists one button per non-music sound
 * name, choosing either unit sounds or all the rest, and each button loads and plays its sound
 * through SoundPlayListener. The no-argument constructor lists every item type with its icon at a
 * cycling tier and a random size, separated by thin white lines.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TextButtonStyleEx;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.util.SoundManager;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.ShaderPresets;

import java.util.Locale;
import java.util.Random;

public class AudioTestPopup extends BaseDialog {

	public AudioTestPopup(boolean isUiAudio) {
		super(isUiAudio ? "UI Audio Test" : "Hero Audio Test");

		VoxelAssetManager assets = SupportUtils.game.getAssetManager();
		SoundManager sndMgr = SupportUtils.game.getSoundManager();
		for (String soundName : FrameSequences.getSoundNames()) {
			// A name counts as a unit sound when its lower-cased form starts with any unit type's
			// lower-cased name, or is a key of unitTypesByAssetName.
			boolean isUnitSound = false;
			for (UnitType unitType : UnitType.getValues()) {
				if (soundName.toLowerCase(Locale.US).startsWith(unitType.name().toLowerCase(Locale.US)) || UnitAssetRegistry.unitTypesByAssetName.keySet().contains(soundName.toLowerCase(Locale.US))) {
					isUnitSound = true;
				}
			}
			// Keeps a name only when its kind matches the mode: UI mode takes non-unit sounds, and
			// hero mode takes unit sounds.
			if ((isUiAudio && !isUnitSound) || (!isUiAudio && isUnitSound)) {
				// Any name containing music, in any letter case, is left out in both modes.
				if (soundName.toLowerCase(Locale.US).contains("music")) {
					continue;
				}
				WrappedTextButton sound = new WrappedTextButton(soundName, new TextButtonStyleEx(skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath), skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath), LocaleFlags.applyLanguage(soundName, LabelStyleType.Button).getStyleName(), 14, ShaderPresets.PLAIN));
				sound.addListener(new SoundPlayListener(this, assets, soundName, isUiAudio, sndMgr));
				this.contentTable.add(sound).row();
			}
		}
	}
	
	public AudioTestPopup() {
		super("GuildEmblem Test");
		Random r = new Random();
		int count = 0;
		for (ItemType type : ItemType.getCachedValues()) {
			// The tier cycles from 0 through getV2NumTiers(), so with 3 tiers the items get 0, 1,
			// 2, 3, 0 and so on.
			ItemIcon icon = new ItemIcon(skin, type, count % (WarStats.getV2NumTiers() + 1));
			Table cell = new Table();
			// nextInt(100) yields 0 to 99, so each icon is a square of 40 to 139 scaled dp.
			cell.add(icon).size(UiIconPaths.scaleDp(40 + r.nextInt(100)));
			String text = type.name();

			// Turns on scene2d debug outlines for this cell table.
			cell.debug();
			DistanceFieldLabel label = WidgetFactory.contentLabelAligned(text, 14, 8);

			Table row = new Table();
			row.add(cell);
			row.add(label).expand().fill();
			this.contentTable.add(WidgetFactory.whiteSquareRgba(this.skin, 1, 1, 1, 1)).expandX().fillX().height(UiIconPaths.scaleDp(2)).padTop(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(3));
			this.contentTable.row();
			this.contentTable.add(row).width(UiIconPaths.widthPercent(80));
			this.contentTable.row();
			count++;
		}
		
		this.contentTable.padLeft(UiIconPaths.scaleDp(5));
		this.contentTable.padRight(UiIconPaths.scaleDp(5));
	}
}
