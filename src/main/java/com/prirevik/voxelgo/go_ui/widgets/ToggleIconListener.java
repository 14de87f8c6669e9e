/*
 * Handles clicks on an auto-battle toggle icon. It keeps its own selected flag, first set from the
 * PanelControl's expanded state. A permitted click flips the flag, tints the icon with the
 * highlight or dark color, and copies the flag into setExpanded.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import app.SupportUtils;

final class ToggleIconListener extends VisibleClickListener
{
	private BattleControlPanel panel;
	private PanelControl counter;
	private BattleMode messageType;
	private Image icon;
	private boolean selected;

	ToggleIconListener(BattleControlPanel panel1, PanelControl counter1, BattleMode messageType1, Image image)
	{
		super();
		this.panel = panel1;
		this.counter = counter1;
		this.messageType = messageType1;
		this.icon = image;
		this.selected = this.counter.isExpanded();
	}

	/**
	 * Keeps the listener in step when the panel switches auto combat itself.
	 */
	final void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	@Override
	public final void onClick(InputEvent inputEvent)
	{
		// When isAutoAvailable returns true, the click only shows an error: the read-only message
		// in read-only mode, otherwise the mode-unavailable message. Nothing is toggled.
		if (this.panel.isAutoAvailable(this.messageType))
		{
			if (SupportUtils.game.readOnlyMode)
			{
				SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.readOnlyModeMessage);
			}
			else
			{
				SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.modeUnavailableMessage);
			}
		}
		else
		{
			Image target;
			// If canAutoBattle(true) refuses, the click is silently ignored; otherwise the
			// tutorial is told the controls row was pressed before any state changes.
			if (this.panel.canAutoBattle(true))
			{
				TutorialEvent.fireButtonPressed(this.panel.controlsRow);
				boolean toggled;
				if (this.selected)
				{
					toggled = false;
				}
				else
				{
					toggled = true;
				}

				this.selected = toggled;
				target = this.icon;
				Color color;
				if (this.selected)
				{
					color = BattleControlPanel.highlightColor;
				}
				else
				{
					color = BattleControlPanel.darkColor;
				}

				// The tint and setExpanded both follow the same flag, so the icon and the counter
				// stay in step.
				target.setColor(color);
				this.counter.setExpanded(this.selected);
			}
		}
	}
}
