/*
 * Builds one horizontal row for a friend: a chat-back image, the friend's portrait, their name
 * above a remove-friend button, and a team-level badge. Friend data comes from the chat manager by
 * user id; a click on the row opens the personal-message channel, while the button asks to confirm
 * removing the friend.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.Friend;

public final class TeamMemberRow
	extends Table
{
	public TeamMemberRow( final AtlasSkin skin, final long userId )
	{
		// The chat-back image is added before the lookup, so an unknown user still gets it.
		this.add( new Image( skin.getDrawable( "base/buttons/button_chat_back" ), Scaling.fit ) ).height( scaleDp( 40.0f ) ).width( scaleDp( 25.0f ) ).pad( scaleDp( 5.0f ) ).padBottom( 0.0f );
		final Friend member = SupportUtils.game.getChatManager().getFriend( userId );
		// An unknown user id leaves just that image and an expanding empty cell, without setting
		// touchable or adding the row click listener.
		if ( member == null )
		{
			this.add().expand();
			return;
		}
		final HeroPortrait portrait = new HeroPortrait( skin );
		portrait.applyHeroInfo( member.otherUserInfo.avatar );
		final DistanceFieldLabel nameLabel = WidgetFactory.defaultLabel( member.otherUserInfo.name );
		final Button messageButton = WidgetFactory.pillButtonSized( skin, UiResources.removeFriendTitle, 12, StandardButtonStyle.BLUE );
		messageButton.addListener( new MessageButtonListener( this, member ) );
		// Transform and a centred origin let the 0.9 scale shrink the button around its middle
		// instead of its corner.
		messageButton.setTransform( true );
		messageButton.setOrigin( messageButton.getPrefWidth() / 2.0f, messageButton.getPrefHeight() / 2.0f );
		messageButton.setScale( 0.9f );
		final Table infoTable = new Table();
		infoTable.add( nameLabel ).expandX().left().padTop( scaleDp( 5.0f ) );
		infoTable.row();
		infoTable.add( messageButton ).expandX().left();
		final DistanceFieldLabel levelLabel = WidgetFactory.headingLabelSized( formatCompact( member.otherUserInfo.teamLevel ), 14 );
		final Table teamLevelStackTable = new Table();
		// The level number sits at the bottom left over the team level icon because both share one
		// Stack cell.
		teamLevelStackTable.add( levelLabel ).expand().left().bottom();
		final Stack teamLevelStack = new Stack();
		teamLevelStack.add( new Image( skin.getDrawable( "common/common/icon_team_level" ), Scaling.fit ) );
		teamLevelStack.add( teamLevelStackTable );
		this.add( portrait ).size( scaleDp( 45.0f ) ).padTop( scaleDp( 5.0f ) );
		this.add( infoTable ).expandX().left().padLeft( scaleDp( 5.0f ) );
		this.add( teamLevelStack ).size( scaleDp( 45.0f ) ).padRight( scaleDp( 10.0f ) );
		// Enabled touch lets the row itself, not only its children, be hit, so MemberClickListener
		// fires for clicks on any part of it.
		this.setTouchable( Touchable.enabled );
		this.addListener( new MemberClickListener( this ) );
	}
}
