/*
 * Lays out four stacked pill buttons in the dialog's topTable. Each button gets a
 * MenuActionListener that holds the shared GuildMenuListener and an int action code. A click
 * closes this dialog, and then the switch in onClick turns the code into one call on the
 * GuildMenuListener. The order in which rows are added to topTable is the order on screen, from
 * top to bottom.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Guild settings menu: guild chat, guild recommendations, guild details and leaving the guild.
 * Each button closes the menu before its {@link GuildMenuListener} action runs, as in
 * MemberMenuPanel.
 */
public final class GearConfirmWindow extends BaseDialog {

    public GearConfirmWindow(final GuildMenuListener listener) {
        super(UiResources.rB.toString());

        // Cell defaults only affect cells added later, so this must come before the buttons for
        // each of them to get 20 dp of side padding.
        topTable.defaults().padLeft(UiIconPaths.scaleDp(20)).padRight(UiIconPaths.scaleDp(20));

        Button chatButton = WidgetFactory.pillButtonSized(skin, UiResources.CHAT_HEADER, 12, StandardButtonStyle.ORANGE);
        chatButton.addListener(new MenuActionListener(this, listener, MenuActionListener.CHAT));
        // Calling row() before each add puts every button on its own line, and uniformX with fillX
        // makes all four as wide as the widest one.
        topTable.row();
        topTable.add(chatButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));

        Button recommendationsButton = WidgetFactory.pillButtonSized(skin, UiResources.guildSearchTitle, 12, StandardButtonStyle.BLUE);
        recommendationsButton.addListener(new MenuActionListener(this, listener, MenuActionListener.RECOMMENDATIONS));
        topTable.row();
        topTable.add(recommendationsButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));

        Button detailsButton = WidgetFactory.pillButtonSized(skin, UiResources.detailsButtonText, 12, StandardButtonStyle.BLUE);
        detailsButton.addListener(new MenuActionListener(this, listener, MenuActionListener.DETAILS));
        topTable.row();
        topTable.add(detailsButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));

        // Leaving is the destructive choice, so it sits last and in red.
        Button leaveButton = WidgetFactory.pillButtonSized(skin, UiResources.leaveGuildTitle, 12, StandardButtonStyle.RED);
        leaveButton.addListener(new MenuActionListener(this, listener, MenuActionListener.LEAVE));
        topTable.row();
        topTable.add(leaveButton).uniformX().fillX().space(UiIconPaths.scaleDp(10));
    }

    /**
     * Closes the menu, then hands the chosen action to the listener.
     */
    private static final class MenuActionListener extends VisibleClickListener {
        /**
         * These codes are matched only in onClick, so an added action needs its own constant and
         * case; an unmatched code falls to default and only closes the menu.
         */
        static final int CHAT = 0;
        static final int RECOMMENDATIONS = 1;
        static final int DETAILS = 2;
        static final int LEAVE = 3;

        private final GearConfirmWindow menu;
        private final GuildMenuListener listener;
        private final int action;

        MenuActionListener(GearConfirmWindow menu, GuildMenuListener listener, int action) {
            this.menu = menu;
            this.listener = listener;
            this.action = action;
        }

        @Override
        public void onClick(InputEvent event) {
            // Closing comes first, so the action runs with the menu already dismissed, and the
            // menu stays closed even if the listener method throws.
            menu.close();
            switch (action) {
                case CHAT:
                    listener.onOpenChat();
                    break;
                case RECOMMENDATIONS:
                    listener.onOpenRecommendations();
                    break;
                case DETAILS:
                    listener.onShowDetails();
                    break;
                case LEAVE:
                    listener.onLeaveGuild();
                    break;
                default:
                    break;
            }
        }
    }
}
