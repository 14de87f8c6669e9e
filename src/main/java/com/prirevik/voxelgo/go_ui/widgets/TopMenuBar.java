/*
 * Builds the top HUD menu's slots. Four buttons are created: heroes, mail, items and quests. Each
 * gets an icon, label text, shared offsets, a string key and its own click listener. The heroes,
 * mail and quests slots also overlay a red-dot badge that starts hidden. refreshContent writes to
 * those badge fields, so the slot builders must run first. It then shows each badge from the
 * notification checks for the current user. The fifth slot returns null.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import app.SupportUtils;

public final class TopMenuBar extends MapHudBar {

    /**
     * Each badge field stays null until the matching create method runs.
     */
    private Table heroBadge;
    private Table questsBadge;
    private Table mailBadge;

    public TopMenuBar(AtlasSkin context) {
        super(context, false);
    }

    @Override
    protected final Stack createFirstSlot() {
        // All four buttons share the same offsets of 5 and -5 scaled dp.
        Stack hero_stack = this.createLabeledButton("common/common/hero", UiResources.heroesButtonText, UiIconPaths.scaleDp(5.0F),
                UiIconPaths.scaleDp(-5.0F), "ui_heroes_button", new HeroButtonListener(this));
        this.heroBadge = WidgetFactory.redDotIcon(this.skin);
        // The badge starts hidden, and only refreshContent can show it.
        this.heroBadge.setVisible(false);
        Table hero_container = new Table();
        // The badge sits in its container's top-right corner, 7 dp in from the right and 5 dp
        // above the top, and overlays the button in the stack.
        hero_container.add(this.heroBadge).expand().top().right().padRight(UiIconPaths.scaleDp(7.0F)).padTop(UiIconPaths.scaleDp(-5.0F));
        hero_stack.add(hero_container);
        hero_stack.setTutorialName(TutorialTarget.HUD_HERO_BUTTON.name());
        return hero_stack;
    }

    @Override
    protected final Stack createSecondSlot() {
        Stack mail_stack = this.createLabeledButton("common/common/icon_scouting", UiResources.mailButtonText, UiIconPaths.scaleDp(5.0F),
                UiIconPaths.scaleDp(-5.0F), "ui_mail_button", new MailButtonListener(this));
        this.mailBadge = WidgetFactory.redDotIcon(this.skin);
        this.mailBadge.setVisible(false);
        Table mail_container = new Table();
        mail_container.add(this.mailBadge).expand().top().right().padRight(UiIconPaths.scaleDp(7.0F)).padTop(UiIconPaths.scaleDp(-5.0F));
        mail_stack.add(mail_container);
        return mail_stack;
    }

    @Override
    protected final Stack createThirdSlot() {
        // Items has no badge, so the labeled button is returned as built.
        return this.createLabeledButton("common/common/icon_merchant", UiResources.itemsButtonText, UiIconPaths.scaleDp(5.0F),
                UiIconPaths.scaleDp(-5.0F), "ui_items_button", new ItemsButtonListener(this));
    }

    @Override
    protected final Stack createFourthSlot() {
        Stack questsSlot = this.createLabeledButton("common/common/icon_quests", UiResources.questsButtonText, UiIconPaths.scaleDp(5.0F),
                UiIconPaths.scaleDp(-5.0F), "ui_quests_button", new QuestsButtonListener(this));
        // Like the heroes stack, this slot gets a tutorial target name. The mail and items slots
        // get none.
        questsSlot.setTutorialName(TutorialTarget.MAIN_MENU_QUESTS.name());
        this.questsBadge = WidgetFactory.redDotIcon(this.skin);
        this.questsBadge.setVisible(false);
        Table questsContainer = new Table();
        questsContainer.add(this.questsBadge).expand().top().right().padRight(UiIconPaths.scaleDp(7.0F)).padTop(UiIconPaths.scaleDp(-5.0F));
        questsSlot.add(questsContainer);
        return questsSlot;
    }

    @Override
    public final void refreshContent() {
        // Each badge needs areBadgesEnabled to be true as well as its own condition, so
        // any of them shows only while it returns true.
        this.heroBadge.setVisible(NotificationBadges.areBadgesEnabled() && NotificationBadges.hasPendingOffers(SupportUtils.game.getUser()));
        // The mail slot's badge follows hasIncompleteAchievements.
        this.mailBadge.setVisible(NotificationBadges.areBadgesEnabled() && NotificationBadges.hasIncompleteAchievements(
                SupportUtils.game.getUser()));
        this.questsBadge.setVisible(NotificationBadges.areBadgesEnabled() && NotificationBadges.hasQuestClaimable(SupportUtils.game.getUser()));
    }


    @Override
    protected final Stack createFifthSlot() {
        // There is no fifth button, so the base class receives null for this slot.
        return null;
    }
}
