/*
 * Builds a screen with a header (background, header art, back button and a title row with an
 * optional info button), an optional resource bar, sub-header, detail bar and footer, and a
 * vertically scrolling textured area with a pinned layer and a top shadow. Subclasses shape the
 * layout through overridable hooks, each returning null, false or empty by default, which buildUi
 * queries once while it builds. buildUi must run before setTitleText, getHeader or refreshContent
 * have any effect, since the widgets they use are created there. On the hero management screen a
 * text field is added under the detail bar, and applyFilter narrows that screen's hero list by
 * keyword or display-name text before calling refreshContent.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.widgets.InfluenceMeter;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * Screen that has a title, back button, resource bars, and a scroll pane
 */
public abstract class HeaderScrollScreen extends BaseScreen {

	/**
	 * Stacked over the scroll pane rather than inside it, so widgets put here stay in place while
	 * the content scrolls.
	 */
	public Table          pinnedTable;
	/**
	 * Scrolls only vertically, and only if isScrollEnabled returned true when buildUi ran.
	 */
	protected ScrollPane          scrollPane;
	private CharSequence          titleText;
	/**
	 * Detail bar built from getDetailData; set to null at the start of each buildUi and left null
	 * when there is no detail data.
	 */
	public WidgetGroup            detailGroup;
	/**
	 * Sits inside the scroll content stack above the gradient and texture, so it scrolls with
	 * them.
	 */
	protected Table overlayTable;
	/**
	 * Holds the resource bar row built by activate; its outer stack is shown only when
	 * deactivate() is non-empty and the HIDE_RESOURCE_BAR tutorial action is inactive.
	 */
	protected Container<WidgetGroup> bottomContainer;
	protected Stack headerStack;
	/** Manages all screen contents such as header and scroll pane */
	protected Table contentTable;
	private Array<UnitData> heroList = new Array<UnitData>();

	protected Array<UnitData> selectedHeroes = new Array<UnitData>();

	/**
	 * Last text passed to applyFilter, upper-cased; null until a filter is applied, and used to
	 * skip work when an empty filter arrives with none active.
	 */
	private String filterText = null;

	/**
	 * Holds only ResourceBar rows; the guild influence meter is not tracked. Cleared and refilled
	 * on each activate call.
	 */
	protected List<ResourceBar> statRows = new ArrayList<>();

	private long lastUpdateTime = 0;
	
	/**
	 * Orders resource types in the resource bar row; created in the constructor with a reference
	 * to this screen.
	 */
	Comparator<ResourceType> statComparator;
	
	protected Label        titleLabel;
	
	/**
	 * Passed to WidgetFactory.groupWidget for the detail bar; the two-argument constructor sets it
	 * to true.
	 */
	private boolean compactMode;
	
	public HeaderScrollScreen(String name, CharSequence titleText) {
		this(name, titleText, true);
	}
	
	public HeaderScrollScreen(String name, CharSequence titleText, boolean compactMode) {
		super(name);
		this.statComparator = new ResourceOrderComparator(this);
		this.titleText = titleText;
		this.compactMode = compactMode;
	}
	
	/**
	 * Order matters: headerStack must exist before buildHeader, which adds the back-button layer
	 * to it, and buttonTable is added after that layer so the title row draws above it. The top
	 * safe inset pads only the title row.
	 */
	@Override
	public void buildUi() {
		
		headerStack = new Stack();
		headerStack.add(WidgetFactory.mainBackground(skin));
		
		Image headerImage = new Image(skin.getDrawable("base/retheme/main_header"));
		
		headerStack.add(headerImage);
		
		Table buttonTable = buildHeader();
		buttonTable.padTop(UiIconPaths.getTopSafeInset());
		headerStack.add(buttonTable);
		
		contentTable = new Table();
		contentTable.setFillParent(true);
		
		overlayTable = new Table();
		overlayTable.padBottom(UiIconPaths.scaleDp(5f));

		pinnedTable = new Table();
			
		Stack scrollContent = new Stack();
		// Background texture for the scroll pane
		Table texTable = new Table();
		texTable.setRound(false);
		
		// Four rows of the texture are stacked, each expanding to an equal share of the scroll
		// content height.
		for(int i = 0; i < 4; ++i) {
			texTable.add(new ScaledImage(skin.getDrawable("base/retheme/main_bg_texture"))).expand().fill();
			texTable.row();
		}
		
		// Bottom layer is a horizontal gradient between two colours given as RGBA8888 ints.
		scrollContent.add(new HorizontalGradientImage(new Color(0x254148FF), new Color(0x384F68FF)));
		scrollContent.add(texTable);
		scrollContent.add(overlayTable);		
		// The bevel frame is the top layer of the scroll content, inset half a dp on the left,
		// right and top.
		if (showsFrame()) {
			scrollContent.add(new Container<Actor>(WidgetFactory.bevelFrame(skin)).fill().padRight(UiIconPaths.scaleDp(0.5f)).padLeft(UiIconPaths.scaleDp(0.5f)).padTop(UiIconPaths.scaleDp(0.5f)));
		}
		
		scrollPane = new ScrollPane(scrollContent);
		// Horizontal scrolling is always off; vertical scrolling is off when isScrollEnabled
		// returns false.
		scrollPane.setScrollingDisabled(true, !isScrollEnabled());
		scrollPane.setOverscroll(false, false);
						
		Stack stack = new Stack();
		stack.add(scrollPane);
		stack.add(pinnedTable);

		// Added after the scroll pane and pinnedTable, so this 5 dp strip at 60% opacity draws
		// over both along the top edge.
		Image shadow = new Image(skin.getDrawable("common/common/shadow_top"));
		shadow.getColor().a = 0.6f;
		Table shadowTable = new Table();
		shadowTable.add(shadow).expand().top().fillX().height(UiIconPaths.scaleDp(5.0f));
		stack.add(shadowTable);

		bottomContainer = new Container<WidgetGroup>();
		bottomContainer.fillX();
		bottomContainer.padBottom(UiIconPaths.scaleDp(2f));
		bottomContainer.padTop(UiIconPaths.scaleDp(2f));
		
		Stack bottomStack = new Stack();
		bottomStack.add(WidgetFactory.whiteSquareRgba(skin, 0.11372549f, 0.13333334f, 0.15686275f, 1f));
		bottomStack.add(bottomContainer);
		// Hidden and kept out of the layout unless the header branch below adds it, so a screen
		// with no resources gives it no space.
		bottomStack.setVisible(false);
				
		// Cleared here so a rebuild without detail data does not keep an old detail bar for the
		// toFront call below.
		detailGroup = null;
		
		if (showsHeader()) {
			
			contentTable.add(headerStack).expandX().fillX();
			contentTable.row();			
			// deactivate() supplies the resource types; an empty set or an active
			// HIDE_RESOURCE_BAR tutorial step leaves the bar out.
			if (deactivate().size() > 0 && !TutorialManager.isActive(ActionType.HIDE_RESOURCE_BAR)) {
				contentTable.add(bottomStack).expandX().fillX();
				bottomStack.setVisible(true);
				contentTable.row();
			}
			
			Table subheader = createSubHeader();
			if (subheader != null) {
				subheader.padTop(UiIconPaths.scaleDp(6f)).padBottom(UiIconPaths.scaleDp(6f));
				Stack sub = WidgetFactory.sunkenPanel(skin);
				sub.add(subheader);
				contentTable.add(sub).expandX().fillX();
				contentTable.row();
			}
	
			TextProvider detail = getDetailData();
			if(detail != null) {
				
				// Add the detail bar
				detailGroup = WidgetFactory.groupWidget(skin, detail, compactMode);
				contentTable.row();
				contentTable.add(detailGroup).expandX().fillX();
				contentTable.row();
				// The filter label and text field are added only for HeroManagementScreen, in
				// their own row under the detail bar.
				if(this instanceof HeroManagementScreen) {
					Table filterTable = new Table();
					contentTable.add(filterTable);
					
					// Filter Label
					filterTable.add(WidgetFactory.headingLabel("Filter")).center().padBottom(UiIconPaths.scaleDp(2f));
					filterTable.row();
					
					TextFieldStyle style = new TextFieldStyle(SupportUtils.game.getFontManager().getFont("Content", 18), Colors.get("bright_blue"), skin.getDrawable("common/common/chat_cursor"), skin.getDrawable("common/common/chat_cursor"), skin.getDrawable("base/panels/panel_chest_item"));
					// message field
					style.messageFontColor = new Color(1f,1f,1f,1f);
				
					filterTable.add(new SparNameField(this, "", style, SupportUtils.game.getTweenManager(), SupportUtils.game.getDefaultShader())).center().padBottom(UiIconPaths.scaleDp(10f)).width(UiIconPaths.widthPercent(40f));
					contentTable.row();
				}
		
			}
			
			Table footer = createFooter();
			if (footer != null) {
				footer.padTop(UiIconPaths.scaleDp(6f)).padBottom(UiIconPaths.scaleDp(6f));
				Stack footPane = WidgetFactory.sunkenPanel(skin);
				footPane.add(footer);
				contentTable.add(footPane).expandX().fillX();
				contentTable.row();
			}		
		}		
		// Fills bottomContainer even when the bottom bar is hidden or showsHeader is false, so
		// statRows is rebuilt on every buildUi.
		removeManagedListeners();
		contentTable.add(stack).expandY().fillY().width(UiIconPaths.widthPercent(100));
		// The scroll stack was added last and would draw last; raising these makes them draw after
		// it.
		bottomStack.toFront();
		headerStack.toFront();
		if (detailGroup != null) { detailGroup.toFront(); }

		mainStack.add(contentTable);
		
		// The side widget is a separate layer of mainStack over the whole content table, not a
		// cell in it.
		if (hasSideWidget()) {
			Table side = createSideWidget();
			mainStack.add(side);
		}
	}
	
	/**
	 * Default side widget: a spacer pinned to the top-right corner.
	 */
	protected Table createSideWidget() {
				
		Actor spacer = WidgetFactory.spacerActor(skin);
		Table t = new Table();
		t.add(spacer).expand().top().right();
		
		return t;
	}
	
	protected void removeManagedListeners() {
		bottomContainer.setActor(activate());
	}
	
	/**
	 * Copies deactivate() into a list, sorts it with statComparator and adds one widget per type
	 * in that order, all in one row. GUILD_INFLUENCE gets an InfluenceMeter; every other type gets
	 * a ResourceBar, recorded in statRows, whose stat display follows shouldShowStat and whose
	 * stamina flag is set only for STAMINA. An empty set returns an empty table with statRows
	 * emptied.
	 */
	protected Table activate() {
		Table statContent = new Table();
		statRows.clear();
		EnumSet<ResourceType> rsrcList = deactivate();
		if (rsrcList.isEmpty()) {
			return statContent;
		}
		List<ResourceType> resourceList = new ArrayList<>();
		resourceList.addAll(deactivate());
		Collections.sort(resourceList, statComparator);
		// Default cell width is the screen width over 3.15, e.g. 1080 px gives about 343 px; the
		// negative 3 dp padding above and below pulls the row tighter.
		statContent.defaults().width(UiIconPaths.widthPercent(100) / 3.15f).expandX().padTop(UiIconPaths.scaleDp( -3f)).padBottom(UiIconPaths.scaleDp(-3f));
		for (ResourceType rsrc : resourceList) {
			Table statRow;
			if (rsrc != ResourceType.GUILD_INFLUENCE) {
				statRow = (new ResourceBar(skin, rsrc, shouldShowStat(rsrc), rsrc == ResourceType.STAMINA));
				statRows.add((ResourceBar)statRow);
				
				
			} else {
				statRow = new InfluenceMeter(skin, rsrc);
			}				
			// A lone widget expands across the row; with two or more, each cell is fixed at 100
			// dp, replacing the default width.
			if (rsrcList.size() == 1) {
				statContent.add(statRow).expandX();
			} else {
				statContent.add(statRow).width(UiIconPaths.scaleDp(100f));
			}
		}					
			
		return statContent;
	}
	
	/**
	 * Builds the header
	 */
	protected Table buildHeader() {
		// Three layouts: a non-null getInfoData gives an info button that opens details for that
		// feature type; otherwise a non-null header listener gives an info button carrying
		// PillButtonClickListener and that listener; otherwise the title is centred alone. Needs
		// headerStack to exist already, and sets titleLabel, which setTitleText relies on.
		Table header = new Table();
		FeatureType type = getInfoData();
		VisibleClickListener clickListener = createHeaderListener();
	
		WidgetGroup backButton = WidgetFactory.backButton(skin);

		if (type != null) {
			titleLabel = WidgetFactory.titleLabelSized(titleText, getTitleFontSize());
			// Shrinks the title by 4 points once if it is wider than 70% of the screen; there is
			// no second retry.
			if (titleLabel.getPrefWidth() > UiIconPaths.widthPercent(70)) titleLabel = WidgetFactory.titleLabelSized(titleText, getTitleFontSize() - 4);				
			
			Button infoButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(35f), "common/common/icon_info", CircularButtonStyle.BLUE);
			infoButton.addListener(new ShowDetailsChangeListener(this, type));
			
			// The 50 dp left spacer balances the button side: a 35 dp button plus 50 − 35 = 15 dp
			// right padding also makes 50 dp, so title and button stay centred.
			header.add().expandX().padLeft(UiIconPaths.scaleDp(50f));
			header.add(titleLabel).right().pad(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(10f));
			header.add(infoButton).size(UiIconPaths.scaleDp(35f), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(35f))).padRight(UiIconPaths.scaleDp(50f) - UiIconPaths.scaleDp(35f)).left();
			header.add().expandX();

		} else if (clickListener != null) {
			titleLabel = WidgetFactory.titleLabelSized(titleText, getTitleFontSize());
			if (titleLabel.getPrefWidth() > UiIconPaths.widthPercent(70)) titleLabel = WidgetFactory.titleLabelSized(titleText, getTitleFontSize() - 4);
			Button infoButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(35f), "common/common/icon_info", CircularButtonStyle.BLUE);
			infoButton.addListener(new PillButtonClickListener(this));
			infoButton.addListener(clickListener);
			header.add().expandX().padLeft(UiIconPaths.scaleDp(50f));
			header.add(titleLabel).right().pad(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(10f));
			header.add(infoButton).size(UiIconPaths.scaleDp(35f), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(35f))).padRight(UiIconPaths.scaleDp(50f) - UiIconPaths.scaleDp(35f)).left();
			header.add().expandX();
			
		} else {
			//Title in absolute center	
			titleLabel = WidgetFactory.titleLabelAligned(titleText, getTitleFontSize(), Align.center);		
			if (titleLabel.getPrefWidth() > UiIconPaths.widthPercent(70)) titleLabel = WidgetFactory.titleLabelSized(titleText, getTitleFontSize() - 4);				
			// With no button, 50 dp on both sides keeps the title centred and clear of the back
			// button.
			header.add(titleLabel).expandX().fillX().pad(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(10f)).padLeft(UiIconPaths.scaleDp(50f)).padRight(UiIconPaths.scaleDp(50f));
		}
		// The back button goes on its own full-height layer added straight to headerStack, not
		// into the returned title row.
		Table layer = new Table();
		
		layer.add(backButton).expand().fillY().left().padLeft(UiIconPaths.scaleDp(2f));	
		
		headerStack.add(layer);

		return header;
	}
	
	/**
	 * The header: background, header image and the title/button row, stacked.
	 */
	public final Stack getHeader() {
		return headerStack;
	}

	protected void setTitleText(CharSequence chars) {
		// Works only after buildHeader has created titleLabel; titleText is not updated, so
		// getTitleText still returns the constructor value.
		titleLabel.setText(chars);
	}
	
	protected CharSequence getTitleText() {
		return titleText;
	}

	protected boolean showsHeader() {
		return true;
	}

	/**
	 * Resource types for the resource bar; empty by default, which hides the bar.
	 */
	protected EnumSet<ResourceType> deactivate() {
		return EnumSet.noneOf(ResourceType.class);
	}

	protected boolean shouldShowStat(ResourceType rsrc) {
		// These four types always show their stat.
		if (rsrc == ResourceType.DIAMONDS || rsrc == ResourceType.STAMINA || rsrc == ResourceType.GOLD || rsrc == ResourceType.HERO_XP) {
			return true;
		}
		// WAR_STAMINA shows only when the own team exists, holds the player's unit, that unit's
		// type equals GuildMemberStatus.ACTIVE, and its getSpeed value is below its getAttack
		// value.
		if (rsrc == ResourceType.WAR_STAMINA && SupportUtils.game.getOwnTeam() != null) {
			UnitImpl unit = SupportUtils.game.getOwnTeam().getUnit(player.getId());
			if (unit != null && unit.getUnitType() == GuildMemberStatus.ACTIVE) {
				if (unit.getSpeed() < unit.getAttack()) {
					return true;
				}
			}
		}
		return false;
	}

	protected boolean hasSideWidget() {
		return false;
	}

	protected TextProvider getDetailData() {
		return null;
	}

	protected Table createFooter() {
		return null;
	}

	protected Table createSubHeader() {
		return null;
	}

	/**
	 * Creates an empty row for a screen's info line (timers, counters) in the overlay table; the
	 * caller fills it and sets its padding and background.
	 */
	protected Table createInfoTable() {
		return new Table();
	}

	protected int getTitleFontSize() {
		return 24;
	}

	/**
	 * A non-null feature type adds an info button that opens details for it.
	 */
	protected FeatureType getInfoData() {
		return null;
	}

	protected boolean showsFrame() {
		return true;
	}

	/**
	 * Returning false turns off the screen-level vertical scroll as well; the horizontal one is
	 * always off.
	 */
	protected boolean isScrollEnabled() {
		return true;
	}

	/**
	 * A non-null listener adds an info button carrying it, used only when getInfoData returns
	 * null.
	 */
	protected VisibleClickListener createHeaderListener() {
		return null;
	}
	
	/**
	 * Every call first resets the hero list to all UnitType values, then collects types to reject
	 * and removes them. The text is upper-cased with the display locale and matched exactly
	 * against keywords; any other text keeps heroes whose upper-cased display name contains it.
	 */
	public final void applyFilter(String text) {
		// Only the hero management screen supports filtering.
		if(!(this instanceof HeroManagementScreen)) return;
		
		HeroManagementScreen screen = (HeroManagementScreen) this;
		
		screen.heroes.clear();
		for (UnitType type : UnitType.getValues()) {			
			screen.heroes.add(type);
		}

		// Null or empty text with no filter active returns with the full list and no refresh; with
		// a filter active it refreshes, falls through with nothing rejected, refreshes again and
		// stores the text.
		if (text == null || text.isEmpty()) {
			if(this.filterText == null) return;
			
			refreshContent();
		}
		List<UnitType> rejects = new ArrayList<UnitType>();
		if(text != null) {
			text = text.toUpperCase(DisplayStringUtil.getLocale());
			switch(text){
				// Named sets keep only the listed types and reject every other type.
				case "DEV SV":
					for (UnitType type : screen.heroes) {
						if(!(
								type == UnitType.VIKING_SHIELDMAIDEN 
								|| type == UnitType.MACABRE_MEDIC
								|| type == UnitType.FURMILIAR
								|| type == UnitType.TWIN_TRACKERS
								|| type == UnitType.CARL_NIVORE
								)) {
							rejects.add(type);
						}
					}
					break;
				case "THE MAGE SISTERS":
					for (UnitType type : screen.heroes) {
						if(!(
								type == UnitType.INFERNESSA 
								|| type == UnitType.HYDRESSA
								|| type == UnitType.GAIL_FORCE
								|| type == UnitType.ROCKTESSA
								|| type == UnitType.LUMINESSA
								|| type == UnitType.NYX
								)) {
							rejects.add(type);
						}
					}
					break;
				case "AQUATIC":
					for (UnitType type : screen.heroes) {
						if(!(
								type == UnitType.HAIL_WHALE
								|| type == UnitType.HAPPYPOTAMUS
								|| type == UnitType.CARL_NIVORE
								|| type == UnitType.AQUAMANCER
								|| type == UnitType.WANDERING_SWORD
								|| type == UnitType.SPLASH_PHOENIX
								|| type == UnitType.WATER_ELEMENTAL
								|| type == UnitType.LIL_SQUID
								)) {
							rejects.add(type);
						}
					}
					break;
				case "THE COOL TEACHER":
					for (UnitType type : screen.heroes) {
						if(!(type == UnitType.CARL_NIVORE
								)) {
							rejects.add(type);
						}
					}
					break;
				case "THE COOLER ROGUE BOWMAN":
					for (UnitType type : screen.heroes) {
						if(!(type == UnitType.BROGUE_ROWMAN
								)) {
							rejects.add(type);
						}
					}
					break;
				case "WIZENED":
					for (UnitType type : screen.heroes) {
						if(!(type == UnitType.GRIMELDA_REAPER
								|| type == UnitType.HOUSE
								|| type == UnitType.DUMBLEDORE
								|| type == UnitType.FATHER_FOREST
								|| type == UnitType.FLINT_LOCK
								|| type == UnitType.WANDERING_SWORD
								|| type == UnitType.GATE_KEEPER
								|| type == UnitType.THE_GRIZZ
								|| type == UnitType.AQUAMANCER
								|| type == UnitType.WRAITH
								|| type == UnitType.OLD_ALCHEMIST
								|| type == UnitType.GRANNY_GARDENER
								|| type == UnitType.BEEATRICE
								)) {
							rejects.add(type);
						}
					}
					break;
				case "BREAKFAST":
					for (UnitType type : screen.heroes) {
						if(!(type == UnitType.EGGSECUTIONER
								|| type == UnitType.JELLY_CUBE
								|| type == UnitType.SHORT_STACK
								)) {
							rejects.add(type);
						}
					}
					break;
				case "MICI":
					for (UnitType type : screen.heroes) {
						if(!(type == UnitType.PESKY_PIXIE
								)) {
							rejects.add(type);
						}
					}
					break;
				case "BEST HERO":
					for (UnitType type : screen.heroes) {
						if(!(type == UnitType.PLUNGER_BOI
								)) {
							rejects.add(type);
						}
					}
					break;
				case "ORANGE":
				case "PURPLE":
				case "RED":
				case "GOLD":
				case "BLUE":
				case "GREEN":
				case "WHITE":
					// Rarity words: a type is rejected if it is DEFAULT, not playable, not
					// available in content, has no user data, or its rarity text lacks the word.
					// The first three checks add a reject even when the rarity matches, so
					// continue cannot keep such a type; a type can appear in rejects more than
					// once, which removeAll tolerates.
					for (UnitType type : screen.heroes) {
						if(type == UnitType.DEFAULT) {
							rejects.add(type);
						}
						if(!UnitStats.isPlayable(type)) {
							rejects.add(type);
						}
						if(!ContentHelper.getContentStats().isHeroAvailable(type)) {
							rejects.add(type);
						}
						UnitData data = SupportUtils.game.getUser().getUnitData(type);
						if(data != null) {
							if(data.getRarity().toString().contains(text)) {
								continue;
							}
						}
						rejects.add(type);
					}
					break;
				case "BACK":
				case "FRONT":
					for (UnitType type : screen.heroes) {
						if(type == UnitType.DEFAULT) {
							rejects.add(type);
						}
						if(!UnitStats.isPlayable(type)) {
							rejects.add(type);
						}
						if(!ContentHelper.getContentStats().isHeroAvailable(type)) {
							rejects.add(type);
						}
						UnitData data = SupportUtils.game.getUser().getUnitData(type);
						if(data != null) {
							// Same checks as the rarity case, matching the word against the text
							// of the unit data's getUnitData value.
							if(data.getUnitData().toString().contains(text)) {
								continue;
							}
						}
						rejects.add(type);
					}
					break;
				case "WARLORD":
				case "PALADIN":
				case "GUARDIAN":
				case "WARLOCK":
				case "SPIRITMANCER":
				case "SPELLWARD":
					for (UnitType type : screen.heroes) {
						if(type == UnitType.DEFAULT) {
							rejects.add(type);
						}
						if(!UnitStats.isPlayable(type)) {
							rejects.add(type);
						}
						if(!ContentHelper.getContentStats().isHeroAvailable(type)) {
							rejects.add(type);
						}
						UnitData data = SupportUtils.game.getUser().getUnitData(type);
						if(data != null) {
							// Same checks, matching the word against the faction enum name.
							if(data.getFaction().name().contains(text)) {
								continue;
							}
						}
						rejects.add(type);
					}
					break;
				case "FURY":
				case "FOCUS":
				case "FINESSE":
					for (UnitType type : screen.heroes) {
						// No playable or availability check here: only types whose unit group is
						// not NONE and whose group name contains the word are kept.
						if(UnitStats.getUnitGroup(type) != PowerType.NONE) {
							if(UnitStats.getUnitGroup(type).name().contains(text)) {
								continue;
							}
						}
						rejects.add(type);
					}
					break;
				case "EPIC GEAR":
					for (UnitType type : screen.heroes) {
						if(type == UnitType.DEFAULT) {
							rejects.add(type);
						}
						if(!UnitStats.isPlayable(type)) {
							rejects.add(type);
						}
						if(!ContentHelper.getContentStats().isHeroAvailable(type)) {
							rejects.add(type);
						}
						UnitData data = SupportUtils.game.getUser().getUnitData(type);
						if(data != null) {
							// Keeps types whose user data has an item at BaseIndex.ONE; the NO
							// EPIC GEAR case keeps those without one, and both reject types with
							// no user data.
							if(data.getItem(BaseIndex.ONE) != null) {
								continue;
							}
						}
						rejects.add(type);
					}
					break;
				case "NO EPIC GEAR":
					for (UnitType type : screen.heroes) {
						if(type == UnitType.DEFAULT) {
							rejects.add(type);
						}
						if(!UnitStats.isPlayable(type)) {
							rejects.add(type);
						}
						if(!ContentHelper.getContentStats().isHeroAvailable(type)) {
							rejects.add(type);
						}
						UnitData data = SupportUtils.game.getUser().getUnitData(type);
						if(data != null) {
							if(data.getItem(BaseIndex.ONE) == null) {
								continue;
							}
						}
						rejects.add(type);
					}
					break;
				case "BIRDS OF A FEATHER":
					for (UnitType type : screen.heroes) {
						if(!(
								type == UnitType.SPROUT_PHOENIX 
								|| type == UnitType.SIZZLE_PHOENIX
								|| type == UnitType.SOUL_PHOENIX
								|| type == UnitType.SPARK_PHOENIX
								|| type == UnitType.SPLASH_PHOENIX
								)) {
							rejects.add(type);
						}
					}
					break;
				default:
					for (UnitType type : screen.heroes) {
						// Example: text "ab" becomes "AB" and keeps each type whose upper-cased
						// display name contains "AB".
						String displayName = DisplayStringUtil.unitName(type).toUpperCase(DisplayStringUtil.getLocale());
						if(!displayName.contains(text)) {
							rejects.add(type);
						}
					}
					break;
			}
		}
		// refreshContent runs after the list changes so the screen rebuilds from it; filterText is
		// stored afterwards, upper-cased.
		screen.heroes.removeAll(rejects);
		refreshContent();
		this.filterText = text;
	}
	/**
	 * Each time the screen is shown its data may have changed, so it is refreshed.
	 */
	@Override
	public void onShow() {
		refresh();
	}

	/**
	 * Rebuilds the scrolling content from the current data. applyFilter and refresh() call it;
	 * screens that list data override it. The base lays the content out again.
	 */
	public void refreshContent() {
		// contentTable is null before buildUi, so earlier calls do nothing.
		if (contentTable != null) {
			contentTable.invalidateHierarchy();
		}
	}

	/**
	 * Brings the screen up to date with the current data; by default the content is rebuilt.
	 */
	public void refresh() {
		refreshContent();
	}

	/**
	 * Leaves this screen for the one under it on the screen stack, as the header's back button does.
	 */
	public void goBack() {
		// Pops the top of the UI manager's screen stack.
		uiManager.popScreen();
	}

	@Override
	public void update2(float dT) {
		// Adds nothing to the base update.
		super.update2(dT);
	}
}
