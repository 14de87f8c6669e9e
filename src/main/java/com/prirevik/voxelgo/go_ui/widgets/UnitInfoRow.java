/*
 * A clickable panel row summarises one unit: its portrait and name, followed by either a shard
 * progress bar when the unit's level is zero or below, or rarity, power, stars and optional
 * overlay icons otherwise. Content is built into contentTable either in the constructor or later,
 * the first time draw or a laid-out act finds the row inside the visible band of the stage. A
 * fixed preferred height lets unbuilt rows reserve their space in a list. Clicking the ascension
 * star forwards the unit to the SelectionCallback through StarClickListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.TutorialType;

public final class UnitInfoRow extends ClickablePanel {
	/**
	 * Package-private so that StarClickListener can read the unit and the callback.
	 */
	UnitData unit;
	SelectionCallback callback;
	/**
	 * True while content still needs building; it is cleared after the deferred build in
	 * loadIfVisible.
	 */
	private boolean pendingLoad = true;
	private Table contentTable;
	private AtlasSkin context;

	public UnitInfoRow(AtlasSkin context, UnitData unit, int color, boolean allowLazyLoad, SelectionCallback callback) {
		super(context, color, true);
		this.context = context;
		this.unit = unit;
		// Passing true builds content at once and leaves pendingLoad false; passing false defers
		// the build until the row is first found on screen.
		this.pendingLoad = !allowLazyLoad;
		this.callback = callback;
		this.contentTable = new Table();
		if (allowLazyLoad) {
			this.buildContent();
		}
		// contentTable is added even while empty, so a deferred build fills the same cell without
		// adding it again.
		this.add(this.contentTable);
	}

	/**
	 * Rebuilds all of the row's content; the two PerfStats calls bracket this work for timing.
	 */
	private void buildContent() {
		PerfStats.markPause();
		// Clearing first keeps a repeated build from stacking duplicate children.
		this.contentTable.clearChildren();
		this.contentTable.padBottom(UiIconPaths.scaleDp(5.0F));
		// Ascended units get a tinted background; otherwise white is set explicitly, so a rebuild
		// after the unit leaves that state resets the tint.
		if (AbilityRules.isAscended(unit)) {
			this.background.setColor(new Color(-768024252));
		} else {
			this.background.setColor(Color.WHITE);
		}

		HeroPortrait heroPortrait = new HeroPortrait(context, UnitDisplayMode.UNIT_MODE);
		heroPortrait.setHero(unit, null, false);

		// At level zero or below, the portrait is shown grayed out.
		if (unit.getLevel() <= 0) {
			heroPortrait.setChildrenEnabled(true);
			heroPortrait.setPortraitGray(true);
		}

		Table attributesTable = new Table();
		DistanceFieldLabel unitName = WidgetFactory.headingLabelWrapped(DisplayStringUtil.unitName(unit.getUnitType()), 8);
		Table heroNameTable = new Table();
		heroNameTable.add(unitName).expandX().fillX();
		attributesTable.add(heroNameTable).expandX().fillX();
		attributesTable.row();
		if (unit.getLevel() <= 0) {
			Table shardTable = new Table();
			LootItemKind shardKind = UnitStats.getStoneCost(unit.getUnitType());
			int shardCount = SupportUtils.game.getUser().getItemCount(shardKind);
			int shardsRequired = UnitStats.getHeroStoneTotal(unit.getUnitType());
			DistanceFieldLabel sharCountLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(shardCount), 16);
			DistanceFieldLabel shardRequireLabel = WidgetFactory.contentLabelSized("/" + UiIconPaths.formatCompact(shardsRequired), 16);
			shardTable.add(sharCountLabel).expandX().right();
			shardTable.add(shardRequireLabel).expandX().left();
			DualBarWidget shardGetBar = WidgetFactory.progressBar(context, "soft_blue");
			// The float cast keeps the ratio fractional; for example, 30 owned of 80 required
			// gives 0.375, and counts above the requirement give a value over 1.
			shardGetBar.setProgressInstant((float)shardCount / shardsRequired);
			Image shardImg = new Image(context.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
			Table progressTable = new Table();
			// The icon is 1.4 times the bar's height with a negative right pad of 0.7 times that
			// height, so it overlaps the bar's left end; the later toFront draws it over the bar.
			progressTable.add(shardImg).size(shardGetBar.getPrefHeight() * 1.4F).padRight(shardGetBar.getPrefHeight() * -0.7F);
			progressTable.add(shardGetBar).expandX().fillX();
			shardImg.toFront();
			// Negative bottom padding of one fifth of the count row's height pulls the progress
			// row up closer to it.
			attributesTable.add(shardTable).expandX().fillX().padBottom(shardTable.getPrefHeight() * -0.2F);
			attributesTable.row();
			attributesTable.add(progressTable).expandX().fillX();
		} else {
			Table rarityTable = new Table();
			DistanceFieldLabel rarityLabel = WidgetFactory.headingLabelColored(DisplayStringUtil.unitRarityName(unit.getRarity()), 16, UiIconPaths.getRarityName(unit.getRarity()));
			DistanceFieldLabel powerLabel = WidgetFactory.headingLabelSized(UiResources.POWER_FORMAT.format(UiIconPaths.formatCompact(unit.getPower())), 16);
			if (AbilityRules.isAscended(unit)) {
				// The tier line is added only for ascended units and spans both columns above the
				// rarity and power labels.
				DistanceFieldLabel tierLabel = WidgetFactory.headingLabelColored(UiResources.TIER_FORMAT.format(unit.getTier()), 16, "ascended");
				rarityTable.add(tierLabel).colspan(2).left();
				rarityTable.row();
			}
			rarityTable.add(rarityLabel).space(UiIconPaths.scaleDp(2.0F));
			rarityTable.add(powerLabel).expandX().right().padRight(UiIconPaths.widthPercent(15.0F));

			attributesTable.add(rarityTable).expandX().fillX();
			attributesTable.row();
			UnitGroupWidget stars = new UnitGroupWidget(context);
			stars.setUnits(unit);
			attributesTable.add(stars).width(UiIconPaths.widthPercent(60.0F)).height(UiIconPaths.scaleDp(30.0F)).expandX().left();

			attributesTable.row();
			if (unit.getFaction() != HeroClass.DEFAULT && HeroEssenceHelper.hasAnyEssence(unit, unit.getFaction())) {
				// Overlay tables fill the attributes table and are added as plain actors rather
				// than cells, so they float over the rows without changing layout; this one pins
				// the class icon to the top right when the unit has a non-default class with
				// essence.
				Table overlayTable = new Table();
				overlayTable.setFillParent(true);
				Image attributeIcon = new Image(context.getDrawable(UiIconPaths.heroClassIconPath(unit.getFaction())));
				overlayTable.add(attributeIcon).expand().top().right().size(UiIconPaths.scaleDp(30.0F)).padTop(UiIconPaths.scaleDp(5.0F));
				attributesTable.addActor(overlayTable);
			}

			// The star-dot toggle appears only while the intro tutorial is active, and its change
			// listener does nothing.
			if (TutorialManager.isActActive(TutorialType.INTRO)) {
				Table overlayTable = new Table();
				overlayTable.setFillParent(true);
				overlayTable.add(WidgetFactory.starDotToggle(context, unit.getUnitType(), SupportUtils.game.getUser(), new NoOpChangeListener(this))).expand().right().padRight(UiIconPaths.scaleDp(5.0F)).padTop(UiIconPaths.scaleDp(10.0F));
				attributesTable.addActor(overlayTable);
			}

			// The ascension star appears only for ascension heroes below the maximum tier;
			// canAscend chooses the ascend icon, otherwise the empty star is used, and either one
			// forwards clicks to the callback.
			if (ContentHelper.getContentStats().isAscensionHero(unit.getUnitType()) && ContentHelper.getContentStats().getMaxAscension() > unit.getTier()) {
				Table overlayTable = new Table();
				overlayTable.setFillParent(true);
				BounceStack frame = new BounceStack();
				if (AbilityRules.canAscend(unit)) {
					Image star = new Image(context.getDrawable("common/common/icon_ascend_star"));
					frame.add(star);
				} else {
					Image star = new Image(context.getDrawable("common/common/icon_star_empty"));
					frame.add(star);
				}

				frame.addListener(new StarClickListener(this));

				overlayTable.add(frame).size(UiIconPaths.scaleDp(25.0F)).expand().right().bottom().padRight(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(0.0F));
				attributesTable.addActor(overlayTable);
			}
		}
		// The red badge applies in both branches and requires badges to be enabled and an offer to
		// exist for this unit type.
		heroPortrait.setRedIconVisible(NotificationBadges.areBadgesEnabled() && NotificationBadges.hasOfferForType(SupportUtils.game.getUser(), unit.getUnitType()));

		// The portrait takes a quarter of the width, and the attributes table fills the remainder.
		this.contentTable.add(heroPortrait).size(UiIconPaths.widthPercent(25.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
		this.contentTable.add(attributesTable).expand().fill().padRight(UiIconPaths.scaleDp(10.0F));
		PerfStats.elapsedNanos();
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Checked before drawing, so a row that enters view is built before its first drawn frame.
		this.loadIfVisible();
		super.draw(batch, parentAlpha);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// Skipped while a layout is pending, because the row's stage position may still be stale.
		if (!this.needsLayout()) {
			this.loadIfVisible();
		}
	}

	/**
	 * Returns false if the row or any ancestor is hidden. Otherwise it takes the row's bottom-left
	 * corner in stage space and accepts it when y plus 2.5 row heights is above zero and y is
	 * below the full screen height, so rows up to 2.5 heights below the bottom edge are built
	 * early. For example, a height of 100 at y = -200 gives 50, which counts as on screen. The
	 * pooled vector is freed on every path.
	 */
	private boolean isOnScreen() {
		if (!this.ascendantsVisible()) {
			return false;
		} else {
			Vector2 vector2 = GdxPools.obtainVector2();
			vector2.x = 0.0F;
			vector2.y = 0.0F;
			vector2 = this.localToStageCoordinates(vector2);
			if (!(vector2.y + this.getHeight() * 2.5F > 0.0F)) {
				GdxPools.freeVector2(vector2);
				return false;
			} else if (!(vector2.y < UiIconPaths.heightPercent(100.0F))) {
				GdxPools.freeVector2(vector2);
				return false;
			} else {
				GdxPools.freeVector2(vector2);
				return true;
			}
		}
	}

	private void loadIfVisible() {
		// pendingLoad is cleared after the build, so this path builds content at most once.
		if (this.pendingLoad && this.isOnScreen()) {
			this.buildContent();
			this.pendingLoad = false;
		}
	}

	/**
	 * Returns a fixed value from UiIconPaths.widthPercent(20.0F) regardless of content, so unbuilt
	 * rows already occupy their final space.
	 */
	@Override
	public final float getPrefHeight() {
		return PANEL_HEIGHT;
	}

	/**
	 * Being static final, this is computed once when the class is initialised.
	 */
	private static final float PANEL_HEIGHT = UiIconPaths.widthPercent(20.0F);
}
