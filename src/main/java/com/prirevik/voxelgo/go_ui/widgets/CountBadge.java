/*
 * Shows an icon with a count label pulled over its lower left corner, and adds to the count
 * through the label's animated setValue. addCount builds on the label's target value, not the
 * shown value, so calls made during an animation add up.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class CountBadge extends Table
{
	private DistanceFieldLabel label;

	public CountBadge(AtlasSkin skin, String icon, float size)
	{
		Image image = new Image(skin.getDrawable(icon), Scaling.fit);
		this.label = WidgetFactory.headingLabelSized("0", 16);
		this.add(image).size(size);
		// The negative left pad, a fifth of the icon size, makes the label overlap the icon.
		this.add(this.label).expand().bottom().left().padLeft(size * -0.2F);
	}

	private void setLabelValue(int value, boolean resetProgress, float speedAnim)
	{
		this.label.setValue(value, true, speedAnim);
	}

	public final void addCount(int amount, float speedAnim)
	{
		// Steps of 1, zero or negative amounts use a fixed speed of 0.05 instead of speedAnim.
		if (amount > 1)
		{
			this.setLabelValue(this.label.getTargetValue() + amount, true, speedAnim);
		}
		else
		{
			this.setLabelValue(this.label.getTargetValue() + amount, true, 0.05F);
		}

	}
}
