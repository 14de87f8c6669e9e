/*
 * Supplies the app's folder name and external directory, and decorates a Network so that requests
 * rejected with response id 422 are resent. Before each resend it passes the HS-UEpoch value found
 * in the response items on through timestampHeaders, then rebuilds the request.
 */
package com.prirevik.voxelgo.assets;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.helpshift.common.core.network.Network;
import com.helpshift.i.e.a.d_2;
import com.helpshift.platform.Platform;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.ItemGroup;

import java.io.File;
import java.util.List;

public class HelpshiftTimestampClient implements Network {

    private final Network delegate;
    private final d_2 timestampHeaders;

    /**
     * "VoxelGo" in HIGH mode, otherwise "VoxelGo_" followed by the environment's string form;
     * AssetFileResolver builds its asset prefix from this.
     */
    public static String getAppFolderName() {
        if (GameConfig.DEFAULT_MODE == PhaseConstants.HIGH) {
            return "VoxelGo";
        }
        return "VoxelGo_" + GameConfig.defaultEnvironment;
    }

    /**
     * Uses local storage by default and a folder under external storage on desktop, creating the
     * directory when it does not exist yet.
     */
    public static FileHandle getExternalDir(String folder) {
        FileHandle dir = Gdx.files.local("");
        if (Gdx.app.getType() == ApplicationType.Desktop) {
            dir = Gdx.files.external(File.separator + folder + File.separator);
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public HelpshiftTimestampClient(Network delegate, Platform platform) {
        this.delegate = delegate;
        timestampHeaders = platform.t();
    }

    @Override
    public ItemGroup execute(WelcomeWeek request) {
        return sendWithTimestampRetry(request, 3);
    }

    /**
     * Starting with 3 retries there can be up to four sends; a fourth 422 throws
     * TIMESTAMP_CORRECTION_RETRIES_EXHAUSTED. When no HS-UEpoch item is present, the request is
     * still resent unchanged.
     */
    private ItemGroup sendWithTimestampRetry(WelcomeWeek request, int retries) {
        while (true) {
            ItemGroup response = delegate.execute(request);
            if (response.id != 422) {
                return response;
            }

            if (retries == 0) {
                break;
            }

            retries--;
            String epochValue = findHeaderValue(response.items, "HS-UEpoch");
            if (epochValue != null) {
                timestampHeaders.a(com.helpshift.i.g.a_2.a(epochValue));
            }

            request = new WelcomeWeek(request);
        }

        throw com.helpshift.errors.HelpshiftException.wrap(null,
                com.helpshift.errors.ApiErrorType.TIMESTAMP_CORRECTION_RETRIES_EXHAUSTED);
    }

    /**
     * Returns the displayName of the first item whose refreshKey equals header, or null if none
     * does.
     */
    private static String findHeaderValue(List<MerchantManager> items, String header) {
        for (MerchantManager item : items) {
            if (item.refreshKey != null && item.refreshKey.equals(header)) {
                return item.displayName;
            }
        }
        return null;
    }

}
