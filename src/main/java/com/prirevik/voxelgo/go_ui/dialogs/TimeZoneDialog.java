/*
 * Dialog that compares the time zone offset stored on the user account with the device's offset
 * and decides whether the account may switch to the device offset. Both offsets are shown as whole
 * GMT hours. When they match, only a gray button and a note appear. When they differ, a 30-day
 * wait from the later of two recorded change timestamps decides the layout. Within the wait it
 * shows a gray button with a countdown; after it, an active button wired to SetTimeZoneListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.concurrent.TimeUnit;
import app.SupportUtils;

public final class TimeZoneDialog extends BaseDialog {
    public TimeZoneDialog() {
        super(UiResources.timeZoneTitle);
        DistanceFieldLabel introLabel = WidgetFactory.contentLabelAligned(UiResources.spriteSlot088, 14, 1);
        this.topTable.add(introLabel).expandX().fillX().minWidth(UiIconPaths.widthPercent(70.0f)).padBottom(UiIconPaths.scaleDp(15.0f));
        this.topTable.row();
        Table table = this.topTable;
        // Both offsets are in milliseconds, since formatOffset divides by 3600000 to get hours.
        long accountOffset = SupportUtils.game.getUser().getTimeZoneOffset();
        long timeZoneOffset = SupportUtils.game.getPlatform().getTimeZoneOffset();
        Table table2 = new Table();
        Table table3 = new Table();
        DistanceFieldLabel accountLabel = WidgetFactory.contentLabel(UiResources.uiResource88);
        DistanceFieldLabel accountValueLabel = WidgetFactory.contentLabel(TimeZoneDialog.formatOffset(accountOffset));
        DistanceFieldLabel deviceLabel = WidgetFactory.contentLabel(UiResources.currentTimeZoneLabel);
        DistanceFieldLabel deviceValueLabel = WidgetFactory.contentLabel(TimeZoneDialog.formatOffset(timeZoneOffset));
        table3.add(accountLabel).left().expandX().fillX();
        table3.add(accountValueLabel).left().expandX().fillX();
        table3.row();
        table3.add(deviceLabel).left().expandX().fillX();
        table3.add(deviceValueLabel).left().expandX().fillX();
        table2.add(table3).padBottom(UiIconPaths.scaleDp(15.0f));
        table2.row();
        // Equal offsets leave nothing to change, so the else branch attaches no listener at all.
        if (accountOffset != timeZoneOffset) {
            // a new change is only allowed 30 days after the latest one
            long max = Math.max(SupportUtils.game.getUser().getTimestamp(TimestampKey.LAST_TIME_ZONE_CHANGE), SupportUtils.game.getUser().getTimestamp(TimestampKey.LAST_NON_FREE_TIME_ZONE_CHANGE));
            // 30 days is 2,592,000,000 ms.
            long convert = TimeUnit.MILLISECONDS.convert(30L, TimeUnit.DAYS);
            long serverNow = TimeUtil.serverNow();
            // Example: if the later change happened at time T, the button stays gray until
            // serverNow reaches T + 2,592,000,000. The countdown counts toward that same instant.
            if (serverNow < max + convert) {
                // This gray button gets no listener, so clicking it does nothing.
                WrappedTextButton disabledButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.spriteSlot174, StandardButtonStyle.GRAY);
                DistanceFieldLabel waitLabel = WidgetFactory.contentLabel(UiResources.spriteSlot089);
                CountdownLabel countdownLabel = WidgetFactory.counterLabel(max + convert, LabelStyleType.Button, 14, "white");
                table2.add(disabledButton);
                table2.row();
                table2.add(waitLabel);
                table2.row();
                table2.add(countdownLabel);
            } else {
                Button changeButton = WidgetFactory.pillButton(this.skin, UiResources.spriteSlot174);
                // The device offset is narrowed to int here, and that value is what the listener
                // later sends.
                changeButton.addListener(new SetTimeZoneListener(this, (int) timeZoneOffset));
                table2.add(changeButton);
            }
        } else {
            WrappedTextButton disabledButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.spriteSlot174, StandardButtonStyle.GRAY);
            DistanceFieldLabel sameZoneLabel = WidgetFactory.contentLabel(UiResources.spriteSlot087);
            table2.add(disabledButton);
            table2.row();
            table2.add(sameZoneLabel);
        }
        table.add(table2);
    }

    /**
     * Integer division truncates toward zero and drops minutes. 19800000 (5h30) gives "GMT +5:00",
     * and -12600000 gives "GMT -3:00" because the negative number brings its own minus sign after
     * "GMT ". Zero gives "GMT +0:00".
     */
    private static String formatOffset(long offset) {
        StringBuilder sb;
        if (offset < 0) {
            sb = new StringBuilder("GMT ");
        } else {
            sb = new StringBuilder("GMT +");
        }
        sb.append(offset / 3600000);
        sb.append(":00");
        return sb.toString();
    }

}
