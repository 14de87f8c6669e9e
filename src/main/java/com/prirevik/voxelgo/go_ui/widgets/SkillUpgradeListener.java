/*
 * Click handler for a skill upgrade button. When confirmation is needed, it opens a summary dialog
 * backed by SkillUpgradeDialogCallback, which reads the package-visible final fields here.
 * Otherwise it shows either an error or the skill point purchase dialog, based on the user's skill
 * points, VIP level and skill point items.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.RewardSummaryDialog;
import com.prirevik.voxelgo.go_ui.dialogs.SkillPointsDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.errors.ActionError;

final class SkillUpgradeListener extends VisibleClickListener {
    /**
     * owner, request, unit, target, level and offset are package-visible so
     * SkillUpgradeDialogCallback can read them; level minus offset is the number of levels it
     * upgrades.
     */
    final SkillRow owner;
    private SkillUpgradePanel state;
    private boolean needsConfirm;
    final AbilityType request;
    final UnitData unit;
    final ItemRarity target;
    final int level;
    final int offset;

    SkillUpgradeListener(SkillRow owner, SkillUpgradePanel state, boolean needsConfirm, AbilityType request, UnitData unit, ItemRarity target, int level, int offset) {
        this.owner = owner;
        this.state = state;
        this.needsConfirm = needsConfirm;
        this.request = request;
        this.unit = unit;
        this.target = target;
        this.level = level;
        this.offset = offset;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.needsConfirm) {
            new RewardSummaryDialog(UiResources.skillUpgradeConfirm, new SkillUpgradeDialogCallback(this)).show();
        } else {
            // With zero skill points, the purchase dialog opens if VIP allows buying points or the
            // user holds either kind of skill point item; the not-enough error appears only when
            // all three are absent.
            if (SupportUtils.game.getUser().getResource(ResourceType.SKILL_POINTS) == 0L) {
                if (VIPStats.getValue(SupportUtils.game.getUser().getVipLevel(), BonusType.BUY_SKILL_POINTS) <= 0 && SupportUtils.game.getUser().getItemCount(LootItemKind.SKILL_POINT_ITEM) <= 0 && SupportUtils.game.getUser().getItemCount(LootItemKind.SKILL_POINT_ITEM_PACK) <= 0) {
                    SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.NOT_ENOUGH_SKILL_POINTS);
                } else {
                    (new SkillPointsDialog(null)).show();
                }
            } else {
                // Any non-zero skill point count lands here and shows the hero-level error.
                SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.SKILL_AT_HERO_LEVEL);
            }

        }
    }
}
