/*
 * Builds the devotion tree sign-in panel: a title, a reward cell for the current day with a
 * sparkle effect on top, a claim button and a countdown to the next day. The claim button's
 * ClaimClickListener sends the request, and its ClaimCallback, on success, shows the sparkle,
 * calls updateClaimable and refreshes the screen. The non-private fields are read directly by
 * those two classes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.TreeOfDevotionScreen;

public final class SignInPanel extends Table {
    
    protected TreeOfDevotionScreen screen;
    ParticleEffectContainer sparkle;
    CalendarRewardCell rewardPanel;
    
    private Button claimButton;
    private com.prirevik.voxelgo.go_ui.CountdownLabel countdownLabel;
    private Table rewardColumn;
    com.prirevik.voxelgo.go_ui.AtlasSkin uiContext;
    
    public SignInPanel(com.prirevik.voxelgo.go_ui.AtlasSkin context, TreeOfDevotionScreen screen) {
        this(context, screen, null);
    }
    
    /**
     * The reward cell is always built here from the screen's event id and devotion data, because
     * the field is set to null just before the check.
     */
    private SignInPanel(com.prirevik.voxelgo.go_ui.AtlasSkin context, TreeOfDevotionScreen screen, CalendarRewardCell rewardPanel) {
        this.screen = screen;
        this.rewardPanel = null;
        this.uiContext = context;
        
        // The sparkle is started and then hidden at once; it stays hidden until ClaimCallback
        // shows it after a successful claim.
        sparkle = new ParticleEffectContainer(com.prirevik.voxelgo.hud.EffectAtlas.SignIn_sparkle, false);
        sparkle.playScaled(1.0f);
        sparkle.hide();
        
        if (this.rewardPanel == null) {
            this.rewardPanel = new CalendarRewardCell(uiContext, screen.getEventId(), screen.getDevotionData());
        }
        
        claimButton = WidgetFactory.pillButtonStyled(uiContext, com.prirevik.voxelgo.go_ui.resources.UiResources.claimLabel, StandardButtonStyle.GREEN);
        claimButton.padRight(UiIconPaths.scaleDp(20));
        claimButton.padLeft(UiIconPaths.scaleDp(20));
        claimButton.addListener(new ClaimClickListener(this));
        
        Stack eggStack = new Stack();
        eggStack.add(this.rewardPanel);
        eggStack.add(sparkle);
        
        // timeUntilNextDay is added to the current server time to give an absolute end time;
        // refreshDay recomputes it the same way.
        countdownLabel = WidgetFactory.counterLabel(
                DevotionTreeRewards.timeUntilNextDay(screen.getEventSource()) + com.prirevik.voxelgo.util.TimeUtil.serverNow(),
                com.prirevik.voxelgo.go_ui.LabelStyleType.Heading, 14, "yellow");
        countdownLabel.setPrefix(com.prirevik.voxelgo.go_ui.resources.UiResources.spriteSlot092);
        
        rewardColumn = new Table();
        rewardColumn.add(eggStack).size(UiIconPaths.scaleDp(70.0f));
        rewardColumn.row();
        // A negative top pad of 15% of the button's height pulls the claim button up so it
        // slightly overlaps the reward cell.
        rewardColumn.add(claimButton).minWidth(UiIconPaths.widthPercent(35.0f)).padTop(claimButton.getPrefHeight() * -0.15f);
        rewardColumn.row();
        rewardColumn.add(countdownLabel);
        
        add(WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.resources.UiResources.signInTitle, 22)).expandX()
                .pad(UiIconPaths.scaleDp(5.0f)).padTop(0.0f);
        row();
        add(rewardColumn).expand().fill();
    }
    
    /**
     * Disables the button once the user has claimed this day's reward for the screen's event, and
     * swaps the up and down drawables between the gray and green textures to match; the button's
     * style object is edited in place.
     */
    public final void updateClaimable(int dayNumber) {
        claimButton.setDisabled(DevotionTreeRewards.hasClaimedReward(SupportUtils.game.getUser(), screen.getEventId(), dayNumber));
        if (claimButton.isDisabled()) {
            claimButton.getStyle().up = uiContext.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            claimButton.getStyle().down = uiContext.getDrawable(StandardButtonStyle.GRAY.downTexturePath);
        } else {
            claimButton.getStyle().up = uiContext.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            claimButton.getStyle().down = uiContext.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
        }
    }
    
    /**
     * Moves the reward cell to dayNumber, restarts the countdown from the current server time,
     * then re-evaluates the claim button for that day.
     */
    public final void refreshDay(int dayNumber) {
        rewardPanel.setDay(dayNumber);
        countdownLabel.setEndTime(DevotionTreeRewards.timeUntilNextDay(screen.getEventSource()) + com.prirevik.voxelgo.util.TimeUtil.serverNow());
        updateClaimable(dayNumber);
    }
}
