/*
 * Builds the task-selection slot that the panel shows when the user has no active task. The
 * constructor picks one of two layouts: when rejoining is allowed, or no event data exists, it
 * shows the faction aspect icon with either the remaining selection count or a buy button, plus an
 * optional red marker; otherwise it shows a countdown until the guild rejoin wait ends. The buy
 * button's listener is chosen from the same test as its colour, and a successful purchase rebuilds
 * the parent panel through SlotRefreshCallback, which reaches the panel through this slot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

final class PortalLordSlot extends Table {

    /**
     * Owning panel; SlotRefreshCallback reaches it through this field to rebuild everything after
     * a purchase.
     */
    final PortalLordsPanel panel;

    PortalLordSlot(PortalLordsPanel portalLordsPanel, AtlasSkin atlasSkin, PortalLordsDataImpl portalLordsData) {
        this.panel = portalLordsPanel;
        // When portalLordsData is null this branch is still taken: it has no selections left, no
        // selection to buy and no unassigned quest.
        if (portalLordsData == null || GuildPermissions.isRejoinAllowed(game.getUser(), portalLordsData.getOwnerId())) {
            // The aspect for the icon comes from the faction tied to the current event type, not
            // from the data object, so it is available even when the data is null.
            PowerType powerType = PortalLordsStats.getFactionForBoss(WarStatsTracker.getCurrentEventType());
            // Selections left for this user; zero when there is no data, which forces the
            // buy-button branch below.
            int remaining = portalLordsData == null ? 0 : portalLordsData.getCounter(game.getUser().getId());
            // Every size here is a scaleDp base value times 1.5; leftWidth sizes the icon column
            // and rightWidth the status column.
            float iconSize = UiIconPaths.scaleDp(50.0f) * 1.5f;
            float rowHeight = UiIconPaths.scaleDp(83.0f) * 1.5f;
            float leftWidth = UiIconPaths.scaleDp(69.0f) * 1.5f;
            float rightWidth = UiIconPaths.scaleDp(84.0f) * 1.5f;
            Table t = new Table();
            TintedImage image = new TintedImage(atlasSkin.getDrawable(QuestCard.getAspectIconPath(powerType)), Scaling.fit);
            image.setColor(new Color(-86));
            t.add(image).size(iconSize).padBottom(UiIconPaths.scaleDp(2.0f) * 1.5f).padTop(UiIconPaths.scaleDp(-2.0f) * 1.5f).top();
            t.row();

            t.add(WidgetFactory.buttonLabelColoredAligned(UiResources.CHOOSE_TASK.toString(), 18, "white", 1)).width(leftWidth).pad(UiIconPaths.scaleDp(-1.0f) * 1.5f);
            t.row();

            Stack stack = new Stack();
            stack.add(t);
            Table t2 = new Table();
            // With selections left, only the count is shown and the whole slot becomes clickable
            // at the end of the constructor; with none, a buy button is added instead.
            if (remaining > 0) {
                t2.add(WidgetFactory.buttonLabelColoredAligned(UiResources.TASK_SELECTIONS_AVAILABLE.format(Integer.valueOf(remaining)), 15, "white", 1)).minWidth(rightWidth - (UiIconPaths.scaleDp(5.0f) * 1.5f)).pad(UiIconPaths.scaleDp(-1.0f) * 1.5f);
            } else {
                t2.add(WidgetFactory.buttonLabelColoredAligned(UiResources.NO_TASK_SELECTIONS.toString(), 15, "white", 1)).minWidth(rightWidth - (UiIconPaths.scaleDp(10.0f) * 1.5f)).pad(UiIconPaths.scaleDp(10.0f) * 1.5f).padTop(UiIconPaths.scaleDp(5.0f) * 1.5f);
                t2.row();
                SlotRefreshCallback slotRefreshCallback = new SlotRefreshCallback(this, this.panel);
                // Green only when data exists and the tracker allows buying another selection; the
                // style picked here also decides the listener just below, so colour and behaviour
                // always match.
                StandardButtonStyle standardButtonStyle = portalLordsData != null && WarStatsTracker.canBuyTaskSelection(game.getUser(), portalLordsData) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
                Button button = WidgetFactory.pillButtonSized(atlasSkin, UiResources.BUY_TASK_SELECTIONS, 16, standardButtonStyle);
                if (standardButtonStyle == StandardButtonStyle.GREEN) {
                    // PurchaseListener opens the offer dialog; SlotRefreshCallback rebuilds the
                    // panel only when the purchase reports success.
                    button.addListener(new PurchaseListener(this, this.panel, slotRefreshCallback));
                } else {
                    // The gray button still responds to clicks, but only by showing the cannot-buy
                    // error.
                    button.addListener(new CannotBuyListener(this, this.panel));
                }
                t2.add(button).width(UiIconPaths.scaleDp(68.0f) * 1.5f).height(UiIconPaths.scaleDp(28.0f) * 1.5f).padTop(UiIconPaths.scaleDp(10.0f) * 1.5f);
            }

            Stack stack2 = new Stack();
            stack2.add(t2);
            Table t3 = new Table();
            t3.add(stack).width(leftWidth).height(rowHeight).padRight(UiIconPaths.scaleDp(-1.0f));
            t3.add(stack2).minWidth(rightWidth).height(rowHeight).fillX();
            t3.pad(UiIconPaths.scaleDp(1.0f) * 1.5f);
            // Stack draws children in the order added: the tinted square is the background, t3
            // holds the two columns, and t4 puts the marker on top.
            Stack stack3 = new Stack();
            new Image(atlasSkin.getDrawable("common/common/quest_frame"));
            stack3.add(WidgetFactory.whiteSquare(atlasSkin, new Color(221)));
            stack3.add(t3);
            // The null check short-circuits, so a true hasUnassignedQuest also guarantees
            // portalLordsData is non-null for the getOwnerId call below.
            boolean hasUnassignedQuest = portalLordsData != null && WarStatsTracker.hasUnassignedQuest(portalLordsData);
            Table t4 = new Table();
            // The red marker needs all three: selections left, an unassigned quest, and rejoin
            // permission checked again against the owner.
            if (remaining > 0 && hasUnassignedQuest && GuildPermissions.isRejoinAllowed(game.getUser(), portalLordsData.getOwnerId())) {
                t4.add(new Image(atlasSkin.getDrawable("common/common/icon_red"), Scaling.fit)).size(UiIconPaths.scaleDp(15.0f)).padRight(UiIconPaths.scaleDp(-5.0f)).padTop(UiIconPaths.scaleDp(-5.0f)).top().right().expand();
            }
            stack3.add(t4);
            add(stack3);
            setTouchable(Touchable.enabled);
            // A slot-wide click handler is added only when a selection can be made; with zero
            // remaining, the buy button is the only thing that reacts.
            if (remaining > 0) {
                addListener(new FactionsButtonListener(this, this.panel));
            }
            // Returning here keeps the rejoin-wait layout below from being added as well.
            return;
        }

        // Rejoin not allowed yet: show when the guild wait ends
        Table t5 = new Table();
        t5.add(WidgetFactory.contentLabelAligned(UiResources.GUILD_REJOIN_WAIT, 12, 1)).width(UiIconPaths.widthPercent(50.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
        t5.row();
        // The countdown target is the stored guild-leave timestamp plus TimeUtil.DAY_MILLIS.
        t5.add(WidgetFactory.counterLabel(game.getUser().getTimestamp(TimestampKey.GUILD_LEAVE_TIME) + TimeUtil.DAY_MILLIS, LabelStyleType.Content, 12, "white"));
        t5.pad(UiIconPaths.scaleDp(20.0f));
        Stack stack4 = new Stack();
        // Black square behind the text; the Stack stretches it to the same size as the text table.
        stack4.add(WidgetFactory.whiteSquare(atlasSkin, Color.BLACK));
        stack4.add(t5);
        add(stack4);
    }
}
