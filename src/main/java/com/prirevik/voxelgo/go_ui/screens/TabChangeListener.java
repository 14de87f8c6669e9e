/*
 * Reacts to a change on any hero-screen tab button by playing the tab sound and showing the panel
 * of the first checked tab, then sends a TAB_CHANGE tutorial event and refreshes the HUD.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;

final class TabChangeListener extends ChangeListener {
  private HeroDetailScreen screen;

  TabChangeListener(HeroDetailScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
    SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
    // Order matters: tabs are tested gear, stats, skills, ability, progression, and the first
    // checked one decides. Because it reads checked state rather than the firing actor, the screen
    // follows whichever tab the group left checked.
    if (this.screen.gearTab.isChecked()) {
      HeroDetailScreen.showTab(this.screen, HeroDetailMode.GEAR, new String[0]);
    } else if (this.screen.statsTab.isChecked()) {
      HeroDetailScreen.showTab(this.screen, HeroDetailMode.STATS, new String[0]);
    } else if (this.screen.skillsTab.isChecked()) {
      HeroDetailScreen.showTab(this.screen, HeroDetailMode.SKILLS, new String[0]);
    } else if (this.screen.abilityTab.isChecked()) {
      HeroDetailScreen.showTab(this.screen, HeroDetailMode.ABILITY, new String[0]);
    } else if (this.screen.progressionTab.isChecked()) {
      HeroDetailScreen.showTab(this.screen, HeroDetailMode.PROGRESSION, new String[0]);
    }

    EventBus.send(EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.TAB_CHANGE));
    this.screen.refreshHud();
  }
}
