/*
 * Holds two separate pieces. The static helpers build or adjust a Material so that, on Android and
 * desktop only, it carries an AlphaAtlasAttribute. The attribute's flag comes from
 * DisplayDataUtil.hasAlphaAtlas for the display name; other platforms get no such attribute.
 * Instances wrap another network implementation and pass each request through, turning a not-found
 * response into an exception.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.go_ui.ItemGroup;

public class MaterialAlphaWrapper implements com.helpshift.common.core.network.Network {

    private final com.helpshift.common.core.network.Network delegate;

    /**
     * The given attributes go in first. The alpha atlas attribute is set afterwards, so it
     * replaces any attribute of its own type among them.
     */
    public static Material createMaterial(String displayName, Attribute... attribs) {
        Material mat = new Material(attribs);
        applyAlphaAtlas(mat, displayName);
        return mat;
    }

    public static void applyAlphaAtlas(Material mat, String displayName) {
        // enable alpha atlas on Android and desktop
        if (Gdx.app.getType() == ApplicationType.Android || Gdx.app.getType() == ApplicationType.Desktop) {
            setAlphaAtlas(mat, displayName);
        }
    }

    private static void setAlphaAtlas(Material mat, String displayName) {
        AlphaAtlasAttribute alphaAtlasAttr = new AlphaAtlasAttribute(DisplayDataUtil.hasAlphaAtlas(displayName));
        mat.set(alphaAtlasAttr);
    }

    public MaterialAlphaWrapper(com.helpshift.common.core.network.Network delegate) {
        this.delegate = delegate;
    }

    @Override
    public ItemGroup execute(WelcomeWeek request) {
        ItemGroup response = delegate.execute(request);
        // a "user not found" status from the wrapped call is turned into an exception
        if (response.id == com.helpshift.sync.network.http.HttpStatusCodes.NOT_FOUND.intValue()) {
            throw com.helpshift.errors.HelpshiftException.wrap(null, com.helpshift.errors.ApiErrorType.USER_NOT_FOUND);
        }
        // Any other status is returned unchanged.
        return response;
    }
}
