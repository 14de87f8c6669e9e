/*
 * Shows a two-button modal question with a wrapped, centred message and reports the answer through
 * an IntCallback. The first button carries a ConfirmChoiceListener and the second a
 * CancelChoiceListener. hide() sends ConfirmDialogResult.CLOSED to the callback only when one is
 * set and fired is still false. Message, button texts, callback and the second-button flag are set
 * through chained setters before show() or confirm().
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

public class ChoiceDialog extends BaseDialog {
    private Label label;
    private WrappedTextButton firstButton;
    private WrappedTextButton secondButton;
    IntCallback callback;
    boolean fired;

    private boolean firstEnabled = true;
    private boolean secondEnabled = true;

    private boolean stacked = true;

    public ChoiceDialog() {
        this("");
    }

    public ChoiceDialog(CharSequence message) {
      this(message, false);
    }

    public ChoiceDialog(CharSequence message, boolean primary) {
          this(message, primary,true);
    }

    /**
     * With primary true the first button is blue and the second green; otherwise the colours swap.
     * Stacked true puts the second button on its own row beneath the first, and false sets them
     * side by side.
     */
    public ChoiceDialog(CharSequence message, boolean primary, boolean stacked) {
        super(message);
        StandardButtonStyle firstStyle, secondStyle;

        this.stacked = stacked;

        if(primary) {
            firstStyle = StandardButtonStyle.BLUE;
            secondStyle = StandardButtonStyle.GREEN;
        } else {
            firstStyle = StandardButtonStyle.GREEN;
            secondStyle = StandardButtonStyle.BLUE;
        }

        this.label = WidgetFactory.contentLabel("");
        this.label.setWrap(true);
        this.label.setAlignment(Align.center, Align.center);

        this.firstButton = WidgetFactory.pillButtonStyled(
            skin,
            "",
            firstStyle);

        firstButton.addListener(new ConfirmChoiceListener(this));

        this.secondButton = WidgetFactory.pillButtonStyled(
            skin,
            "",
            secondStyle);
        secondButton.addListener(new CancelChoiceListener(this));


        Table buttonTable = new Table();
        // uniformX gives both buttons the same width, never below the minimum set here, whether
        // stacked or side by side.
        buttonTable.defaults().minWidth(UiIconPaths.widthPercent(18.0F));
        buttonTable.add(firstButton).uniformX().fillX().expandX().pad(UiIconPaths.scaleDp(10));
        if (stacked) {
            buttonTable.row();
        }
        buttonTable.add(secondButton).uniformX().fillX().expandX().pad(UiIconPaths.scaleDp(10));
        // The label spans two columns and has a fixed width from widthPercent(80), so with
        // wrapping on, long messages break onto new lines instead of widening the dialog.
        this.topTable.add(this.label).expandX().fillX().width(UiIconPaths.widthPercent(80.0F)).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F)).colspan(2);
        this.topTable.row();
        this.topTable.add(buttonTable).expandX();
    }

    /**
     * Each text setter does nothing when its widget is null, and returns this for chaining.
     */
    public final ChoiceDialog setMessage(CharSequence message) {
        if (label != null) {
            label.setText(message);
        }

        return this;
    }

    public final ChoiceDialog setFirstText(CharSequence firstText) {
        if (firstButton != null) {
            firstButton.setLabelText(firstText);
        }

        return this;
    }

    public final ChoiceDialog setSecondText(CharSequence secondText) {
        if (secondButton != null) {
            secondButton.setLabelText(secondText);
        }

        return this;
    }

    /**
     * Called by the button listeners before they hide the dialog, so hide() does not also report
     * CLOSED.
     */
    static void markFired(ChoiceDialog dialog, boolean fired) {
        dialog.fired = fired;
    }

    public final ChoiceDialog setCallback(IntCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Same as show() but typed as ChoiceDialog, so it can end a chain of these setters.
     */
    public final ChoiceDialog confirm() {
        super.show();
        return this;
    }

    @Override
    public final void hide() {
        super.hide();
        // Closed without a button having answered
        if(callback != null && !fired) {
            callback.accept(ConfirmDialogResult.CLOSED);
        }
    }

    @Override
    protected final boolean animatesHide() {
        return this.firstEnabled;
    }

    /**
     * setSecondEnabled(false) makes this return false to the base window.
     */
    @Override
    protected final boolean hasCloseButton()
    {
        return this.secondEnabled;
    }

    public final ChoiceDialog setSecondEnabled(boolean enabled) {
        this.secondEnabled = enabled;
        return this;
    }

    @Override
    public final BaseModalWindow show() {
        super.show();
        return this;
    }
}
