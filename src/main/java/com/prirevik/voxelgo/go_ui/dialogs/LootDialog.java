/*
 * Shows the combined rewards from a set of mail messages in a modal dialog, with a message, a
 * confirm button and a cancel button. The constructor builds the buttons, merges rewards from
 * player mail by resource type, and lays the reward icons out in wrapping rows. Callers set the
 * texts and an IntCallback listener through chaining setters, then show the dialog. The listener
 * gets CONFIRM or CANCEL from the button handlers, which set confirmed first, and gets CLOSE from
 * hide() when neither button was used.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.HelpshiftStorageAdapter;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class LootDialog extends BaseDialog
{
    /**
     * Read by the button handlers; when null, the buttons only hide the dialog.
     */
    IntCallback listener;
    /**
     * Set by a button handler before it hides the dialog, so hide() does not also send CLOSE.
     */
    boolean confirmed;

    private boolean dismissable = true;
    private boolean backable = true;
    private boolean unused = true;
    private Array<MailMessage> messages;
    private Label messageLabel;
    private WrappedTextButton confirmButton;
    private WrappedTextButton cancelButton;

    public LootDialog( CharSequence title, Array<MailMessage> messages, boolean addToScene, boolean showCancel )
    {
        super( title );
        this.unused = false;
        this.messages = messages;

        // Build Objects.

        StandardButtonStyle confirmStyle = StandardButtonStyle.BLUE;
        StandardButtonStyle cancelStyle = StandardButtonStyle.GREEN;

        // Starts empty and is filled by setMessage; wrapping lets long text break within the
        // container width.
        messageLabel = WidgetFactory.contentLabel( "" );
        messageLabel.setWrap( true );
        messageLabel.setAlignment( Align.center, Align.center );

        // Both button labels start empty and are filled by setConfirmText and setCancelText.
        confirmButton = WidgetFactory.pillButtonStyled( skin, "", confirmStyle );
        confirmButton.addListener( new LootConfirmListener( this ) );

        cancelButton = WidgetFactory.pillButtonStyled( skin, "", cancelStyle );
        cancelButton.addListener( new LootCancelListener( this ) );

        // Inject Objects.

        Table buttonTable = new Table();
        // Both buttons get a minimum width of 18% of the screen width, and uniformX gives them
        // equal widths.
        buttonTable.defaults().minWidth( UiIconPaths.widthPercent( 18 ) );

        buttonTable.add( confirmButton ).uniformX().fillX().expandX().pad( UiIconPaths.scaleDp( 10 ) );
        buttonTable.add( cancelButton ).uniformX().fillX().expandX().pad( UiIconPaths.scaleDp( 10 ) );

        contentTable.add( buttonTable ).expandX();
        contentTable.row();

        /**
         * Basic Setup. Arrays and variables needed for the rest of our loot panel setup.
         */
        Table lootTable = new Table();
        Table lootContainer = new Table();
        float iconSize = UiIconPaths.scaleDp( 34 );

        // Three parallel arrays: the same index refers to one merged reward, its resource type and
        // its summed quantity.
        Array<RewardDrop> mergedLoot = new Array<RewardDrop>();
        Array<ResourceType> addedResourceTypes = new Array<ResourceType>();
        Array<Integer> quantites = new Array<Integer>();

        for ( MailMessage m : messages )
        {
            // Only messages that isPlayerMail accepts contribute rewards.
            if ( HelpshiftStorageAdapter.isPlayerMail( m ) )
            {
                for ( RewardDrop loot : m.getRewards() )
                {
                    // DEFAULT-type rewards are never merged: each gets its own entry and icon with
                    // its own quantity.
                    if ( loot.resourceType == ResourceType.DEFAULT )
                    {
                        mergedLoot.add( loot );
                        addedResourceTypes.add( loot.resourceType );
                        quantites.add( loot.quantity );
                    }
                    else
                    {
                        // An identity lookup on the enum finds an earlier reward of the same type;
                        // e.g. two mails that each give 50 of one resource type yield one entry
                        // showing 100, drawn with the first reward's data.
                        int index = addedResourceTypes.indexOf( loot.resourceType, true );
                        if ( index >= 0 )
                        {
                            quantites.set( index, quantites.get( index ) + loot.quantity );
                        }
                        else
                        {
                            mergedLoot.add( loot );
                            addedResourceTypes.add( loot.resourceType );
                            quantites.add( loot.quantity );
                        }
                    }
                }
            }
        }

        int currentRowCount = 0;
        for ( RewardDrop loot : mergedLoot )
        {
            float pad = UiIconPaths.scaleDp( 10 );
            // Starts a new row before an icon once the icons already in the row span more than 70%
            // of the screen width; each icon takes iconSize plus padding on both sides. E.g. with
            // 54-unit slots and 70% of the width at 300, the check gives 270 after five icons, so
            // a sixth is added, and 324 after six, so the seventh starts a new row.
            if ( currentRowCount * ( iconSize + pad * 2 ) > UiIconPaths.widthPercent( 70 ) )
            {
                lootTable.row();
                currentRowCount = 0;
            }
            ItemIcon2 icon = new ItemIcon2( skin, loot );
            // Takes the quantity from the merged array at this reward's index, because the
            // RewardDrop itself still holds only its own mail's quantity.
            icon.setAmount( quantites.get( mergedLoot.indexOf( loot, true ) ) );
            lootTable.add( icon ).size( iconSize ).pad( pad );
            currentRowCount++;
        }

        lootContainer.add( messageLabel ).expand().fill();
        lootContainer.row();
        lootContainer.add( lootTable ).expand();

        // Spans two columns at 80% of the screen width, which is the width the loot rows wrap
        // within.
        contentTable.add( lootContainer ).expandX().fillX().width( UiIconPaths.widthPercent( 80 ) ).padLeft( UiIconPaths.scaleDp( 5 ) ).padRight( UiIconPaths.scaleDp( 5 ) ).padBottom( UiIconPaths.scaleDp( 10 ) ).padTop( UiIconPaths.scaleDp( 5 ) ).colspan( 2 );
    }

    /**
     * Returns this so the setters can be chained after construction.
     */
    public LootDialog setMessage( CharSequence message )
    {
        if ( messageLabel != null )
        {
            messageLabel.setText( message );
        }

        return this;
    }

    public LootDialog setConfirmText( CharSequence text )
    {
        if ( confirmButton != null )
        {
            confirmButton.setLabelText( text );
        }

        return this;
    }

    public LootDialog setCancelText( CharSequence text )
    {
        if ( cancelButton != null )
        {
            cancelButton.setLabelText( text );
        }

        return this;
    }

    /**
     * Replaces any earlier listener; with null, the buttons just hide the dialog.
     */
    public LootDialog setListener( IntCallback listener )
    {
        this.listener = listener;

        return this;
    }

    /**
     * Same as show(), but typed to return LootDialog for chaining.
     */
    public LootDialog showDialog()
    {
        super.show();

        return this;
    }

    /**
     * Reports CLOSE, after super.hide(), whenever the dialog is hidden by a path other than the
     * confirm or cancel handlers.
     */
    @Override
    public void hide()
    {
        super.hide();

        if ( listener != null && !confirmed )
        {
            listener.accept( ConfirmDialogResult.CLOSE );
        }
    }

    @Override
    protected boolean animatesHide()
    {
        // The hide animation follows dismissable, which starts true.
        return dismissable;
    }

    @Override
    protected boolean hasCloseButton()
    {
        // Whether a close button is shown follows backable, which starts true.
        return backable;
    }

    @Override
    public BaseModalWindow show()
    {
        super.show();

        return this;
    }
}
