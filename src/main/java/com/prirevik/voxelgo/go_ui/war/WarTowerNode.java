/*
 * Widget for one war tower in a lineup slot. It layers buff effects, damage effects, bottom and
 * top tower sprites with a target marker, an optional bonus icon, and a current/max count panel.
 * getTowerData supplies the hero: side two for enemies, side one in non-SPAR matches, and the
 * player's own team otherwise, with a default hero as fallback. refresh re-reads that hero to
 * choose sprites, label text, colours, opacity and layer visibility. It runs at the end of
 * construction and again on each TimeMarkState event while the node is visible. The first refresh
 * that finds a dead tower during a match also builds a points overlay.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.TimeMarkState;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.PortraitImage;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarType;

import java.util.Random;

public final class WarTowerNode extends BounceStack {

    /**
     * Selects side-two data and mirrored sprites, and drives the attack-or-fortify choice in
     * TowerClickListener.
     */
    final boolean isEnemy;
    /**
     * Switches the count text between undefeated lineups and slot count, and changes the click
     * routing.
     */
    final boolean isPending;

    /**
     * Key into the team hero maps; also read by the click and icon helper tables.
     */
    WarLineupSlot slot;
    /**
     * Its image height positions the bonus icon and the cost overlay; its drawable changes when
     * the tower dies.
     */
    final PortraitImage topSprite;
    /**
     * Holds the target marker, which is visible only for injured, living enemy towers.
     */
    private Table targetTable;
    /**
     * Particle effects for the bonus; shown only while the tower is pending and alive.
     */
    private Table buffIcons;
    
    /**
     * Smoke and explosion effects for dead towers; layout brings this layer to the front.
     */
    private Table effects;
    /**
     * Stays null when the tower has no bonus, so refresh checks for null before toggling it.
     */
    private Table imageTable;

    /**
     * CenteredStackTable holding the count panel; refresh hides it for dead towers in a match and
     * sets its opacity.
     */
    private Table     labelPanel;
    private ScaledImage  countPanel;
    private Label     currentLabel;
    private Label     maxLabel;
    
    /**
     * Source of the per-node variation in explosion delay and scale.
     */
    private Random random;
    private final PortraitImage bottomSprite;
    /**
     * Its bonus picks the icon, the effect and the effect colour.
     */
    private WarNodeInfo towerConfig;
    
    /**
     * Null until the first refresh that sees a dead tower during a match; the null check there
     * prevents building it twice.
     */
    private Table costOverlay;
    private ScaledImage costPanel;
    /**
     * Skin from which every drawable on this node is resolved.
     */
    private final AtlasSkin context;

    /**
     * slot and isEnemy are assigned first because getTowerData reads them. refresh must stay at
     * the end because it touches the labels, panels and effect tables built in between.
     */
    public WarTowerNode(final AtlasSkin atlas, WarLineupSlot slot, WarNodeInfo towerInfo, boolean isEnemy, boolean isPending) {
    	this.slot = slot;
    	this.context = atlas;
    	this.isEnemy = isEnemy;
    	this.isPending = isPending;
    	this.towerConfig = towerInfo;
    	
    	
        // The buff and effect tables are added before the sprites; layout later moves the effect
        // table forward.
        this.buffIcons = new Table();
        add(buffIcons);
        
        this.effects = new Table();
        add(effects);
        
        this.targetTable = new Table();
        TintedImage targetSprite = new TintedImage(context.getDrawable("external_war/external_war/guildtower_target"), Scaling.fit);
        // An alpha of 0.7 leaves the sprite beneath visible through the marker.
        targetSprite.getColor().a = 0.7f;
        // In either branch the marker is 125 scaled dp for KEEP and 60 for every other slot.
        if (SupportUtils.game.getCurrentMatch() == null || SupportUtils.game.getCurrentMatch().getRound() != 2) {
            targetTable.add(targetSprite).size(slot == WarLineupSlot.KEEP ? UiIconPaths.scaleDp(125) : UiIconPaths.scaleDp(60));
        } else {
            targetTable.add(targetSprite).size(slot == WarLineupSlot.KEEP ? UiIconPaths.scaleDp(125) : UiIconPaths.scaleDp(60));
        }
        targetTable.setPosition(getWidth() / 2, -getHeight() / 2);


        // Add the tower sprite and target sprite to a sprite stack
        final HeroImpl towerData = getTowerData();
        
        Stack spriteStack = new Stack();
        // The bottom sprite is chosen by slot, level and own-side flag, and mirrored for enemies.
        bottomSprite = new PortraitImage(this.context.getDrawable(UiIconPaths.getTowerLabel(slot, towerData.getLevel2(), !this.isEnemy ))
        		).setFlipped(this.isEnemy);

        // The top sprite also takes the dead state, so a destroyed tower shows a different top
        // image.
        topSprite = new PortraitImage(this.context.getDrawable(UiIconPaths.getTowerLabelByIndex(slot, towerData.getLevel2(),!this.isEnemy,towerData.isDead() ))
        		).setFlipped(this.isEnemy);

        // The target table sits between the bottom and top sprites in this stack.
        spriteStack.add(new Container<>(bottomSprite).pad(UiIconPaths.scaleDp(0)).fill());
        spriteStack.add(targetTable);
        spriteStack.add(new Container<>(topSprite));

        random = new Random();
        
        addListener(new TowerClickListener(this));

        final Stack bufferStack = new Stack();
        bufferStack.add(spriteStack);
        
        add(new Container<>(bufferStack).fill());
        // The icon and bonus effects exist only when the tower has a bonus.
        if (towerInfo.bonus != WarBuffType.NONE) {
        	final Image icon = new Image(this.context.getDrawable(UiIconPaths.getWarAspectIconPath(towerInfo.bonus)));
        	// TowerImageTable positions the icon itself in its layout, so the icon is added as a
        	// plain actor, not a cell.
        	imageTable = new TowerImageTable(this, icon);
            imageTable.addActor(icon);
        	add(imageTable);
        	
        	// In round 2 every bonus gets the magic effect, tinted green for fortification
        	// bonuses, red for suppression and mitigation bonuses, and white otherwise.
        	if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getRound() == 2) {

	            EffectAtlas spriteAnim = EffectAtlas.tower_magic;
	            Color color = Color.WHITE;
	            switch(this.towerConfig.bonus) {
	            	case FORTIFICATION_ENERGY:
	            	case FORTIFICATION_DAMAGE:
	            	case FORTIFICATION_REGEN:
	            		color = Color.GREEN;
	            		break;
	            	case SUPPRESSION_ENERGY:
	            	case SUPPRESSION_HP:
	            	case SUPPRESSION_STAMINA:
	            	case MITIGATION_FINESSE:
	            	case MITIGATION_FOCUS:
	            	case MITIGATION_FURY:
	            		color = Color.RED;
	            		break;
	            	case MIDDLE_TOWER_ATTACK_BUFF:
	            	case MIDDLE_TOWER_HP_BUFF:
	            		color = Color.WHITE;
	            		break;
	            	default:
	            		color = Color.WHITE;		
	            		break;
				}
	            ParticleEffectContainer towerEffect = new ParticleEffectContainer(spriteAnim, true);
	            towerEffect.getEffect().setColor(color);
	            buffIcons.add(towerEffect);
	            buffIcons.toFront();
        	}else {
            	// In other rounds only two pairings get an effect, both played at 0.75 scale:
            	// middle mage with HP suppression gets the red effect, and top or bottom mage with
            	// regen fortification gets the green one.
            	if(this.slot ==WarLineupSlot.MAGE_MIDDLE && this.towerConfig.bonus == WarBuffType.SUPPRESSION_HP) {
            		ParticleEffectContainer towerEffect = new ParticleEffectContainer(EffectAtlas.tower_red, true);
                    towerEffect.playScaled(0.75f);
                    buffIcons.add(towerEffect);
            	}else if((this.slot ==WarLineupSlot.MAGE_BOTTOM || this.slot ==WarLineupSlot.MAGE_TOP) && this.towerConfig.bonus == WarBuffType.FORTIFICATION_REGEN) {
            		ParticleEffectContainer towerEffect = new ParticleEffectContainer(EffectAtlas.tower_green, true);
                    towerEffect.playScaled(0.75f);
                    buffIcons.add(towerEffect);
            	}
        	}
        	

        } 
        
        // The labels start empty; refresh fills in the numbers.
        currentLabel = WidgetFactory.contentLabelSized("",12);
        maxLabel = WidgetFactory.contentLabelSized("",12);

        // Row reads "current / max" over the narrator panel background.
        Table labelTable = new Table();
        labelTable.padLeft(UiIconPaths.scaleDp(2.0f)).padRight(UiIconPaths.scaleDp(2.0f));
        labelTable.add(currentLabel);
        labelTable.add(WidgetFactory.contentLabelSized("/", 12));
        labelTable.add(maxLabel);
        Stack centerStack =  new Stack();

        this.countPanel = new ScaledImage(this.context.getDrawable("base/narrators/narrator_text_panel"));
        centerStack.add(countPanel);
        centerStack.add(labelTable);

        // CenteredStackTable re-packs and repositions centerStack on every layout, so the stack is
        // added as an actor, not a cell.
        this.labelPanel = new CenteredStackTable(this, centerStack, labelTable);
        this.labelPanel.addActor(centerStack);
        add(labelPanel);
        // Dead towers in any round other than 1 get a smoke effect at the top sprite's position.
        if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getRound() != 1  &&  getTowerData().isDead()) {
        	ParticleEffectContainer towerEffect = new ParticleEffectContainer(EffectAtlas.tower_smoke, true);
            towerEffect.toFront();
            towerEffect.setPosition(topSprite.getX(), topSprite.getY());
            this.effects.add(towerEffect);
        }
        // The same condition adds an explosion effect. The random delay and scale below vary it
        // between towers.
        if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getRound() != 1  &&  getTowerData().isDead()) {
        	ParticleEffectContainer towerEffect = new ParticleEffectContainer(EffectAtlas.tower_explosion, false);
            towerEffect.toFront();
            towerEffect.setPosition(topSprite.getX(), topSprite.getY());
            // Random start delay in [2, 3) seconds and added scale in [0.5, 1.5) so several exploding
            // towers don't look identical.
            towerEffect.getActor().setDelay(random.nextFloat()+2.0f);
            towerEffect.scaleBy(random.nextFloat()+0.5f);
            this.effects.add(towerEffect);
        }
        // Fills the labels and sets visibility now that every child exists.
        refresh();

        // Enemy nodes are named for the tutorial as the WAR_TOWER_LIST name plus the slot ordinal,
        // for example ordinal 3 gives "WAR_TOWER_LIST3".
        if (isEnemy) {
            setTutorialName(TutorialTarget.WAR_TOWER_LIST.name() + WarLineupSlot.valueOf(slot.name()).ordinal());
            TutorialManager.scheduleDefaultUpdate();
        }
    }
    
    /**
     * Builds the points label shown over a dead tower. Only refresh calls it, and only when a
     * match exists and no overlay exists yet.
     */
    private void buildCostOverlay() {
    	Table labelTable = new Table();
        MatchImpl currentMatch = SupportUtils.game.getCurrentMatch();
        HeroImpl leftLineup = currentMatch.getSideOneData().findHero(slot);
        HeroImpl rightLineup = currentMatch.getSideTwoData().findHero(slot);
        int scoreAmount = 0;
        
    	// In round 2 points count only when both sides hold a hero with non-empty slots here;
    	// otherwise scoreAmount stays 0 and the label shows that 0.
    	if(currentMatch.getRound() == 2) {
            if (leftLineup != null && rightLineup != null && !leftLineup.getSlots2().isEmpty() && !rightLineup.getSlots2().isEmpty()) {
        		if(this.slot == WarLineupSlot.KEEP) {
                    // For KEEP, points come from the tower hero's getXp() minus the match id,
                    // passed to the keep duration table; other slots use the per-tower value for
                    // the round.
                    long elapsedDuration = getTowerData().getXp() - currentMatch.getId();
                    currentMatch.getRound();
                    scoreAmount = WarStats.getKeepPointsForDuration(elapsedDuration);
                }else {
                	scoreAmount = WarStats.getPointsPerTower(slot, currentMatch.getRound());
                }
            }
        }else {
        	// Outside round 2 points are computed without the two-sided check.
        	if(this.slot == WarLineupSlot.KEEP) {
                long elapsedDuration = getTowerData().getXp() - currentMatch.getId();
                currentMatch.getRound();
                scoreAmount = WarStats.getKeepPointsForDuration(elapsedDuration);
            }else {
            	scoreAmount = WarStats.getPointsPerTower(slot, currentMatch.getRound());
            }
        }
    	
    	
        labelTable.padLeft(UiIconPaths.scaleDp(2.0f)).padRight(UiIconPaths.scaleDp(2.0f));
        // The sign is shown explicitly, in a yellow size-16 heading.
        labelTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatSigned(scoreAmount), 16, "yellow"));
        Stack centerStack =  new Stack();

        this.costPanel = new ScaledImage(this.context.getDrawable("base/narrators/narrator_text_panel"));
        centerStack.add(costPanel);
        centerStack.add(labelTable);

        WarLineupSlot myTeamPos = WarLineupSlot.MAGE_BOTTOM;
        // ScaledStackTable raises this stack to a quarter of the top image height, above the count
        // panel, which sits at y = 0.
        this.costOverlay = new ScaledStackTable(this, centerStack, labelTable, 0.25f);
        this.costOverlay.addActor(centerStack);
        add(costOverlay);    	
    }

    

	/**
	 * Listens for TimeMarkState events only while visible, so hidden nodes don't refresh.
	 */
	@Override
    protected final void updateManagedListeners(boolean visible) {
        // Each time the node becomes visible, a new TowerRefreshListener is registered under this
        // node's event ID. Hiding removes the registration by that same ID and class.
        if (visible) {
            EventBus.registerNamed(getEventID(), TimeMarkState.class, new TowerRefreshListener(this));
        } else {
            EventBus.unregisterNamed(getEventID(), TimeMarkState.class);
        }
    }

    /**
     * Never returns null: a missing hero is replaced by a new default HeroImpl with an empty
     * WarNodeInfo.
     */
    final HeroImpl getTowerData() {
    	HeroImpl heroAt = null;
    	MatchImpl match = SupportUtils.game.getCurrentMatch();
    	if(isEnemy) {
    		heroAt = SupportUtils.game.getCurrentMatch().getSideTwoData().getHeroes().get(slot);
    	}else if(match != null && (match == null || match.getKind() != WarType.SPAR)) {
    		heroAt = SupportUtils.game.getCurrentMatch().getSideOneData().getHeroes().get(slot);
    	}else {
    		heroAt = SupportUtils.game.getOwnTeam().findHero(slot);
    	}
    	if(heroAt == null) {
    		heroAt = new HeroImpl(WarLineupSlot.DEFAULT, new WarNodeInfo());
    	}    	
        return heroAt;
    }

    /**
     * Runs at construction and on every TimeMarkState event while visible, so it must tolerate repeated
     * calls.
     */
    protected final void refresh() {
        // buildCountText sets the count colour first; in a match, the enemy branch below may then
        // override it with green or white.
        final HeroImpl data = getTowerData();
        currentLabel.setText(buildCountText(data));
        maxLabel.setText(buildCapText(data));





        MatchImpl currentMatch = SupportUtils.game.getCurrentMatch();
        if (currentMatch != null) {
        	// In a match the count panel disappears once the tower is dead.
        	labelPanel.setVisible(!data.isDead());
            final MatchImpl match = SupportUtils.game.getCurrentMatch();

	        if (isEnemy) {

	    		int formation;
	    		// The enemy level in round 2 comes from side two's hero in this slot, or from data
	    		// when none is found; in other rounds it comes from the side-two formation
	    		// ordinal.
	    		if(match.getRound() == 2) {
	    			HeroImpl enemyHero = match.getSideTwoData().findHero(slot);
	    			formation = enemyHero != null ? enemyHero.getLevel2() : data.getLevel2();
	    		}else {
	    			formation = match.getSideTwoData().getFormation().ordinal();
	    		}
	            topSprite.setDrawable(context.getDrawable(UiIconPaths.getTowerLabelByIndex(slot, formation, !isEnemy, data.isDead() )));
	            bottomSprite.setDrawable(context.getDrawable(UiIconPaths.getTowerLabel(slot, formation, !isEnemy)));
	            // When the position is available the count turns green and the panel is fully
	            // opaque; otherwise the count is white and the panel is at 0.75 alpha.
	            if (WarStaminaUtil.isPositionAvailable(SupportUtils.game.getCurrentMatch().getSideTwoData(), slot, match.getKind() == WarType.SPAR)) {
	                currentLabel.setColor(Colors.get("green"));
	                labelPanel.getColor().a = 1.0f;
	            } else {
	                currentLabel.setColor(Colors.get("white"));
	                labelPanel.getColor().a = 0.75f;
	            }

	        } else {
	        	TeamImpl team = SupportUtils.game.getCurrentMatch().getSideOneData();
	        	int formation;
        		// In SPAR the availability check uses the player's own team instead of side one.
        		if (match.getKind() == WarType.SPAR) {
        			team = SupportUtils.game.getOwnTeam();
        		}
        		
        		// For own towers the level comes from a guild stat: the tower level key in war
        		// version 2, and the max lineups key otherwise.
        		if(SupportUtils.game.getWarVersion() == 2) {
        			formation = SupportUtils.game.getGuild().getStat(WarStats.getTowerLevelKey(slot));
        		}else {
        			formation = SupportUtils.game.getGuild().getStat(WarStats.getMaxLineupsKey(slot));
        		}

        		
	            topSprite.setDrawable(context.getDrawable(UiIconPaths.getTowerLabelByIndex(slot, formation, !isEnemy, data.isDead() )));
	            bottomSprite.setDrawable(context.getDrawable(UiIconPaths.getTowerLabel(slot, formation, !isEnemy)));
	            if (WarStaminaUtil.isPositionAvailable(team, slot, match.getKind() == WarType.SPAR)) {
	                labelPanel.getColor().a = 1.0f;
	            } else {
	                labelPanel.getColor().a = 0.75f;
	            }
	        }
        } else {
        	// Without a match only the top sprite is updated, and the count panel is shown fully
        	// opaque.
        	int formation;
        	
    		if(SupportUtils.game.getWarVersion() == 2) {
    			formation = SupportUtils.game.getGuild().getStat(WarStats.getTowerLevelKey(slot));
    		}else {
    			formation = SupportUtils.game.getGuild().getStat(WarStats.getMaxLineupsKey(slot));
    		}
    		
            topSprite.setDrawable(context.getDrawable(UiIconPaths.getTowerLabelByIndex(slot, formation, !isEnemy, data.isDead() )));
            labelPanel.setVisible(true);
            labelPanel.getColor().a = 1.0f;
        }

        if(imageTable != null) {       	
        	imageTable.setVisible(!data.isDead());
        }
        
        // The cost overlay is built once, on the first dead refresh during a match; later
        // refreshes reuse it.
        if(data.isDead()) {
        	if(this.costOverlay == null && currentMatch != null) {
        		buildCostOverlay();
        	}
        }
        
        effects.setVisible(true);
        // Bonus effects show only for pending, living towers; the target marker shows only for
        // injured, living enemies.
        buffIcons.setVisible(!data.isDead() && isPending);
        targetTable.setVisible(data.isInjured() && !data.isDead() && isEnemy);
    
    }
    
    /**
     * When pending, counts lineups not yet defeated, so lineups [defeated, alive, alive] give 2,
     * shown in white. Otherwise counts the hero's slots, shown in pink at 0 and white above 0.
     */
    private CharSequence buildCountText(HeroImpl towerData) {
        int currentCount = 0;
        if (isPending) {
            for (WarLineupInfo line : towerData.getData().lineups) {
                if (!line.defeated) {
                    currentCount++;
                }
            }
            currentLabel.setColor(Colors.get("white"));
        } else {
        	currentCount = towerData.getSlots2().size();
            if (currentCount == 0) {
                currentLabel.setColor(Colors.get("pink"));
            } else {
                currentLabel.setColor(Colors.get("white"));
            }
        }
        
        return UiIconPaths.formatCompact(currentCount);
    }

    private CharSequence buildCapText(HeroImpl  towerData) {
        // The cap is the slot count when pending and the hero's bonus otherwise.
        return UiIconPaths.formatCompact(isPending ? towerData.getSlots2().size() :  towerData.getBonus());
    }

    @Override
    public final void layout() {
        // The buff layer is padded by 55% of the node height plus the scaled -100 dp. For a height
        // of 300 and an unscaled dp, that is 165 - 100 = 65.
        buffIcons.padBottom(getHeight()*0.55f + UiIconPaths.scaleDp(-100));
        // Negative bottom padding of 45% of the height shifts the target marker down.
        targetTable.padBottom(-getHeight()*0.45f);
        // Bringing the effect table forward before the base layout keeps smoke and explosions
        // above the other layers.
        effects.toFront();
        super.layout();
    }

    public final int getTowerLevel() {
        HeroImpl towerData = getTowerData();
        // Level of the slot's hero, or of the default hero when the slot is empty.
        return towerData == null  ? 1 :  towerData.getLevel2();
    }

	public final WarLineupSlot getSlot() {
		return this.slot;
	}
	
}
