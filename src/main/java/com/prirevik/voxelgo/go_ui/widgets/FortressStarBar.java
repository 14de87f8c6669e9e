/*
 * Shows a user's fortress points as a bar split into getFortressCost equal segments, one for each
 * computeRaidPower threshold. A row of dividers marks the segment edges and a row of stars sits
 * above it. updateProgress turns the points into a piecewise-linear fill, so each segment has the
 * same width however far apart its thresholds are. It then calls rebuildStars, which lights one
 * star for each threshold reached. When the goal is reached, rebuildStars also starts a looping
 * glow tween on the shared tween manager.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;

/** Fortress points progress bar with star milestones */
final class FortressStarBar extends BounceStack {

    private CryptCard owner;

    /**
     * Can be null when the user is not a member; then no stars are lit and the bar stays empty.
     */
    private CryptMemberSummary fortress;
    private DualBarWidget progressBar;
    private Array<Image> dividers;
    private float progress;
    private Table starRow, barRow;
    /**
     * Stacked over the bar and hidden until the goal is reached.
     */
    private Image glow;


    public FortressStarBar(CryptCard owner, AtlasSkin skin, CryptMemberSummary fortress) {
        super();
        this.owner = owner;
        this.fortress = fortress;
        dividers = new Array<Image>();

        starRow = new Table();

        Stack progressBarHolder = new Stack();
        progressBar = WidgetFactory.progressBar(skin, "chat_admin_yellow");
        
        barRow = new Table();
        barRow.add(progressBar).width(UiIconPaths.widthPercent(94));
        
        glow = new Image(skin.getDrawable("external_crypt/external_crypt/progress_bar_glow"));

        progressBarHolder.add(barRow);
        progressBarHolder.add(glow);   
        glow.setVisible(false);

        add(progressBarHolder);

        Table dividerTable = new Table();
        // The space between dividers is one segment width, the bar width divided by the cost; for
        // example 940 / 5 = 188.
        dividerTable.defaults().space(barRow.getPrefWidth()/CryptBattles.getFortressCost());
        // A cost of N gives N-1 dividers between N segments.
        for (int i=0;i<CryptBattles.getFortressCost()-1;i++) {
        	Image divider = new Image(skin.getDrawable("base/combat/divider_time_control"));
        	dividerTable.add(divider).height(UiIconPaths.scaleDp(15f));
            dividers.add(divider);
        }
        
       add(dividerTable);
       add(starRow);
       
       // Do the initial setup for star display
       rebuildStars();
    }
    
    /**
     * Rebuilds the star row from the player's fortress points.
     */
    private void rebuildStars() {
        // Cleared first, so each call rebuilds the row instead of adding more stars.
        starRow.clearChildren();
        for (int i=0;i<CryptBattles.getFortressCost();i++) {
            Image star = new Image(owner.skin.getDrawable("common/common/star"));
            Table starTable = new Table();
            starTable.add(star).size(UiIconPaths.scaleDp(15));
            
            Image emptyStar = new Image(owner.skin.getDrawable("common/common/icon_star_empty"));
            Table emptyTable = new Table();
            emptyTable.add(emptyStar).size(UiIconPaths.scaleDp(10));
            Stack p = new Stack();
            p.add(emptyTable);
            p.add(starTable);
            
            // Star i is lit once the points reach threshold i+1; each one stacks a filled star
            // over an empty one.
            boolean show = fortress != null && SupportUtils.game.getUser().getResource(ResourceType.FORTRESS_POINTS) >= CryptBattles.computeRaidPower(fortress, i+1);
            starTable.setVisible(show);
            starRow.add(p).padLeft(p.getPrefWidth() * 1.5f).padRight(p.getPrefWidth() * 1.5f);        	
        }  
        
        // Goal reached: show the pulsing glow
        if (fortress != null && SupportUtils.game.getUser().getResource(ResourceType.FORTRESS_POINTS) >= fortress.fortressPointsGoal) {
        	glow.setVisible(true);
        	SupportUtils.game.getTweenManager().killTarget(glow);
        	// This looping tween goes to the shared tween manager, replacing any earlier one on
        	// the glow.
        	aurelienribon.tweenengine.Timeline action = aurelienribon.tweenengine.Timeline.createSequence().push(
        			aurelienribon.tweenengine.Tween.to(glow, 3, 0.85f).target(0))
        	.repeatYoyo(-1, 0);
        	SupportUtils.game.getTweenManager().add(action);
        } else {
        	glow.setVisible(false);
        	SupportUtils.game.getTweenManager().killTarget(glow);
        }
    }

    /**
     * Stores the entry so that rebuildStars reads the same member the fill was worked out from.
     */
    public void updateProgress(long points, CryptMemberSummary fortress) {
    	this.fortress = fortress;
    	float fillTo = 0;
    	// Returns before rebuildStars, so the stars are not rebuilt on this path.
    	if (fortress == null) {
    		progressBar.setProgressInstant(0);
    		return;
    	}
    	
    	// Finds the band [threshold i+1, threshold i+2) that holds the points and fills past i+1
    	// segments plus the part of the next one.
    	for (int i=0;i<CryptBattles.getFortressCost()-1;i++) {
    		if (points >= CryptBattles.computeRaidPower(fortress, i+1) && points < CryptBattles.computeRaidPower(fortress, i+2)) {
    			float percentToNextStar = ((float)(points - CryptBattles.computeRaidPower(fortress, i+1)) / (float)(CryptBattles.computeRaidPower(fortress, i+2) - CryptBattles.computeRaidPower(fortress, i+1)));
        		float dividerSize = barRow.getPrefWidth()/CryptBattles.getFortressCost();
        		// With a width of 400, a cost of 4 and thresholds 100, 300, 600, 1000, 450 points
        		// falls at i=1: 100*0.5 + 100*2 = 250, a progress of 0.625.
        		fillTo = (((dividerSize * percentToNextStar)) + (dividerSize * (i+1)));
    			break;
    		}
    	}
    	    	
    	// Below the first threshold the first segment fills in proportion, so 50 of 100 gives 50,
    	// which is 0.125 of a 400 bar.
    	if (points < CryptBattles.computeRaidPower(fortress, 1)) {
    		float percentToNextStar = ((float)points / (float)(CryptBattles.computeRaidPower(fortress, 1)));
    		float dividerSize = barRow.getPrefWidth()/CryptBattles.getFortressCost();
    		fillTo = (((dividerSize * percentToNextStar)));
    	} else if (points >= fortress.fortressPointsGoal){
    		progress = 1f;
    		progressBar.setProgressInstant(progress);
    		rebuildStars();
    		return;
    	}

    	progress = fillTo/barRow.getPrefWidth();
        progressBar.setProgressInstant(progress);   
        rebuildStars();
    }
}
