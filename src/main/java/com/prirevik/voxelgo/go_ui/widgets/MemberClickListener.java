/*
 * Handles a click anywhere on a team member row by playing the button sound and opening the
 * personal-message chat channel with argument 0L; clicks another listener already marked handled
 * are ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class MemberClickListener
	extends VisibleClickListener
{

	@Override
	public final void onClick( final InputEvent event )
	{
		if ( event.isHandled() ) return;
		SupportUtils.game.getSoundManager().playRandomVariant( "ui_no_background_button" );
		UiNavHelper.openChatChannel( ChatChannel.PERSONAL_MESSAGE, 0L );
	}

	private TeamMemberRow row;

	MemberClickListener( final TeamMemberRow row )
	{
		this.row = row;
	}
}
