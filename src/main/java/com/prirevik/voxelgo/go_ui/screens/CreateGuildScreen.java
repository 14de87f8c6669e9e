/*
 * Builds the guild creation form: an emblem icon, name and description fields, an access-mode
 * button, a level stepper, a time-zone button, and a create button held in a container at the
 * bottom. Small listener and callback classes in the same package read and write its
 * package-visible fields directly. Submitting checks the name and runs the create-guild command
 * through the dispatcher; on success the response callback sends a CreateGuild message, and an
 * error reply with the same client id puts the create button back. All the permission hooks return
 * true here and can be overridden to lock single controls.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.prirevik.net.client.Message;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.TimeZonePickerDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.GuildJoinType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.TimeZone;
import app.SupportUtils;

public class CreateGuildScreen extends HeaderScrollScreen {
    /**
     * Shared list of fixed-offset zones, built once in the static block and sorted by raw offset.
     */
    private static final Array<TimeZone> timeZones;
    protected ItemIcon emblemWidget;
    protected DistanceFieldTextField nameField;
    protected DistanceFieldTextField descriptionField;
    protected LevelStepper levelStepper;
    protected ItemType emblem = ItemType.ARCANE_CODEX;
    protected GuildJoinType accessMode = GuildJoinType.OPEN;
    /**
     * Starts as the device default zone, but buildUi passes it through setTimeZoneById, so it ends
     * up as one of the listed choices.
     */
    protected TimeZone timeZone;
    /**
     * Shows either the create button or the disabled placeholder while a request is in flight.
     */
    Container<Actor> buttonContainer;
    /**
     * Set by the response callback when the message is sent, and cleared when a matching error
     * response arrives.
     */
    CreateGuild pendingRequest;
    private TextButton accessButton, timeZoneButton;
    private WrappedTextButton createButton;
    /**
     * Per-screen copy of the shared zone list. It is handed to the picker and searched when
     * snapping a zone.
     */
    private Array<TimeZone> timeZoneChoices;

    /**
     * Passes the fixed screen name and the given title id to the header screen; the public
     * constructor supplies the create-guild title.
     */
    protected CreateGuildScreen(final CharSequence id) {
        super("CreateGuildScreen", id);
        this.timeZone = TimeZone.getDefault();
        this.timeZoneChoices = new Array<TimeZone>(CreateGuildScreen.timeZones);
    }

    public CreateGuildScreen() {
        this(UiResources.createGuildText);
    }

    @Override
    public void buildUi() {
        super.buildUi();
        this.emblemWidget = new ItemIcon(skin, this.emblem, 0);
        this.emblemWidget.setTouchable(Touchable.enabled);
        this.emblemWidget.addListener(new EmblemClickListener(this));
        this.createButton = this.createCreateButton();
        this.accessButton = WidgetFactory.pillButtonStyled(skin,
                                                      DisplayStringUtil.guildJoinModeText(this.accessMode),
                                                      StandardButtonStyle.BLUE);
        this.accessButton.addListener(new AccessModeClickListener(this));
        // The literal is only the first label. setTimeZoneById must run after the button exists,
        // because updateTimeZoneText writes to it.
        this.timeZoneButton = WidgetFactory.pillButton(skin, (CharSequence) "GMT -12:00 (23:00)");
        this.timeZoneButton.addListener(new TimeZoneClickListener(this));
        this.setTimeZoneById(this.timeZone.getID());
        this.nameField = WidgetFactory.inputField(skin, "");
        this.descriptionField = WidgetFactory.inputField(skin, "");
        // The stepper keeps this screen so that it can ask canEditLevel on every change.
        this.levelStepper = new LevelStepper(this, skin);
        // A locked field still reacts to clicks: the name field opens the rename flow or shows an
        // error, and the description field shows the no-permission error.
        if (!this.canEditName()) {
            this.nameField.setDisabled(true);
            this.nameField.addListener(new GuildNameClickListener(this));
        }
        if (!this.canEditDescription()) {
            this.descriptionField.setDisabled(true);
            this.descriptionField.addListener(new DisabledClickListener(this));
        }
        // The right table stacks the name and description under headings. The left table puts the
        // emblem beside it, then uses two-column rows for access, level and time zone.
        final Table left = new Table();
        final Table right = new Table();
        right.add(WidgetFactory.headingLabelSized(UiResources.nameLabel, 16)).left()
                .space(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(5.0f));
        right.row();
        right.add(this.nameField).width(UiIconPaths.widthPercent(58.0f)).left();
        right.row();
        right.add(WidgetFactory.headingLabelSized(UiResources.descriptionLabel, 16)).left()
                .space(
                          UiIconPaths.scaleDp(5.0f));
        right.row();
        right.add(this.descriptionField).expandX().fillX().width(UiIconPaths.widthPercent(70.0f));
        right.row();
        left.add(this.emblemWidget).top().size(UiIconPaths.scaleDp(65.0f))
                .padRight(UiIconPaths.scaleDp(20.0f)).padLeft(UiIconPaths.scaleDp(10.0f))
                .padTop(UiIconPaths.scaleDp(10.0f));
        left.add(right).expandX().left();
        left.row();
        left.add(WidgetFactory.headingLabelSized(UiResources.accessLabel, 16)).center()
                .space(UiIconPaths.scaleDp(5.0f)).colspan(2).padTop(
                UiIconPaths.scaleDp(15.0f));
        left.row();
        left.add(this.accessButton).width(UiIconPaths.scaleDp(125.0f)).colspan(2);
        left.row();
        left.add(WidgetFactory.headingLabelSized(UiResources.levelLabel, 16)).center()
                .space(UiIconPaths.scaleDp(5.0f)).colspan(2).padTop(
                UiIconPaths.scaleDp(15.0f));
        left.row();
        left.add(this.levelStepper).colspan(2);
        left.row();
        left.add(WidgetFactory.headingLabelSized(UiResources.timeZoneLabel, 16)).center()
                .space(UiIconPaths.scaleDp(5.0f)).colspan(2).padTop(
                UiIconPaths.scaleDp(15.0f));
        left.row();
        left.add(this.timeZoneButton).colspan(2);
        left.row();
        // This empty expanding cell pushes the rows above it to the top.
        left.add().expandY();
        // The container lets the create button be swapped for the placeholder and back without
        // rebuilding the layout.
        this.buttonContainer = new Container<Actor>(this.createButton);
        this.buttonContainer.fillX();
        this.overlayTable.add(left).expand().fillX().fillY().center()
                .padTop(UiIconPaths.scaleDp(10.0f));
        this.overlayTable.row();
        this.overlayTable.add(this.buttonContainer).colspan(2).padBottom(UiIconPaths.scaleDp(20.0f))
                .width(
                        UiIconPaths.scaleDp(150.0f));
    }

    /**
     * The picker reports its choice through TimeZonePickedCallback, which calls setTimeZone.
     */
    protected void openTimeZonePicker() {
        new TimeZonePickerDialog(this.timeZoneChoices, new TimeZonePickedCallback(this)).show();
    }

    /**
     * Unless skipPermissionsCheck is true, a screen whose canEditAccess returns false shows the
     * no-permission error and keeps the old mode and label.
     */
    protected final void setAccessMode(final GuildJoinType accessMode,
                                       final boolean skipPermissionsCheck) {
        if (!this.canEditAccess() && !skipPermissionsCheck) {
            this.showError(UiResources.noPermissionText);
            return;
        }
        this.accessMode = accessMode;
        this.accessButton.setText(DisplayStringUtil.guildJoinModeText(this.accessMode).toString());
    }

    /**
     * Hands the level to the stepper, which applies its own canEditLevel check, clamps the value
     * and updates the label.
     */
    protected final void setLevel(final int level, final boolean skipPermissionsCheck) {
        this.canEditLevel();
        this.levelStepper.setLevel(level);
    }

    /**
     * Sets the emblem and its icon directly, without the guild-unlock check that
     * EmblemSelectedCallback applies to picker choices.
     */
    protected final void setEmblem(final ItemType emblem) {
        this.emblem = emblem;
        this.emblemWidget.setItem(this.emblem, 0);
    }

    /**
     * TimeZone.getTimeZone returns GMT for an unknown id, and that zone is then snapped like any
     * other.
     */
    protected final void setTimeZoneById(final String timeZoneId) {
        this.setTimeZone(TimeZone.getTimeZone(timeZoneId));
    }

    protected final void setTimeZone(final TimeZone timeZone) {
        this.timeZone = timeZone;
        if (!this.timeZoneChoices.contains(this.timeZone, false))
        {
            // Snap to the first listed zone whose offset is not below the requested one.
            final long tzOffset = TimeUtil.zoneOffset(this.timeZone);
            // The loop leaves narrowing at the index of the first choice whose offset reaches the
            // requested one. In this rising list, a zone that falls between two entries takes the
            // later one.
            int narrowing = 0;
            for (final TimeZone tz : this.timeZoneChoices) {
                if (TimeUtil.zoneOffset(tz) >= tzOffset) {
                    break;
                }
                ++narrowing;
            }
            this.timeZone = this.timeZoneChoices.get(narrowing);
        }
        this.updateTimeZoneText();
    }

    private void updateTimeZoneText() {
        this.timeZoneButton.setText(UiIconPaths.getTimeZoneLabel(this.timeZone).toString());
    }

    protected final String getTimeZoneId() {
        return this.timeZone.getID();
    }

    /**
     * Builds the green create button through the resource button factory, with gold and 2000, and
     * wires it to submitCreateGuild. handleInput puts this same instance back after an error.
     */
    protected WrappedTextButton createCreateButton() {
        final WrappedTextButton create = WidgetFactory.resourceRewardButton(this.skin,
                                                                            UiResources.createGuildText,
                                                                            ResourceType.GOLD, 2000L,
                                                                            StandardButtonStyle.GREEN);
        create.addListener(new CreateClickListener(this));
        return create;
    }

    /**
     * Takes only an ErrorResponse whose client id matches the pending request. It clears the
     * loading state, drops the request and restores the create button so the user can try again.
     * It returns false for every other message.
     */
    @Override
    public final boolean handleInput(final Message msg) {
        if (msg instanceof ErrorResponse && this.pendingRequest != null && msg.getClientId() == this.pendingRequest.getClientId())
        {
            SupportUtils.game.setLoading(false);
            this.pendingRequest = null;
            this.buttonContainer.setActor(this.createButton);
            return true;
        }
        return false;
    }

    /**
     * Clears the loading state, so leaving while a request is pending does not leave the game
     * stuck in loading.
     */
    @Override
    public void hide() {
        super.hide();
        SupportUtils.game.setLoading(false);
    }

    /**
     * The name must be 3 to 16 characters long, so 2 or 17 gets the length error, and it must then
     * pass the name validator for the configured languages. The description travels to the
     * callback as the motto.
     */
    protected void submitCreateGuild() {
        final String name = this.nameField.getText();
        final String desc = this.descriptionField.getText();
        if (name.length() > 16 || name.length() < 3)
        {
            this.showError(UiResources.guildNameLengthText);
            return;
        }
        if (!NameValidator.isValidName(name, SupportUtils.game.getConfig().supportedLanguages)) {
            this.showError(UiResources.invalidGuildNameText);
            return;
        }
        final CreateGuildResponseCallback callback = new CreateGuildResponseCallback(this, desc, name);
        CommandDispatcher.processPlayerCommand(Command.CREATE_GUILD, null, null,
                                               SupportUtils.game.getUser(), null, null, (GameCallback) callback);
    }

    @Override
    public final void refresh() {
    }

    /**
     * Permission hooks, all true on this screen. Setters and listeners consult them before
     * changing a value, so a subclass can lock single controls.
     */
    public boolean canEditAccess() {
        return true;
    }

    public boolean canEditLevel() {
        return true;
    }

    public boolean canChangeEmblem() {
        return true;
    }

    public boolean canChangeName() {
        return true;
    }

    public boolean canEditDescription() {
        return true;
    }

    /**
     * Checked once in buildUi to decide whether the name field is disabled. canChangeName is the
     * separate check made when the locked field is clicked.
     */
    protected boolean canEditName() {
        return true;
    }

    static {
        // Etc ids invert the sign, so Etc/GMT-14 is fourteen hours ahead of UTC. The loop adds 27
        // zones, one per whole hour from UTC+14 down to UTC-12.
        timeZones = new Array<TimeZone>();
        for (int i = -14; i <= 12; ++i) {
            CreateGuildScreen.timeZones.add(TimeZone.getTimeZone("Etc/GMT" + ((i < 0) ? i : ("+" + i))));
        }
        // After sorting, the zone furthest behind UTC comes first, which the snapping loop in
        // setTimeZone relies on.
        CreateGuildScreen.timeZones.sort(new TimeZoneOffsetComparator());
    }
}
