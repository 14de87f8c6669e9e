/*
 * Card widget showing one ember-shard state: an icon picked from the message type, a count label
 * at the bottom right and a border that starts hidden. setValue with a long sets only the count
 * text, while setValue with an Object swaps the shown state, so the argument type decides which
 * happens. layout resizes the label font and paddings from the card's current size each time it
 * runs.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;

public final class GearStateCard extends ValueWidget {
    private boolean                forceZero    = false;

    private TintedImage stateIcon;
    private ScaledImage      icon;
    private Image            borderImage;
    private Stack            stack;
    private Label            nameLabel;
    private EmberShardDataMessage gearState;
    private Container<Label> labelContainer;

    public GearStateCard(AtlasSkin context, EmberShardDataMessage gearState) {
        this(context, gearState, 0);
        this.gearState = gearState;
    }

    public GearStateCard( AtlasSkin context, EmberShardDataMessage gearState, long gearCount ) {
        super( context );
        
        // A null state skips setGearState, which would read its type; the card then has no state
        // icon, and the tint helpers have nothing to act on.
        if( gearState != null ) {
            setGearState( gearState );
        }

        setTouchable( Touchable.enabled );
        // A long argument resolves to setValue(long), not setValue(Object), so only the count text
        // is set; the two-argument constructor's 0 leaves the label blank.
        setValue( gearCount );
    }

    @Override
    protected final void buildContainer() {
        super.buildContainer();
        
        stack           = new Stack();
        icon            = new ScaledImage();
        icon.setScaling(Scaling.fit);
        
        labelContainer = new Container<Label>()
                .bottom()
                .right()
                .padRight( UiIconPaths.scaleDp( 4 ) )
                .padBottom( UiIconPaths.scaleDp( 2 ) );
        
        nameLabel = new GearStateLabel(this, "", WidgetFactory.wrappedStyledLabel( LabelStyleType.Heading.getStyleName(), 12, "white", true ), SupportUtils.game.getFontManager());
        
        labelContainer.setActor( nameLabel );

        borderImage = new Image( context.getDrawable("base/gear_state/border_highlight"));
        setBorderVisible( false );

        add( container );
        add( borderImage );
        add( labelContainer );
    }

    @Override
    public void layout() {
        
    	// Reset to 0.5 on each layout so the growth loop starts fresh instead of compounding
    	// earlier scales; with zero height the loop never runs.
    	nameLabel.setFontScale(0.5f);
    	// Grow the font scale until the label reaches a quarter of the height or the full width
    	while (nameLabel.getPrefHeight() < getHeight() * 0.25f && nameLabel.getPrefWidth() < getWidth()) {
    		nameLabel.setFontScale(nameLabel.getFontScaleY() + 0.1f);
    	}
    	
        // Pads are top, left, bottom, right as fractions of the card size; a 100x100 card gets 7,
        // 5, 6, 5.
        container.pad(getHeight() * 0.07f, getWidth() * 0.05f, getHeight() * 0.06f, getWidth() * 0.05f);

        labelContainer.padRight(getWidth() * 0.075f).padBottom(getHeight() * 0.07f);
        labelContainer.layout();
        
        super.layout();
        
        icon.setSize(getWidth() * 0.5f, getHeight() * 0.5f);
        icon.layout();
        // Places the half-size icon partly past the top-left edge: a 40x40 image on a 100-high
        // card lands at x -5, y 68.
        icon.setPosition(icon.getImageWidth() / -8, getHeight() - icon.getImageHeight() * 0.8f);
    }
    
    @Override
    public void setValue(Object gearState) {
        // Anything other than an EmberShardDataMessage throws ClassCastException, and null fails
        // in setGearState when it reads the type.
        setGearState((EmberShardDataMessage)gearState);
    }
    
    /**
     * Each call replaces the stateIcon in the stack with a new one.
     */
    private void setGearState(EmberShardDataMessage gearState) {
        super.setValue(gearState);
        this.gearState = gearState;
        
        stateIcon = new TintedImage( context.getDrawable( UiIconPaths.getEmbershardIcon(gearState.type)));
        
        stack.clearChildren();
        stack.add(stateIcon);
        container.setActor( stack );
        
        invalidate();
    }
    
    public void setIconDesaturated(boolean desaturated) {
        stateIcon.setDesaturated(desaturated);
    }
    
    /**
     * Like showGray but darker; both need a state set first, since stateIcon stays null until
     * setGearState runs.
     */
    public void bounce() {
        stateIcon.setDesaturated(true);
        stateIcon.setColor(Color.DARK_GRAY);
    }
    
    public void showGray(){
        stateIcon.setDesaturated(true);
        stateIcon.setColor(Color.GRAY);
    }

    public void setValue( long gearCount ) {
        // Counts 0 and 1 show a blank label unless forceZero is set; e.g. 1 gives an empty string,
        // while 2 or more use formatCompact.
        if ((gearCount == 0 || gearCount == 1) && !forceZero) {
        	nameLabel.setText("");
        } else {
    	    nameLabel.setText(UiIconPaths.formatCompact(gearCount));
        }
    }

    @Override
    public InfoWidget createInfoWidget() {
        // Returns null when details are off; otherwise the panel is told whether the card's anchor
        // sits above half the screen height.
        if (detailsEnabled) {
            return EmberShardPanel.create(context, gearState, getAnchorPosition().y > UiIconPaths.heightPercent(50));
        }
        return null;
    }

    public void setBorderVisible( boolean isVisible ) {
        borderImage.setVisible( isVisible );
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Sets whether counts of 0 or 1 are shown.
     */
    protected void setForceZero( boolean forceZero ) {
        this.forceZero = forceZero;
    }
}
