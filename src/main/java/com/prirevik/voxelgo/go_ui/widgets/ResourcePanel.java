/*
 * Shows one resource in a popup: its name at the top left, the amount the player holds in a narrow
 * right column, and a wrapped description underneath. Instances are made only through create,
 * which goes through the three-argument constructor to the full one with the last flag set to
 * false. The amount comes from the user's resources, except for war stamina, which is read from
 * the player's unit in the current match. All content is built once in the constructor, so the
 * amount shown is the value at creation time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import app.SupportUtils;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ResourcePanel extends InfoWidget
{
    /** The resource we're dealing with currently */
    private ResourceType resourceType;

    private DistanceFieldStyle headingLabel;
    private DistanceFieldStyle descriptionLabel;
    private DistanceFieldStyle whiteLabel;
    private DistanceFieldStyle greenLabel;

    private Table leftTable, rightTable;
    private Table bottomTable;
    private Table extraTable;

    private PlayerData player;

    /**
     * Static factory; both constructors are private, so this is the only way to get a panel from
     * outside the class.
     */
    public static ResourcePanel create(AtlasSkin skin, ResourceType resourceType, boolean showAbove)
    {
        return new ResourcePanel(skin, resourceType, showAbove);
    }

    private ResourcePanel(AtlasSkin skin, ResourceType resourceType, boolean showAbove)
    {
        this(skin, resourceType, showAbove, false);
    }

    private ResourcePanel(AtlasSkin skin, ResourceType resourceType, boolean showAbove, boolean showSiloStats)
    {
        super(skin, showAbove);

        headingLabel = WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 14, "white", true);
        descriptionLabel = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "soft_blue", false);
        whiteLabel
            = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "white", false);
        greenLabel = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "green", false);
        player = SupportUtils.game.getUser();

        this.resourceType = resourceType;

        leftTable = new Table();
        rightTable = new Table();
        bottomTable = new Table();
        extraTable = new Table();

        // Content is a 2x2 grid: name on the left, a fixed 35dp amount cell on the right, then the
        // description spanning both columns.
        contentTable.add(leftTable).expand().top().fill().padRight(scaleDp(10f));
        contentTable.add(rightTable).width(scaleDp(35f)).expand().bottom().fill();
        contentTable.row();
        contentTable.add(bottomTable).bottom().expand().fill().padLeft(scaleDp(5f)).colspan(2);

        Table leftName = new Table();

        leftName.add(new DistanceFieldLabel(DisplayStringUtil.resourceName(resourceType),
            headingLabel, SupportUtils.game.getFontManager())).padLeft(scaleDp(5f)).expandX().left();
        leftTable.add(leftName).left().top().expand().fill();

        Table rightText = new Table();

        // An empty expanding cell on the first row pushes the amount label, which is added on the
        // next row, to the bottom of rightText.
        rightText.add().expand();

        rightText.row();

        // Starts at 0 so that a missing match or unit shows zero instead of failing.
        long resourceAmount = 0;
        if (resourceType.equals(ResourceType.WAR_STAMINA))
        {
            // War stamina is looked up by the player's id in the current match
            MatchImpl match = SupportUtils.game.getCurrentMatch();
            // Looks up a unit on side one of the match by the user's id and casts it to UnitImpl;
            // its star count is shown as the stamina amount.
            UnitImpl unit = match != null ? (UnitImpl) match.getSideOneData().findUnit(SupportUtils.game.getUser().getId()) : null;
            resourceAmount = unit != null ? unit.getStars() : 0;
        }
        else
        {
            resourceAmount = SupportUtils.game.getUser().getResource(resourceType);
        }

        // The amount is shortened by UiIconPaths.formatCompact before going into
        // RESOURCE_AMOUNT_FORMAT, and is drawn in the green style.
        rightText.add(new DistanceFieldLabel(UiResources.RESOURCE_AMOUNT_FORMAT.format(UiIconPaths.formatCompact(resourceAmount)),
            greenLabel, SupportUtils.game.getFontManager())).right();

        // rightTable is filled here and shown in the right cell of contentTable.
        rightTable.add(rightText).bottom().right().expand().fill();

        DistanceFieldLabel description = new DistanceFieldLabel(DisplayStringUtil.resourceDescription(resourceType),
            descriptionLabel, SupportUtils.game.getFontManager());
        // Wrapping keeps a long description within the width of the two columns it spans.
        description.setWrap(true);
        bottomTable.add(description).expand().fill().left();
    }
}
