/*
 * Displays one hero skin portrait as a stack: an icon with a selection highlight over it. The
 * constructor uses the base unit portrait for the DEFAULT kind and the skin icon for any other
 * kind. It builds a hold-to-view tooltip only when the skin maps to a non-DEFAULT cosmetic
 * ability. PortraitHoldListener and TooltipShowTask read the package-visible pressed, tooltip and
 * parentGroup fields to show that tooltip inside parentGroup during a press and to remove it on
 * release.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class HeroPortrait extends Stack {

    private LootItemKind type;

    private SkinSelectionPanel screen;
    /**
     * Group that the tooltip is added to and removed from; the tooltip position is converted into
     * its coordinates.
     */
    WidgetGroup parentGroup;
    private TintedImage icon;
    private Image highlight;
    InfoWidget tooltip;
    /**
     * True from touchDown until touchUp; the delayed show task checks it before showing the
     * tooltip.
     */
    boolean pressed;
    private AtlasSkin skin;

    public HeroPortrait( SkinSelectionPanel screen, AtlasSkin skin, UnitType baseType, LootItemKind type, WidgetGroup parentGroup ) {
        this.screen = screen;
        this.skin = skin;
        this.type = type;
        this.parentGroup = parentGroup;
        Drawable d = skin.getDrawable( type == LootItemKind.DEFAULT ? UiIconPaths.getUnitPortrait( baseType ) : SkinUtil.getSkinIcon( baseType, type, true ) );
        icon = new TintedImage( d );
        highlight = new Image( skin.getDrawable( "base/hero_portrait/hero_selected" ) );
        highlight.setVisible( false );

        // The flag passed to HeroSkillDialog is set when this portrait's converted y lies above
        // half the stage height.
        Vector2 pos = this.localToStageCoordinates( new Vector2() );
        float scrHeightMid = SupportUtils.game.getStage().getHeight() / 2f;
        boolean tooltipAbove = false;
        if ( pos.y > scrHeightMid )
        {
            tooltipAbove = true;
        }
        AbilityType cosmeticAbility = CosmeticSets.getCosmeticType( this.type );
        if ( cosmeticAbility != AbilityType.DEFAULT )
        {
            // The title text comes from the user's data for the unit this skin belongs to.
            String cosmeticTitle = DisplayStringUtil.aspectDescription( SupportUtils.game.getUser().getUnitData( SkinUtil.getUnitForSkin( this.type ) ), cosmeticAbility );
            String infoString = UiIconPaths.cosmeticStatText( this.type, cosmeticAbility );
            if ( !infoString.isEmpty() )
            {
                // Extra stat text, when present, goes on a second line, and the whole text is
                // prefixed with a colour markup tag.
                cosmeticTitle = "[soft_blue]" + cosmeticTitle + "\n" + infoString;
            }
            tooltip = new HeroSkillDialog( skin, UiResources.SKIN_ABILITY_TITLE, cosmeticTitle, tooltipAbove );

            if ( tooltip != null )
            {
                tooltip.setAnchorActor( this );
            }
        }
        else
        {
            this.tooltip = null;
        }
        add( icon );
        // Added after the icon so the highlight draws on top of it; it starts hidden.
        add( highlight );

        this.setTouchable( Touchable.enabled );
        // Portraits without a tooltip get no hold listener, so pressing them does nothing here.
        if ( tooltip != null )
        {
            this.addListener( new PortraitHoldListener( this, screen ) );
        }
    }

    public void showHighlight( boolean show ) {
        highlight.setVisible( show );
    }

    public LootItemKind getType() {
        return type;
    }

    /**
     * Desaturates the icon when true and restores its colour when false; the icon stays visible
     * either way.
     */
    public void hideIcon( boolean hide ) {
        icon.setDesaturated( hide );
    }

}
