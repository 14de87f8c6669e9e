/*
 * Turns a click on a skill button into a listener callback, looking the skill up on the hero by
 * its type at each click.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class HeroTapListener extends VisibleClickListener {
    private HeroSkillButton owner;
    HeroTapListener(HeroSkillButton owner){
        super();
        this.owner = owner;
    }
    @Override
    public final void onClick(InputEvent event) {
        // With a null listener, clicks do nothing.
        if (owner.listener != null) {
            SkillInstance skill = owner.getHero().findSkill(owner.heroData);
            owner.listener.onSkillSelected(owner.getHero(), skill);
        }
    }
}
