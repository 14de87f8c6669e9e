/*
 * Builds a one-shot screen for a hero's rarity promotion. buildUi copies the user's current hero
 * data, gives the copy the previous rarity tier and a level taken from the stars value passed to
 * the constructor, and compares the two in portraits, rarity names, and attack and max-HP rows. It
 * adds the aspect skill panel when that skill is unlocked and not DEFAULT, a resistance note for
 * the RED tier, reward item slots, and a panel of positive resource counts, all in the inherited
 * overlayTable. The 3D model sits over a spinning glow and a cube backdrop effect; show and hide
 * toggle its visibility, and show plays a promotion sound.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.EpicGearSlotWidget;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Collection;
import java.util.Map;
import app.SupportUtils;

/**
 * Custom hero upgrade screen
 *
 */
public final class HeroPromotedScreen extends HeaderScrollScreen {

    /**
     * Hero whose live data supplies the "after" side of every comparison.
     */
    private UnitType heroId;
    /**
     * Applied as the level of the "before" copy in buildUi.
     */
    private int stars;
    /**
     * Items shown as reward slots; null or empty hides the reward section. Every entry must also
     * be a SlotEntryView, or the cast in buildUi throws ClassCastException.
     */
    private Collection<SlotEntry> rewards;
    /**
     * Resource amounts to list; must not be null, since buildUi iterates it without a check, and
     * non-positive amounts are skipped.
     */
    private Map<ResourceType, Integer> rewardCounts;
    /**
     * Created in buildUi; stays null if the hero has no data, hence the checks in show and hide.
     */
    private HeroPreview heroModel;


    public HeroPromotedScreen(UnitType heroId, int stars,
                              Collection<SlotEntry> rewards,
                              Map<ResourceType, Integer> rewardCounts) {
        super("HeroPromotedScreen", "");
        this.heroId = heroId;
        this.stars = stars;
        this.rewards = rewards;
        this.rewardCounts = rewardCounts;
    }


    @Override
    protected boolean hasSideWidget() {
        return true;
    }


    @Override
    protected boolean showsHeader() {
        return false;
    }


    @Override
    public boolean areWindowsReady() {
        return false;
    }


    /**
     * Nothing to refresh, because content is built once in buildUi.
     */
    @Override
    public void refresh() {
    }


    @Override
    public void buildUi() {
        super.buildUi();
        UnitData data = SupportUtils.game.getUser().getUnitData(heroId);
        // Missing hero data leaves the screen empty and heroModel null.
        if (data == null) {
            return;
        }

        final DistanceFieldLabel title = WidgetFactory.titleLabelSized(UiResources.HERO_PROMOTED_TITLE,
                26);
        final DistanceFieldLabel subtitle = WidgetFactory.headingLabelAligned(UiResources.HERO_PROMOTED_SUBTITLE,
                22,
                Align.center);

        final Table heroDetailTable = new Table();
        // The "before" hero is a copy whose level is set from the stars field and whose rarity is
        // lowered, so the live data stays untouched.
        final UnitData oldHero = data.copy();
        oldHero.setLevel(this.stars);
        // The rarity tier one below the current one
        oldHero.setRarity(RarityTier.values()[MathUtils.clamp(data.getRarity().ordinal() - 1,
                1,
                RarityTier.values().length - 1)]);
        // The clamp keeps the index within 1..length-1: ordinal 3 gives tier 2, but ordinal 1
        // gives 1 again and ordinal 0 also gives 1, so the lowest tiers do not step down.
        // recalculate must run after both setters so the old stats match them.
        oldHero.recalculate();
        final HeroPortrait originalHeroTable = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
        originalHeroTable.setHero(oldHero, null, false);
        final HeroPortrait promotedHeroTable = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
        promotedHeroTable.setHero(data, null, false);
        final Image arrow = new Image(skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
        final DistanceFieldLabel originalRarityLabel = WidgetFactory.contentLabelAligned(DisplayStringUtil.unitRarityName(oldHero.getRarity()), 16, Align.center);
        final DistanceFieldLabel promotedRarityLabel = WidgetFactory.contentLabelAligned(DisplayStringUtil.unitRarityName(data.getRarity()), 16,
                                                          Align.center);

        // Two rows of three cells, each 25% of the width: the portraits with the arrow between,
        // then the rarity names under their portraits, with an empty middle cell keeping the
        // columns aligned.
        heroDetailTable.add(originalHeroTable).size(UiIconPaths.widthPercent(25.0f));
        heroDetailTable.add(arrow).size(UiIconPaths.widthPercent(25.0f));
        heroDetailTable.add(promotedHeroTable).size(UiIconPaths.widthPercent(25.0f));
        heroDetailTable.row();
        heroDetailTable.add(originalRarityLabel).width(UiIconPaths.widthPercent(25.0f));
        heroDetailTable.add().width(UiIconPaths.widthPercent(25.0f));
        heroDetailTable.add(promotedRarityLabel).width(UiIconPaths.widthPercent(25.0f));

        // Create and fill the stat window
        Stack statWindowStack = WidgetFactory.sunkenPanel(skin);
        final float oldDamage = oldHero.getStat(ItemStat.ATTACK_DAMAGE);
        final float newDamage = data.getStat(ItemStat.ATTACK_DAMAGE);
        final float oldHp = oldHero.getStat(ItemStat.MAX_HP);
        final float newHp = data.getStat(ItemStat.MAX_HP);

        // The aspect skill comes from the hero's unit type and the skill rarity mapped from its
        // current tier. It feeds the slot widget, the name and the description, and further down
        // it decides whether the skill panel is shown.
        final AbilityType aspectSkill = SkillStats.getSkillByRarity(data.getUnitType(),
                                                                        SkillStats.getRarityForTier(data.getRarity()));
        Stack skillWindowStack = WidgetFactory.sunkenPanel(skin);

        EpicGearSlotWidget epicSlot = new EpicGearSlotWidget(skin, aspectSkill, data);
        final DistanceFieldLabel nameLabel = WidgetFactory.headingLabelAligned(UiResources.SKILL_NAME_FORMAT.format(DisplayStringUtil.aspectName(aspectSkill)),
                18, Align.left);

        final DistanceFieldLabel descriptionLabel = WidgetFactory.contentLabelAligned(
                DisplayStringUtil.aspectDescription(data, aspectSkill), 14, Align.left);
        // Name above description, both left-aligned and filling the width beside the skill slot,
        // which is 14% of the width.
        final Table innerTable = new Table();
        innerTable.add(nameLabel).expandX().fillX().left();
        innerTable.row();
        innerTable.add(descriptionLabel).expandX().fillX();

        final Table aspectTable = new Table();
        aspectTable.pad(UiIconPaths.scaleDp(5.0f));
        aspectTable.add(epicSlot).size(UiIconPaths.widthPercent(14.0f));
        aspectTable.add(innerTable).expandX().fill().padLeft(UiIconPaths.scaleDp(10.0f));
        skillWindowStack.add(aspectTable);

        final Table statTable = new Table();
        final DistanceFieldLabel headerLabel = WidgetFactory.headingLabelSized(UiResources.HERO_PROMOTED_STATS,
                22);
        statTable.pad(UiIconPaths.scaleDp(5.0f));
        statTable.add(headerLabel).expandX().padBottom(UiIconPaths.scaleDp(5.0f));
        statTable.row();
        statTable.add(buildStatRow(DisplayStringUtil.statName(ItemStat.ATTACK_DAMAGE), oldDamage, newDamage)).expandX();
        statTable.row();
        statTable.add(buildStatRow(DisplayStringUtil.statName(ItemStat.MAX_HP), oldHp, newHp)).expandX();
        // The RED tier adds a resistance row (icon, name, and a description capped at 40% width)
        // and a centered info line at 80% width below the two stat rows.
        if (data.getRarity() == RarityTier.RED) {
            Table resistTable = new Table();
            final Table resistTableLeftCell = new Table();
            final Table resistLabels = new Table();
            final Table resistRowNameTable = new Table();
            final Image resistIcon = new Image(skin.getDrawable(UiIconPaths.resistIconPath(heroId)));
            final DistanceFieldLabel resistRowLabel = WidgetFactory.buttonLabelColored(DisplayStringUtil.resistanceName(
                            heroId),
                    14,
                    "white");
            resistRowNameTable.add(resistIcon).size(UiIconPaths.scaleDp(20.0f)).top().padRight(UiIconPaths.scaleDp(3.0f));
            resistRowNameTable.add(resistRowLabel).padRight(UiIconPaths.scaleDp(5.0f)).top();
            resistTable.add(resistRowNameTable).top().padRight(UiIconPaths.scaleDp(5.0f));

            final DistanceFieldLabel resistRowDescLabel;
            resistRowDescLabel = WidgetFactory.contentLabelAligned(DisplayStringUtil.resistanceDescription(heroId),
                    14,
                    Align.left);
            resistTable.add(resistRowDescLabel).width(UiIconPaths.widthPercent(40.0f));

            resistLabels.add(WidgetFactory.buttonLabelAligned(UiResources.RED_RARITY_INFO, Align.center)).expandX().center().width(UiIconPaths.widthPercent(80.0f));
            statTable.row();
            statTable.add(resistTable).expandX().padTop(UiIconPaths.scaleDp(3.0f));
            statTable.row();
            statTable.add(resistLabels).expandX().padTop(UiIconPaths.scaleDp(10.0f));
        }
        statWindowStack.add(statTable);


        // Glow rotation is a relative 360 turn over a duration of 40 with linear easing, repeated
        // without end; PromotedGlowImage keeps its origin centered so it turns in place, and the
        // updater drives the tween.
        final PromotedGlowImage glow = new PromotedGlowImage(this,
                skin.getDrawable("common/common/glow_reward"),
                Scaling.fit);

        final aurelienribon.tweenengine.Tween tween = ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(glow, 1, 40.0f).ease(aurelienribon.tweenengine.equations.Linear.INOUT).repeat(-1, 0.0f)).targetRelative(360.0f);
        updater.add(tween);

        // A single backdrop effect at 0.5 scale, drawn between the glow and the model because
        // Stack draws its children in add order.
        ParticleEffectContainer heroBackdrop = new ParticleEffectContainer(
                EffectAtlas.HeroBG_Cube);
        heroBackdrop.playScaled(0.5f);


        heroModel = new HeroPreview(skin, heroId);
        heroModel.updateCameraPositionVertical(true);

        heroModel.playVictory();
        final Stack heroModelStack = new Stack();
        heroModelStack.add(WidgetFactory.padded(glow, UiIconPaths.widthPercent(-10.0f)));
        heroModelStack.add(heroBackdrop);
        heroModelStack.add(heroModel);

        // Create the main table of this screen
        overlayTable.setBackground(skin.getDrawable("base/panels/background"));
        // Row order is title, subtitle, model stack (the only cell that expands vertically), hero
        // comparison, then optional rewards, stats, optional skill, optional resources, and a
        // bottom spacer.
        overlayTable.pad(UiIconPaths.scaleDp(10.0f));
        overlayTable.add(title).expandX().padTop(UiIconPaths.scaleDp(10.0f));
        overlayTable.row();
        overlayTable.add(subtitle).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0f));
        overlayTable.row();
        overlayTable.add(heroModelStack).expand().fill();
        overlayTable.row();
        overlayTable.add(heroDetailTable).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0f));
        overlayTable.row();

        // Reward slots wrap five to a row, because the child count is checked after each add: 7
        // rewards give a row of 5 and a row of 2.
        if (this.rewards != null && !this.rewards.isEmpty()) {
            Table rewardTable = new Table();
            rewardTable.add(WidgetFactory.contentLabelSized(UiResources.PROMOTION_REWARDS, 18)).padBottom(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(10.0f));
            rewardTable.row();

            Table itemTable = new Table();
            rewardTable.add(itemTable);
            for (SlotEntry rewardSlot : this.rewards) {
                ItemSlot widget = new ItemSlot(skin, (SlotEntryView) rewardSlot);
                widget.setDetailsEnabled(true);
                widget.setValue(rewardSlot);
                itemTable.add(widget).size(UiIconPaths.scaleDp(60.0f)).pad(UiIconPaths.scaleDp(5.0f));
                if (itemTable.getChildren().size % 5 == 0) {
                    itemTable.row();
                }
            }

            overlayTable.add(rewardTable).expandX().fillX().center().padBottom(UiIconPaths.scaleDp(15.0f));
            overlayTable.row();
        }


        overlayTable.add(statWindowStack).expandX().fillX().padLeft(UiIconPaths.scaleDp(15.0f)).padRight(UiIconPaths.scaleDp(15.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
        overlayTable.row();
        // The skill panel appears only when the aspect is not locked for this hero and the skill
        // found is not DEFAULT.
        if (!AbilityRules.isAspectLocked(data) && aspectSkill != AbilityType.DEFAULT && skillWindowStack != null) {
            overlayTable.add(skillWindowStack).expandX().fillX().padLeft(UiIconPaths.scaleDp(15.0f)).padRight(UiIconPaths.scaleDp(15.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
            overlayTable.row();
        }

        Table currencyTable = new Table();

        // Adds one labelled icon per resource with a positive amount, in the map's own iteration
        // order, so amounts of 50 and 0 give a single icon; a null amount would fail on unboxing.
        for (Map.Entry<ResourceType, Integer> entry : rewardCounts.entrySet()) {
            if (entry.getValue() <= 0) {
                continue;
            }
            currencyTable.add(UiIconPaths.createLabeledIconRow(skin,UiIconPaths.getCurrencyIcon(entry.getKey()),
                    entry.getValue(),
                    WidgetFactory.headingLabelSized("", 16),
                    false)).space(UiIconPaths.scaleDp(5.0f));
        }
        // The resources panel is added only if at least one amount was positive, so an empty or
        // all-zero map leaves it out.
        if (currencyTable.hasChildren()) {
            Table currencyStack = new Table();
            currencyStack.pad(UiIconPaths.scaleDp(5.0f));
            currencyStack.add(WidgetFactory.headingLabelSized(UiResources.PROMOTION_RESOURCES, 20));
            currencyStack.row();
            currencyStack.add(currencyTable).expandX();
            Stack stack = WidgetFactory.sunkenPanel(skin);
            stack.add(currencyStack);
            overlayTable.add(stack).expandX().fillX().padLeft(UiIconPaths.scaleDp(15.0f)).padRight(UiIconPaths.scaleDp(15.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
            overlayTable.row();
        }


        // Empty cell of fixed height that serves as bottom spacing below the last panel.
        overlayTable.add().height(UiIconPaths.dp30 + UiIconPaths.dpMinus2Point5);
    }


    /**
     * Same row layout as the evolution screen, but each value is cast to long before formatFull,
     * which truncates toward zero: 152.8 shows as 152 and -0.5 as 0.
     */
    private Table buildStatRow(CharSequence statName, float oldVal, float newVal) {
        Table table = new Table();
        final DistanceFieldLabel oldValLabel = WidgetFactory.defaultLabel(statName + ": " + UiIconPaths.formatFull((long) oldVal));
        final DistanceFieldLabel newValLabel = WidgetFactory.defaultLabel(statName + ": " + UiIconPaths.formatFull((long) newVal));
        final Image arrow = new Image(skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
        table.add(oldValLabel);
        table.add(arrow).size(UiIconPaths.scaleDp(25.0f)).padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        table.add(newValLabel);
        return table;
    }


    /**
     * Makes the 3D model visible again, then plays a random hero_promote sound variant each time,
     * before the base show.
     */
    @Override
    public void show() {
        if (this.heroModel != null) {
            this.heroModel.setVisible(true);
        }
        SupportUtils.game.getSoundManager().playRandomVariant("hero_promote");
        super.show();
    }


    /**
     * Hides the 3D model before the base hide; the model is null only if buildUi returned early.
     */
    @Override
    public void hide() {
        if (this.heroModel != null) {
            this.heroModel.setVisible(false);
        }
        super.hide();
    }



}
