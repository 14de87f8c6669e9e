/*
 * Serves as a tappable tooltip anchor on the tooltip test screen: a hit anywhere in its bounds
 * resolves to the stack, and it supplies an anchor point, a floating flag and a message card to
 * show. Two flags pick the variant: sticky sets isFloating, and above moves the anchor from the
 * bottom-left to the top-left corner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.MessageCard;
import com.prirevik.voxelgo.network.messages.ChatMessage;

final class TooltipStack extends Stack implements InfoAnchor {
    
    private TooltipTestScreen screen;
    private boolean sticky;
    private boolean above;
    
    public TooltipStack(TooltipTestScreen screen, boolean sticky, boolean above) {
        this.screen = screen;
        // Touchable.enabled lets super.hit return the stack itself even where no child covers the
        // point.
        this.setTouchable(Touchable.enabled);
        this.sticky = sticky;
        this.above = above;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A touch on the square or its label hits the stack itself, the InfoAnchor that ScreenTouchListener opens.
        return super.hit(x, y, touchable) == null ? null : this;
    }

    @Override
    public Vector2 getAnchorPosition() {
        if(above) {
            // Local (0, height) is the top-left corner; converting it to stage coordinates makes
            // the point independent of parent offsets.
            return this.localToStageCoordinates(new Vector2(0, this.getHeight()));
        }
        return this.localToStageCoordinates(new Vector2());
    }

    @Override
    public InfoWidget createInfoWidget() {
        // A new ChatMessage and MessageCard are built on every call, using the screen's skin.
        ChatMessage msg = new ChatMessage();
        msg.chatId = 1;
        msg.sender.basicInfo.userId = 12343234;
        msg.sender.basicInfo.name = "Sender Name";
        GuildEntry entry = new GuildEntry(msg, false, 0 );
        return new MessageCard(this.screen.skin, entry);
    }

    @Override
    public boolean isFloating() {
        return this.sticky;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
