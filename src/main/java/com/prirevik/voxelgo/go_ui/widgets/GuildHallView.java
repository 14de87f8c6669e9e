/*
 * Draws the guild hall backdrop as images layered in a Stack, with particle effects and
 * per-category glow animations. The constructor creates the fireplace effect, and the two
 * hanging-candle effects only when the guild shop already has a RESOURCES record. rebuild clears
 * and relayers everything, then places the effect tables at fractions of the view's current size.
 * updateCategory starts an endless pulsing tween on one category's glow through the current
 * screen's updater. glowTweens keeps one tween per category so that each can be killed when it is
 * replaced or on rebuild.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import app.SupportUtils;

import java.util.HashMap;
import java.util.Map;

public final class GuildHallView extends Table {

	private AtlasSkin skin;
	private Table content;
	private Stack background;
	/**
	 * Images keyed by category. Both maps are emptied on rebuild, and glowImages also gains
	 * entries that updateCategory creates on demand.
	 */
	private Map<ShopCategory, Image> glowImages;
	private Map<ShopCategory, Image> categoryImages;
	/**
	 * Holds at most one live tween per category; a replaced tween is killed so that two never
	 * drive the same glow.
	 */
	private Map<ShopCategory, aurelienribon.tweenengine.Tween> glowTweens;
	private Table fireplaceTable;
	private Table candleTableRight;
	private Table candleTableLeft;

	public GuildHallView(final AtlasSkin skin1) {
		skin = skin1;
		content = new Table();
		background = new Stack();
		glowImages = new HashMap<ShopCategory, Image>();
		categoryImages = new HashMap<ShopCategory, Image>();
		glowTweens = new HashMap<ShopCategory, aurelienribon.tweenengine.Tween>();
		content.add(background).expand().fill();
		add(content);
		EffectAtlas each = EffectAtlas.guildshop_vfx_fireplace;
		ParticleEffectContainer fireplaceEffect = new ParticleEffectContainer(each);
		fireplaceTable = new Table();
		fireplaceTable.add(fireplaceEffect);
		candleTableRight = new Table();
		candleTableLeft = new Table();
		// Without a guild shop or a RESOURCES record, the candle tables stay empty, though rebuild
		// may still add them if a record exists by then.
		if(SupportUtils.game.getGuildShop() == null || SupportUtils.game.getGuildShop().getRecordView(ShopCategory.RESOURCES) == null) {
			return;
		}
		ParticleEffectContainer candleEffect = new ParticleEffectContainer(EffectAtlas.guildshop_vfx_hanging_candles);
		candleEffect.playScaled(0.38f);
		candleTableLeft.add(candleEffect);
		ParticleEffectContainer candleEffect2 = new ParticleEffectContainer(EffectAtlas.guildshop_vfx_hanging_candles);
		candleEffect2.playScaled(0.68f);
		candleTableRight.add(candleEffect2);
	}

	/**
	 * Positions come from the current getWidth and getHeight, so a call before layout (width 0)
	 * adds neither the fireplace nor the candles.
	 */
	public final void rebuild() {
		background.clearChildren();
		glowImages.clear();
		categoryImages.clear();
		// Running tweens are killed before they are dropped; otherwise they would keep animating
		// images that are no longer shown.
		for(aurelienribon.tweenengine.Tween oldTween : glowTweens.values()) {
			oldTween.kill();
		}
		glowTweens.clear();
		fireplaceTable.remove();
		candleTableLeft.remove();
		candleTableRight.remove();
		// Stack draws children in the order they are added, so the background and shine are the
		// bottom layers and each glow sits just above its underlay.
		background.add(new Image(skin.getDrawable("external_guild_shop/external_guild_shop/Guild_Hall_BG"), Scaling.fit));
		background.add(new Image(skin.getDrawable("external_guild_shop/external_guild_shop/Guild_Hall_Shine"), Scaling.fit));
		if(SupportUtils.game.getGuildShop() == null) {
			return;
		}
		for(ShopCategory nextCat : ShopCategory.getValues()) {
			// Underlays show only for categories with a record, and glows start hidden until
			// updateCategory turns them on.
			if(nextCat != ShopCategory.DEFAULT && nextCat != ShopCategory.CHESTS && nextCat != ShopCategory.COSMETICS && nextCat != ShopCategory.CONSUMABLES) {
				Image categoryUnderlay = new Image(skin.getDrawable(getBaseAtlasPath(nextCat)), Scaling.fit);
				background.add(categoryUnderlay);
				categoryImages.put(nextCat, categoryUnderlay);
				categoryUnderlay.setVisible(SupportUtils.game.getGuildShop().getRecordView(nextCat) != null);
				Image categoryGlow = new Image(skin.getDrawable(getGlowPath(nextCat)), Scaling.fit);
				background.add(categoryGlow);
				glowImages.put(nextCat, categoryGlow);
				categoryGlow.setVisible(false);
			}
		}
		if(getWidth() > 0f) {
			addActor(fireplaceTable);
		}
		// Example: at 800 by 600 the fireplace lands at (380, 180), and the candles later go to
		// (400, 372) and (400, 471).
		fireplaceTable.setBounds(getWidth() * 0.475f, getHeight() * 0.3f, (float)fireplaceTable.getWidth(), (float)fireplaceTable.getHeight());
		EffectAtlas each = EffectAtlas.guildshop_vfx_dust_motes;
		ParticleEffectContainer dustEffect = new ParticleEffectContainer(each);
		dustEffect.playScaled(0.8f);
		Table dustTable = new Table();
		// Dust padding also scales with size: 25% of the height above and 35% of the width to the
		// right.
		dustTable.add(dustEffect).padTop(getHeight() * 0.25F).padRight(getWidth() * 0.35F);
		background.add(dustTable);
		if(getWidth() > 0f && SupportUtils.game.getGuildShop() != null && SupportUtils.game.getGuildShop().getRecordView(ShopCategory.RESOURCES) != null) {
			addActor(candleTableLeft);
			candleTableLeft.setBounds(getWidth() * 0.5f, getHeight() * 0.62f, (float)candleTableLeft.getWidth(), (float)candleTableLeft.getHeight());
			addActor(candleTableRight);
			candleTableRight.setBounds(getWidth() * 0.5f, getHeight() * 0.785f, (float)candleTableRight.getWidth(), (float)candleTableRight.getHeight());
		}
	}

	/**
	 * Expects the guild shop to be present, since it is used without a null check. Known
	 * categories pulse only when they have a record. Unknown ones get a glow image created and
	 * stacked on top, and a category whose glow path is null is ignored.
	 */
	public final void updateCategory(ShopCategory nextCat) {
		Image categoryGlow;
		if(glowImages.containsKey(nextCat)) {
			if(SupportUtils.game.getGuildShop().getRecordView(nextCat) != null) {
				categoryGlow = this.glowImages.get(nextCat);
				categoryGlow.setVisible(true);
				// Tween type 3 is driven to 0 over 1 second and yoyos back with no delay. A repeat
				// count of -1 makes it endless, so it runs until it is killed.
				aurelienribon.tweenengine.Tween newTween = aurelienribon.tweenengine.Tween.to(categoryGlow, 3, 1.0f).target(0.0f).repeatYoyo(-1, 0.0f);
				SupportUtils.game.getCurrentScreen().getUpdater().add(newTween);
				aurelienribon.tweenengine.Tween oldTween = glowTweens.put(nextCat, newTween);
				if(oldTween != null) {
					oldTween.kill();
				}
			}
		} else {
			if(getGlowPath(nextCat) == null) {
				return;
			}
			categoryGlow = new Image(skin.getDrawable(getGlowPath(nextCat)), Scaling.fit);
			background.add(categoryGlow);
			glowImages.put(nextCat, categoryGlow);
			if(SupportUtils.game.getGuildShop().getRecordView(nextCat) != null) {
				categoryGlow.setVisible(true);
				aurelienribon.tweenengine.Tween newTween = aurelienribon.tweenengine.Tween.to(categoryGlow, 3, 1.0f).target(0.0f).repeatYoyo(-1, 0.0f);
				SupportUtils.game.getCurrentScreen().getUpdater().add(newTween);
				aurelienribon.tweenengine.Tween oldTween = glowTweens.put(nextCat, newTween);
				if(oldTween != null) {
					oldTween.kill();
				}
			}
		}
	}

	/**
	 * Returns null for null and for any category not listed.
	 */
	private static String getBaseAtlasPath(ShopCategory c) {
		if(c == null) {
			return null;
		}
		switch(c) {
			case GEAR:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Gear";
			case HEROES:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Heroes";
			case RESOURCES:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Resources";
			case CHESTS:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Chest";
			case COSMETICS:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics";
			case CONSUMABLES:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Consumables";
		}
		return null;
	}

	/**
	 * The same mapping with a _glow suffix; a null result makes updateCategory return early.
	 */
	private static String getGlowPath(ShopCategory c) {
		if(c == null) {
			return null;
		}
		switch(c) {
			case GEAR:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Gear_glow";
			case HEROES:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Heroes_glow";
			case RESOURCES:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Resources_glow";
			case CHESTS:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Chest_glow";
			case COSMETICS:
				return "external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics_glow";
			case CONSUMABLES:
			  return "external_guild_shop/external_guild_shop/Guild_Hall_Consumables_glow";
		}
		return null;
	}

}
