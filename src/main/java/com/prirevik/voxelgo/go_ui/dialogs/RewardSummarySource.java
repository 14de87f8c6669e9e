package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;

/**
 * Object providing rewards for a summary
 */
public interface RewardSummarySource {
	/** A title for the whole shebang */
	CharSequence getTitle();
	/** All the rewards to show */
	Map<LootItemKind, Integer> getRewards();
	/** Call this when confirmed */
	void onConfirm();
	/** Get the widget to show if anything needs to be displayed */
	WidgetGroup getContent();

}
