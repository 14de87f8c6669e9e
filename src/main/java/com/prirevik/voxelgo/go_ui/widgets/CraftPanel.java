/*
 * Builds the crafting card for one item as a stack. The stack holds a sunken panel and a table
 * containing the item's slot, an arrow, a cost row and an ingredient row derived from its tier,
 * the craft button, an optional auto-craft button and an optional tutorial unlock button. Cost
 * labels are keyed by ingredient position, so refreshCosts can recompute them and rebuild the
 * craft button after inventory changes. The listeners in this package read the package-visible
 * fields (item, heroButton, ingredientButtons, selection, refresher, skin) to animate, craft and
 * refresh.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.game.crafting.CraftPlanStatus;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Panel for crafting an item: shows its ingredient parts with owned/needed counts and the craft button.
 */
public class CraftPanel extends Stack {
    /**
     * Side length for the item slot and every ingredient slot, converted from dp.
     */
    private final float cellSize = UiIconPaths.scaleDp(45f);
    /**
     * One (part kind, quantity) pair per tier, in tier order; the same indices key costLabels and
     * order ingredientButtons.
     */
    private List<Pair<LootItemKind, Integer>> recipeIngredients;
    /**
     * Ingredient slots in recipe order; CraftClickListener copies each one for the animation, and
     * getSelectedItem scans them for a highlight.
     */
    List<ItemSlot2> ingredientButtons;
    /**
     * Maps a recipe index to its owned/needed label so refreshCosts can change the text in place
     * without rebuilding the row.
     */
    private Map<Integer, Label> costLabels = new HashMap<>();
    private Table costTable;
    /**
     * Slot showing the item being crafted; the animations target it and CraftExecuteCallback reads
     * the kind to craft from it.
     */
    ItemSlot2 heroButton;
    LootItemKind item;
    /**
     * Detail panel whose layout is rebuilt after a craft.
     */
    GearDetailPanel refresher;
    private boolean showActions;
    /**
     * Shared selection: its panel list is refreshed after a craft, and its selected-items list is
     * edited by the ingredient toggles.
     */
    CraftSelectionHost selection;
    // Where the craft button is placed
    private Container<Actor> craftButtonHolder;

    /**
     * Also used by the dialogs and shadow slots that the listeners create.
     */
    AtlasSkin skin;

    /**
     * heroPos is this panel's row in the shared selection list: ingredient toggles edit that
     * index, while highlights read the next one. showActions adds the craft and auto-craft buttons
     * and turns off the item slot's details.
     */
    public CraftPanel(AtlasSkin skin, final CraftSelectionHost selection, LootItemKind item, int heroPos, GearDetailPanel refresher, boolean showActions) {
        this.skin = skin;
        this.item = item;
        this.refresher = refresher;
        this.showActions = showActions;
        this.selection = selection;

        Table bkgd = new Table();
        bkgd.pad(UiIconPaths.scaleDp(10f));

        costTable = new Table();
        costTable.defaults().spaceLeft(UiIconPaths.scaleDp(10f)).spaceRight(UiIconPaths.scaleDp(10f));
        // Built before the arrow so that the arrow and belt can span one column per ingredient.
        recipeIngredients = buildIngredients(item);

        ingredientButtons = new ArrayList<>();

        // Fitting into 40dp by 1000 makes the width the limiting side for ordinary drawables; the
        // fitted image size then sets the cell size.
        Image arrow = new Image(skin.getDrawable("base/crafting/crafting_arrow"), Scaling.fit, 4);
        arrow.setSize(UiIconPaths.scaleDp(40f), 1000f);
        arrow.layout();
        costTable.add(arrow).size(arrow.getImageWidth(), arrow.getImageHeight()).colspan(recipeIngredients.size());
        costTable.row();

        Container<Image> patch = new Container<>();
        patch.fillX();

        // The belt patch is placed only for two or more ingredients; with one ingredient it stays
        // off the table but is still sized later.
        if (recipeIngredients.size() > 1) {
            patch.setActor(new Image(skin.getDrawable("base/crafting/crafting_path_patch"), Scaling.stretch));
            costTable.add(patch).colspan(recipeIngredients.size()).fillX();
            costTable.row();
        }

        // Compile map of ingredients because some ingredients may be used
        // to craft multiple parts
        Map<LootItemKind, Integer> ingredientMap = new HashMap<>();

        int i = 0;
        Stack firstPart = null;
        Stack lastPart = null;

        // A repeated part kind reserves quantity for earlier rows first. For example, owning 10 of
        // a kind needed 4 and then 8 gives 10/4 green for the first row and 6/8 red for the
        // second.
        for (Pair<LootItemKind, Integer> ingredient : recipeIngredients) {
            int currentCost = 0;
            if (ingredientMap.containsKey(ingredient.getFirst())) {
                currentCost = ingredientMap.get(ingredient.getFirst());
            }

            int owned = SupportUtils.game.getUser().getItemCount(ingredient.getFirst()) - currentCost;
            int needed = ingredient.getSecond();
            ingredientMap.put(ingredient.getFirst(), ingredient.getSecond() + currentCost);

            DistanceFieldLabel costLabel = WidgetFactory.contentLabelSized(UiResources.ratioFormat.format(UiIconPaths.formatCompact(owned), UiIconPaths.formatCompact(needed),
                    owned >= needed ? "green" : "red"), 12);
            costLabels.put(i, costLabel);

            Stack bg = new Stack();
            bg.add(new Image(skin.getDrawable("base/crafting/crafting_path_patch")));
            bg.add(new Container<DistanceFieldLabel>(costLabel).pad(UiIconPaths.scaleDp(1f)));
            costTable.add(bg).width(UiIconPaths.scaleDp(40f));

            // The left/right edges of the costTable, to define where the crafting-path belt should start/end
            if (firstPart == null) {
                firstPart = bg;
            }

            // The pre-increment advances the label key and also marks the final ingredient as the
            // belt's right edge.
            if (++i == recipeIngredients.size()) {
                lastPart = bg;
            }
        }

        // Both edges need at least one ingredient, that is, a tier of one or more; the belt sizing
        // below reads them.
        assert (firstPart != null);
        assert (lastPart != null);

        costTable.row();

        // One tappable slot per ingredient, each wired to toggle this panel's heroPos entry in the
        // shared selection.
        for (Pair<LootItemKind, Integer> ingredient : recipeIngredients) {
            final ItemSlot2 button = new ItemSlot2(skin, ingredient.getFirst());
            ingredientButtons.add(button);
            button.addListener(new CraftHeroToggleListener(this, heroPos, button));

            LinkedList<LootItemKind> heroesSelected = selection.getSelectedHeroes();
            // The highlight follows the entry one past heroPos and is set only when that entry
            // exists; for example, heroPos 0 needs at least two selected entries.
            if (heroesSelected.size() > heroPos + 1) {
                button.updateHighlight(heroesSelected.get(heroPos + 1) == button.getValue());
            }
            costTable.add(button).size(cellSize);
        }

        // Kept in a holder so that refreshCosts can swap in a rebuilt button after counts change.
        final ResourceBadge2 craftButton = buildCraftButton();

        craftButtonHolder = new Container<Actor>();
        craftButtonHolder.setActor(craftButton);

        add(WidgetFactory.sunkenPanel(skin));
        add(bkgd);

        heroButton = new ItemSlot2(skin, item);
        // Details open from the slot only when the panel is view-only.
        heroButton.setDetailsEnabled(!showActions);
        bkgd.add(heroButton).size(cellSize).padTop(UiIconPaths.scaleDp(5f));
        bkgd.row();
        bkgd.add(costTable);
        bkgd.row();
        if (showActions) {
            bkgd.add(craftButtonHolder).padTop(UiIconPaths.scaleDp(20f));
        }

        // The plan is computed even when no auto-craft button is added; when the button is added,
        // its status picks the button's look and the plan goes to the cost dialog.
        CraftPlan plan = CraftingHelper.planCraft(item, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), EventSchedules.getPrimaryConfig());

        bkgd.row();
        if (showActions && CraftingHelper.isAutoCraftEnabled()) {
            // Auto-craft button, only when actions are shown and auto-craft is enabled
            Table autoCraftButton = new Table();
            // Without the POWER_CRAFT VIP bonus, a gray button only reports the VIP level needed.
            if (VipBenefits.isVipUnlocked(SupportUtils.game.getUser(), BonusType.POWER_CRAFT)) {
                // A FARM_FAILED plan gets a gray button whose click only shows the no-levels error
                // instead of opening the dialog.
                if (plan.status == CraftPlanStatus.FARM_FAILED) {
                    Button noLevelsButton = WidgetFactory.pillButtonStyled(skin, UiResources.craftLabel, StandardButtonStyle.GRAY);
                    noLevelsButton.addListener(new AutoCraftInfoListener(this));
                    Table noLevelsHolder = new Table();
                    noLevelsHolder.add(noLevelsButton).expandX().fillX();
                    autoCraftButton.add(noLevelsHolder).expandX().fillX();
                } else {
                    // CRAFT, AUTO_CRAFT and AUTO_FARM keep the button green; any other status
                    // draws it gray, but it still opens the cost dialog.
                    StandardButtonStyle style = StandardButtonStyle.GREEN;
                    switch (plan.status) {
                    case CRAFT:
                    case AUTO_CRAFT:
                    case AUTO_FARM:
                        break;
                    default:
                        style = StandardButtonStyle.GRAY;
                        break;
                    }
                    Button autoCraftActualButton = WidgetFactory.pillButtonStyled(skin, UiResources.craftLabel, style);
                    autoCraftActualButton.addListener(new CraftDialogListener(this, plan));
                    autoCraftButton.add(autoCraftActualButton).expandX().fillX();
                }
            } else {
                Button craftVipButton = WidgetFactory.pillButtonStyled(skin, UiResources.craftLabel, StandardButtonStyle.GRAY);
                craftVipButton.addListener(new CraftVipListener(this));
                autoCraftButton.add(craftVipButton).expandX().fillX();
            }

            // The auto-craft row takes 100% of the craft button holder's width so the two buttons
            // line up.
            bkgd.add(autoCraftButton).width(Value.percentWidth(1f, craftButtonHolder)).padTop(UiIconPaths.scaleDp(10f));
        }

        // Size the belt to span from the first to the last cost cell
        bkgd.layout();
        // Layout must run first so the cost cells have positions; for example, a first cell at x
        // 10 and a last cell ending at 150 give a belt 140 wide.
        patch.width(lastPart.getRight() - firstPart.getX());
        // Moving the patch to the back of costTable keeps the belt beneath the cost cells.
        patch.toBack();

        // In this mode, before the tutorial is complete, add a button that gives one of this item
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !com.prirevik.voxelgo.game.tutorial.TutorialManager.isComplete(SupportUtils.game.getUser())) {
            Button tutorialButton = WidgetFactory.pillButtonSized(skin, UiResources.unlockLabel, 12, StandardButtonStyle.BLUE);
            tutorialButton.addListener(new CraftHeroChangeListener(this, item));
            tutorialButton.setTransform(true);

            Table tutorialTable = new Table();
            tutorialTable.setFillParent(true);
            // The fill-parent table pins the button top-left over the whole stack, and the
            // negative pad lifts it by a quarter of its height past the top edge.
            tutorialTable.add(tutorialButton).expand().top().left().padTop(tutorialButton.getPrefHeight() * -0.25f);
            addActor(tutorialTable);
        }
    }

    /**
     * The colour follows a silent canCraft check: green when the currency and all parts are
     * present, gray otherwise. The click listener is attached to the badge's normal value actor.
     */
    private ResourceBadge2 buildCraftButton() {
        boolean enoughItems = canCraft(false, item);

        final ResourceBadge2 craftButton = new ResourceBadge2(skin, CraftingStats.getCraftingCurrency(), CraftingStats.getGoldCost(item), enoughItems ? StandardButtonStyle.GREEN
                : StandardButtonStyle.GRAY);
        craftButton.setTutorialName(TutorialTarget.CRAFT_BUTTON.toString());
        craftButton.setColorName(UiResources.craftColor.toString());
        craftButton.getNormalValue().addListener(new CraftClickListener(this, craftButton));
        return craftButton;
    }

    /**
     * Recomputes each label with the constructor's reservation rule, deducting quantities already
     * reserved by rows handled earlier in this loop. It then replaces the craft button so its
     * colour matches the new counts.
     */
    public final void refreshCosts() {
        Map<LootItemKind, Integer> ingredientMap = new HashMap<>();

        for (Map.Entry<Integer, Label> costEntry : costLabels.entrySet()) {
            Pair<LootItemKind, Integer> ingredient = recipeIngredients.get(costEntry.getKey());
            int currentCost = 0;

            if (ingredientMap.containsKey(ingredient.getFirst())) {
                currentCost = ingredientMap.get(ingredient.getFirst());
            }

            int owned = SupportUtils.game.getUser().getItemCount(ingredient.getFirst()) - currentCost;
            int needed = ingredient.getSecond();
            ingredientMap.put(ingredient.getFirst(), ingredient.getSecond() + currentCost);
            costEntry.getValue().setText(UiResources.ratioFormat.format(UiIconPaths.formatCompact((long) owned), UiIconPaths.formatCompact((long) needed),
                    owned >= needed ? "green" : "red"));
        }
        // A new badge replaces the old one, so both the style and the listener reflect current
        // resources.
        craftButtonHolder.setActor(buildCraftButton());
    }

    /**
     * Checks the crafting currency first and the parts second, returning at the first shortfall,
     * so at most one message is shown. With showError false it is a silent query used for the
     * button colour.
     */
    public static boolean canCraft(boolean showError, LootItemKind item) {
        PlayerData pd = SupportUtils.game.getUser();

        int cost = CraftingStats.getGoldCost(item);
        ResourceType currency = CraftingStats.getCraftingCurrency();
        if (!pd.hasResource(currency, cost)) {
            if (showError) {
                SupportUtils.game.getScreenManager().getTopScreen()
                        .showErrorOrTimed(UiResources.notEnoughMessage.format(DisplayStringUtil.resourceName(currency)), false);
            }
            return false;
        } else {
            // A null result from findMissingPart is treated as every part being on hand.
            LootItemKind missingPart = CraftingHelper.findMissingPart(pd, item);
            if (missingPart != null) {
                if (showError) {
                    SupportUtils.game.getScreenManager().getTopScreen()
                            .showErrorOrTimed(UiResources.notEnoughMessage.format(DisplayStringUtil.itemNamePlain(missingPart)), false);
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Builds the recipe from the item's tier. For example, tier 3 yields three pairs for part
     * indices 0 to 2, each with its quantity; a tier of 0 or less yields an empty list.
     */
    private static List<Pair<LootItemKind, Integer>> buildIngredients(LootItemKind item) {
        List<Pair<LootItemKind, Integer>> output = new ArrayList<Pair<LootItemKind, Integer>>();
        // Figure out the ingredients for each level
        int tier = CraftingStats.getTier(item);
        for (int i = 0; i < tier; i++) {
            output.add(new Pair<LootItemKind, Integer>(CraftingStats.getPartType(item, i), CraftingStats.getPartQuantity(item, i)));
        }
        return output;
    }

    /**
     * Returns the kind of the first highlighted ingredient in recipe order, or null when no slot
     * is highlighted.
     */
    public final LootItemKind getSelectedItem() {
        for (ItemSlot2 ingredientButton : ingredientButtons) {
            if (ingredientButton.isHighlightShown()) {
                return (LootItemKind) ingredientButton.getValue();
            }
        }
        return null;
    }
}
