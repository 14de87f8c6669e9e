/*
 * Builds a paged guide dialog from four sunken panels (hero roles, aspects, status effects and
 * ability tags), all created once in the constructor and kept in pages. Only one panel sits in the
 * inherited content table at a time. showPage clears that table, inserts the chosen panel, records
 * pageIndex and shows each arrow only when a page exists in its direction. The arrow listeners
 * read pageIndex and call showPage with one more or one less. showPage expects an index from 0 to
 * pages.size() - 1, and it hides the arrow at either end.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.StatusEffectType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

public final class AbilityGuideScreen extends BaseDialog {

    /**
     * Index of the page now shown, written by showPage. It is package-private so the page
     * listeners can read it and step from it.
     */
    int pageIndex = 0;

    /**
     * Panels in display order: 0 roles, 1 aspects, 2 status effects, 3 ability tags.
     */
    private ArrayList<Stack> pages;
    /**
     * Static, so each construction replaces the list seen by every instance. It feeds the tags
     * page in insertion order with its six entries.
     */
    private static List<StatusEffectType> highlightedTags;
    /**
     * Both arrows are kept as fields so showPage can toggle their visibility, and both must exist
     * before the first showPage call.
     */
    private WidgetGroup nextButton;
    private WidgetGroup prevButton;

    public AbilityGuideScreen() {
        super(UiResources.abilityGuideTitle);
        highlightedTags = new ArrayList<>();
        highlightedTags.add(StatusEffectType.THREAT);
        highlightedTags.add(StatusEffectType.CRIT);
        highlightedTags.add(StatusEffectType.PIERCING);
        highlightedTags.add(StatusEffectType.SPLASH);
        highlightedTags.add(StatusEffectType.KNOCKBACK);
        highlightedTags.add(StatusEffectType.CHANNEL);

        // Each listener holds a reference to this dialog and pages it through showPage.
        nextButton = com.prirevik.voxelgo.go_ui.WidgetFactory.arrowButton(skin, false);
        nextButton.addListener(new NextPageListener(this));
        prevButton = com.prirevik.voxelgo.go_ui.WidgetFactory.arrowButton(skin, true);
        prevButton.addListener(new PreviousPageListener(this));
        Table buttonTable = new Table();
        // Negative side pads push each arrow 25 dp past its edge of the row, while expand with
        // left or right pins the two arrows to opposite ends.
        buttonTable.add(prevButton).size(scaleDp(45), scaleDp(50)).expand().left().padLeft(scaleDp(-25));
        buttonTable.add(nextButton).size(scaleDp(45), scaleDp(50)).expand().right().padRight(scaleDp(-25));
        bottomTable.add(buttonTable).expand().fill();
        this.pages = new ArrayList<>();
        Table highlights = new Table();
        // One 5 dp pad shared by all four page tables.
        float scaledDpPad = scaleDp(5.0f);
        highlights.pad(scaledDpPad);
        highlights.add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelColored(com.prirevik.voxelgo.go_ui.resources.UiResources.heroRolesTitle, 18, "bright_blue")).left();
        highlights.row();
        highlights.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.heroRolesInfo, 14, 8)).expandX().fillX();
        highlights.row();
        // These defaults are set after the heading and intro rows are added, so they target the
        // role rows: 75% width and 5 dp spacing.
        highlights.defaults().width(widthPercent(75.0f)).space(scaleDp(5.0f));
        // Every role except NONE and CONTROL gets an icon-and-text row, in enum declaration order.
        for (HeroRole role : HeroRole.values()) {
            if (role != HeroRole.NONE && role != HeroRole.CONTROL) {
                Table roleTable = new Table();
                roleTable.add(new Image(skin.getDrawable(UiIconPaths.getHeroRoleIconPath(role)))).size(scaleDp(25.0f)).padRight(scaleDp(5.0f)).top();
                // heroRoleEntry is formatted with a colour name, the role title and the role
                // description, in that order.
                roleTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.heroRoleEntry.format("bright_blue", UiIconPaths.getRoleTitle(role), UiIconPaths.getRoleDescription(role)), 14, 8)).expandX().fillX();
                highlights.add(roleTable).width(widthPercent(75.0f));
                highlights.row();
            }
        }

        // Each page table is wrapped in a sunken panel stack, and that stack is what gets stored
        // and later inserted by showPage.
        Stack highlightsStack = com.prirevik.voxelgo.go_ui.WidgetFactory.sunkenPanel(this.skin);
        highlightsStack.add(highlights);
        this.pages.add(highlightsStack);

        Table aspectsTable = new Table();
        aspectsTable.pad(scaledDpPad);
        aspectsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelColored(com.prirevik.voxelgo.go_ui.resources.UiResources.aspectsTitle, 18, "bright_blue")).left();
        aspectsTable.row();
        aspectsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.aspectsInfo, 14, 8)).expandX().fillX();
        aspectsTable.row();
        Table aspectTable = new Table();
        // No row() is called inside this loop, so all aspect entries share a single row of
        // aspectTable with 10 dp spacing.
        for (PowerType power : UiIconPaths.ATTRIBUTE_TYPES) {
            Table powerEntry = new Table();
            Image powerImage = new Image(this.skin.getDrawable(UiIconPaths.getAspectIconPath(power)), Scaling.fit);
            powerImage.setAlign(16);
            powerEntry.add(powerImage).size(scaleDp(30.0f)).top();
            powerEntry.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelColored(UiIconPaths.getAspectLabel(power), 14, "bright_blue")).left();
            aspectTable.add(powerEntry).space(scaleDp(10.0f));
        }
        aspectsTable.add(aspectTable).padTop(scaleDp(5.0f));
        // The diagram image sits at 65 dp beside its explanatory label, and the pair takes a row
        // of its own below the aspect icons.
        Table diagramTable = new Table();
        diagramTable.add(new Image(skin.getDrawable("base/new_hero_chooser/aspect_diagram"))).size(scaleDp(65.0f)).padRight(scaleDp(5.0f));
        diagramTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.aspectDiagramInfo, 14, 8)).expandX().fillX();
        aspectsTable.row();
        aspectsTable.add(diagramTable).expandX().fillX().space(scaleDp(10.0f));
        aspectsTable.row();
        aspectsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.aspectsExtraInfo, 14, 8)).expandX().fillX();
        Stack aspectStack = com.prirevik.voxelgo.go_ui.WidgetFactory.sunkenPanel(this.skin);
        aspectStack.add(aspectsTable);
        this.pages.add(aspectStack);

        Table effectsTable = new Table();
        effectsTable.pad(scaledDpPad);
        effectsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelColored(com.prirevik.voxelgo.go_ui.resources.UiResources.statusEffectsTitle, 18, "bright_blue")).left();
        effectsTable.row();
        effectsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.statusEffectsInfo, 14, 8)).expandX().fillX();
        effectsTable.row();
        effectsTable.defaults().width(widthPercent(75.0f)).space(scaleDp(10.0f));
        // EnumSet iterates in StatusEffectType declaration order whatever the argument order, and
        // the BLESS listed twice yields a single row.
        for (StatusEffectType effect : EnumSet.of(StatusEffectType.AVENGER, StatusEffectType.BLEED, StatusEffectType.BLESS, StatusEffectType.BLIND, StatusEffectType.CURSE, StatusEffectType.HASTE, StatusEffectType.HEAL_OVER_TIME, StatusEffectType.IMMOBILIZE, StatusEffectType.RAGE, StatusEffectType.SLEEP, StatusEffectType.SLOW, StatusEffectType.STUN, StatusEffectType.POSSESSION, StatusEffectType.SILENCE, StatusEffectType.BLESS, StatusEffectType.CHARM, StatusEffectType.EXECUTE, StatusEffectType.DEFENSELESS, StatusEffectType.FATIGUED, StatusEffectType.MAGIC_DMG_INCREASE, StatusEffectType.PHYSICAL_DMG_INCRASE, StatusEffectType.INVULNERABLE, StatusEffectType.MITIGATED_DAMAGE)) {
            Table rowTable = new Table();
            rowTable.add(new Image(skin.getDrawable(UiIconPaths.getBuffIconPath(effect)))).size(scaleDp(25.0f)).padRight(scaleDp(5.0f)).top();
            rowTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.statusEffectEntry.format("bright_blue", UiIconPaths.getStatusEffectName(effect), UiIconPaths.getStatusEffectDescription(effect)), 14, 8)).expandX().fillX();
            effectsTable.add(rowTable).width(widthPercent(75.0f));
            effectsTable.row();
        }

        Stack effectsStack = com.prirevik.voxelgo.go_ui.WidgetFactory.sunkenPanel(this.skin);
        effectsStack.add(effectsTable);
        this.pages.add(effectsStack);

        Table tagsTable = new Table();
        tagsTable.pad(scaledDpPad);
        tagsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelColored(com.prirevik.voxelgo.go_ui.resources.UiResources.abilityTagsTitle, 18, "bright_blue")).left();
        tagsTable.row();
        tagsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.abilityTagsInfo, 14, 8)).expandX().fillX();
        tagsTable.row();
        tagsTable.defaults().width(widthPercent(75.0f)).space(scaleDp(10.0f));
        // Rows follow highlightedTags in insertion order and are built like the status effect
        // rows, but with the abilityTagEntry format.
        for (StatusEffectType effect2 : highlightedTags) {
            Table tagTable = new Table();
            tagTable.add(new Image(skin.getDrawable(UiIconPaths.getBuffIconPath(effect2)))).size(scaleDp(25.0f)).padRight(scaleDp(5.0f)).top();
            tagTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.abilityTagEntry.format("bright_blue", UiIconPaths.getStatusEffectName(effect2), UiIconPaths.getStatusEffectDescription(effect2)), 14, 8)).expandX().fillX();
            tagsTable.add(tagTable).width(widthPercent(75.0f));
            tagsTable.row();
        }

        Stack tagsStack = com.prirevik.voxelgo.go_ui.WidgetFactory.sunkenPanel(this.skin);
        tagsStack.add(tagsTable);
        this.pages.add(tagsStack);
        // Must run last, because it reads pages and both arrow fields, and all of them are set by
        // this point.
        showPage(0);
    }

    /** Shows the page at the given index and toggles the arrows for the first and last page. */
    void showPage(int index) {
        // The table is emptied before each insert so that only the requested page stays attached.
        this.contentTable.setHeight(heightPercent(50.0f));
        this.contentTable.clearChildren();
        this.contentTable.add(this.pages.get(index)).width(widthPercent(80.0f)).expandX().fillX().padTop(scaleDp(10.0f)).padBottom(scaleDp(10.0f)).center();
        // An empty 25 dp high cell follows the page in the same row, since no row() call separates
        // them.
        this.contentTable.add().height(scaleDp(25.0f));
        // With four pages: index 0 shows only next, 1 and 2 show both arrows, and 3 shows only
        // prev.
        this.nextButton.setVisible(index < this.pages.size() - 1);
        this.prevButton.setVisible(index > 0);
        this.pageIndex = index;
    }
}
