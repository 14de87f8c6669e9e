/*
 * Builds the settings screen's scrolling content in overlayTable: audio volume steppers, a gated
 * threat UI toggle with tips, chat channel check boxes, text size options, notification toggles
 * and a time zone section. Most option rows pair a label with a check box that cannot be touched
 * itself; clicks land on the row container, whose PillToggleListener toggles the box, and the
 * resulting ChangeEvent reaches the option listener that was added to that box. The text size
 * boxes are kept in checkBoxes so that clearSizeSelection can uncheck them all together.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.UnitSize;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.NotificationScheduler;
import com.prirevik.voxelgo.util.NotificationType;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingsScreen extends HeaderScrollScreen {

    /**
     * The text size check boxes in the order large, normal, small; this stays null until buildUi
     * fills it, and clearSizeSelection checks for that.
     */
    List<Button> checkBoxes;

    public SettingsScreen() {
        super("SettingsScreen", UiResources.SETTINGS_TITLE);
    }

    /**
     * Lays out the sections from top to bottom: audio, threat UI, chat, text size, notifications
     * and time zone, each one a divider header followed by its content.
     */
    @Override
    public final void buildUi() {
        super.buildUi();
        Table music = new Table();
        Label musicName = WidgetFactory.buttonLabelColored(UiResources.MUSIC_VOLUME, 20, "white");
        music.add(musicName);
        music.row();
        QuantityStepper musicStepper = new QuantityStepper(this, skin);
        musicStepper.setListener(new MusicVolumeListener(this));
        // The stepper starts from the stored level, the same integer that MusicVolumeListener
        // later divides by 100.
        musicStepper.setValue(UserPreference.MUSIC_LEVEL.getInt());
        music.add(musicStepper);

        Table sfx = new Table();
        Label sfxName = WidgetFactory.buttonLabelColored(UiResources.SOUND_VOLUME, 20, "white");
        sfx.add(sfxName);
        sfx.row();
        QuantityStepper sfxStepper = new QuantityStepper(this, skin);
        sfxStepper.setListener(new SoundVolumeListener(this));
        sfxStepper.setValue(UserPreference.SOUND_LEVEL.getInt());
        sfx.add(sfxStepper);

        Table volumeContainer = new Table();
        // The music and sound steppers sit side by side, 30 scaled dp apart.
        volumeContainer.defaults().space(UiIconPaths.scaleDp(30));

        volumeContainer.add(music);
        volumeContainer.add(sfx);

        Table networkTable = new Table();
        // The two columns are set to equal width with uniformX, so the channel names line up in a
        // grid.
        networkTable.defaults().spaceBottom(UiIconPaths.scaleDp(15)).spaceRight(UiIconPaths.scaleDp(20)).fillX().uniformX().expandX();
        networkTable.add(channelCheckBox(ChatChannel.GLOBAL));
        networkTable.add(channelCheckBox(ChatChannel.RECRUITING));
        networkTable.row();
        networkTable.add(channelCheckBox(ChatChannel.VIP));
        // The VIP row leaves its second cell empty to keep the two-column grid aligned.
        networkTable.add();
        networkTable.row();
        networkTable.add(channelCheckBox(ChatChannel.GUILD));
        networkTable.add(channelCheckBox(ChatChannel.GUILD_WAR));
        networkTable.row();
        networkTable.add(channelCheckBox(ChatChannel.GUILD_WALL));
        networkTable.add(channelCheckBox(ChatChannel.GUILD_LEADER));

        Table sizeOptions = new Table();
        sizeOptions.defaults().spaceBottom(UiIconPaths.scaleDp(15)).spaceRight(UiIconPaths.scaleDp(20)).fillX().uniformX().expandX();
        // The rows are listed largest first, and each row's label is drawn at the size it would
        // give.
        Actor biggerRow = sizeOptionRow(UnitSize.LARGE);
        sizeOptions.add(biggerRow);
        sizeOptions.row();
        Actor normalRow = sizeOptionRow(UnitSize.NORMAL);
        sizeOptions.add(normalRow);
        sizeOptions.row();
        Actor smallerRow = sizeOptionRow(UnitSize.SMALL);
        sizeOptions.add(smallerRow);

        checkBoxes = new ArrayList<>();
        // findActor depends on buildCheckBoxRow naming the box "checkBox", and the cast depends on
        // sizeOptionRow returning the container Table.
        checkBoxes.add((Button) ((Table) biggerRow).findActor("checkBox"));
        checkBoxes.add((Button) ((Table) normalRow).findActor("checkBox"));
        checkBoxes.add((Button) ((Table) smallerRow).findActor("checkBox"));

        Table unitUI = new Table();
        unitUI.defaults().space(UiIconPaths.scaleDp(20));
        Button metricButton = createCheckmarkButton();
        Button imperialButton = createCheckmarkButton();
        ButtonGroup<Button> metricGroup = new ButtonGroup<>();
        metricGroup.add(imperialButton);
        metricGroup.add(metricButton);
        // With a maximum and a minimum of one checked button, checking one of the two unchecks the
        // other, and at least one always stays checked.
        metricGroup.setMaxCheckCount(1);
        metricGroup.setMinCheckCount(1);
        // The stored preference picks which of the two starts checked.
        if (UserPreference.USE_METRIC.getBoolean()) {
            metricButton.setChecked(true);
        } else {
            imperialButton.setChecked(true);
        }


        Table metricCheckContainer = new Table();
        float checkPadding = UiIconPaths.scaleDp(4);
        // Top and right padding are positive while left and bottom are negative, which shifts the
        // panel image 4 scaled dp down and to the left beneath the checkmark stacked over it.
        metricCheckContainer.add(new Image(skin.getDrawable("base/panels/panel_checkbox"))).pad(checkPadding, -checkPadding, -checkPadding, checkPadding);
        Stack metricStack = new Stack();
        metricStack.add(metricCheckContainer);
        metricStack.add(metricButton);
        Table metricContainer = new Table();
        Label metricLabel = WidgetFactory.buttonLabelColored(UiResources.METRIC, 20, "white");
        metricContainer.add(metricLabel).expandY().padTop(checkPadding);
        // The check area is 1.5 times the label's preferred height, so it grows with the font.
        metricContainer.add(metricStack).size(metricLabel.getPrefHeight()*1.5f).padLeft(UiIconPaths.scaleDp(10));
        // Making the container touchable lets a click on either the label or the box reach
        // MetricOnClickListener.
        metricContainer.setTouchable(Touchable.enabled);
        metricContainer.addListener(new MetricOnClickListener(this, metricButton));

        Table imperialCheckContainer = new Table();
        imperialCheckContainer.add(new Image(skin.getDrawable("base/panels/panel_checkbox"))).pad(checkPadding, -checkPadding, -checkPadding, checkPadding);
        Stack imperialStack = new Stack();
        imperialStack.add(imperialCheckContainer);
        imperialStack.add(imperialButton);
        Table imperialContainer = new Table();
        Label imperialLabel = WidgetFactory.buttonLabelColored(UiResources.IMPERIAL, 20, "white");
        imperialContainer.add(imperialLabel).expandY().padTop(checkPadding);
        imperialContainer.add(imperialStack).size(imperialLabel.getPrefHeight()*1.5f).padLeft(UiIconPaths.scaleDp(10));
        // Made touchable in the same way, so clicks anywhere on the imperial row reach
        // MetricOffClickListener.
        imperialContainer.setTouchable(Touchable.enabled);
        imperialContainer.addListener(new MetricOffClickListener(this, imperialButton));

        Table unitButtonContainer = new Table();
        unitButtonContainer.add(imperialContainer).pad(UiIconPaths.scaleDp(10));
        unitButtonContainer.add(metricContainer).pad(UiIconPaths.scaleDp(10));
        unitUI.add(unitButtonContainer);

        UserPreference aggroUi = UserPreference.AGGRO_UI_ENABLED;
        ThreatUnlockGate threatUnlockGate = new ThreatUnlockGate(this);
        // A single ThreatUnlockGate is used twice: as the row's toggle condition, so a refused
        // check leaves the box untouched, and as an argument to ConditionalToggleListener.
        Actor aggroEnabled = checkBoxRow(DisplayStringUtil.prefName(aggroUi), aggroUi.getBoolean(), new ConditionalToggleListener(this, threatUnlockGate, aggroUi), threatUnlockGate);
        aggroEnabled.setTutorialName(TutorialTarget.THREAT_UI_CHECKBOX.name());
        // The tutorial listener sits on the same container as the toggle listener, so a click is
        // reported to the tutorial even when the gate refuses the toggle.
        aggroEnabled.addListener(new TutorialListener(this, aggroEnabled));
        Table aggroUiTable = new Table();
        aggroUiTable.defaults().space(UiIconPaths.scaleDp(5));
        aggroUiTable.add(aggroEnabled);
        aggroUiTable.row();
        aggroUiTable.add(bulletRow(UiResources.THREAT_UI_TIP_1)).left();
        aggroUiTable.row();
        aggroUiTable.add(bulletRow(UiResources.THREAT_UI_TIP_2)).left();
        aggroUiTable.row();
        aggroUiTable.add(bulletRow(UiResources.THREAT_UI_TIP_3)).left();

        overlayTable.add(headerLabel(UiResources.AUDIO_HEADER)).padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(20));
        overlayTable.row();
        overlayTable.add(volumeContainer);
        overlayTable.row();
        overlayTable.add(headerLabel(UiResources.THREAT_UI_HEADER)).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
        overlayTable.row();
        overlayTable.add(aggroUiTable);
        overlayTable.row();
        overlayTable.add(headerLabel(UiResources.CHAT_HEADER)).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
        overlayTable.row();
        overlayTable.add(networkTable);
        overlayTable.row();
        overlayTable.add(headerLabel(UiResources.TEXT_SIZE_HEADER)).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
        overlayTable.row();
        overlayTable.add(sizeOptions).expandX().fillX().padRight(UiIconPaths.widthPercent(30)).padLeft(UiIconPaths.widthPercent(10));
        overlayTable.row();
        overlayTable.add(headerLabel(UiResources.NOTIFICATIONS_HEADER)).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
        overlayTable.row();
        overlayTable.add(buildOptionList()).padBottom(UiIconPaths.scaleDp(5));
        overlayTable.row();
        overlayTable.add(headerLabel(UiResources.TIME_ZONE_HEADER)).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
        overlayTable.row();

        // timeZoneTable is another name for overlayTable, not a new table, so the time zone
        // content lands directly under its header.
        Table timeZoneTable = overlayTable;
        // Both offsets are in milliseconds, which is why formatGmtOffset divides them by 3,600,000
        // to get hours.
        long currentTimeZoneOffset = SupportUtils.game.getUser().getTimeZoneOffset();
        long platformTimeZoneOffset = SupportUtils.game.getPlatform().getTimeZoneOffset();
        Table timeZoneContent = new Table();
        Table offsetTable = new Table();
        DistanceFieldLabel currentZoneLabel = WidgetFactory.contentLabel(UiResources.ACCOUNT_TIME_ZONE);
        DistanceFieldLabel currentOffsetLabel = WidgetFactory.contentLabel(formatGmtOffset(currentTimeZoneOffset));
        DistanceFieldLabel platformOffsetLabel = WidgetFactory.contentLabel(UiResources.DEVICE_TIME_ZONE);
        DistanceFieldLabel platformOffsetValue = WidgetFactory.contentLabel(formatGmtOffset(platformTimeZoneOffset));
        offsetTable.add(currentZoneLabel).left().expandX().fillX();
        offsetTable.add(currentOffsetLabel).left().expandX().fillX();
        offsetTable.row();
        offsetTable.add(platformOffsetLabel).left().expandX().fillX();
        offsetTable.add(platformOffsetValue).left().expandX().fillX();
        timeZoneContent.add(offsetTable).padBottom(UiIconPaths.scaleDp(15));
        timeZoneContent.row();
        // The change button is active only when the account and device offsets differ and the
        // cooldown has run out; in every other case a gray button without a listener is shown,
        // along with the reason.
        if (currentTimeZoneOffset != platformTimeZoneOffset) {
            // The cooldown counts from the later of the free and non-free change timestamps. For
            // example, if the last change was on day 0, changes reopen on day 30 of server time.
            long lastChange = Math.max(SupportUtils.game.getUser().getTimestamp(TimestampKey.LAST_TIME_ZONE_CHANGE), SupportUtils.game.getUser().getTimestamp(TimestampKey.LAST_NON_FREE_TIME_ZONE_CHANGE));
            // 30 days converts to 2,592,000,000 ms.
            long nextChange = lastChange + TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS);
            if (TimeUtil.serverNow() < nextChange) {
                WrappedTextButton timeZoneButton = WidgetFactory.pillButtonStyled(skin, UiResources.CHANGE_TIME_ZONE, StandardButtonStyle.GRAY);
                DistanceFieldLabel cooldownLabel = WidgetFactory.contentLabel(UiResources.TIME_ZONE_CHANGE_COOLDOWN);
                // Counts down to nextChange, the moment the button would become active again.
                CountdownLabel changeTimeLabel = WidgetFactory.counterLabel(nextChange, LabelStyleType.Button, 14, "white");
                timeZoneContent.add(timeZoneButton);
                timeZoneContent.row();
                timeZoneContent.add(cooldownLabel);
                timeZoneContent.row();
                timeZoneContent.add(changeTimeLabel);
            } else {
                Button timeZoneButton = WidgetFactory.pillButton(skin, UiResources.CHANGE_TIME_ZONE);
                // The device offset is passed in milliseconds; time zone offsets stay within ±14
                // hours, which is 50,400,000 ms and fits in an int.
                timeZoneButton.addListener(new TimeZoneChangeListener(this, (int) platformTimeZoneOffset));
                timeZoneContent.add(timeZoneButton);
            }
        } else {
            WrappedTextButton timeZoneButton = WidgetFactory.pillButtonStyled(skin, UiResources.CHANGE_TIME_ZONE, StandardButtonStyle.GRAY);
            DistanceFieldLabel matchLabel = WidgetFactory.contentLabel(UiResources.TIME_ZONE_ALREADY_MATCHES);
            timeZoneContent.add(timeZoneButton);
            timeZoneContent.row();
            timeZoneContent.add(matchLabel);
        }
        timeZoneTable.add(timeZoneContent).padBottom(UiIconPaths.scaleDp(5));
    }

    /**
     * Nothing is updated here; the values on screen are the ones read while buildUi ran.
     */
    @Override
    public final void refreshContent() {
    }

    /**
     * Puts a 15 scaled dp bullet image beside left-aligned text at size 14, in a cell that is
     * widthPercent(90) wide.
     */
    private Table bulletRow(CharSequence text) {
        Table table = new Table();
        table.add(new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(0));
        table.add(WidgetFactory.contentLabelAligned(text, 14, Align.left)).width(UiIconPaths.widthPercent(90));
        return table;
    }

    /**
     * Adds one check box row for each schedulable notification type that maps to a user
     * preference, skipping types that have none. Each row starts from the stored boolean, and
     * BoundToggleListener handles its changes.
     */
    private Actor buildOptionList() {
        Table settingsTable = new Table();
        settingsTable.defaults().spaceLeft(UiIconPaths.scaleDp(40)).spaceBottom(UiIconPaths.scaleDp(20));
        for (NotificationType type : NotificationScheduler.getSchedulableTypes()) {
            if (UserPreference.fromNotificationType(type) != null) {
                // The lookup is repeated here with the same type that passed the null check just
                // above.
                UserPreference pref = UserPreference.fromNotificationType(type);
                Actor checkBoxRow = checkBoxRow(NotificationScheduler.getTitle(type), pref.getBoolean(), new BoundToggleListener(this, type), null);
                settingsTable.add(checkBoxRow).expandX().fillX().right();
                settingsTable.row();
            }
        }

        return settingsTable;
    }

    /**
     * Formats a millisecond offset as whole hours: 3,600,000 gives "GMT +1:00", 0 gives "GMT
     * +0:00", and -18,000,000 gives "GMT -5:00", where the minus sign comes from the number
     * itself.
     */
    private static String formatGmtOffset(long offset) {
        String result = offset < 0 ? "GMT " : "GMT +";
        result += (offset / (60 * 60 * 1000));
        result += ":00";
        return result;
    }

    /**
     * Uses no up drawable and the checkmark for both the down and checked states, so the button
     * shows nothing until it is pressed or checked.
     */
    private Button createCheckmarkButton() {
        return new Button(null, skin.getDrawable("common/common/icon_checkmark"), skin.getDrawable("common/common/icon_checkmark"));
    }

    private Actor channelCheckBox(ChatChannel type) {
        // The row's starting state comes from the channel's chat preference, and
        // NetworkToggleListener handles later changes.
        return checkBoxRow(DisplayStringUtil.chatChannelName(type), UserPreference.fromChatType(type).getBoolean(), new NetworkToggleListener(this, type), null);
    }

    /**
     * Previews each option relative to the current font scale: the option that matches the current
     * setting uses NORMAL's scale, one step away uses SMALL's or LARGE's scale, and two steps away
     * uses that scale squared. For example, with the current setting LARGE, the SMALL option is
     * two steps down; if getScale(SMALL) were 0.8, its label would be floor(16 × 0.64) = 10.
     */
    private Actor sizeOptionRow(final UnitSize size) {
        float scale;
        switch (size) {
            case SMALL:
                switch (UserPreference.getFontScale()) {
                    case SMALL:
                        scale = UnitSize.getScale(UnitSize.NORMAL);
                        break;
                    case NORMAL:
                        scale = UnitSize.getScale(UnitSize.SMALL);
                        break;
                    case LARGE:
                        scale = UnitSize.getScale(UnitSize.SMALL) * UnitSize.getScale(UnitSize.SMALL);
                        break;
                    default:
                        scale = 1f;
                        break;
                }
                break;
            case NORMAL:
                switch (UserPreference.getFontScale()) {
                    case SMALL:
                        scale = UnitSize.getScale(UnitSize.LARGE);
                        break;
                    case NORMAL:
                        scale = UnitSize.getScale(UnitSize.NORMAL);
                        break;
                    case LARGE:
                        scale = UnitSize.getScale(UnitSize.SMALL);
                        break;
                    default:
                        scale = 1f;
                        break;
                }
                break;
            case LARGE:
                switch (UserPreference.getFontScale()) {
                    case SMALL:
                        scale = UnitSize.getScale(UnitSize.LARGE) * UnitSize.getScale(UnitSize.LARGE);
                        break;
                    case NORMAL:
                        scale = UnitSize.getScale(UnitSize.LARGE);
                        break;
                    case LARGE:
                        scale = UnitSize.getScale(UnitSize.NORMAL);
                        break;
                    default:
                        scale = 1f;
                        break;
                }
                break;
            default:
                scale = 1f;
        }

        // Rounds down, so a scale of 1.2 gives floor(19.2) = 19.
        int scaledFontSize = (int) Math.floor(16f * scale);

        // The row starts checked only when its size equals the stored font scale, and
        // ExclusiveOptionListener receives its changes.
        return buildCheckBoxRow(sizeName(size), scaledFontSize, UserPreference.getFontScale() == size, new ExclusiveOptionListener(this, size), null);
    }

    /**
     * Builds an option row with a label at the standard font size of 16.
     */
    private Actor checkBoxRow(CharSequence text, boolean checked, ChangeListener listener, EnabledCondition condition) {
        return buildCheckBoxRow(text, 16, checked, listener, condition);
    }

    /**
     * The check box cannot be touched, so it never toggles on its own; the touchable container's
     * PillToggleListener toggles it, checking the condition first, and the listener on the box
     * then sees the change. A null condition means the row has no gate.
     */
    private Actor buildCheckBoxRow(CharSequence text, int size, boolean checked, ChangeListener listener, EnabledCondition condition) {
        Button checkBox = createCheckmarkButton();
        // This name is what buildUi's findActor lookup for the text size rows searches for.
        checkBox.setName("checkBox");
        checkBox.setTouchable(Touchable.disabled);
        checkBox.addListener(listener);
        // Because the listener is added first, a true starting state fires one ChangeEvent into
        // it; a false one changes nothing and fires no event.
        checkBox.setChecked(checked);
        Table checkContainer = new Table();
        float checkPadding = UiIconPaths.scaleDp(4);
        checkContainer.add(new Image(skin.getDrawable("base/panels/panel_checkbox"))).pad(checkPadding, -checkPadding, -checkPadding, checkPadding);
        Stack stack = new Stack();
        stack.add(checkContainer);
        stack.add(checkBox);
        DistanceFieldLabel label = WidgetFactory.buttonLabelColored(text, size, "white");
        Table container = new Table();
        container.add(label).expand().padTop(checkPadding);
        // The check area stays at 1.5 × 16 scaled dp whatever font size the label uses.
        container.add(stack).size(UiIconPaths.scaleDp(16)*1.5f).padLeft(UiIconPaths.scaleDp(10));
        container.setTouchable(Touchable.enabled);
        container.addListener(new PillToggleListener(this, condition, checkBox));
        return container;
    }

    /**
     * Stacks a title label over a horizontal divider, with the divider added first so the text is
     * drawn on top of the line.
     */
    private Actor headerLabel(CharSequence text) {
        Stack headerStack = new Stack();
        Table table = new Table();
        table.add(WidgetFactory.titleLabelSized(text, 20));
        headerStack.add(WidgetFactory.horizontalDivider(skin));
        headerStack.add(table);
        return headerStack;
    }

    /**
     * Maps each size to its display text from UiResources; any other value returns "UNKNOWN".
     */
    private static String sizeName(UnitSize size) {
        if (size == UnitSize.LARGE) {
            return UiResources.SIZE_LARGE.toString();
        }
        if (size == UnitSize.SMALL) {
            return UiResources.SIZE_SMALL.toString();
        }
        if (size == UnitSize.NORMAL) {
            return UiResources.SIZE_NORMAL.toString();
        }
        return "UNKNOWN";
    }

    /** Unchecks every size option check box. */
    void clearSizeSelection() {
        List<Button> boxes = checkBoxes;
        // The null check covers calls made before buildUi has filled the list.
        if (boxes != null) {
            for (Button button : boxes) {
                // Each box whose state actually changes fires a ChangeEvent to the
                // ExclusiveOptionListener attached to it.
                button.setChecked(false);
            }
        }
    }
}
