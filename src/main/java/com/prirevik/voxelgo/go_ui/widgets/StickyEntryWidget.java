/*
 * Builds the row for one guild chat entry. It shows a state label and age, the message body over a
 * dark panel with emoji and smiley icons inline, an exclamation icon overlapping the left edge, an
 * optional hero lineup and, in war-type rooms, a pin that toggles sticky state. setMessage does
 * all the building and can rebuild the row. refreshPin picks the pin drawable from the sticky
 * state SocialDataManager reports, and StickyPinListener calls it again after a toggle. The
 * constructor only stores sizes, so nothing shows until setMessage runs.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.MarkupUtils;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a guild chat entry including buttons to sticky the entry.
 */
public final class StickyEntryWidget extends Table implements ChatEntry {

    /**
     * Shared by every row; it sizes the exclamation icon and also sets the content's left indent.
     */
    private static float iconSize = UiIconPaths.widthPercent( 12.0f );

    private static final Color LIGHT_GRAY = new Color( 0.8f, 0.8f, 0.8f, 1.0f );
    private static final Color DARK_GRAY = new Color( 0.5f, 0.5f, 0.5f, 1.0f );

    private GuildEntry entry;
    private boolean sticky = false;

    private AtlasSkin resources;
    private TintedImage pinButton;

    private boolean initialized = false;
    private float pinSize;
    /**
     * Default body width; setMessage narrows a local copy by pinSize in war-type rooms.
     */
    private float textWidth;

    public StickyEntryWidget( AtlasSkin resources ) {
        this.pinSize = UiIconPaths.scaleDp( 25 );
        this.textWidth = UiIconPaths.widthPercent( 65 );
        this.resources = resources;
    }

    @Override
    public void setMessage( GuildEntry msg, boolean forcedSticky ) {
        // sanity
        if ( initialized && this.sticky == forcedSticky ) {
            return;
        }
        // Drops the previous build's children so a rebuild does not stack a second row.
        clearChildren();

        // entry must be set before refreshPin, which reads it.
        this.entry = msg;
        boolean isThisPlayer = msg.message.sender.basicInfo.userId == SupportUtils.game.getUser().getId();
        this.pinButton = new TintedImage();
        refreshPin();

        String stateString = UiResources.STICKY_TITLE.toString();
        DistanceFieldLabel stateLabel = null;
        DistanceFieldLabel timeLabel = null;

        // Messages more than 50000 ms old by server time show a duration text; younger ones show
        // "Now".
        if ( TimeUtil.serverNow() - msg.message.time.getTime() > 50000L ) {
            String duration = DisplayStringUtil.durationTextLimited( TimeUtil.serverNow() - msg.message.time.getTime(), 1 );
            timeLabel = WidgetFactory.contentLabelColored( duration, 12, "gray" );
        } else {
            timeLabel = WidgetFactory.contentLabelColored( "Now", 12, "gray" );
        }
        stateLabel = WidgetFactory.contentLabelColored( stateString, 12, "yellow" );

        // Replace emoji code points with [i] placeholders
        CharSequence body = msg.message.message;
        // emojiIcons collects drawable paths in the order their placeholders appear, so the
        // drawable array built later lines up with them.
        List<String> emojiIcons = new ArrayList<String>();
        String bodyWithEmojiPlaceholders = "";

        boolean hasEmojis = false;
        // Walks by char index; after an emoji above U+FFFF the low surrogate is skipped so it is
        // not copied after the placeholder.
        for ( int i = 0; i < body.length(); ++i ) {
            int codePoint = body.toString().codePointAt( i );
            String emojiPath = UiIconPaths.getEmojiPathForCodePoint( resources, codePoint );
            if ( emojiPath != null ) {
                if ( emojiPath != null ) {
                    emojiIcons.add( emojiPath );
                    bodyWithEmojiPlaceholders += " [i] ";
                }
                hasEmojis = true;
                i += Character.charCount( codePoint ) - 1;
                continue;
            } else {
                bodyWithEmojiPlaceholders += body.charAt( i );
            }
        }
        // With no emoji found, the rebuilt string equals the body char for char, so the original
        // is used instead.
        if ( hasEmojis == false ) {
            bodyWithEmojiPlaceholders = body.toString();
        }

        List<String> smileyIcons = new ArrayList<String>();
        // Whitespace runs collapse to single spaces here, and each " [i] " placeholder becomes its
        // own word. Example: "hi  :)", with a smiley match for ":)", becomes "hi  [e]" after trim.
        String[] words = bodyWithEmojiPlaceholders.split( "\\s+" );
        String bodyWithSmileyPlaceholders = "";
        for ( String word : words ) {
            String smileyPath = UiIconPaths.getEmojiPathForSmiley( resources, word );
            if ( smileyPath != null ) {
                smileyIcons.add( smileyPath );
                bodyWithSmileyPlaceholders += "  [e]";
                hasEmojis = true;
            } else {
                bodyWithSmileyPlaceholders += " " + word;
            }
        }
        bodyWithSmileyPlaceholders = bodyWithSmileyPlaceholders.trim();

        // Bracket stripping runs after the placeholder strings are built, so it only affects the
        // plain label used when hasEmojis is false.
        if ( msg.message.type == ChatMessageType.NORMAL ) {
            body = UiIconPaths.stripBrackets( body.toString() );
        }
        float textWidth = this.textWidth;
        boolean isWarChat = MarkupUtils.isGuildWarType( msg.message.room );
        // War-type rooms shrink the text column by the pin's width so the pin fits beside it.
        if ( isWarChat ) {
            textWidth -= pinSize;
        }

        Actor msgLabel;

        // Smiley drawables go in through setIcons and emoji drawables with the text, each array in
        // placeholder order.
        if ( hasEmojis ) {
            RichTextBlock label = WidgetFactory.contentLabelScaled( "", 12, "white", textWidth );
            msgLabel = label;
            label.setIconSize( 0, (int) UiIconPaths.scaleDp( 15 ) );
            label.setSpecialIconSize( 0, (int) UiIconPaths.scaleDp( 25 ) );
            Drawable[] emojiIconDrawables = new Drawable[emojiIcons.size()];
            for ( int i = 0; i < emojiIcons.size(); i++ ) {
                emojiIconDrawables[i] = resources.getDrawable( emojiIcons.get( i ) );
            }
            Drawable[] smileyIconDrawables = new Drawable[smileyIcons.size()];
            for ( int i = 0; i < smileyIcons.size(); i++ ) {
                smileyIconDrawables[i] = resources.getDrawable( smileyIcons.get( i ) );
            }
            label.setIcons( smileyIconDrawables );
            label.setTextWithIcons( bodyWithSmileyPlaceholders, emojiIconDrawables );
        } else {
            // Stamina requests are centred; all other plain messages are left aligned.
            msgLabel = WidgetFactory.contentLabelColoredAligned( body, 12, "white", msg.message.type == ChatMessageType.WAR_STAMINA_REQUEST ? Align.center : Align.left );
        }

        Stack msgWrapper = new Stack();
        // The panel is tinted black and stacked behind the text table, which pads the text by
        // scaleDp(14) on the left and scaleDp(3) elsewhere, or scaleDp(4) on top when icons are
        // present.
        Image bgPic = new Image( resources.getDrawable( "base/panels/panel_bg" ) );

        bgPic.setColor( Color.BLACK );
        msgWrapper.add( bgPic );

        Table msgTextWrapper = new Table();
        msgTextWrapper.add( msgLabel ).expandX().fillX();

        Table msgTextDimensions = new Table();
        Cell<?> labelCell = msgTextDimensions.add( msgTextWrapper ).width( textWidth ).pad( UiIconPaths.scaleDp( 3 ) );

        labelCell.padTop( UiIconPaths.scaleDp( hasEmojis ? 4 : 3 ) );

        labelCell.padLeft( UiIconPaths.scaleDp( 14 ) );

        msgWrapper.add( msgTextDimensions );

        Table middleMostTable = new Table();

        // The first row holds state and age; the second row holds the message, spanning both
        // columns.
        middleMostTable.add( stateLabel ).expandX().left().padLeft( UiIconPaths.widthPercent( 7 ) );
        middleMostTable.add( timeLabel );
        middleMostTable.row();
        middleMostTable.add( msgWrapper ).colspan( 2 ).expandX().fillX();

        Stack middleMostTableWrapper = new Stack();
        Table iconPlacementTable = new Table();
        iconPlacementTable.add( WidgetFactory.scaledImage( resources, "common/common/icon_exclimation_point" ) ).expand().size( iconSize ).top().padBottom( UiIconPaths.scaleDp( -2 ) ).left();

        Table contentPlacementTable = new Table();
        contentPlacementTable.add( middleMostTable ).expand().fillX().top().padRight( UiIconPaths.scaleDp( 5 ) ).padLeft( iconSize * 0.55f ).bottom().padBottom( UiIconPaths.scaleDp( 2 ) );

        // Added after the content, the icon table draws above it, and the content's left padding
        // of 55% of iconSize lets the icon overlap its left edge.
        middleMostTableWrapper.add( contentPlacementTable );
        middleMostTableWrapper.add( iconPlacementTable );

        add( middleMostTableWrapper ).expandX().fillX();
        // The lineup goes on a new row under the message inside msgTextDimensions, only when the
        // entry carries hero entries.
        if ( !msg.message.heroes.entries.isEmpty() ) {
            LineupPreviewTable lineup = new LineupPreviewTable( resources, msg, isThisPlayer );
            msgTextDimensions.row();
            msgTextDimensions.add( lineup ).expandX().fillX().colspan( 5 );
        }

        if ( isWarChat ) {
            pinButton.setTouchable( Touchable.enabled );
            pinButton.addListener( new StickyPinListener( this, msg ) );

            msgTextDimensions.add( new Container( pinButton ).fill().pad( UiIconPaths.scaleDp( 2 ) ) ).size( pinSize ).padLeft( UiIconPaths.scaleDp( 5 ) ).top();
            boolean isSticky = SocialDataManager.isSticky( msg );
            // In wall or war rooms, the pin is hidden from users whose role cannot stick in that
            // room, unless the entry is already sticky, in which case it still shows.
            if ( entry.message.room.equals( ChatChannel.GUILD_WALL ) && !isSticky && !(GuildPermissions.canStickGuildChat( SupportUtils.game.getUser().getUserGuildRole() )) ) {
                pinButton.setVisible( false );
            } else if ( entry.message.room.equals( ChatChannel.GUILD_WAR ) && !isSticky && !(GuildPermissions.canStickWarChat( SupportUtils.game.getUser().getUserGuildRole() )) ) {
                pinButton.setVisible( false );
            }
        }

        // Stamina requests for war versions below 2 add tower rows under the message; when
        // tryValueOf yields its null fallback, nothing is added.
        if ( msg.message.type == ChatMessageType.WAR_STAMINA_REQUEST && SupportUtils.game.getWarVersion() < 2 ) {
            WarLineupSlot slot = AdNetwork.tryValueOf( WarLineupSlot.class, msg.message.extra.get( ChatExtraKey.TOWER ), null );
            if ( slot != null ) {
                msgTextWrapper.row();
                msgTextWrapper.add( WidgetFactory.contentLabelSized( UiResources.TOWER_TITLE, 12 ) );
                msgTextWrapper.row();
                CharSequence slotText = UiIconPaths.getTowerTooltip( slot, SupportUtils.game.getWarVersion() );
                msgTextWrapper.add( WidgetFactory.contentLabelSized( slotText, 12 ) );
            }
        }

        // Set only after the build completes, so the guard at the top compares against the flag of
        // the last finished build.
        this.sticky = forcedSticky;
        this.initialized = true;
    }

    void refreshPin() {
        boolean isSticky = SocialDataManager.isSticky( entry );
        // Red pin for a sticky entry, grey otherwise; package access lets StickyPinListener
        // refresh it after a toggle.
        String drawableName = isSticky ? "common/common/red_pin" : "common/common/grey_pin";
        pinButton.setDrawable( resources.getDrawable( drawableName ) );
    }

    @Override
    public void setBounds( float x, float y, float w, float h ) {
        super.setBounds( x, y, w, h );
    }

    @Override
    public GuildEntry getMessage() {
        return entry;
    }

    @Override
    public Actor getActor() {
        // ChatEntry callers get this table itself as the actor to place.
        return this;
    }
}
