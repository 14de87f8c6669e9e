/*
 * Message dialog without buttons. The constructor puts an empty label in topTable or, when
 * scrollable, in a padded table inside a vertically scrolling pane in footerTable. It also adds an
 * empty spacer bar, 25 scaled dp high, to bottomTable. setText fills the label afterwards, and
 * finishBuild() shows the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;

/** Popup showing a text message, optionally in a scroll pane. */
public final class InfoPopup extends BaseDialog {

    private Label label;

    /**
     * Read only when the scrollable label is created; alignLeft sets the alignment on the existing
     * label directly.
     */
    private int alignment = Align.center;

    private InfoPopup(CharSequence content, boolean scrollableContent, byte b) {
        super(content);

        // Without a skin there is nothing to build
        if (skin == null) { return; }

        // Scrollable text gets 10 scaled dp of padding on the sides and top and 25 at the bottom.
        // The pane's width comes from widthPercent(80), and its height is capped by
        // heightPercent(50).
        if (scrollableContent) {
            this.label = WidgetFactory.contentLabelAligned("", 14, alignment);

            Table innerContentTable = new Table();
            innerContentTable.add(this.label).expandX().fillX().
                    padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).
                    padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(25));

            ScrollPane contentScrollPane = new ScrollPane(innerContentTable);
            contentScrollPane.setScrollingDisabled(true, false);
            footerTable.add(contentScrollPane).fillX().width(UiIconPaths.widthPercent(80)).expandY().maxHeight(UiIconPaths.heightPercent(50));
        } else {
            this.label = WidgetFactory.contentLabel("");
            topTable.add(this.label).expandY();
        }

        Table buttonBar = new Table();
        // An empty Image keeps a bar 25 scaled dp high at the bottom of the dialog, though no
        // buttons are added to it.
        buttonBar.add(new Image()).expand().bottom().fillX().height(UiIconPaths.scaleDp(25));
        bottomTable.add(buttonBar).expand().bottom().fillX().height(UiIconPaths.scaleDp(25));
    }

    public InfoPopup() {
        this("", false);
    }

    public InfoPopup(CharSequence content, boolean scrollableContent) {
        this(content, scrollableContent, (byte) 0);
    }

    /**
     * Sets left alignment on the label that the constructor built.
     */
    public final InfoPopup alignLeft(int leftEdge) {
        alignment = Align.left;
        this.label.setAlignment(Align.left);
        return this;
    }

    public final InfoPopup setText(CharSequence text) {
        if (this.label != null) {
            this.label.setText(text);
        }
        return this;
    }

    public final InfoPopup finishBuild() {
        super.show();
        return this;
    }

    @Override
    public final BaseModalWindow show() {
        super.show();
        return this;
    }

}
