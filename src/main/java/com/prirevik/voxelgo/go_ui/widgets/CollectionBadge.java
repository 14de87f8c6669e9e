/*
 * Builds a layered image badge for one collection or set quest. When details are on, it also
 * builds a table of pending reward icons and a description, which a tooltip shows later. The
 * constructor does all the work once: it reads the current user's quest progress, fills
 * bonusTable, then stacks images chosen by quest type and by the progress count and total. Nothing
 * is rebuilt afterwards, so the badge shows progress as it was at construction. As an InfoAnchor,
 * createInfoWidget hands the prebuilt bonusTable to a CollectionTooltip, with a flag saying
 * whether the badge sits in the upper half of the stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.collections.CollectionPanel;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Badge showing the progress of a collection or set quest; its tooltip lists the quest's rewards and description.
 */
public final class CollectionBadge extends Stack implements InfoAnchor {

    /**
     * Skin used for every drawable and widget that the badge and its tooltip create.
     */
    private AtlasSkin screenContext;
    /**
     * Built once in the constructor and passed as-is to every tooltip; it stays empty when details
     * are off.
     */
    private Table bonusTable;
    private int questId;
    /**
     * Once cleared by disableTooltip, createInfoWidget returns null, so no tooltip opens.
     */
    private boolean tooltipEnabled = true;
    /**
     * Forced to true by the constructor for cosmetic badges.
     */
    private boolean showDetails = false;
    /**
     * Cosmetic badges tag their reward table and description label with tutorial target names.
     */
    private boolean cosmetic;

    /**
     * Shorthand for a non-cosmetic badge.
     */
    public CollectionBadge(AtlasSkin screenContext, int questId, boolean showDetails) {
        this(screenContext, questId, false, showDetails);
    }
    
    /**
     * Reads progress from the user held by SupportUtils.game, so that user must already be loaded
     * when a badge is built.
     */
    public CollectionBadge(AtlasSkin screenContext, int questId, boolean cosmetic, boolean showDetails) {
    	this.questId = questId;
        this.screenContext = screenContext;
        this.cosmetic = cosmetic;
        // A cosmetic badge always gets the details table, whatever showDetails was passed.
        this.showDetails = cosmetic || showDetails;

        PlayerData player = SupportUtils.game.getUser();
        // This flag sets the description colour: white when true, gray otherwise.
        boolean isComplete = QuestManager.hasProgress(player, questId);

        bonusTable = new Table();
        if (this.showDetails) {
            final CharSequence desc;
            // Collection quests use the full cosmetic description and set quests the short one;
            // any other type gets an empty label.
            switch (QuestStats.getQuestType(questId)) {
            case COLLECTION:
                desc = CosmeticSets.getCosmeticDescription(questId);
                break;
            case SET:
                desc = CosmeticSets.getCosmeticShortDescription(questId);
                break;
            default:
                desc = "";
                break;
            }

            final String color = isComplete ? "white" : "gray";
            Label descriptionLabel = WidgetFactory.contentLabelColoredAligned(desc, 14, color, Align.center);
            // Reward icons are built only while the quest's condition is met and the user has no
            // recorded progress for it. In this branch hasProgress is false, so the description
            // here is always gray.
            if (QuestManager.isQuestMet(questId, player) && !QuestManager.hasProgress(player, questId)) {
                Table bonusRewards = new Table();
                if (cosmetic) {
                	bonusRewards.setTutorialName(TutorialTarget.COSMETIC_ONE_TIME_BONUS.name());
                }
                // A reward gets a coming-soon badge when it is gems, or when it maps to a
                // non-default unit that the content stats don't list as available. Every other
                // reward gets an item icon with its own tooltip. Both take 50dp cells aligned
                // left.
                for (RewardDrop drop : CosmeticSets.getQuestRewards(questId, SupportUtils.game.getUser(), SupportUtils.game.getGuild())) {
                	UnitType unit = ItemStats.getUnitForItem(drop.itemType);
                	if (drop.itemType == LootItemKind.ADD_CURRENCY_GEMS || (unit != UnitType.DEFAULT && unit!= UnitType.DEFAULT && !ContentHelper.getContentStats().isHeroAvailable(unit))) {
                		bonusRewards.add(CollectionPanel.createComingSoonBadge(this.screenContext)).size(UiIconPaths.scaleDp(50)).space(UiIconPaths.scaleDp(3)).left();
                	} else {
                		ItemIcon2 icon = new ItemIcon2(this.screenContext, drop);
                        icon.enableTooltip(true);
                        bonusRewards.add(icon).size(UiIconPaths.scaleDp(50)).left();
                	}
                }

                if (cosmetic) {
                	descriptionLabel.setTutorialName(TutorialTarget.COSMETIC_PERM_BONUS.name());
                }

                // The reward row is added even when it is empty; the divider under it is added
                // only when at least one reward cell was created.
                bonusTable.add(bonusRewards);
                bonusTable.row();
                if (bonusRewards.getChildren().size > 0) {
                    bonusTable.add(WidgetFactory.fillDivider(screenContext)).expandX().fillX().padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5)).space(UiIconPaths.scaleDp(3));
                    bonusTable.row();
                }
            }

            // The description always comes last, in a cell fixed at 130dp wide.
            bonusTable.add(descriptionLabel).width(UiIconPaths.scaleDp(130));
        }

        // Stack draws its children in order, so each image added below is layered on top of the
        // ones before it.
        clearChildren();
        QuestType type = QuestStats.getQuestType(questId);
        if (type == QuestType.COLLECTION) {

            // Always first.
            add(new Image(screenContext.getDrawable("external_collections/external_collections/base_simple")));

            // Count and total come from QuestManager for this user; together they pick the ring,
            // slot frame, slot fill and gem layers below.
            int nEquipped = QuestManager.getProgressCount(questId, player);
            int nMax = QuestManager.getProgressTotal(questId, player);

            add(new Image(screenContext.getDrawable("external_collections/external_collections/base_simple")));

            // The blue ring appears once at least one item counts toward the collection.
            if (nEquipped > 0) {
                add(new Image(screenContext.getDrawable("external_collections/external_collections/ring_blue")));
            }

            // The frame index is one less than the total: totals of 3, 4 and 5 use slots_2,
            // slots_3 and slots_4. Any other total adds an empty Image, so a layer is still added.
            add(nMax == 3 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_2")) :
                    nMax == 4 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_3")) :
                        nMax == 5 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_4")) :
            new Image());

            // The fill image follows the count inside its frame; for example, a total of 4 with 2
            // counted adds slots_3_2. A count of zero, or a total outside 3 to 5, adds an empty
            // Image.
            add(nMax == 3 ? 
                    (nEquipped == 1 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_2_1")) :
                        nEquipped == 2 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_2_2")) :
                            nEquipped == 3 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_2_2")) :
                                new Image()) :
                    nMax == 4 ?
                            (nEquipped == 1 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_3_1")) :
                        nEquipped == 2 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_3_2")) :
                            nEquipped == 3 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_3_3")) :
                                nEquipped == 4 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_3_3")) : 
                                    new Image()) :
                    nMax == 5 ? 
                            (nEquipped == 1 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_4_1")) :
                        nEquipped == 2 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_4_2")) :
                            nEquipped == 3 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_4_3")) :
                                nEquipped == 4 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_4_4")) : 
                                    nEquipped == 5 ? new Image(screenContext.getDrawable("external_collections/external_collections/slots_4_4")) : new Image()) : new Image()
                    );

            // The large blue gem marks a finished collection; the nMax > 0 check keeps a quest
            // with zero total and zero count from showing it.
            if (nEquipped == nMax && nMax > 0) {
                add(new Image(screenContext.getDrawable("external_collections/external_collections/gem_large_blue")));
            }

        } else if (type == QuestType.SET) {

            // Set quests show only full or not full, so partial progress draws the same as none.
            boolean isFullSet = QuestManager.getProgressCount(questId, player) == QuestManager.getProgressTotal(questId, player);

            // Layer order is the fancy base, the green ring if full, the fancy centre, then the
            // green gem if full.
            add(new Image(screenContext.getDrawable("external_collections/external_collections/base_fancy")));

            if (isFullSet) {
                add(new Image(screenContext.getDrawable("external_collections/external_collections/ring_green")));
            }

            add(new Image(screenContext.getDrawable("external_collections/external_collections/base_fancy_center")));
            if (isFullSet) {
                add(new Image(screenContext.getDrawable("external_collections/external_collections/gem_large_green")));
            }
        }

        setTouchable(Touchable.enabled);
        // A touch on a layer hits the badge itself, the InfoAnchor that ScreenTouchListener opens.
        for (Actor layer : getChildren()) {
            layer.setTouchable(Touchable.disabled);
        }
    }
    
    /**
     * Turns tooltips off for the rest of this badge's life; nothing in this class turns them back
     * on.
     */
    public void disableTooltip(boolean disableQuestTooltip) {
        tooltipEnabled = false;
    }

    /**
     * Both InfoAnchor flags return true for every badge.
     */
    @Override
    public boolean isFloating() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * Returns a stage point at the badge's horizontal centre. It uses the bottom edge when the
     * badge sits in the upper half of the stage, and the top edge otherwise. For example, on a
     * stage 1000 high, a badge 80 high at y=600 anchors at y=600, while the same badge at y=300
     * anchors at y=380.
     */
    @Override
    public Vector2 getAnchorPosition() {
        // localToStageCoordinates of (0,0) gives the badge's bottom-left corner in stage space.
        Vector2 position = localToStageCoordinates(new Vector2());
        boolean isAbove = position.y > SupportUtils.game.getStage().getHeight() / 2;
        if (!isAbove)
            position.add(0, getHeight());
        return position.add(getWidth() / 2, 0);
    }

    /**
     * Uses the same upper-half test as getAnchorPosition, so the tooltip's isAbove flag matches
     * the anchor edge chosen there. Each call makes a new tooltip around the same bonusTable
     * instance.
     */
    @Override
    public InfoWidget createInfoWidget() {
        if (tooltipEnabled) {
            Vector2 position = localToStageCoordinates(new Vector2());
            boolean isAbove = position.y > SupportUtils.game.getStage().getHeight() / 2;
            return new CollectionTooltip(this, screenContext, bonusTable, isAbove);
        }
        else {
            return null;
        }
    }

}
