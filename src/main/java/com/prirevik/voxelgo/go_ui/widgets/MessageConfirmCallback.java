/*
 * Carries out a confirmed friend removal: the result maps through ConfirmResultMap, and only the
 * first-button case sends the removal request, shows the removal message through showError and
 * reopens the personal-message channel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class MessageConfirmCallback
	implements IntCallback
{
	@Override
	public final void accept( final int i )
	{
		// i must be from 1 up to the map length or the index throws; results mapping to 0 match no
		// case and do nothing.
		switch ( ConfirmResultMap.switchMap[i - 1] )
		{
			case 1:
			{
				ServerRequests.removeFriend( this.listener.member.otherUserInfo.userId );
				SupportUtils.game.getScreenManager().getTopScreen().showError( UiResources.friendRemovedMessage.format( this.listener.member.otherUserInfo.name ) );
				UiNavHelper.openChatChannel( ChatChannel.PERSONAL_MESSAGE, 0L );
				break;
			}
		}
	}

	private MessageButtonListener listener;

	MessageConfirmCallback( final MessageButtonListener listener )
	{
		this.listener = listener;
	}
}
