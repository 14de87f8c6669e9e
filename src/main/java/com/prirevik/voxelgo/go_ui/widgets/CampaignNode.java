/*
 * Builds one clickable campaign map node as a stack of layers, with its look set by the user's
 * campaign state. The constructor reads stars and unlock state through CampaignManager. It then
 * picks either a region-specific boss image (through countBasicBefore and getNodeTexture) or a
 * minor node shape. On top of that it adds the count label, elite unit icon and daily-count label,
 * border, shard icon, glowing reward and star row. A click listener, or in auto-campaign mode a
 * delayed run, opens the level. updateRing may be called later to rebuild the particle ring behind
 * the node, and layout keeps the glow scaling from its centre.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.CampaignRegions;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class CampaignNode extends BounceStack {
    private int stage;
    private int node;
    /**
     * Package-visible so the click handlers can pass it to the map screen they open; it may be
     * null, in which case no reward glow is built.
     */
    LootItemKind reward;
    /**
     * Holds whatever CampaignManager.isValidLevel returns for this node; it chooses the boss
     * layout here, the 10dp pad around the node stack, and the ring scale in updateRing.
     */
    private boolean isBoss;
    /**
     * Bottom layer of nodeStack; updateRing empties and refills it.
     */
    private Table ringTable;
    private Stack nodeStack;
    /**
     * Stays null unless a reward glow was built, which is why layout checks it before recentring.
     */
    private Image glowImage;

    public CampaignNode(AtlasSkin skin, final BattleMode campaignType, final int stage, final int node, boolean canBounce,
            final LootItemKind reward) {
        this.stage = stage;
        this.node = node;
        // bounceEnabled comes from BounceStack; the same canBounce flag also decides below whether
        // the node takes clicks at all.
        bounceEnabled = canBounce;
        this.reward = reward;
        isBoss = CampaignManager.isValidLevel(campaignType, stage, node);

        // Stars are read once and reused for the minor-node complete look, the shard icon and the
        // star row, so later changes to the user's stars are not reflected until the node is
        // rebuilt.
        final int stars = CampaignManager.getStars(SupportUtils.game.getUser(), campaignType, stage, node);
        // entireBg holds the node's base image: the region blob for bosses, the minor node shape otherwise.
        Stack entireBg;
        if (isBoss) {
            final boolean isEnabled = CampaignManager.isLevelUnlocked(SupportUtils.game.getUser(), campaignType, stage, node);
            // Pick the node image from the region and the number of basic boss levels before this node.
            int stageOrdinal = CampaignRegions.getAll()[stage];
            // The region number from CampaignRegions, minus one, is the stage passed to
            // countBasicBefore, while the region number itself selects the texture list. Example:
            // if basic levels of that stage are valid at 0, 2 and 3 and node is 3, the offset is
            // 2, so the third entry of the region's list is drawn.
            int stageOffset = countBasicBefore(stageOrdinal - 1, node);
            entireBg = new Stack();
            TintedImage base = new TintedImage(skin.getDrawable(getNodeTexture(stageOrdinal, stageOffset)), Scaling.fit);
            // Locked boss nodes are drawn desaturated instead of being hidden.
            base.setDesaturated(!isEnabled);
            entireBg.add(new Container<TintedImage>(base).pad(UiIconPaths.scaleDp(4)).fill());
        } else {
            final boolean isEnabled = CampaignManager.isLevelUnlocked(SupportUtils.game.getUser(), campaignType, stage, node);
            final boolean isComplete = stars > 0;
            entireBg = new Stack();
            final Table blob = new Table();
            Image base = new Image(skin.getDrawable("base/campaign/node_minor_off"), Scaling.fit);
            // A minor node with any stars swaps to the complete texture and is tinted black at
            // half alpha; with zero stars it keeps the plain off texture untinted.
            if (isComplete) {
                base = new Image(skin.getDrawable("base/campaign/node_minor_off_complete"), Scaling.fit);
                base.setColor(0f, 0f, 0f, 0.5f);
            }
            blob.add(base).expand().fill();

            entireBg.add(blob);
        }
        // Only bouncing nodes get the click listener, so a node built with canBounce false ignores
        // taps.
        if (canBounce) {
            addListener(new CampaignNodeClickListener(this, campaignType, stage, node));
        }

        ringTable = new Table();
        nodeStack = new Stack();
        // The ring table goes into nodeStack first so it is drawn beneath the base image; the
        // border added later is pushed under both with toBack.
        nodeStack.add(ringTable);
        nodeStack.add(entireBg);
        add(new Container<Stack>(nodeStack).fill().pad(isBoss ? UiIconPaths.scaleDp(10) : 0));

        if (isBoss) {
            // Add an inset number for the node count.
            long count;
            // Integer division groups node indices: below stage 20 every three indices share a
            // number, from stage 20 on every two. Example: node 5 shows 2 in stage 3 (5/3+1) and 3
            // in stage 25 (5/2+1).
            if (stage < 20) {
                count = node / 3 + 1;
            } else {
                count = node / 2 + 1;
            }
            Label text = WidgetFactory.headingLabel(UiIconPaths.formatCompact(count));
            Table numTable = new Table();
            // Float a little above the border btu attached to the top
            numTable.add(new Container<Label>(text).top().padTop(-text.getPrefHeight() * 0.5f)).expand().fill();
            add(numTable);

            UnitType iconUnit = UnitType.DEFAULT;
            if (campaignType == BattleMode.CAMPAIGN_ELITE) {
                final Array<LootItemKind> drops = new Array<>();
                CampaignStats.getLevelStats(BattleMode.CAMPAIGN_ELITE).fillPrimaryLoot(stage, node, drops);
                // The loop does not stop at the first stone, so if several primary drops are
                // stones the last one sets iconUnit; staying DEFAULT means no unit icon and,
                // later, no shard icon.
                for (LootItemKind drop : drops) {
                    if (ItemStats.getCategory(drop) == ItemCategory.STONE) {
                        iconUnit = ItemStats.getHeroOrStoneUnit(drop);
                    }
                }
                if (iconUnit != UnitType.DEFAULT) {
                    Table unitContainer = new Table();
                    final boolean isEnabled = CampaignManager.isLevelUnlocked(SupportUtils.game.getUser(), campaignType, stage, node);
                    UnitImage unit = new UnitImage(skin, iconUnit).setDesaturated(!isEnabled);
                    unitContainer.add(unit).expand().fill()
                            .padRight(UiIconPaths.scaleDp(0)).padBottom(UiIconPaths.scaleDp(3));
                    // The pad is 6% of this node's stage size on each side, so the unit icon
                    // scales with the node.
                    add(new Container<Table>(unitContainer).fill().pad(0.06f * CampaignStageTable.getStageSize(campaignType, stage, node)));
                }

                // Show the level's count against its limit
                String levelKey = CampaignStats.getLevelKey(campaignType, stage, node);
                // This label exists only for elite levels: elite chances left today against the daily
                // cap for this level key.
                int beaten = SupportUtils.game.getUser().getTempCounter(levelKey);
                int max = DailyLimits.getDailyCategory(SupportUtils.game.getUser(), levelKey);
                Label inspiredText = WidgetFactory.headingLabel(beaten + "/" + max);
                inspiredText.setAlignment(Align.center);
                // The negative bottom pad lets the count label hang three quarters of its height
                // below the node's bottom edge.
                add(new Container<Label>(inspiredText).bottom().padBottom(-inspiredText.getPrefHeight() * 0.75f));
            }

            // Add a border behind the node.
            TintedImage nodeBg = new CampaignBorderImage(this, skin.getDrawable("base/campaign/campaign_border"));
            // The border has zero preferred size, so inside nodeStack it simply fills whatever
            // size the stack gets; toBack then puts it behind the ring and the base.
            nodeStack.add(nodeBg);
            nodeBg.toBack();

            // If we got three stars on a lvl with an unlockable unit, display the shard star thing
            if (campaignType == BattleMode.CAMPAIGN_ELITE && stars == 3 && iconUnit != UnitType.DEFAULT) {
                Image shardIcon = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
                final Table shardTable = new Table();
                shardTable.add(shardIcon).size(UiIconPaths.screenPercent(3.5f)).expand().left().bottom().padBottom(UiIconPaths.screenPercent(2));
                add(shardTable);
            }

            // If the reward drops here, show it with a glow behind it
            if (reward != null && CampaignStats.isItemObtainableAt(campaignType, stage, node, reward)) {
                Table itemSlotTable = new Table();
                // Non-stone rewards get an item slot drawn over the glow; stone rewards get only
                // the glow, and that pair is sent to the back further down.
                if (ItemStats.getCategory(reward) != ItemCategory.STONE) {
                    itemSlotTable.add(new ItemSlot2(skin, reward))
                            .size(UiIconPaths.scaleDp(45))
                            .pad(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(15));
                }

                // Set up the glow
                glowImage = new Image(skin.getDrawable("base/expedition/node_glow"));
                Table glowTable = new Table();
                glowTable.add(glowImage).padBottom(0f).expand().fill();
                // The 1.75 scale applies around the origin that layout recentres, so the glow
                // spreads evenly past its cell.
                glowImage.setScale(1.75f);

                final float duration = 2f;
                // The tween runs back and forth forever (repeatYoyo with -1) with no pause between
                // legs; the local named duration is passed as the target value.
                aurelienribon.tweenengine.Tween glow = aurelienribon.tweenengine.Tween.to(glowImage, 2, 1f).target(duration).repeatYoyo(-1, 0f);
                // The current top screen's updater is what advances the tween; nothing in this
                // class updates or stops it.
                SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(glow);

                // Stack the glow under the item
                Stack itemAndImage = new Stack();
                itemAndImage.add(glowTable);
                itemAndImage.add(itemSlotTable);

                add(itemAndImage);

                // For a stone reward the glow stack is moved behind every other layer of this
                // node, so the unit icon and node body stand in front of it.
                if (ItemStats.getCategory(reward) == ItemCategory.STONE) {
                    itemAndImage.toBack();
                }
            }

            if (CampaignManager.isLevelUnlocked(SupportUtils.game.getUser(), campaignType, stage, node)) {
                // Stick the star ratings in. If one isn't earned, use off texture
                final Table starsTable = new Table();
                // Each star cell is 3% of the screen in size and sits at the bottom of the row.
                starsTable.defaults().size(UiIconPaths.screenPercent(3)).expandY().bottom().padBottom(UiIconPaths.scaleDp(0));
                for (int i = 0; i < 3; i++) {
                    if (i < stars) {
                        // The middle star (i == 1) gets no bottom pad while the outer two are
                        // raised 3dp, giving a slight arc. Example: with 2 stars the first two use
                        // the filled texture and the third the empty one.
                        starsTable.add(new Image(skin.getDrawable("common/common/icon_star"))).padBottom(i == 1 ? 0 : UiIconPaths.scaleDp(3));
                    } else {
                        starsTable.add(new Image(skin.getDrawable("common/common/icon_star_empty")))
                                .padBottom(i == 1 ? 0 : UiIconPaths.scaleDp(3));
                    }
                }

                starsTable.getPrefHeight();
                add(starsTable);
            }

            // Moving the count label to the front keeps it above the stars, reward and every other
            // layer added after it.
            numTable.toFront();
        }
        // In auto-campaign mode on the campaign screen, the node matching the next level opens by
        // itself after half a second. next.amount is compared with stage and next.level with node.
        if (SupportUtils.game.autoCampaign) {
            // The open only fires when nodes are built while a CampaignScreen is on top.
            if (SupportUtils.game.getScreenManager().getTopScreen() instanceof CampaignScreen) {
                RewardEntry next = CampaignManager.findNextLevel(SupportUtils.game.getUser(), campaignType);
                if ((next.amount == stage) && (next.level == node)) {
                    // The deferred run checks again that the node still has a parent before
                    // acting.
                    UiIconPaths.runAfterDelay(new CampaignNodeDeferredClick(this, campaignType, stage, node), 0.5f);
                }
            }
        }

    }

    @Override
    public void layout () {
        // The origin is set after super.layout because the image's width and height are only final
        // then; centring it makes setScale and the tween act about the glow's middle.
        super.layout();
        if (glowImage != null)
            glowImage.setOrigin(glowImage.getWidth() / 2f, glowImage.getHeight() / 2f);
    }

    public int getNode() {
        return node;
    }

    /**
     * Maps an index counted among valid basic levels of a stage to the raw node index. nodeIndex
     * starts at -1 and is compared after each increment. Example: valid levels at 0, 2 and 3 with
     * node 1 returns 2. If node is past the last valid level the loop ends and 0 is returned, the
     * same as a match at index 0.
     */
    public static int toNodeIndex (int stage, int node) {
        int nodeIndex = -1;
        for (int i = 0; i < CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC).getStageCount(stage); i++) {
            if (CampaignManager.isValidLevel(BattleMode.CAMPAIGN_BASIC, stage, i)) {
                nodeIndex++;
            }
            if (nodeIndex == node) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Counts the valid basic levels of the stage with an index below node, returning at the first
     * valid level at or after node. Example: valid at 0, 2 and 3 with node 3 gives 2; a node past
     * the end gives the stage's full valid count.
     */
    public static int countBasicBefore (int stage, int node) {
        int nodeIndex = 0;
        for (int i = 0; i < CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC).getStageCount(stage); i++) {
            if (CampaignManager.isValidLevel(BattleMode.CAMPAIGN_BASIC, stage, i)) {
                if (i >= node)
                    return nodeIndex;

                nodeIndex++;
            }
        }
        return nodeIndex;
    }

    /**
     * Chooses a boss image list by region number and returns entry nodeNum of it. Several regions
     * share a list, for example 1 and 15, 7 and 13, 40 and 41, 46 and 47, and 48 to 50; any number
     * without a case, 0 included, falls back to the list used for region 1.
     */
    public static String getNodeTexture (int stage, int nodeNum) {
        switch (stage) {
            case 1:
                return CampaignManager.getDwarfNodes().get(nodeNum);
            case 2:
                return CampaignManager.getTitanNodes().get(nodeNum);
            case 3:
                return CampaignManager.getElementalNodes().get(nodeNum);
            case 4:
                return CampaignManager.getHumanNodes().get(nodeNum);
            case 5:
                return CampaignManager.getElfNodes().get(nodeNum);
            case 6:
                return CampaignManager.getBeastNodes().get(nodeNum);
            case 7:
                return CampaignManager.getIslandNodes().get(nodeNum);
            case 8:
                return CampaignManager.getBeastNodesVariant().get(nodeNum);
            case 9:
                return CampaignManager.getGhostNodes().get(nodeNum);
            case 10:
                return CampaignManager.getDesertNodes().get(nodeNum);
            case 11:
                return CampaignManager.getHappyNodes().get(nodeNum);
            case 12:
                return CampaignManager.getAtlantarcticaNodes().get(nodeNum);
            case 13:
                return CampaignManager.getIslandNodes().get(nodeNum);
            case 14:
                return CampaignManager.getAshenKingdomNodes().get(nodeNum);
            case 15:
                return CampaignManager.getDwarfNodes().get(nodeNum);
            case 16:
                return CampaignManager.getCavernNodes().get(nodeNum);
            case 17:
                return CampaignManager.getDesertNodesCopy().get(nodeNum);
            case 18:
                return CampaignManager.getWildWestNodes().get(nodeNum);
            case 19:
                return CampaignManager.getDungeonNodes().get(nodeNum);
            case 20:
                return CampaignManager.getAirshipNodes().get(nodeNum);
            case 21:
                return CampaignManager.getTitanNodesExtended().get(nodeNum);
            case 22:
                return CampaignManager.getGreeceNodes().get(nodeNum);
            case 23:
                return CampaignManager.getBeastNodesExtended().get(nodeNum);
            case 24:
                return CampaignManager.getLabyrinthNodes().get(nodeNum);
            case 25:
                return CampaignManager.getHappyNodesExtended().get(nodeNum);
            case 26:
                return CampaignManager.getDruidForestNodes().get(nodeNum);
            case 27:
                return CampaignManager.getGreeceNodesCopy().get(nodeNum);
            case 28:
                return CampaignManager.getLibraryNodes().get(nodeNum);
            case 29:
                return CampaignManager.getAshenKingdomNodesCopy().get(nodeNum);
            case 30:
                return CampaignManager.getEmberCastleNodes().get(nodeNum);
            case 31:
                return CampaignManager.getEmberCastleNodesCopy().get(nodeNum);
            case 32:
                return CampaignManager.getDwarfBaseNodesCopy().get(nodeNum);
            case 33:
                return CampaignManager.getDwarvenNodes().get(nodeNum);
            case 34:
                return CampaignManager.getDwarvenNodesCopy().get(nodeNum);
            case 35:
                return CampaignManager.getDwarfSepiaNodes().get(nodeNum);
            case 36:
                return CampaignManager.getTitanNodesCopy().get(nodeNum);
            case 37:
                return CampaignManager.getLabyrinthNodesCopy().get(nodeNum);
            case 38:
                return CampaignManager.getUniversityNodes().get(nodeNum);
            case 39:
                return CampaignManager.getAtlantarcticaNodesCopy().get(nodeNum);
            case 40:
                return CampaignManager.getAdventureNodes().get(nodeNum);
            case 41:
                return CampaignManager.getAdventureNodes().get(nodeNum);
            case 42:
                return CampaignManager.getMindlessNodes().get(nodeNum);
            case 43:
                return CampaignManager.getLibraryNodesCopy().get(nodeNum);
            case 44:
                return CampaignManager.getCatNodes().get(nodeNum);
            case 45:
                return CampaignManager.getAtlantarcticaNodesCopy().get(nodeNum);
            case 46:
                return CampaignManager.getBotanicalGardenNodes().get(nodeNum);
            case 47:
                return CampaignManager.getBotanicalGardenNodes().get(nodeNum);
            case 48:
            case 49:
            case 50:
                return CampaignManager.getEmberCastleNodes().get(nodeNum);
        }
        return CampaignManager.getDwarfNodes().get(nodeNum);
    }

    /**
     * Rebuilds the particle ring behind the node. The table is cleared on every call, so repeated
     * calls replace the ring instead of stacking rings, and a false projection just leaves it
     * empty.
     */
    public void updateRing (Boolean projection) {
        ringTable.clearChildren();
        Color effectColor = Color.WHITE;

        if (projection) {
            final ParticleEffectContainer ring = new ParticleEffectContainer(EffectAtlas.ui_campaign_ring, true);
            final ParticleEffectWidget effect = ring.getEffect();

            // The colour follows stages 0 to 8; any other stage keeps white.
            switch (stage) {
                case 0:
                    effectColor = Color.CORAL;
                    break;
                case 1:
                    effectColor = Color.CHARTREUSE;
                    break;
                case 2:
                    effectColor = Color.WHITE;
                    break;
                case 3:
                    effectColor = Color.SALMON;
                    break;
                case 4:
                    effectColor = Color.GREEN;
                    break;
                case 5:
                    effectColor = Color.PURPLE;
                    break;
                case 6:
                    effectColor = Color.CYAN;
                    break;
                case 7:
                    effectColor = Color.PURPLE;
                    break;
                case 8:
                    effectColor = Color.DARK_GRAY;
                    break;
                default:
                    effectColor = Color.WHITE;
            }

            effect.setColor(effectColor);

            if (isBoss) {
                // Boss nodes play the ring at 3.6 scale against 1.5 for minor nodes.
                ring.playScaled(3.6f);
            } else {
                ring.playScaled(1.5f);
            }

            // The effect is advanced by 1f before it is added, so its first drawn frame is not the
            // very start of the effect.
            ring.getEffect().getEffect().update(1f);
            ringTable.add(ring);
            ringTable.setVisible(true);
        }
    }

}
