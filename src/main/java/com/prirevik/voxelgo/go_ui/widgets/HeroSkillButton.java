package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuActiveSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public final class HeroSkillButton extends Table {
    
    /** Tap listener. */
    protected SkillSelectListener listener;

    /** The hero. */
    private BattleUnit hero;

    /** The skill type shown by this button. */
    protected AbilityType heroData;

    /**
     * Looked up lazily from the hero; stays null until findSkill returns a match.
     */
    private SkillInstance skill;
    /** Skill icon. */
    private TintedImage portrait;

    /** Frame drawn over the icon. */
    protected TintedImage frame;

    /** Overlay shown while the skill is not ready. */
    private TintedImage primaryBadge;
    /** Overlay shown while the skill is casting. */
    private TintedImage secondaryBadge;
    /** Overlay shown while the skill is activated. */
    private TintedImage tertiaryBadge;

    /** Stack containing icon, overlays and frame. */
    private Stack stack;
    /**
     * Sized by HeroStack.layout to the frame's image area; never added to this table.
     */
    Container<Stack> container;

    /** Whether the button is currently held down. */
    protected boolean pressed = false;
    /**
     * Always true here, so a press always plays the shrink tween.
     */
    private boolean pressEnabled = true;

    /**
     * One of the SkillButtonState values; overwritten on each refreshState that finds a skill.
     */
    private int state = SkillButtonState.NOT_READY;

    /** Context. */
    private AtlasSkin context;

    /**
     * Instantiates a new hero skill button.
     *
     * @param context       the context
     * @param heroSkillType the skill type to show
     * @param hero          the hero
     * @param listener      notified when the button is tapped, may be null
     */
    public HeroSkillButton(AtlasSkin context, AbilityType heroSkillType, BattleUnit hero, SkillSelectListener listener) {
        // Store the passed in objects for later use
        this.context = context;
        // May be null; taps are then ignored by HeroTapListener.
        this.listener = listener;
        this.hero = hero;
        heroData = heroSkillType;
        // Create the skill icon
        portrait = new TintedImage(context.getDrawable(UiIconPaths.unknownSkillIconPath()), Scaling.fit);
        this.frame = new TintedImage(context.getDrawable("base/hero_portrait/hero_button_frame"));
        this.portrait.setVisible(true);
        this.frame.setVisible(true);
        primaryBadge = new TintedImage();
        primaryBadge.setVisible(true);
        secondaryBadge = new TintedImage();
        secondaryBadge.setVisible(false);
        tertiaryBadge = new TintedImage();
        tertiaryBadge.setVisible(false);
        frame.setScaling(Scaling.fit);
        // Align constant 4 as passed to Image.setAlign; changing it moves the frame within its
        // bounds.
        this.frame.setAlign(4);

        // Stuff the icon, overlays and frame in a stack
        this.stack = new HeroStack(this);
        // Stack draws children in add order, so the portrait is at the bottom and the frame on
        // top.
        this.stack.add(portrait);
        this.stack.add(primaryBadge);
        this.stack.add(tertiaryBadge);
        // The casting overlay is added after the activated one, so it draws above it.
        this.stack.add(secondaryBadge);

        this.stack.add(frame);

        // Nest the stack in a container
        container = new Container<>(stack).center().fill();

        // The stack is the only child; the container is laid out by HeroStack but not added to
        // this table.
        this.addActor(stack);

        // Press listener scales the button; the tap listener below handles selection separately.
        this.addListener(new HeroPressListener(this));

        // Make us touchable and listen for taps
        this.setTouchable(Touchable.enabled);
        addListener(new HeroTapListener(this));

    }

    protected final BattleUnit getHero() {
        return hero;
    }

    private void setPrimaryBadgeVisible(boolean visible) {
        primaryBadge.setVisible(visible);
    }

    private void setSecondaryBadgeVisible(boolean visible) {
        secondaryBadge.setVisible(visible);
    }

    private void setTertiaryBadgeVisible(boolean visible) {
        tertiaryBadge.setVisible(visible);
    }

    @Override
    public final void layout() {
        // Set bounds to full width and height
        this.stack.setBounds(0, 0, getWidth(), getHeight());

        // Validating now lays out the stack and so updates the container bounds in
        // HeroStack.layout.
        this.stack.validate();

    }

    @Override
    public final void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
    }

    @Override
    public final void setWidth(float width) {
        super.setWidth(width);
    }

    @Override
    public final void setHeight(float height) {
        super.setHeight(height);
    }

    /**
     * Refresh state.
     */
    public final void refreshState() {
        
        // Lookup is retried on every refresh until the hero has the skill.
        if(skill == null){
            skill = hero.findSkill(heroData);
        }
        if(skill == null){
            // Without a skill the badges keep their last visibility.
            return;
        }
       
        // The argument true is passed on every refresh; readiness is taken from its result.
        if(skill.tryActivate(true)){
            this.state = SkillButtonState.READY;
        }else{
            this.state = SkillButtonState.NOT_READY;
        }
        
        // Later checks override earlier ones: activated beats casting, and casting beats ready or
        // not ready.
        if(skill.isCasting()){
            this.state = SkillButtonState.CASTING;
        }        
        if (skill instanceof KaijuActiveSkill){
            if(((KaijuActiveSkill) skill).isActivated()){
                this.state = SkillButtonState.ACTIVATED;
            }
        }
        
        if (this.state == SkillButtonState.NOT_READY) {
                setPrimaryBadgeVisible(true);
                setSecondaryBadgeVisible(false);
                setTertiaryBadgeVisible(false);
        } else if (this.state == SkillButtonState.CASTING) {
                setSecondaryBadgeVisible(true);
                setTertiaryBadgeVisible(false);
                setPrimaryBadgeVisible(false);
        } else if (this.state == SkillButtonState.ACTIVATED) {
                setSecondaryBadgeVisible(false);
                setTertiaryBadgeVisible(true);
                setPrimaryBadgeVisible(false);
        } else if (this.state == SkillButtonState.READY) {
                // Ready shows no overlay, only the portrait and frame.
                setSecondaryBadgeVisible(false);
                setTertiaryBadgeVisible(false);
                setPrimaryBadgeVisible(false);
        }

    }

    final void playPressAnimation() {
        // Replace any running tween with one toward the pressed or released look
        if (pressed && pressEnabled) {
            // Scaling is about the centre, so the button shrinks in place.
            setOrigin(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
            // Killing first stops an older press or release tween from fighting the new one.
            SupportUtils.game.getTweenManager().killTarget(this);
            // Tween type 2 toward 0.8 over 0.07s gives the pressed look; release returns to 1 over
            // 0.15s.
            Tween tween = Tween.to(this, 2, 0.07f).target(0.8f);
            SupportUtils.game.getTweenManager().add(tween);
        } else {
            SupportUtils.game.getTweenManager().killTarget(this);
            Tween tween = Tween.to(this, 2, 0.15f).target(1f);
            SupportUtils.game.getTweenManager().add(tween);
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Releases off the button give no touchUp here, so polling the input state ends the press.
        if (pressed && !Gdx.input.isTouched()) {
            pressed = false;
            playPressAnimation();
        }
    }

}
