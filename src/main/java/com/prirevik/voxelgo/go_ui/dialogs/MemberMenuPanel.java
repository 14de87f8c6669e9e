/*
 * Builds the guild menu dialog as a single column of equal-width buttons. Each button's listener
 * closes the menu and then calls one MenuCallbacks method. The invite and members buttons always
 * appear. The requests button appears only when the viewer's role holds an edit right. The
 * settings button appears only for the roles listed in the switch.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.GuildRole;

public final class MemberMenuPanel extends BaseDialog {
	public MemberMenuPanel(MenuCallbacks callbacks) {
		super(UiResources.rB.toString());
		
		// These defaults apply to every cell added later, giving each button 20 scaled dp of
		// padding on both sides.
		topTable.defaults().padLeft(UiIconPaths.scaleDp(20)).padRight(UiIconPaths.scaleDp(20));
		
		Button inviteButton = WidgetFactory.pillButtonSized(skin, UiResources.rm, 12, StandardButtonStyle.ORANGE);
		inviteButton.addListener(new InviteListener(this, callbacks));
		topTable.row();
		// uniformX with fillX keeps every button in the column as wide as the widest one.
		topTable.add(inviteButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));
		
		Button membersButton = WidgetFactory.pillButtonSized(skin, UiResources.AD, 12, StandardButtonStyle.BLUE);
		membersButton.addListener(new MembersListener(this, callbacks));
		topTable.row();
		topTable.add(membersButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));
		
		GuildRole myRole = SupportUtils.game.getUser().getUserGuildRole();
		// Any one of the four edit rights is enough to show the requests button.
		boolean canEdit = 
				GuildPermissions.canEditDescription(myRole) || 
    			GuildPermissions.canEditEmblem(myRole) ||
    			GuildPermissions.canEditSetup(myRole) ||
    			GuildPermissions.canEditEverything(myRole);
		
		if (canEdit) {
			Button requestsButton = WidgetFactory.pillButtonSized(skin, UiResources.lR, 12, StandardButtonStyle.BLUE);
			requestsButton.addListener(new RequestsListener(this, callbacks));
			topTable.row();
			topTable.add(requestsButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));
		}
		
		GuildRole role = SupportUtils.game.getUser().getUserGuildRole();
		// The five listed roles share one block; any other role reaches default and gets no
		// settings button.
		switch (role) {
			case CHAMPION:
			case WAR_CHIEF:
			case OFFICER:
			case MEMBER:
			case VETERAN:
			{
				Button settingsButton = WidgetFactory.pillButtonStyled(skin, UiResources.qT, StandardButtonStyle.BLUE);
				settingsButton.addListener(new SettingsListener(this, callbacks));
				topTable.row();
				topTable.add(settingsButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));
			} // fall through
			default:
				// do nothing
		}
	}
}
