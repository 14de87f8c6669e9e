/*
 * Builds the guild war map: a background chosen from the own team's morale and the current match,
 * optional particle effects on an overlay table, a hidden tutorial arrow, and one WarTowerNode per
 * shown lineup slot for each side. Slot and effect positions are kept as fractions of the map
 * image, from 0 to 1, and are only turned into pixels in layout(). layout() resizes and
 * repositions every node and effect on each pass, so they follow the map when it is resized. The
 * effect map is static, so each constructor first frees the effects recorded by the previously
 * built view.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.util.GdxPools;
import app.SupportUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

/**
 * View containing the external guild war map with the own and rival guild's lineup slots placed on it.
 */
public final class GuildWarMapView extends Table {

	private Random random;
	/**
	 * Effect containers mapped to their position as fractions of the image size; shared by all
	 * instances and emptied by clearPositions() at the start of every constructor.
	 */
	private static Map<ParticleEffectContainer, Vector2> actorPositions;
	/**
	 * Own-side nodes keyed by slot; only slots that pass hasTokens are added, and layout()
	 * repositions every entry.
	 */
	private Map<WarLineupSlot, WarTowerNode> ownSlots = new HashMap<WarLineupSlot, WarTowerNode>();
	/**
	 * Rival-side nodes keyed by slot: in lineup mode only slots with tokens, otherwise every
	 * non-DEFAULT slot.
	 */
	private Map<WarLineupSlot, WarTowerNode> rivalSlots = new HashMap<WarLineupSlot, WarTowerNode>();
	/**
	 * Own team; read here only for its morale, which picks the map background.
	 */
	private TeamImpl guildWar;
	private com.badlogic.gdx.scenes.scene2d.ui.Stack mapStack;
	private TintedImage mapImage;
	private Table effectTable;
	private Image arrowImage;

	public GuildWarMapView(AtlasSkin skin, TeamImpl ownGuild, TeamImpl rivalGuild, boolean isLineup) {
		this.guildWar = ownGuild;
		// Must run before any addEffect call, which writes into actorPositions; on first use this
		// is what creates the map.
		clearPositions();

		mapStack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
		// Morale 2 keeps the V2 map unless a match is loaded whose kind is not SPAR, which
		// switches to the desolate map; any other morale uses the plain map. Example: morale 2
		// with no current match gives V2.
		String mapPath = "external_war/external_war/GuildWarMap_V2";
		if(guildWar.getMorale() == 2) {
			if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getKind() != WarType.SPAR) {
				mapPath = "external_war/external_war/GuildWarMap_Desolate";
			}
		} else {
			mapPath = "external_war/external_war/GuildWarMap";
		}
		Drawable mapDrawable = skin.getDrawable(mapPath);
		mapImage = new TintedImage(mapDrawable);
		effectTable = new Table();
		effectTable.setFillParent(true);
		mapImage.setFillParent(true);
		mapStack.setFillParent(true);

		Drawable arrowDrawable = skin.getDrawable("base/tutorial/tutorial_arrow");
		arrowImage = new Image(arrowDrawable, Scaling.fit);
		arrowImage.setVisible(false);
		mapStack.add(mapImage);

		// Effects are added only when a match is loaded and its round is not 1, and the effect
		// table joins the stack only then; otherwise actorPositions stays empty and layout() moves
		// no effects.
		if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getRound() != 1) {
			if(UiIconPaths.isSparWar()) {
				// Positions are fractions of the map: (0.5, 0.6) is half the image width across
				// and 60% of its height up, measured from the bottom-left corner as scene2d does.
				addEffect(EffectAtlas.lava_bubble, 0.5F, 0.6F);
				addEffect(EffectAtlas.lava_bubble, 0.3F, 0.84F);
				addEffect(EffectAtlas.lava_bubble, 0.55F, 0.1F);
				addEffect(EffectAtlas.guildwar_fire, 0.62F, 0.21F);
				addEffect(EffectAtlas.guildwar_fire, 0.28F, 0.81F);
				addEffect(EffectAtlas.lava_edge, 0.51F, 0.815F);
				addEffect(EffectAtlas.portal_yellow, 0.87F, 0.81F);
			} else {
			    addEffect(EffectAtlas.guildwar_fire, 0.48F, 0.37F);
			    addEffect(EffectAtlas.guildwar_fire, 0.43F, 0.61F);
				addEffect(EffectAtlas.portal_purple, 0.88F, 0.82F);
			}
			mapStack.addActor(effectTable);
		}
		addActor(mapStack);

		// toFront only orders it above the children present now; the slot nodes added afterwards
		// still draw over it.
		addActor(arrowImage);
		arrowImage.toFront();

		// One pooled vector is reused as scratch for every slot, filled by placeOwnSlot or
		// placeRivalSlot, and returned to the pool after both loops.
		Vector2 slotPosition = GdxPools.obtainVector2();
		for(final WarLineupSlot slot : WarLineupSlot.values()) {
			// DEFAULT is never drawn; a slot appears only when the own team has tokens on it.
			if(!slot.equals(WarLineupSlot.DEFAULT) && hasTokens(ownGuild, slot)) {
				WarNodeInfo nodeInfo = (ownGuild != null) ? ownGuild.findHero(slot).getData() : null;
				WarTowerNode ownSlot = new WarTowerNode(skin, slot, nodeInfo, false, isLineup);
				placeOwnSlot(ownSlot, slotPosition);
				// Initial bounds take the fractional point as raw pixels and 88% of the preferred
				// size; layout() later replaces both with scaled values.
				ownSlot.setBounds(slotPosition.x, slotPosition.y, ownSlot.getPrefWidth() * 0.88F, ownSlot.getPrefHeight() * 0.88F);
				addActor(ownSlot);
				ownSlots.put(slot, ownSlot);
			}
		}

		if(rivalGuild != null) {
			for(final WarLineupSlot slot : WarLineupSlot.values()) {
				// Outside lineup mode every non-DEFAULT rival slot is shown, even without tokens;
				// rival nodes get the boolean flag true where own nodes get false.
				if(!slot.equals(WarLineupSlot.DEFAULT) && (hasTokens(rivalGuild, slot) || isLineup == false)) {
					WarNodeInfo nodeInfo = rivalGuild.findHero(slot).getData();
					WarTowerNode rivalSlot = new WarTowerNode(skin, slot, nodeInfo, true, isLineup);
					placeRivalSlot(rivalSlot, slotPosition);
					rivalSlot.setBounds(slotPosition.x, slotPosition.y, rivalSlot.getPrefWidth() * 0.88F, rivalSlot.getPrefHeight() * 0.88F);
					addActor(rivalSlot);
					rivalSlots.put(slot, rivalSlot);
				}
			}
		}
		GdxPools.freeVector2(slotPosition);
	}

	/**
	 * Frees the actor of every recorded container and empties the map; when the map is null or
	 * already empty, a new map is created instead.
	 */
	private static void clearPositions() {
		if(actorPositions != null && !actorPositions.isEmpty()) {
			Iterator<ParticleEffectContainer> iter = actorPositions.keySet().iterator();
			while(iter.hasNext()) {
				ParticleEffectContainer container = iter.next();
				container.getActor().free();
			}
			actorPositions.clear();
		} else {
			actorPositions = new HashMap<ParticleEffectContainer, Vector2>();
		}
	}

	/**
	 * Return true if guild has deployed tokens on this lineup slot
	 */
	private static boolean hasTokens(TeamImpl guildWar, WarLineupSlot slot) {
		// An empty getSlots() result from findHero(slot) gives false.
		return guildWar.findHero(slot).getSlots().size() > 0;
	}

	@Override
	public final void layout() {
		// super.layout() runs first so the map image has its final size before it is read.
		super.layout();

		// Drawn image size over the drawable's minimum size, then cut to 80%; node sizes are their
		// preferred sizes times this. Example: a drawable 1000 wide drawn at 500 gives 0.5, then
		// 0.4.
		float scaleWidth = mapImage.getImageWidth() / mapImage.getDrawable().getMinWidth();
		float scaleHeight = mapImage.getImageHeight() / mapImage.getDrawable().getMinHeight();

		float wrapDown = 0.8F;
		scaleWidth *= wrapDown;
		scaleHeight *= wrapDown;

		Vector2 slotPosition = new Vector2(0, 0);

		float xOffset = 0;
		float yOffset = 0;

		xOffset = mapImage.getImageWidth();
		xOffset /= mapImage.getDrawable().getMinWidth();
		yOffset = mapImage.getImageHeight();
		yOffset /= mapImage.getDrawable().getMinHeight();

		Vector2 effectPos = GdxPools.obtainVector2();

		Iterator<ParticleEffectContainer> it = actorPositions.keySet().iterator();

		while(it.hasNext()) {
			ParticleEffectContainer container = it.next();
			// The stored fraction is copied, so it stays unchanged and can be scaled again against
			// the new image size on the next layout.
			effectPos = actorPositions.get(container).cpy();
			// Calls getCurrentMatch without a null check, so this needs war info to be loaded whenever
			// effects exist.
			if(SupportUtils.game.getCurrentMatch().getRound() != 1) {
				effectPos.x = effectPos.x * mapImage.getImageWidth();
				effectPos.y = effectPos.y * mapImage.getImageHeight();
				container.setPosition(effectPos.x, effectPos.y);
			}
		}

		GdxPools.freeVector2(effectPos);
		Iterator<Entry<WarLineupSlot, WarTowerNode>> pairIt = ownSlots.entrySet().iterator();
		while(pairIt.hasNext()) {
			Map.Entry<WarLineupSlot, WarTowerNode> pair = pairIt.next();
			WarTowerNode ownSlot = pair.getValue();
			// Size is set first because the offsets below read the new width and height.
			ownSlot.setSize(ownSlot.getPrefWidth() * scaleWidth, ownSlot.getPrefHeight() * scaleHeight);
			placeOwnSlot(ownSlot, slotPosition);
			// Non-KEEP nodes are centred horizontally on their point; the own KEEP is shifted by
			// its full width, so its right edge sits on the point.
			float xAdjust = (ownSlot.getSlot() == WarLineupSlot.KEEP) ? ownSlot.getWidth() : ownSlot.getWidth() / 2;
			float yAdjust = ownSlot.getHeight() / 2;
			// For a KEEP whose tower tier is 4 or lower, the point lands 55% up the node instead
			// of at its middle.
			if(ownSlot.getSlot() == WarLineupSlot.KEEP && UiIconPaths.getTowerTier(WarLineupSlot.KEEP, ownSlot.getTowerLevel()) <= 4) {
				yAdjust = ownSlot.getHeight() * 0.55F;
			}
			// Example: point 0.184 on a 1000-pixel-wide image with a 60-pixel-wide node gives x =
			// 184 - 30 = 154.
			final float xPos = (mapImage.getImageWidth() * slotPosition.x) - xAdjust;
			final float yPos = (mapImage.getImageHeight() * slotPosition.y) - yAdjust;
			ownSlot.setPosition(xPos, yPos);
		}

		Iterator<Entry<WarLineupSlot, WarTowerNode>> rivalPairIt = rivalSlots.entrySet().iterator();
		while(rivalPairIt.hasNext()) {
			Map.Entry<WarLineupSlot, WarTowerNode> pair = rivalPairIt.next();
			WarTowerNode rivalSlot = pair.getValue();
			rivalSlot.setSize(rivalSlot.getPrefWidth() * scaleWidth, rivalSlot.getPrefHeight() * scaleHeight);
			placeRivalSlot(rivalSlot, slotPosition);
			float yAdjust = rivalSlot.getHeight() / 2;
			// The rival KEEP is not shifted horizontally, so its left edge sits on the point, the
			// mirror of the own KEEP.
			float xAdjust = (rivalSlot.getSlot() == WarLineupSlot.KEEP) ? 0F : rivalSlot.getWidth() / 2;
			if(rivalSlot.getSlot() == WarLineupSlot.KEEP && UiIconPaths.getTowerTier(WarLineupSlot.KEEP, rivalSlot.getTowerLevel()) <= 4) {
				yAdjust = rivalSlot.getHeight() * 0.55F;
			}
			final float xPos = (mapImage.getImageWidth() * slotPosition.x) - xAdjust;
			final float yPos = (mapImage.getImageHeight() * slotPosition.y) - yAdjust;
			rivalSlot.setPosition(xPos, yPos);
		}
	}

	/**
	 * Registers an effect at a fractional position and adds it to the overlay table; the position
	 * is applied only in layout(). The delay passed to setDelay is a random 0 or 1.
	 */
	private void addEffect(EffectAtlas atlas, float xPos, float yPos) {
		final ParticleEffectContainer container = new ParticleEffectContainer(atlas, true);
		random = new Random();
		container.setDelay(random.nextInt(2));
		actorPositions.put(container, new Vector2(xPos, yPos));

		effectTable.addActor(container);
	}

	/*XY position on the map where the guild building should be drawn.*/
	private static void placeOwnSlot(WarTowerNode slot, Vector2 slotPosition) {
		// Writes into the caller's vector instead of returning one, so the pooled scratch vector
		// can be reused; x and y are fractions of the image width and height.
		switch(slot.getSlot()) {
		case KEEP:
			// Spar wars place the own KEEP at a slightly different point.
			if(UiIconPaths.isSparWar()) {
				slotPosition.x = 0.2F;
				slotPosition.y = 0.56F;
			} else {
				slotPosition.x = 0.187F;
				slotPosition.y = 0.558F;
			}
			break;
		case MAGE_BOTTOM:
			slotPosition.x = 0.184F;
			slotPosition.y = 0.235F;
			break;
		case MAGE_TOP:
			slotPosition.x = 0.184F;
			slotPosition.y = 0.774F;
			break;
		case MAGE_MIDDLE:
			slotPosition.x = 0.278F;
			slotPosition.y = 0.463F;
			break;
		case TIER_1_BOTTOM:
			slotPosition.x = 0.406F;
			slotPosition.y = 0.270F;
			break;
		case TIER_1_MIDDLE:
			slotPosition.x = 0.342F;
			slotPosition.y = 0.530F;
			break;
		case TIER_1_TOP:
			slotPosition.x = 0.403F;
			slotPosition.y = 0.728F;
			break;
		case TIER_2_BOTTOM:
			slotPosition.x = 0.313F;
			slotPosition.y = 0.308F;
			break;
		case TIER_2_TOP:
			slotPosition.x = 0.308F;
			slotPosition.y = 0.696F;
			break;
		case TIER_3_BOTTOM:
			slotPosition.x = 0.18F;
			slotPosition.y = 0.39F;
			break;
		case TIER_3_TOP:
			slotPosition.x = 0.205F;
			slotPosition.y = 0.660F;
			break;
		// DEFAULT and any other value fall back to a point near the left edge; the constructor
		// never creates DEFAULT nodes.
		case DEFAULT:
		default:
			slotPosition.x = 0.015F;
			slotPosition.y = 0.7F;
			break;
		}
	}

	/*XY position on the map where the guild building should be drawn.*/
	private static void placeRivalSlot(WarTowerNode slot, Vector2 slotPosition) {
		switch(slot.getSlot()) {
		case KEEP:
			// The rival KEEP moves to (0.800, 0.540) only in round 2 of a NORMAL war; with no
			// match or in any other case it stays at (0.838, 0.525).
			if(SupportUtils.game.getCurrentMatch() == null) {
				slotPosition.x = 0.838F;
				slotPosition.y = 0.525F;
			} else {
				if(SupportUtils.game.getCurrentMatch().getRound() == 2 && SupportUtils.game.getCurrentMatch().getKind() == WarType.NORMAL) {
					slotPosition.x = 0.800F;
					slotPosition.y = 0.540F;
				} else {
					slotPosition.x = 0.838F;
					slotPosition.y = 0.525F;
				}
			}
			break;
		case MAGE_BOTTOM:
			slotPosition.x = 0.720F;
			slotPosition.y = 0.205f;
			break;
		case MAGE_TOP:
			slotPosition.x = 0.717F;
			slotPosition.y = 0.789F;
			break;
		case MAGE_MIDDLE:
			slotPosition.x = 0.654F;
			slotPosition.y = 0.53F;
			break;
		case TIER_1_BOTTOM:
			slotPosition.x = 0.528F;
			slotPosition.y = 0.275F;
			break;
		case TIER_1_MIDDLE:
			slotPosition.x = 0.590F;
			slotPosition.y = 0.467F;
			break;
		case TIER_1_TOP:
			slotPosition.x = 0.528F;
			slotPosition.y = 0.728F;
			break;
		case TIER_2_BOTTOM:
			slotPosition.x = 0.655F;
			slotPosition.y = 0.338F;
			break;
		case TIER_2_TOP:
			slotPosition.x = 0.621F;
			slotPosition.y = 0.696F;
			break;
		case TIER_3_BOTTOM:
			slotPosition.x = 0.748F;
			slotPosition.y = 0.435F;
			break;
		case TIER_3_TOP:
			slotPosition.x = 0.749F;
			slotPosition.y = 0.628F;
			break;
		case DEFAULT:
		// DEFAULT and any other value fall back to the bottom-left corner.
		default:
			slotPosition.x = 0;
			slotPosition.y = 0;
			break;
		}
	}
}
