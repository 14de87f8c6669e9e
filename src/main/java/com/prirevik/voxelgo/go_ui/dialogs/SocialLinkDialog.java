/*
 * Builds the account-linking dialog as one vertical scroll list. The list holds an info label,
 * then a link row for each service not yet linked, then an unlink row for each linked service, and
 * a lost-account help row last. Each row's button carries a listener that holds this dialog.
 * Sign-out listeners call refresh to rebuild the list, while link listeners refresh the owning
 * screen's account list and hide the dialog. refresh reads link state from the game's login info
 * and user each time it runs, so a rebuild reflects the state at that moment.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static com.prirevik.voxelgo.go_ui.dialogs.BaseDialog.getPad;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

public final class SocialLinkDialog extends BaseDialog {

    /**
     * The owning accounts screen. It is package-visible so the link listeners can call
     * refreshAccounts on it just before they hide this dialog.
     */
    ManageAccountsScreen screen;

    /**
     * The screen is stored before refresh runs, and refresh builds the first version of the body,
     * so the dialog is filled in as soon as it is constructed.
     */
    public SocialLinkDialog(ManageAccountsScreen screen) {
        super(UiResources.linkAccountsTitle.toString());
        this.screen = screen;
        refresh();
    }

    /**
     * Rebuilds the whole dialog body from current link state. It can run again at any time; the
     * sign-out listeners call it after unlinking so the matching link row comes back.
     */
    final void refresh() {

        // Clearing first keeps each rebuild from adding a second scroll pane beside the one from
        // the previous call.
        topTable.clearChildren();

        // The Google, Apple, Google Plus and Game Center links count as present when their stored
        // id string is non-empty, so these strings must not be null. Facebook instead uses a
        // numeric id that must be positive; an id of 0 counts as not linked.
        boolean playGamesSignedIn = SupportUtils.game.loginInfo.googleSignInId.length() > 0;
        boolean appleSignedIn = SupportUtils.game.loginInfo.appleSignInId.length() > 0;
        boolean googlePlusSignedIn = SupportUtils.game.loginInfo.googlePlusId.length() > 0;
        boolean facebookSignedIn = SupportUtils.game.getUser().getFacebookId() > 0;
        boolean gameCenterSignedIn = SupportUtils.game.loginInfo.gameCenterId.length() > 0;

        // Wrapping, together with the cell's expandX and fillX below, lets the long text break
        // across lines at the pane width instead of widening the dialog.
        Label info = WidgetFactory.contentLabel(UiResources.linkAccountsInfo);
        info.setWrap(true);
        info.setAlignment(Align.center);

        Table scrollTable = new Table();

        scrollTable.add(info).expandX().fillX();
        scrollTable.row();

        // rows for services that can still be linked come first, then the linked ones
        if (SupportUtils.game.getSocialServices().getAppleSignIn() != null && !appleSignedIn) {
            // This row depends on the Apple service being present, not on the platform type. The
            // Apple unlink row further down, by contrast, is only built on iOS.
            scrollTable.add(buildAppleRow()).padTop(getPad(8)).expandX().fillX();
            scrollTable.row();
        }

        if (!facebookSignedIn) {
            // Facebook rows use a top gap of 16 pad units, both here and in the unlink row, while
            // every other row uses 8.
            scrollTable.add(buildFacebookRow()).padTop(getPad(16)).expandX().fillX();
            scrollTable.row();
        }

        // Game Center rows are built only on iOS and Google rows only off iOS, so each platform
        // lists just its own games service.
        if (Gdx.app.getType() == Application.ApplicationType.iOS && !gameCenterSignedIn) {
            scrollTable.add(buildGameCenterRow()).padTop(getPad(8)).expandX().fillX();
            scrollTable.row();
        }

        // The link row hides once Play Games is linked, while the Google unlink row below keys off
        // googlePlusId, so both Google rows can show together.
        if (Gdx.app.getType() != Application.ApplicationType.iOS && !playGamesSignedIn) {
            Stack googleSignRow = buildGoogleRow();
            scrollTable.add(googleSignRow).padTop(getPad(8)).expandX().fillX();
            scrollTable.row();
        }

        // The Facebook unlink row is not gated by platform, unlike the Apple, Game Center and
        // Google unlink rows that follow.
        if (facebookSignedIn) {
            Stack facebookUnlinkRow = buildFacebookUnlinkRow();
            scrollTable.add(facebookUnlinkRow).padTop(getPad(16)).expandX().fillX();
            scrollTable.row();
        }

        // On iOS an Apple unlink row needs both this platform check and a stored Apple id. For
        // example, an Apple id stored on another platform shows neither Apple row there if that
        // platform supplies no Apple service.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            if (appleSignedIn) {
                Stack appleUnlinkRow = buildAppleUnlinkRow();
                scrollTable.add(appleUnlinkRow).padTop(getPad(8)).expandX().fillX();
                scrollTable.row();
            }

            if (gameCenterSignedIn) {
                Stack gameCenterUnlinkRow = buildGameCenterUnlinkRow();
                scrollTable.add(gameCenterUnlinkRow).padTop(getPad(8)).expandX().fillX();
                scrollTable.row();
            }
        }

        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            // This keys off googlePlusId, not googleSignInId. With only googlePlusId set, this row
            // appears next to the Google link row from above.
            if (googlePlusSignedIn) {
                Stack googleUnlinkRow = buildGoogleUnlinkRow();
                scrollTable.add(googleUnlinkRow).padTop(getPad(8)).expandX().fillX();
                scrollTable.row();
            }

            if (playGamesSignedIn) {
                Stack playGamesUnlinkRow = buildPlayGamesUnlinkRow();
                scrollTable.add(playGamesUnlinkRow).padTop(getPad(8)).expandX().fillX();
                scrollTable.row();
            }
        }

        // The help row is added on every rebuild, after all the conditional rows, so it is always
        // the last entry in the list.
        Stack lostGameRow = buildLostAccountRow();
        scrollTable.add(lostGameRow).padTop(getPad(8)).expandX().fillX();
        scrollTable.row();

        // Horizontal scrolling is turned off and vertical scrolling kept, so rows fit the pane
        // width and only a list taller than the pane scrolls.
        ScrollPane scrollPane = new ScrollPane(scrollTable);
        scrollPane.setScrollingDisabled(true, false);
        topTable.add(scrollPane);
    }

    /**
     * Builds the help row from a gear icon, the explanation text and a button that opens the
     * lost-account FAQ. All three share a single table row, while the service rows put their
     * button on a second row.
     */
    private Stack buildLostAccountRow() {
        Table table = new Table();

        table.pad(getPad(4)).padRight(getPad(8));

        // The button is created with the link caption and relabelled further down, after its cell
        // width has been set.
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.linkButtonText, 14,
                StandardButtonStyle.BLUE);
        button.addListener(new LostAccountClickListener(this));

        Image image = new Image(skin.getDrawable("base/gear_state/gear_unavailable"));
        table.add(image).size(getPad(28)).padRight(getPad(5)).padLeft(getPad(5));

        table.add(WidgetFactory.contentLabelAligned(UiResources.lostAccountInfo, 14,
                Align.left)).expandX().fillX().minWidth(widthPercent(30));

        // width(button.getPrefWidth()) fixes the cell width from the caption as it stands now,
        // which is still the link text. The setText call below changes the label, but not this
        // fixed cell width.
        table.add(button).expandX().right().width(button.getPrefWidth());

        button.setText(UiResources.lostAccountButtonText.toString());

        // Every row ends the same way: the content table goes onto a sunken panel stack, and
        // refresh adds that stack to the scroll table.
        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }

    /**
     * Builds the Facebook link row. The icon and description sit on the first line, and the blue
     * link button spans both columns beneath them.
     */
    private Stack buildFacebookRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.linkButtonText, 14, StandardButtonStyle.BLUE);
        button.addListener(new FacebookToggleClickListener(this));

        Table table = new Table();
        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/facebook_icon")))
                .size(getPad(35)).padRight(getPad(4));

        table.add(WidgetFactory.contentLabelAligned(UiResources.facebookLinkInfo, 14,
                Align.left)).expandX().fillX().minWidth(widthPercent(30));
        table.row();
        table.add(button).expandX().padTop(getPad(5)).colspan(2);

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }

    /**
     * Builds the Facebook unlink row. The label fills the linked-with format with the Facebook
     * name, and the green button goes to FacebookSignOutClickListener, which calls refresh when it
     * is done.
     */
    private Stack buildFacebookUnlinkRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.unlinkButtonText, 14,
                StandardButtonStyle.GREEN);
        button.addListener(new FacebookSignOutClickListener(this));
        DistanceFieldLabel label = WidgetFactory.contentLabelAligned(UiResources.linkedWithFormat.format(UiResources.facebookName),14,Align.left);

        Table table = new Table();
        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/facebook_icon")))
                .size(getPad(35)).padRight(getPad(4));
        table.add(label).expandX().fillX().minWidth(widthPercent(30));
        table.row();
        table.add(button).expandX().colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }

    /**
     * Builds the link row shown off iOS while Play Games is not linked. It uses the grey
     * controller icon, while the Play Games unlink row uses the coloured one.
     */
    private Stack buildGoogleRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.linkButtonText, 14,
                StandardButtonStyle.BLUE);
        button.addListener(new GoogleToggleClickListener(this));
        Table table = new Table();

        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/games_controller_grey")))
                .size(getPad(35)).padRight(getPad(4));

        table.add(WidgetFactory.contentLabelAligned(UiResources.playGamesLinkInfo,14,Align.left)).expandX().fillX()
                .minWidth(widthPercent(30));
        table.row();
        table.add(button).expandX().colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;

    }

    /**
     * Builds the unlink row that refresh shows off iOS when googlePlusId is non-empty. As in the
     * other unlink rows except Facebook's, the button cell has no expandX and just centres across
     * both columns.
     */
    private Stack buildGoogleUnlinkRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.unlinkButtonText, 14,
                StandardButtonStyle.GREEN);
        button.addListener(new GooglePlusSignOutListener(this));
        DistanceFieldLabel label = WidgetFactory.contentLabelAligned(UiResources.linkedWithFormat.format
                (UiResources.googleName), 14, Align.left);

        Table table = new Table();
        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/google_icon")))
                .size(getPad(35)).padRight(getPad(4));
        table.add(label).expandX().fillX().minWidth(widthPercent(30));
        table.row();
        table.add(button).colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }

    /**
     * Builds the Play Games unlink row, which refresh shows off iOS when googleSignInId is
     * non-empty. Its layout matches the other unlink rows, with the coloured controller icon.
     */
    private Stack buildPlayGamesUnlinkRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.unlinkButtonText, 14,
                StandardButtonStyle.GREEN);
        button.addListener(new GoogleSignInListener(this));
        DistanceFieldLabel label = WidgetFactory.contentLabelAligned(UiResources.linkedWithFormat.format
                (UiResources.playGamesName), 14, Align.left);

        Table table = new Table();
        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/games_controller")))
                .size(getPad(35)).padRight(getPad(4));
        table.add(label).expandX().fillX().minWidth(widthPercent(30));
        table.row();
        table.add(button).colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }

    /**
     * Builds the Game Center link row, which refresh creates only on iOS when no Game Center id is
     * stored.
     */
    private Stack buildGameCenterRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.linkButtonText, 14,
                StandardButtonStyle.BLUE);
        button.addListener(new GameCenterSignInListener(this));
        Table table = new Table();

        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/gamecenter_icon")))
                .size(getPad(35)).padRight(getPad(4));

        table.add(WidgetFactory.contentLabelAligned(UiResources.gameCenterLinkInfo,14,Align.left)).expandX().fillX()
                .minWidth(widthPercent(30));
        table.row();
        table.add(button).expandX().colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;

    }
    /**
     * Builds the Game Center unlink row. It uses the same icon as the link row, so only the label
     * text and the button colour tell the two apart.
     */
    private Stack buildGameCenterUnlinkRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.unlinkButtonText, 14,
                StandardButtonStyle.GREEN);
        button.addListener(new GameCenterSignOutListener(this));
        DistanceFieldLabel label = WidgetFactory.contentLabelAligned(UiResources.linkedWithFormat.format
                (UiResources.gameCenterName), 14, Align.left);

        Table table = new Table();
        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/gamecenter_icon")))
                .size(getPad(35)).padRight(getPad(4));
        table.add(label).expandX().fillX().minWidth(widthPercent(30));
        table.row();
        table.add(button).colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }

    /**
     * Builds the Apple link row, which differs from the other link rows. Its button has no caption
     * of its own; instead it carries a logo-and-label overlay. It also gets a fixed size of 160 by
     * 30 pad units rather than sizing to its text.
     */
    private Stack buildAppleRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, "", 12, StandardButtonStyle.WHITE);

        Table buttonTable = new Table();
        // Filling the parent makes the overlay table take the button's bounds, so the logo and the
        // label are laid out across the button's full area.
        buttonTable.setFillParent(true);
        DistanceFieldLabel buttonLabel = WidgetFactory.buttonLabelColored(UiResources.appleName, 16, "black");
        Image appleLogo = new Image(skin.getDrawable("base/social/apple_sign_in"));
        appleLogo.setColor(0f, 0f, 0f, 1f); //set to black
        buttonTable.add(appleLogo).width(getPad(20)).height(getPad(20))
                   .padRight(getPad(3));
        buttonTable.add(buttonLabel);
        // The overlay is added as a child actor instead of being set as text, so it draws over the
        // button's empty label in the same space.
        button.addActor(buttonTable);
        button.addListener(new AppleToggleClickListener(this));

        Table table = new Table();
        table.pad(getPad(4)).padRight(getPad(8));
        table.add(new Image(skin.getDrawable("base/social/apple_sign_in")))
                .size(getPad(35)).padRight(getPad(4));
        table.add(WidgetFactory.contentLabelAligned(UiResources.appleLinkInfo, 14,
                Align.left)).expandX().fillX().minWidth(widthPercent(30));
        table.row();
        // The fixed width and height replace the size the empty caption would give.
        table.add(button).width(getPad(160)).height(getPad(30))
             .expandX().colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }

    /**
     * Builds the Apple unlink row, which refresh adds only on iOS when an Apple id is stored. Its
     * listener signs out, unlinks and then calls refresh.
     */
    private Stack buildAppleUnlinkRow() {
        final TextButton button = WidgetFactory.pillButtonSized(skin, UiResources.unlinkButtonText, 14,
                StandardButtonStyle.GREEN);
        button.addListener(new AppleSignOutClickListener(this));
        DistanceFieldLabel label = WidgetFactory.contentLabelAligned(UiResources.linkedWithFormat.format(
                UiResources.appleName),14,Align.left);

        Table table = new Table();
        table.pad(getPad(4)).padRight(getPad(8));

        table.add(new Image(skin.getDrawable("base/social/apple_sign_in")))
                .size(getPad(35)).padRight(getPad(4));
        table.add(label).expandX().fillX().minWidth(widthPercent(30));
        table.row();
        table.add(button).colspan(2).padTop(getPad(5));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(table);
        return stack;
    }
}
