/*
 * Renders one dungeon map cell as a layered table. The layers are a randomly chosen background, a
 * glow overlay, two particle effects, and a marker for the cell's highest-priority entity. The
 * constructor reads the cell's entities from the board's map and sorts them with
 * TileEntryComparator. For non-wall cells it then applies the room type once without animation.
 * Later applyRoomType calls re-tint the tile, rebuild the marker and decide the marker's
 * visibility. layout() places each layer from the tile size and the board zoom.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.DungeonTileType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import app.SupportUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Displays a dungeon tile.
 */
public final class DungeonTileView extends Table implements TilePosition {
  
  /**
   * Global switch read by applyRoomType. When it is on and GameConfig.DEFAULT_MODE equals
   * PhaseConstants.LOW, every tile's marker stack is forced visible.
   */
  public static boolean debugMode;
  private static final boolean showMarkers = false;
  
  int column, row;
  DungeonMapGroup board;
  private DungeonInstance floor;
  private AtlasSkin skin;
  private boolean compact;
  private boolean revealed;
  private boolean highlighted = false;
  private Label markerLabel;
  private Image background, overlayImage;
  private Stack entryStack;
  private ParticleEffectContainer tappableGlow, streamGlow;
  /**
   * Holds the last type passed to applyRoomType. It stays WALL for wall tiles, because only
   * non-wall tiles call applyRoomType. layout() uses it to place and scale streamGlow.
   */
  private DungeonTileType roomType = DungeonTileType.WALL;
  /**
   * Entity types left out of the marker when addEntryMarker runs with collapse set.
   */
  private Set<DungeonObjectType> collapsibleTypes = EnumSet
    .of(DungeonObjectType.BATTLE, DungeonObjectType.BOSS_BATTLE, DungeonObjectType.CHEST, DungeonObjectType.TRAP, DungeonObjectType.TRAP_CHEST);
  private List<DungeonEntity> entries;
  
  public DungeonTileView(AtlasSkin skin, DungeonMapGroup board, DungeonTileType type, boolean revealed, boolean compact, boolean trapDetected,
      int column, int row, boolean markerVisible, DungeonInstance floor) {
    this.column = column;
    this.row = row;
    this.board = board;
    this.skin = skin;
    this.compact = compact;
    this.revealed = revealed;
    this.floor = floor;
    
    this.tappableGlow = new ParticleEffectContainer(EffectAtlas.dungeon_tappable_glow_cap, true);
    this.tappableGlow.hide();
    
    this.streamGlow = new ParticleEffectContainer(EffectAtlas.Minimap_Stream, true);
    this.streamGlow.hide();
    
    // The list from getEntitiesAt is sorted in place, so addEntryMarker and applyRoomType both
    // walk it in priority order.
    this.entries = this.board.getMap().getEntitiesAt(column, row);
    Collections.sort(this.entries, new TileEntryComparator(this));
    
    this.entryStack = new Stack();
    this.background = new Image();
    // Only HALLWAY and ROOM have a glow drawable; any other type gets an empty Image.
    if (DungeonTileView.glowPathFor(type).isEmpty()) {
      this.overlayImage = new Image();
    } else {
      this.overlayImage = new Image(skin.getDrawable(DungeonTileView.glowPathFor(type)));
    }
    
    this.overlayImage.getColor().a = 0.0f;
    this.overlayImage.setScaling(Scaling.fit);
    // Wall tiles skip this block: no background drawable, marker, click listener or glows are
    // attached, so they render as an empty table.
    if (type != DungeonTileType.WALL) {
      BounceStack bounceStack = new BounceStack();
      bounceStack.add(this.background);
      this.addEntryMarker(compact);
      this.addListener(new TileClickListener(this));
      Table frontTable = new Table();
      // The initial state uses animate false, so every tween has zero duration. The constructor's
      // compact flag is passed as the stream argument.
      this.applyRoomType(type, revealed, compact, trapDetected, this.board.getMap().isRevealed(), false);
      // Child order sets draw order: overlay, stream glow, background stack, tappable glow, and
      // the marker stack last, on top.
      this.addActor(this.overlayImage);
      this.addActor(this.streamGlow);
      this.add(bounceStack).expand().fill();
      this.addActor(this.tappableGlow);
      this.addActor(this.entryStack);
      frontTable.toFront();
    }
    
    this.setMarkerVisible(markerVisible);
  }
  
  /**
   * Returns early when the value is unchanged, so show() or hide() runs only on a real change.
   */
  public final void setHighlighted(boolean highlighted) {
    if (highlighted == this.highlighted) {
      return;
    }
    
    this.highlighted = highlighted;
    if (highlighted) {
      this.tappableGlow.show();
    } else {
      this.tappableGlow.hide();
    }
  }
  
  /**
   * Rebuilds the marker from the first entity that passes the filters. Collapsible types are
   * skipped when collapse is true, and activated traps are always skipped. Example: entries
   * [BATTLE, WELL] with collapse true skip BATTLE and show the WELL icon for its count. With no
   * entities the stack is left untouched. If every entity is filtered out, the stack ends up empty
   * and markerLabel keeps its earlier label.
   */
  private void addEntryMarker(boolean collapse) {
    if (this.entries.isEmpty()) {
      return;
    }

    this.entryStack.clear();
    for (DungeonEntity entry : this.entries) {
      if (!collapse || !this.collapsibleTypes.contains(entry.getType())) {
        if (entry.getType() == DungeonObjectType.TRAP && entry.isActivated()) {
          continue;
        }

        this.markerLabel = com.prirevik.voxelgo.go_ui.WidgetFactory
          .headingLabelSized(UiIconPaths.getDungeonTileLabel(entry.getType()), 10);
        this.markerLabel.setVisible(false);

        Table markerTable = new Table();
        ScaledImage marker;
        // Wells get a count-specific icon. A target battle for the current user and floor gets the
        // rainbow icon. Anything else gets its type's icon.
        if (entry.getType() == DungeonObjectType.WELL) {
          Drawable drawable = this.skin.getDrawable(UiIconPaths.minimapWellPath(entry.getCount()));
          marker = new com.prirevik.voxelgo.go_ui.ScaledImage(drawable, Scaling.fill);
        } else if (DungeonHelper.isTargetBattle(SupportUtils.game.getUser(), this.floor, entry)) {
          DungeonStats.ensureLoaded();
          Drawable drawable = this.skin.getDrawable(UiIconPaths.rainbowMinimapPath());
          marker = new com.prirevik.voxelgo.go_ui.ScaledImage(drawable, Scaling.fill);
        } else {
          Drawable drawable = this.skin.getDrawable(UiIconPaths.getDungeonTileIconPath(entry.getType()));
          marker = new com.prirevik.voxelgo.go_ui.ScaledImage(drawable, Scaling.fill);
        }
        
        marker.setAlign(4);
        markerTable.add(this.markerLabel);
        markerTable.row();
        markerTable.add(marker).expand().fill();
        this.markerLabel.toFront();
        this.entryStack.add(markerTable);
        // The break stops after the first match, so a tile shows at most one marker.
        break;
      }
    }
  }

  public final void setMarkerVisible(boolean visible) {
    if (this.markerLabel != null) {
      this.markerLabel.setVisible(visible);
    }
  }
  
  /**
   * Brings the tile to a new state in this order: touch handling, background and overlay tweens,
   * the stream glow, the marker rebuild, then marker visibility. When animate is false every tween
   * has zero duration, so the change shows at once.
   */
  public final void applyRoomType(DungeonTileType type, boolean revealed, boolean stream, boolean canBeTrapSenDetected, boolean showAllRevealed,
      boolean animate) {
    this.roomType = type;
    // Only ROOM tiles let input reach their children; every other type has touch disabled.
    this.setTouchable(type == DungeonTileType.ROOM ? Touchable.childrenOnly : Touchable.disabled);
    // The random background is picked only while none is set, so repeated calls keep the same
    // variant. WALL yields an empty path and therefore a null drawable.
    if (this.background.getDrawable() == null) {
      String drawablePath = DungeonTileView.randomNodeImage(type);
      if (drawablePath.isEmpty()) {
        this.background.setDrawable(null);
      } else {
        this.background.setDrawable(this.skin.getDrawable(drawablePath));
      }
    }

    aurelienribon.tweenengine.TweenManager tweens = SupportUtils.game.getScreenManager().getTopScreen().getUpdater();
    // Killing the tweens already on the target first stops an older tween from running alongside
    // the new one.
    tweens.killTarget(this.background);
    if (revealed || stream) {
      tweens.add(aurelienribon.tweenengine.Tween.to(this.background, 7, animate ? 0.25f : 0.0f).target(1.0f, 1.0f, 1.0f, 1.0f));
    } else {
      tweens.add(aurelienribon.tweenengine.Tween.to(this.background, 7, animate ? 0.25f : 0.0f).target(0.5f, 0.5f, 0.5f, 1.0f));
    }

    tweens.killTarget(this.overlayImage);

    if (stream) {
      Image overlay = this.overlayImage;
      int tweenType = 3;
      float duration = animate ? 0.5f : 0.0f;
      tweens.add(aurelienribon.tweenengine.Tween.to(overlay, tweenType, duration).target(1.0f));
    } else {
      Image overlay = this.overlayImage;
      int tweenType = 3;
      float duration = animate ? 0.5f : 0.0f;
      tweens.add(aurelienribon.tweenengine.Tween.to(overlay, tweenType, duration).target(0.0f));
    }

    if (stream) {
      this.streamGlow.show();
    } else {
      this.streamGlow.hide();
    }

    this.addEntryMarker(stream);

    // showEntries starts at revealed, and each entity may overwrite it, so the last deciding
    // entity in sort order wins. Special unactivated entities, boss battles and target battles set
    // it true. A trap sets it true only when the tile is revealed with trap detection, or when
    // showAllRevealed is set; otherwise it sets false. Example: revealed false with entries
    // [special unactivated, TRAP] and no detection gives true, then false, so the marker stays
    // hidden.
    Iterator<DungeonEntity> iterator = this.entries.iterator();
    boolean showEntries = revealed;
    while (iterator.hasNext()) {
      DungeonEntity entry = iterator.next();
      if (!entry.isSpecial() || entry.isActivated()) {
        if (entry.getType() == DungeonObjectType.TRAP) {
          if ((revealed && canBeTrapSenDetected) || showAllRevealed) {
            showEntries = true;
          } else {
            showEntries = false;
          }
        }
          
        if (entry.getType() == DungeonObjectType.BOSS_BATTLE) {
          showEntries = true;
        }
          
        if (DungeonHelper.isTargetBattle(SupportUtils.game.getUser(), this.floor, entry)) {
          showEntries = true;
        }
      } else {
        showEntries = true;
      }
    }
    
    // Debug override: when debugMode is on and DEFAULT_MODE is LOW, the stack is shown whatever
    // the loop decided.
    if (!showEntries && (!DungeonTileView.debugMode || GameConfig.DEFAULT_MODE != PhaseConstants.LOW)) {
      showEntries = false;
    } else {
      showEntries = true;
    }
    
    this.entryStack.setVisible(showEntries);
  }
  
  @Override
  public final void layout() {
    super.layout();
    // The overlay is laid out at full width with a 1024 height, so getImageHeight reports the
    // fitted height for this width. It is then pinned to the tile's top edge at that height.
    this.overlayImage.setBounds(0.0f, 0.0f, this.getWidth(), 1024.0f);
    this.overlayImage.layout();
    this.overlayImage.setBounds(0.0f, this.getHeight() - this.overlayImage.getImageHeight(), this.getWidth(), this.overlayImage.getImageHeight());
    // The marker stack is 70% of the tile, centred horizontally and placed at 75% of the height.
    // Example: a 100x80 tile gives a 70x56 stack at (15, 60).
    this.entryStack.setSize(this.getWidth() * 0.7f, this.getHeight() * 0.7f);
    this.entryStack.layout();
    this.entryStack.setPosition((this.getWidth() - this.entryStack.getWidth()) / 2.0f, this.getHeight() * 0.75f);
    float height = this.getHeight();
    float defaultScale = 0.25F;
    this.tappableGlow.setBounds(0.0F, height * 0.25F, this.getWidth(), this.getHeight());
    this.tappableGlow.setEffectScale(DungeonMapGroup.getZoom() * 0.9f);
    // ROOM tiles shift the stream glow down by a quarter of the height and scale it to 0.5 times
    // the zoom. Other types get no shift and 0.25 times the zoom. At zoom 2 that is 1.0 versus
    // 0.5.
    float offset = this.roomType == DungeonTileType.ROOM ? -0.25F : -0.0F;
    this.streamGlow.setBounds(0.0F, getHeight() * offset, this.getWidth(), this.getHeight());
    this.streamGlow.setEffectScale((this.roomType == DungeonTileType.ROOM ? 0.5f : defaultScale) * DungeonMapGroup.getZoom());
  }
  
  /**
   * TileEntryComparator uses this to sort battles ahead of other non-special entities.
   */
  public static boolean isBattleType(DungeonObjectType type) {
    switch (type) {
    case BATTLE:
    case BOSS_BATTLE:
      return true;
    default:
      return false;
    }
  }
  
  private static String glowPathFor(DungeonTileType type) {
    switch (type) {
    case HALLWAY:
      return "external_dungeon/external_dungeon/Hallway_Glow";
    case ROOM:
      return "external_dungeon/external_dungeon/Environment_Glow";
    default:
      return "";
    }
  }
  
  /**
   * Picks a path with the shared random: one of ten hallway variants or one of four room variants.
   * WALL and any other type get an empty path. The return after each inner switch is a fallback.
   */
  private static String randomNodeImage(DungeonTileType type) {
    Random random = RandomUtil.getSharedRandom();
    switch (type) {
    case HALLWAY:
      switch (random.nextInt(10)) {
      case 0:
        return "external_dungeon/external_dungeon/Hallway_Node01";
      case 1:
        return "external_dungeon/external_dungeon/Hallway_Node02";
      case 2:
        return "external_dungeon/external_dungeon/Hallway_Node03";
      case 3:
        return "external_dungeon/external_dungeon/Hallway_Node04";
      case 4:
        return "external_dungeon/external_dungeon/Hallway_Node05";
      case 5:
        return "external_dungeon/external_dungeon/Hallway_Node06";
      case 6:
        return "external_dungeon/external_dungeon/Hallway_Node07";
      case 7:
        return "external_dungeon/external_dungeon/Hallway_Node08";
      case 8:
        return "external_dungeon/external_dungeon/Hallway_Node09";
      case 9:
        return "external_dungeon/external_dungeon/Hallway_Node10";
      }
      return "external_dungeon/external_dungeon/Hallway_Node01";
    case ROOM:
      switch (random.nextInt(4)) {
      case 0:
        return "external_dungeon/external_dungeon/Environment_Node01";
      case 1:
        return "external_dungeon/external_dungeon/Environment_Node02";
      case 2:
        return "external_dungeon/external_dungeon/Environment_Node03";
      case 3:
        return "external_dungeon/external_dungeon/Environment_Node04";
      }
      return "external_dungeon/external_dungeon/Environment_Node01";
    case WALL:
    default:
      return "";
    }
  }

  @Override
  public final int getColumn() {
    return this.column;
  }

  @Override
  public final int getRow() {
    return this.row;
  }
}
