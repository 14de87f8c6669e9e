/*
 * Handles the server result of a skill level-up for one skill row. On success it plays the
 * level-up sound, floats text over the row describing the value changes and posts a tutorial
 * event; on failure it plays a button sound. Both outcomes then cancel the screen's pending action
 * and rebuild the skill panel for the unit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.util.AbilityValues;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.SkillTextFormatter2;

final class SkillLevelUpCallback implements GameCallback {
    private SkillRow owner;
    private AbilityType request;
    private UnitData unit;
    private AbilityValues values;

    SkillLevelUpCallback(SkillRow owner, AbilityType request, UnitData unit, AbilityValues values) {
        this.owner = owner;
        this.request = request;
        this.unit = unit;
        this.values = values;
    }

    @Override
    public final void onResult(boolean success, Object metadata) {
        if (success) {
            SupportUtils.game.getSoundManager().playRandomVariant("skills_level_up");
            // Float text popup to display the changes in values
            SkillRow skillRow = this.owner;
            // The float text starts at the row's left edge, halfway up, converted to stage
            // coordinates; for a row 60 high the local point is (0, 30).
            Vector2 locationStart = skillRow.localToStageCoordinates(new Vector2(0f, skillRow.getHeight() / 2f));

            // The text is built from the ability's aspect delta plus the unit and AbilityValues
            // passed at construction.
            String skillUpdates = SkillTextFormatter2.formatWithBaseline(DisplayStringUtil.aspectDelta(this.request), this.request, this.unit, this.values);
            UiIconPaths.showFloatingText(skillUpdates, locationStart, skillRow.getWidth());

            // Send event telling the tutorial we've upgraded a skill
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.HERO_SKILL_LEVEL_INCREASED));
        } else {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
        }

        // Runs after both branches, so the panel is rebuilt for the unit whether or not the
        // level-up succeeded.
        owner.panel.screen.onCancel();
        this.owner.panel.rebuild(this.unit);
    }
}
