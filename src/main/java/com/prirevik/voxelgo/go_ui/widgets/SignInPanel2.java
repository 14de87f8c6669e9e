/*
 * Shows a daily sign-in panel: a heading above a reward day cell overlaid with a sparkle effect,
 * followed by a green pill-shaped claim button. setItemId selects the day and refreshes the
 * button's enabled state and colors. The package-private fields let the button listener and its
 * callback read the reward and write signedIn.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.SignInScreen;
import com.prirevik.voxelgo.hud.EffectAtlas;
import app.SupportUtils;

public final class SignInPanel2 extends Table {

    protected SignInScreen screen;
    AtlasSkin screenContext;
    RewardDayCell rewardIcon;
    boolean signedIn;
    ParticleEffectContainer sparkle;

    private Table contentTable;
    private Button signInButton;

    public SignInPanel2(AtlasSkin screenContext, SignInScreen gameInterface) {
        // Passes a null cell, so the private constructor creates a fresh RewardDayCell.
        this(screenContext, gameInterface, null);
    }

    private SignInPanel2(AtlasSkin screenContext, SignInScreen gameInterface, RewardDayCell cell) {
        this.screen = gameInterface;
        this.rewardIcon = cell;

        this.screenContext = screenContext;

        signedIn = false;
        // The sparkle starts playing at scale 1 and is hidden right away; it is stacked over the
        // reward icon.
        sparkle = new ParticleEffectContainer(EffectAtlas.SignIn_sparkle, false);
        sparkle.playScaled(1f);
        sparkle.hide();

        if (this.rewardIcon == null)
            rewardIcon = new RewardDayCell(this.screenContext);

        signInButton = WidgetFactory.pillButtonStyled(this.screenContext, UiResources.SIGN_IN_BUTTON, StandardButtonStyle.GREEN);
        signInButton.padRight(UiIconPaths.scaleDp(20f));
        signInButton.padLeft(UiIconPaths.scaleDp(20f));

        signInButton.addListener(new SignInButtonClickListener(this));

        Stack iconWrap = new Stack();
        iconWrap.add(rewardIcon);
        iconWrap.add(sparkle);

        contentTable = new Table();
        contentTable.add(iconWrap).size(UiIconPaths.scaleDp(70f));
        contentTable.row();
        // The negative top pad, 15% of the button's preferred height, pulls the button up so it
        // overlaps the bottom of the icon.
        contentTable.add(signInButton).minWidth(UiIconPaths.widthPercent(35f)).padTop(-0.15f * signInButton.getPrefHeight());

        this.add(WidgetFactory.headingLabelSized(UiResources.SIGN_IN_HEADER, 22)).expandX()
            .pad(UiIconPaths.scaleDp(5f)).padTop(0);
        this.row();
        this.add(contentTable).expand().fill();
    }

    public final void updateButtonState(int day) {
        // The button is disabled whenever DailySignin says the day cannot be claimed by the
        // current user.
        signInButton.setDisabled(!DailySignin.isClaimable(SupportUtils.game.getUser(), day));
        if (signInButton.isDisabled()) {
            // The disabled state swaps the style's up and down drawables to the GRAY textures, and
            // the enabled state restores GREEN.
            signInButton.getStyle().up = screenContext.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            signInButton.getStyle().down = screenContext.getDrawable(StandardButtonStyle.GRAY.downTexturePath);

        } else {
            signInButton.getStyle().up = screenContext.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            signInButton.getStyle().down = screenContext.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
        }
    }

    public final void setItemId(int day) {
        // The day is set on the cell first, then the button state is refreshed for that same day.
        rewardIcon.setDay(day);
        updateButtonState(day);
    }
}
