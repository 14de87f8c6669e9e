package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

/**
 * Titled modal window: the subclass's header sits above the title, and the subclass fills
 * rootTable. However the window is closed, onConfirm runs once, so the subclass can report what
 * the player chose.
 */
public abstract class BaseWindow extends BaseModalWindow {
    protected final AtlasSkin uiContext;
    protected final Table rootTable;
    private final Label titleLabel;
    /**
     * Set once onConfirm has run, so a second hide does not report again.
     */
    private boolean confirmed;

    public BaseWindow(CharSequence title) {
        this.uiContext = skin;
        this.titleLabel = WidgetFactory.titleLabel(title);
        this.titleLabel.setAlignment(Align.center);
        this.rootTable = new Table();

        Table panel = new Table();
        panel.setBackground(uiContext.getDrawable("common/common/popup_bg"));
        panel.add(buildHeader()).expandX().fillX();
        panel.row();
        panel.add(titleLabel).expandX().fillX().pad(UiIconPaths.scaleDp(10));
        panel.row();
        panel.add(rootTable).expand().fill().pad(UiIconPaths.scaleDp(10));
        add(panel);
    }

    /**
     * Builds the table shown above the title. Called from the constructor, before the subclass's
     * own fields are set.
     */
    protected abstract Table buildHeader();

    /**
     * Reports the outcome of the window; runs once, when the window closes.
     */
    protected abstract void onConfirm();

    /**
     * Closes the window; onConfirm runs as it closes.
     */
    public final void dismiss() {
        hide();
    }

    @Override
    public void hide() {
        super.hide();
        if (!confirmed) {
            confirmed = true;
            onConfirm();
        }
    }
}
