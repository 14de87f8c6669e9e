/*
 * Lays out a label and a single button in topTable, either directly or with the label inside a
 * vertically scrolling pane. When a callback is set, ChoicePopupListener sets the clicked flag and
 * sends CONFIRM before hiding the popup; the hide() override sends CANCEL only if that flag was
 * never set. The setters return this for chaining, and finishBuild() shows the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;

/** Dialog with text and one button; the callback gets CONFIRM on a click, CANCEL when closed otherwise. */
public class ChoicePopup extends BaseDialog {

    private Label label;
    private TextButton button;

    /**
     * Package-private so ChoicePopupListener can fire it; while it is null, neither CONFIRM nor
     * CANCEL is sent.
     */
    IntCallback callback;

    private int alignment = Align.center;

    /**
     * Set by ChoicePopupListener before it calls hide(), so a click is not reported a second time
     * as CANCEL. It is never reset, so any later hide of the same popup sends nothing.
     */
    boolean clicked;

    private ChoicePopup(CharSequence content, boolean scrollableContent, byte b) {
        super(content);

        // Without a skin there is nothing to build
        if (skin == null) { return; }

        this.label = WidgetFactory.contentLabel("");

        // Scrollable text is aligned on both axes (centre unless changed) and wraps, so long text
        // grows in height inside the pane instead of widening it.
        if (scrollableContent) {
            this.label.setAlignment(this.alignment, this.alignment);
            this.label.setWrap(true);
        }
        this.button = WidgetFactory.pillButton(skin, (CharSequence) "");
        this.button.addListener(new ChoicePopupListener(this));

        if (scrollableContent) {
            ScrollPane contentScrollPane = new ScrollPane(this.label);
            // Horizontal scrolling is off and vertical scrolling is on. The pane's width comes
            // from widthPercent(80), and its height grows with the text up to heightPercent(50).
            contentScrollPane.setScrollingDisabled(true, false);
            topTable.add(contentScrollPane).fillX().width(UiIconPaths.widthPercent(80)).expandY().maxHeight(UiIconPaths.heightPercent(50));

            topTable.row();
            topTable.add(this.button).pad(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.scaleDp(100));
        } else {
            topTable.add(this.label).expandY();
            topTable.row();
            topTable.add(this.button).pad(UiIconPaths.scaleDp(10)).padBottom(0).minWidth(UiIconPaths.scaleDp(100));
        }
    }

    public ChoicePopup() {
        this("", false);
    }

    public ChoicePopup(CharSequence content) {
        this(content, false);
    }

    public ChoicePopup(CharSequence content, boolean scrollableContent) {
        this(content, scrollableContent, (byte) 0);
    }

    public final ChoicePopup setText(CharSequence text) {
        if (this.label != null) {
            this.label.setText(text);
        }
        return this;
    }

    public final ChoicePopup setButtonText(CharSequence text) {
        if (this.button != null) {
            this.button.setText(text.toString());
        }
        return this;
    }

    public final ChoicePopup setCallback(IntCallback callback) {
        this.callback = callback;
        return this;
    }

    public final ChoicePopup finishBuild() {
        super.show();
        return this;
    }

    /**
     * The argument is passed on to setDismissable.
     */
    public final ChoicePopup setCancelable(boolean cancelable) {
        this.setDismissable(cancelable);
        return this;
    }

    @Override
    public final void hide() {
        // Runs before super.hide(). A hide that follows a button click finds clicked set and stays
        // silent; any other hide reports CANCEL when a callback exists.
        if (this.callback != null && !this.clicked) { this.callback.accept(ConfirmDialogResult.CANCEL); }
        super.hide();
    }

    @Override
    public final BaseModalWindow show() {
        super.show();
        return this;
    }

}
