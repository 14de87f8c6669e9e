/*
 * Builds the support menu from nine buttons grouped into four sunken panels stacked top to bottom:
 * help, opinions, reports and terms of use. Eight buttons get a small listener class that holds
 * this dialog and, when activated, either asks a support bridge to open a screen or loads a
 * configured link through the platform. The share-idea button is wired instead according to two
 * forum flags read from SupportLinksStats. All the layout is done once, in the constructor.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

public final class SupportMenuDialog extends BaseDialog {
    /**
     * Game client captured when the dialog is constructed; the ticket and report listeners read
     * their support bridge through this field.
     */
    GameClient client = SupportUtils.game;

    public SupportMenuDialog() {
        super(UiResources.supportTitle.toString());
        // Every button comes from createMenuButton, so all of them share the blue pill style and
        // the same size argument, 12.
        Button knowledgebaseButton = createMenuButton(UiResources.spriteSlot047, StandardButtonStyle.BLUE);
        knowledgebaseButton.addListener(new KnowledgebaseListener(this));
        Button paymentIssueButton = createMenuButton(UiResources.spriteSlot053, StandardButtonStyle.BLUE);
        paymentIssueButton.addListener(new PaymentIssueListener(this));
        Button reportPlayerButton = createMenuButton(UiResources.spriteSlot055, StandardButtonStyle.BLUE);
        reportPlayerButton.addListener(new SupportReportListener(this));
        Button openQuestIssueButton = createMenuButton(UiResources.spriteSlot052, StandardButtonStyle.BLUE);
        openQuestIssueButton.addListener(new PortalQuestIssueListener(this));
        Button openQuestBugButton = createMenuButton(UiResources.spriteSlot046, StandardButtonStyle.BLUE);
        openQuestBugButton.addListener(new PortalQuestBugListener(this));
        WrappedTextButton shareIdeaButton = createMenuButton(UiResources.spriteSlot050, StandardButtonStyle.BLUE);
        // Sets the share-idea button's disabled drawable to the gray style's up texture, so the
        // button draws gray when disabled.
        shareIdeaButton.getStyle().disabled = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);

        // The share-idea target depends on which forum software is configured
        if (Boolean.parseBoolean(SupportLinksStats.getValue(SupportLinkKey.USE_DISCOURSE))) {
            // Taken when the USE_DISCOURSE value parses as true; Boolean.parseBoolean accepts only
            // "true" in any letter case and gives false for null, so a missing value falls
            // through. The link is read once here, at construction.
            UiNavHelper.addNavigationListener(shareIdeaButton, SupportLinksStats.getValue(SupportLinkKey.FORUM_SHARE_IDEA));
        } else if (Boolean.parseBoolean(SupportLinksStats.getValue(SupportLinkKey.USE_VANILLA))) {
            // Checked only when the first flag is not true, so if both flags are true the first
            // branch wins.
            UiNavHelper.addAlternateNavigationListener(shareIdeaButton, SupportLinksStats.getValue(SupportLinkKey.FORUM_SHARE_IDEA));
        } else {
            // As the account screen's forum button: the link opens when the button is clicked.
            shareIdeaButton.addListener(new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
            // This fallback also runs when both flag values are absent, and it looks up the link
            // on each click, unlike the two branches above.
            UiNavHelper.navigateToUrl(SupportLinksStats.getValue(SupportLinkKey.FORUM_SHARE_IDEA), "share idea");
                }
            });
        }

        Button lostAccountButton = createMenuButton(UiResources.handle158, StandardButtonStyle.BLUE);
        lostAccountButton.addListener(new LostAccountFaqListener(this));
        Button myTicketsButton = createMenuButton(UiResources.spriteSlot051, StandardButtonStyle.BLUE);
        myTicketsButton.addListener(new MyTicketsListener(this));
        Button termsOfUseButton = createMenuButton(UiResources.spriteSlot074, StandardButtonStyle.BLUE);
        termsOfUseButton.addListener(new TermsOfUseListener(this));
        Table helpTable = new Table();
        // The heading is added before defaults() is set, and scene2d copies the defaults into a
        // cell when it is added, so the heading spans both columns without the uniform width or
        // fill.
        helpTable.add(WidgetFactory.headingLabelSized(UiResources.spriteSlot054, 16)).colspan(2).left();
        helpTable.pad(UiIconPaths.scaleDp(5.0F));
        // uniformX makes the two button columns equal in width, and fillX stretches each button
        // across its cell.
        helpTable.defaults().space(UiIconPaths.scaleDp(5.0F)).expandX().fillX().uniformX();
        helpTable.row();
        helpTable.add(knowledgebaseButton);
        helpTable.add(lostAccountButton);
        helpTable.row();
        // The empty expanding cell in its own row absorbs spare height, which keeps the buttons at
        // the top of the panel.
        helpTable.add().expand();
        Stack helpStack = WidgetFactory.sunkenPanel(this.skin);
        helpStack.add(helpTable);
        Table opinionsTable = new Table();
        opinionsTable.add(WidgetFactory.headingLabelSized(UiResources.spriteSlot048, 16)).colspan(2).left();
        opinionsTable.pad(UiIconPaths.scaleDp(5.0F));
        // This panel uses pad rather than space for its cell defaults, so each button gets 5dp on
        // every side, including the outer edges.
        opinionsTable.defaults().pad(UiIconPaths.scaleDp(5.0F)).uniformX().expandX().fillX();
        opinionsTable.row();
        opinionsTable.add(openQuestBugButton);
        opinionsTable.add(shareIdeaButton);
        Stack opinionsStack = WidgetFactory.sunkenPanel(this.skin);
        opinionsStack.add(opinionsTable);
        Table reportTable = new Table();
        reportTable.add(WidgetFactory.headingLabelSized(UiResources.supportTitle, 16)).colspan(2).left();
        reportTable.defaults().space(UiIconPaths.scaleDp(5.0F)).expandX().fillX().uniformX();
        reportTable.pad(UiIconPaths.scaleDp(5.0F));
        reportTable.row();
        reportTable.add(paymentIssueButton).expandX().fillX();
        reportTable.add(reportPlayerButton).expandX().fillX();
        reportTable.row();
        reportTable.add(openQuestIssueButton).expandX().fillX();
        reportTable.add(myTicketsButton).expandX().fillX();
        reportTable.row();
        reportTable.add().expand();
        Stack reportStack = WidgetFactory.sunkenPanel(this.skin);
        reportStack.add(reportTable);
        Table termsTable = new Table();
        termsTable.add(WidgetFactory.headingLabelSized(UiResources.spriteSlot074, 16)).colspan(2).left();
        termsTable.defaults().space(UiIconPaths.scaleDp(5.0F)).expandX().fillX().uniformX();
        termsTable.pad(UiIconPaths.scaleDp(5.0F));
        termsTable.row();
        termsTable.add(termsOfUseButton).expandX().fillX();
        // An empty placeholder cell fills the second column, so with uniformX the terms button
        // takes half the width, like the two-button rows of the other panels.
        termsTable.add().expandX().fillX();
        termsTable.row();
        termsTable.add().expand();
        Stack termsStack = WidgetFactory.sunkenPanel(this.skin);
        termsStack.add(termsTable);
        // Set before the panels are added, so the 10dp spacing applies between all four panels.
        this.topTable.defaults().space(UiIconPaths.scaleDp(10.0F));
        this.topTable.add(helpStack).expandX().fillX();
        this.topTable.row();
        this.topTable.add(opinionsStack).expandX().fillX();
        this.topTable.row();
        this.topTable.add(reportStack).expandX().fillX();
        this.topTable.row();
        this.topTable.add(termsStack).expandX().fillX();
    }

    /**
     * Wraps WidgetFactory.pillButtonSized with the dialog's skin and a fixed 12, so every menu
     * button is built the same way.
     */
    private WrappedTextButton createMenuButton(CharSequence text, StandardButtonStyle style) {
        return WidgetFactory.pillButtonSized(this.skin, text, 12, style);
    }
}
