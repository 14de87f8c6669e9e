/*
 * Dialog for sending war stamina to another guild member. With no match loaded, the constructor
 * shows a loading label and requests war info, and the reply calls refresh through
 * ResponseListener and WarInfoRefreshTask. refresh rebuilds the whole content: a stepper for the
 * user's own stamina, a second stepper for stored stamina for users allowed to assign lineups, a
 * send button whose cost label the stepper listeners update, a back button, and lines about the
 * target.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

public final class WarStaminaDialog2 extends BaseDialog {

	/**
	 * Package-private so the stepper listeners can read its user object as the cost Label; it is
	 * assigned in refresh after the listeners are attached.
	 */
	TextButton staminaButton;

	public WarStaminaDialog2(ChatMessage message) {
		// Target id and name come from the message sender and the amount from the COUNT extra; a
		// value that is not a number throws NumberFormatException.
		this(message.sender.basicInfo.userId, message.sender.basicInfo.name, Integer.parseInt(message.extra.get(ChatExtraKey.COUNT)));
	}

	public WarStaminaDialog2(final long characterId, final String characterName, final int count) {
		super(SupportUtils.game.getWarVersion() < 2 ? UiResources.STAMINA_DIALOG_TITLE : UiResources.STAMINA_DIALOG_TITLE_V2);
		if(SupportUtils.game.getCurrentMatch() == null) {
			// war info is not loaded yet: request it and build the content once it arrives
			RequestGuildWarInfo req = new RequestGuildWarInfo();
			// The handler is registered before the request is sent, so it is in place when the
			// reply arrives.
			req.addHandler(GuildWarInfo.class, new ResponseListener(this, req, characterId, characterName, count));
			contentTable.add(WidgetFactory.contentLabelSized(UiResources.LOADING, 14)).expand();
			SupportUtils.game.getNetwork().send(req);
		} else {
			refresh(characterId, characterName);
		}
	}

	private static int maxStepSize() {
		// Caps the own stepper's starting value: 5 for war versions below 2, 1 otherwise.
		return (SupportUtils.game.getWarVersion() < 2) ? 5 : 1;
	}

	void refresh(final long characterId, final String characterName) {
		boolean canHandOutLineup = GuildPermissions.canAssignLineup(SupportUtils.game.getUser().getUserGuildRole());
		// Removes the loading label or any content left from an earlier call, since refresh runs
		// again when the reply arrives.
		contentTable.clearChildren();
		Unit war = null;
		Unit target = null;
		// war is the current user's entry and target the receiver's, both looked up on side one;
		// either may stay null.
		if(SupportUtils.game.getCurrentMatch() != null) {
			war = SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId());
			target = SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(characterId);
		}

		// Upper bound for the own stepper: the smaller of the user's getStars() and the target's
		// getAttack() minus getSpeed(), or 1 if either entry is missing. Example: stars 8, attack
		// 10, speed 4 gives 6.
		int availableStamina = 1;
		if(war != null && target != null) {
			availableStamina = Math.min(war.getStars(), target.getAttack() - target.getSpeed());
		}

		// A user with no roster entry has no stamina of their own to give.
		final QuantityStepper staminaSpinner = new QuantityStepper(skin, availableStamina, (war == null || war.getStars() <= 0));
		// Stored-stamina stepper bounded by side one's getMaxEnergy(); its flag is set when that
		// maximum is 0 or less, and it starts at 0.
		final QuantityStepper countSpinner = new QuantityStepper(skin, SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy(), SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy() <= 0);
		countSpinner.setValue(0);
		if(canHandOutLineup) {
			countSpinner.setValue(0);
			countSpinner.setListener(new MaxSpinnerListener(this, staminaSpinner, countSpinner, target));
		}
		// Set before the listener is attached, so this value is not checked by
		// SpinnerChangeListener. Example: bound 3 on version 1 gives min(3, 5) = 3.
		staminaSpinner.setValue(Math.min(availableStamina, maxStepSize()));
		staminaSpinner.setListener(new SpinnerChangeListener(this, canHandOutLineup, staminaSpinner, countSpinner, target));

		Button backButton = WidgetFactory.pillButton(skin, UiResources.BACK);
		backButton.addListener(new ActionClickListener(this));
		int disabledCount;

		// Lineup assigners get a cost button for the sum of both steppers, with side one's
		// getMaxEnergy() plus their own getStars() as what they can spend; others get a reward
		// button with their own stepper's value only.
		if(canHandOutLineup) {
			disabledCount = staminaSpinner.getValue() + countSpinner.getValue();
			int available = SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy() + (war == null ? 0 : war.getStars());
			staminaButton = WidgetFactory.resourceCostButton(skin, UiResources.SEND_STAMINA, ResourceType.WAR_STAMINA, disabledCount, StandardButtonStyle.GREEN,
					16, 14, available);
		} else {
			staminaButton = WidgetFactory.resourceRewardButton(skin, UiResources.SEND_STAMINA, ResourceType.WAR_STAMINA, staminaSpinner.getValue(),
					StandardButtonStyle.GREEN);
		}

		// Attached after the branch, so either kind of button gets the same send listener.
		staminaButton.addListener(new WarStaminaBuyListener(this, characterId, staminaSpinner, countSpinner));

		Table spinnerTable = new Table();
		Table spinnerTableCenter = new Table();

		spinnerTableCenter.add(WidgetFactory.contentLabel(SupportUtils.game.getUser().getDisplayName2())).expand().left().padRight(UiIconPaths.scaleDp(20));
		spinnerTableCenter.add(staminaSpinner).expand().right();
		spinnerTableCenter.pad(UiIconPaths.scaleDp(5));
		spinnerTable.add(spinnerTableCenter).expand().fillX().pad(UiIconPaths.scaleDp(5));

		if(canHandOutLineup) {
			Stack storedStamina = WidgetFactory.sunkenPanel(skin);
			Table storedCenter = new Table();
			Table labelTable = new Table();
			// This label checks for war version exactly 2, while the title checks for a version
			// below 2.
			if(SupportUtils.game.getWarVersion() == 2) {
				labelTable.add(WidgetFactory.contentLabel(UiResources.STORED_STAMINA_LABEL_V2));
			} else {
				labelTable.add(WidgetFactory.contentLabel(UiResources.STORED_STAMINA_LABEL));
			}
			labelTable.row();
			labelTable.add(WidgetFactory.contentLabel(UiResources.STORED_STAMINA_AMOUNT.format(SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy())));
			storedCenter.add(labelTable).expand().left().padRight(UiIconPaths.scaleDp(20));
			storedCenter.add(countSpinner).right().expand();

			storedCenter.pad(UiIconPaths.scaleDp(5));
			storedStamina.add(storedCenter);

			spinnerTable.row();
			spinnerTable.add(storedStamina).expand().fillX().pad(UiIconPaths.scaleDp(5));

		}

		Table buttons = new Table();
		buttons.add(backButton).width(UiIconPaths.widthPercent(20)).expandX();
		buttons.add(staminaButton).width(UiIconPaths.widthPercent(20)).expandX();

		contentTable.add(spinnerTable).padTop(UiIconPaths.scaleDp(10));

		contentTable.row();
		if(SupportUtils.game.getWarVersion() == 2) {
			contentTable.add(WidgetFactory.contentLabelSized(UiResources.TARGET_DESCRIPTION_V2.format(characterName), 14));
		} else {
			contentTable.add(WidgetFactory.contentLabelSized(UiResources.TARGET_DESCRIPTION.format(characterName), 14));
		}
		contentTable.row();
		// With getMaxLevel() of 2 only getSpeed() is shown, otherwise getSpeed() against
		// getAttack(); with no target nothing is added and the row stays empty.
		if(target != null && target.getMaxLevel() == 2) {
			contentTable.add(WidgetFactory.contentLabelSized(UiResources.TARGET_STAMINA_RECEIVED.format(target.getSpeed()), 14));
		} else if(target != null) {
			contentTable.add(WidgetFactory.contentLabelSized(UiResources.TARGET_STAMINA_RECEIVED_OF_LIMIT.format(target.getSpeed(), target.getAttack()), 14));
		}
		contentTable.row();
		// Buttons come last: back on the left, send on the right, each 20% of the width.
		contentTable.add(buttons).expandX().padTop(UiIconPaths.scaleDp(20)).fillX().padBottom(UiIconPaths.scaleDp(10));
	}

}
