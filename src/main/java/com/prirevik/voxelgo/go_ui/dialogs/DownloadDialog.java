/*
 * Shows a download dialog whose status label tracks an update that is scheduled when the dialog is
 * built. The update covers four load phases. The updater reports to a DownloadListener, which
 * posts label changes to the render thread and, on success, hides the dialog and runs onDone. A
 * dialog built as not closable shows the quit prompt on close instead of hiding.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class DownloadDialog extends BaseDialog {
    /**
     * Package-private so DownloadProgressRunnable and DownloadListener can write progress and
     * failure text into it.
     */
    DistanceFieldLabel statusLabel;
    private boolean confirmOnClose = true;

    public DownloadDialog(String fileName, Runnable onDone, boolean closable) {
        super(UiResources.DOWNLOAD_TITLE.toString());
        this.confirmOnClose = !closable;
        DistanceFieldLabel descriptionLabel = WidgetFactory.contentLabelAligned(UiResources.DOWNLOAD_DESCRIPTION, 14, Align.center);
        topTable.add(descriptionLabel).expandX().fillX();
        topTable.row();
        statusLabel = WidgetFactory.contentLabel("");
        topTable.add(statusLabel).expandX();
        List<LoadPhase> phaseToDownload = new ArrayList<>();
        phaseToDownload.add(LoadPhase.WORLD_ADDITIONAL);
        phaseToDownload.add(LoadPhase.SOUND);
        phaseToDownload.add(LoadPhase.UI_DYNAMIC);
        phaseToDownload.add(LoadPhase.TEXT);
        // Scheduling happens in the constructor, so the download starts when the dialog is built,
        // before it is shown, with onDone carried by the listener.
        SupportUtils.game.getUpdater().scheduleUpdate(0L, fileName, new DownloadListener(this, onDone), phaseToDownload);
    }

    @Override
    public final void close() {
        // With confirmOnClose set, which is the case when the dialog is not closable, closing asks
        // to quit instead of closing.
        if (this.confirmOnClose) {
            BaseScreen.showQuitPrompt();
        } else {
            this.hide();
        }

    }

    @Override
    public final boolean isBackgroundBlocking() {
        return true;
    }
}
