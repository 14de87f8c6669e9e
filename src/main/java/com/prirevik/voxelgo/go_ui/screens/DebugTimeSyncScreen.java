/*
 * Shows a live debug readout that compares the device clock with TimeUtil.serverNow, along with
 * the game's ping and server-delay estimates, and lets the user send pings by hand or on a
 * repeating interval. buildUi builds a three-column table of labels, values and units, and update2
 * rewrites those values on every call from fresh clock readings. Two helper listeners work on
 * shared state: PingButtonListener sends a single ping, and AutoPingToggleListener changes the
 * package-visible autoPing field, which update2 checks to send timed pings. Running maxima and the
 * minute seen on the previous update live in fields so update2 can compare against them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DebugTimeSyncScreen extends HeaderScrollScreen {
    /**
     * Formats in the JVM's default time zone, so the client timestamp follows the device setting.
     */
    private static final SimpleDateFormat clientDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    private static final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    static {
        // Fixing the server formatter's zone keeps the server timestamp in the same zone on any
        // device, so the two rows are only directly comparable through the raw second and
        // millisecond rows.
        serverDateFormat.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
    }
    /**
     * Pads milliseconds to three digits; for example 7 becomes "007", so the seconds and millis
     * columns read together as one timestamp.
     */
    private static final DecimalFormat msFormat = new DecimalFormat("000");
    private static final DecimalFormat intFormat = new DecimalFormat("###,###,###,###");
    /**
     * The explicit plus pattern shows the sign both ways; for example 1234 becomes "+1,234" and
     * -50 becomes "-50".
     */
    private static final DecimalFormat signedFormat = new DecimalFormat("+###,###,###,###;-###,###,###,###");

    /**
     * One Date is reused for both timestamps; update2 sets its time right before each format call.
     */
    private final Date date = new Date();
    private Table infoTable;
    private Image clientIcon, serverIcon;
    private DistanceFieldLabel clientTimestamp, serverTimestamp, clientSeconds, clientMillis, serverSeconds, serverMillis,
            clientServerDelta, deltaDrift, maxEstPing, maxEstServerDelay, estPing, estServerDelay, lastPongValue;
    /**
     * Both minutes start at 0, and update2 treats 0 as "no previous minute yet" so that no flash
     * happens on the first update.
     */
    private long lastClientMinute, lastServerMinute, lastAutoPingMillis;
    /**
     * The client-minus-server offset is captured once when the screen is built; update2 measures
     * drift against this baseline.
     */
    private long clockOffset = System.currentTimeMillis() - TimeUtil.serverNow();
    /**
     * Starting at -1 means the first estimate, even 0, counts as a new maximum and writes the max
     * labels.
     */
    private long maxPing = -1, maxServerDelay = -1;

    AutoPingInterval autoPing = AutoPingInterval.NONE;

    public DebugTimeSyncScreen() {
        super("DebugTimeSyncScreen", "Time Sync Info");
    }

    @Override
    public void buildUi() {
        super.buildUi();

        DistanceFieldLabel clientTimeLabel = WidgetFactory.contentLabel("Client Time:");
        DistanceFieldLabel serverTimeLabel = WidgetFactory.contentLabel("Server Time:");
        DistanceFieldLabel clientTimestampLabel = WidgetFactory.contentLabel("Client Timestamp:");
        DistanceFieldLabel serverTimestampLabel = WidgetFactory.contentLabel("Server Timestamp:");
        DistanceFieldLabel clientServerDeltaLabel = WidgetFactory.contentLabel("Client/Server dT:");
        DistanceFieldLabel deltaDriftLabel = WidgetFactory.contentLabel("Client/Server dT Drift:");
        DistanceFieldLabel estPingLabel = WidgetFactory.contentLabel("Est. Ping:");
        DistanceFieldLabel maxEstPingLabel = WidgetFactory.contentLabel("Max. Est. Ping:");
        DistanceFieldLabel estServerDelayLabel = WidgetFactory.contentLabel("Est. Server Delay:");
        DistanceFieldLabel maxEstServerDelayLabel = WidgetFactory.contentLabel("Max. Est. Server Delay:");
        DistanceFieldLabel lastPongLabel = WidgetFactory.contentLabel("Last Pong Received:");

        clientSeconds = WidgetFactory.contentLabel("");
        clientMillis = WidgetFactory.contentLabel("");
        clientTimestamp = WidgetFactory.contentLabel("");
        clientIcon = new Image(skin.getDrawable("common/common/icon_red"), Scaling.fit);
        // The minute icons start fully transparent and only become visible during the fade that
        // update2 starts when a minute rolls over.
        clientIcon.getColor().a = 0.0f;
        Table clientIconTable = new Table();
        clientIconTable.add(clientIcon).size(UiIconPaths.scaleDp(12));
        serverSeconds = WidgetFactory.contentLabel("");
        serverMillis = WidgetFactory.contentLabel("");
        serverTimestamp = WidgetFactory.contentLabel("");
        serverIcon = new Image(skin.getDrawable("common/common/icon_red"), Scaling.fit);
        serverIcon.getColor().a = 0.0f;
        Table serverIconTable = new Table();
        serverIconTable.add(serverIcon).size(UiIconPaths.scaleDp(12));
        clientServerDelta = WidgetFactory.contentLabel("");
        DistanceFieldLabel clientServerDeltaUnit = WidgetFactory.contentLabel("ms");
        deltaDrift = WidgetFactory.contentLabel("");
        DistanceFieldLabel deltaDriftUnit = WidgetFactory.contentLabel("ms");
        estPing = WidgetFactory.contentLabel("0");
        DistanceFieldLabel estPingUnit = WidgetFactory.contentLabel("ms");
        maxEstPing = WidgetFactory.contentLabel("0");
        DistanceFieldLabel maxEstPingUnit = WidgetFactory.contentLabel("ms");
        estServerDelay = WidgetFactory.contentLabel("0");
        DistanceFieldLabel estServerDelayUnit = WidgetFactory.contentLabel("ms");
        maxEstServerDelay = WidgetFactory.contentLabel("0");
        DistanceFieldLabel maxEstServerDelayUnit = WidgetFactory.contentLabel("ms");
        lastPongValue = WidgetFactory.contentLabel("0");
        DistanceFieldLabel lastPongUnits = WidgetFactory.contentLabel(" ago");
        // Pinging runs through a ChangeListener, while auto-ping uses a ClickListener that also
        // receives the button so it can relabel it.
        Button pingButton = WidgetFactory.pillButton(skin, (CharSequence) "Ping");
        pingButton.addListener(new PingButtonListener(this));
        final WrappedTextButton autoPingButton = WidgetFactory.blueFilterPillButton(skin, (CharSequence) "Auto-Ping");
        autoPingButton.addListener(new AutoPingToggleListener(this, autoPingButton));

        infoTable = new Table();
        infoTable.defaults().left();
        // Expanding the label column pushes the value and unit columns to the right edge; column 1
        // gets a small right pad so values don't touch their units.
        infoTable.columnDefaults(0).expandX();
        infoTable.columnDefaults(1).padRight(UiIconPaths.scaleDp(3));
        float space = UiIconPaths.scaleDp(8);
        infoTable.add(clientTimeLabel);
        infoTable.add(clientTimestamp);
        infoTable.add(clientIconTable);
        infoTable.row();
        infoTable.add(serverTimeLabel);
        infoTable.add(serverTimestamp);
        infoTable.add(serverIconTable);
        infoTable.row();
        // Empty cells with a fixed height act as spacers between groups of rows.
        infoTable.add().height(space);
        infoTable.row();
        infoTable.add(clientTimestampLabel);
        infoTable.add(clientSeconds).right();
        infoTable.add(clientMillis);
        infoTable.row();
        infoTable.add(serverTimestampLabel);
        infoTable.add(serverSeconds).right();
        infoTable.add(serverMillis);
        infoTable.row();
        infoTable.add().height(space);
        infoTable.row();
        infoTable.add(clientServerDeltaLabel);
        infoTable.add(clientServerDelta).right();
        infoTable.add(clientServerDeltaUnit);
        infoTable.row();
        infoTable.add(deltaDriftLabel);
        infoTable.add(deltaDrift).right();
        infoTable.add(deltaDriftUnit);
        infoTable.row();
        infoTable.add().height(space);
        infoTable.row();
        infoTable.add(estPingLabel);
        infoTable.add(estPing).right();
        infoTable.add(estPingUnit);
        infoTable.row();
        infoTable.add(maxEstPingLabel);
        infoTable.add(maxEstPing).right();
        infoTable.add(maxEstPingUnit);
        infoTable.row();
        infoTable.add().height(space);
        infoTable.row();
        infoTable.add(estServerDelayLabel);
        infoTable.add(estServerDelay).right();
        infoTable.add(estServerDelayUnit);
        infoTable.row();
        infoTable.add(maxEstServerDelayLabel);
        infoTable.add(maxEstServerDelay).right();
        infoTable.add(maxEstServerDelayUnit);
        infoTable.row();
        infoTable.add().height(space);
        infoTable.row();
        infoTable.add(lastPongLabel);
        infoTable.add(lastPongValue).right();
        infoTable.add(lastPongUnits);
        infoTable.row();

        Table buttonTable = new Table();
        buttonTable.add(pingButton).uniform().fill().expandX();
        buttonTable.add(autoPingButton).uniform().fill().expandX();

        pinnedTable.add(infoTable).expand().fill().pad(UiIconPaths.scaleDp(5));
        pinnedTable.row();
        // The large bottom pad keeps the buttons clear of the bottom edge of the screen.
        pinnedTable.add(buttonTable).expandX().fillX().pad(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(60));
        pinnedTable.row();
    }

    @Override
    public void update2(float dt) {
        super.update2(dt);

        long clientNow = System.currentTimeMillis();
        // Worked example: clientNow 125_789 gives second 125, minute 2 and milli 789, because the
        // multiply-back subtracts whole seconds; the server values below are derived the same way.
        long clientSecond = clientNow / 1_000;
        long clientMinute = clientSecond / 60;
        long clientMilli = clientNow - (clientSecond * 1_000);
        long serverNow = TimeUtil.serverNow();
        long serverSecond = serverNow / 1_000;
        long serverMinute = serverSecond / 60;
        long serverMilli = serverNow - (serverSecond * 1_000);
        // A positive delta means the client clock reads ahead of the server; drift is how far that
        // delta has moved since construction, for example from an offset of +250 to +262 gives
        // +12.
        long clientServerDelta = clientNow - serverNow;
        long driftDelta = clientServerDelta - clockOffset;
        long estPingMillis = SupportUtils.game.getEstimatedPing();
        long estServerDelayMillis = SupportUtils.game.getEstimatedServerDelay();
        long lastPong = SupportUtils.game.getLastPongTime();
        // The pong age is measured on the server clock, so it does not depend on the client/server
        // offset.
        long lastPongDelta = serverNow - lastPong;

        // Max labels are rewritten only when a new maximum arrives, and the maxima are never
        // lowered while the screen lives.
        if (estPingMillis > maxPing) {
            maxPing = estPingMillis;
            maxEstPing.setText(intFormat.format(maxPing));
        }
        if (estServerDelayMillis > maxServerDelay) {
            maxServerDelay = estServerDelayMillis;
            maxEstServerDelay.setText(intFormat.format(maxServerDelay));
        }

        // Each setTime happens right before its format call because both timestamps share the same
        // Date.
        date.setTime(clientNow);
        clientSeconds.setText(Long.toString(clientSecond));
        clientMillis.setText(msFormat.format(clientMilli));
        clientTimestamp.setText(clientDateFormat.format(date));

        date.setTime(serverNow);
        serverSeconds.setText(Long.toString(serverSecond));
        serverMillis.setText(msFormat.format(serverMilli));
        serverTimestamp.setText(serverDateFormat.format(date));

        deltaDrift.setText(signedFormat.format(driftDelta));
        this.clientServerDelta.setText(signedFormat.format(clientServerDelta));

        estPing.setText(intFormat.format(estPingMillis));
        estServerDelay.setText(intFormat.format(estServerDelayMillis));
        // A last pong time of 0 is read as "no pong yet" and shows a dash rather than an age
        // measured from time zero.
        if (lastPong == 0) {
            lastPongValue.setText("-");
        } else {
            lastPongValue.setText(DisplayStringUtil.durationText(lastPongDelta));
        }

        // When the minute changes, the icon jumps to full alpha and tweens back to 0 over one
        // second, giving a single flash per minute.
        if (lastClientMinute != clientMinute && lastClientMinute != 0) {
            clientIcon.getColor().a = 1.0f;
            Tween fadeOut = Tween.to(clientIcon.getColor(), 1, 1.0f).target(0.0f).ease(TweenEquations.easeInQuad);
            updater.add(fadeOut);
        }
        if (lastServerMinute != serverMinute && lastServerMinute != 0) {
            serverIcon.getColor().a = 1.0f;
            Tween fadeOut = Tween.to(serverIcon.getColor(), 1, 1.0f).target(0.0f).ease(TweenEquations.easeInQuad);
            updater.add(fadeOut);
        }
        lastClientMinute = clientMinute;
        lastServerMinute = serverMinute;

        // Send a ping whenever the selected auto-ping interval has elapsed
        if (autoPing.intervalMillis > 0 && (serverNow - lastAutoPingMillis) >= (autoPing.intervalMillis)) {
            // lastAutoPingMillis starts at 0, so the first update after an interval is chosen
            // sends a ping at once; afterwards pings are spaced by the interval on the server
            // clock.
            SupportUtils.game.sendPing();
            lastAutoPingMillis = serverNow;
        }
    }

    @Override
    public void refresh() {
    }
}
