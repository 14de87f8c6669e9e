/*
 * Stacks a placeholder loot icon under an ItemIcon2 for the reward. The card starts at zero alpha,
 * so only the icon shows. reveal swaps the two alphas at once, with no animation.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.RewardDrop;

/**
 * Shows a loot placeholder icon until the reward card is revealed.
 */
public final class LootDropSlot extends Stack
{
	private Image icon;
	private ItemIcon2 card;
	private boolean revealed;

	public LootDropSlot(AtlasSkin skin, RewardDrop reward)
	{
		this.icon = new Image(skin.getDrawable("common/common/icon_loot_dropped"), Scaling.fit);
		this.card = new ItemIcon2(skin, reward, false);
		// The card always shows an amount of 1, whatever the reward holds.
		this.card.setAmount(1);
		this.card.getColor().a = 0;
		this.add(this.icon);
		this.add(this.card);
	}

	public final void reveal()
	{
		this.revealed = true;
		this.icon.getColor().a = 0;
		this.card.getColor().a = 1;
	}
}
