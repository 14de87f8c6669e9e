/*
 * Reacts to the row's remove-friend button by showing a two-button choice dialog with
 * remove-friend title, confirm and cancel labels, and a prompt filled with the friend's name.
 * MessageConfirmCallback receives the pressed button and reads member back from here.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.Friend;

final class MessageButtonListener
	extends ChangeListener
{
	@Override
	public final void changed( final ChangeEvent event, final Actor parent )
	{
		ChoiceDialog dlg = new ChoiceDialog();
		dlg.setTitle(UiResources.removeFriendTitle);
		dlg.setFirstText(UiResources.confirmText);
		dlg.setSecondText(UiResources.cancelText);
		dlg.setMessage(UiResources.removeFriendPrompt.format(this.member.otherUserInfo.name));
		dlg.setCallback( new MessageConfirmCallback( this ) );
		dlg.confirm();
	}

	private TeamMemberRow row;
	final Friend member;

	MessageButtonListener( final TeamMemberRow row, final Friend member )
	{
		this.row = row;
		this.member = member;
	}
}
