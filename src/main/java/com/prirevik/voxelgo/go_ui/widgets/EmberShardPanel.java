/*
 * Builds an information panel for an ember shard from an EmberShardDataMessage. The private
 * constructor lays out a header row in the inherited contentTable. On its left the shard name sits
 * above a wrapped description, and on its right a right-aligned column shows the level plus gold
 * and hero XP values from EmberShardStats. Instances come only through create. createWithTitle and
 * createForLevel call it and then append a title row beneath the header.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.game.data.embershards.EmberShardStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class EmberShardPanel extends InfoWidget {

    private DistanceFieldStyle headingStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Heading.getStyleName(), 14, "white", true);
    private DistanceFieldStyle softBlueStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Content.getStyleName(), 12, "soft_blue", false);
    private DistanceFieldStyle whiteStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Content.getStyleName(), 12, "white", false);
    private DistanceFieldStyle greenStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Content.getStyleName(), 12, "green", false);

    private PlayerData player = app.SupportUtils.game.getUser();
    private EmberShardDataMessage shardData;

    private Table infoTable;
    private Table extraTable;
    private Table descTable;
    private Table footerTable;

    public static EmberShardPanel createForLevel(com.prirevik.voxelgo.go_ui.AtlasSkin er, EmberShardDataMessage shardData, boolean allowShowHide, int level) {
        // The title number is one-based: level 0 is passed to ordinalSuffix as 1, and the result
        // is formatted into the ordinalTitle resource.
        return createWithTitle(er, com.prirevik.voxelgo.go_ui.resources.UiResources.ordinalTitle.format(DisplayStringUtil.ordinalSuffix(level + 1)), shardData, allowShowHide);
    }

    public static EmberShardPanel createWithTitle(com.prirevik.voxelgo.go_ui.AtlasSkin er, String title, EmberShardDataMessage shardData, boolean allowShowHide) {
        EmberShardPanel panel = create(er, shardData, allowShowHide);

        // Add title
        panel.contentTable.row();
        Label titleLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabel(title);
        titleLabel.setWrap(true);
        // The constructor ends its header with row(), so this title lands in its own row below the
        // header, and colspan 1 matches the single header cell the constructor adds.
        panel.contentTable.add(titleLabel).colspan(1).expand().fillX().padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10));

        return panel;
    }

    public static EmberShardPanel create(com.prirevik.voxelgo.go_ui.AtlasSkin er, EmberShardDataMessage shardData, boolean allowShowHide) {
        return new EmberShardPanel(er, shardData, allowShowHide);
    }

    private EmberShardPanel(com.prirevik.voxelgo.go_ui.AtlasSkin er, EmberShardDataMessage shardData, boolean allowShowHide) {
        super(er, allowShowHide);
        this.shardData = shardData;

        infoTable = new Table();
        extraTable = new Table();
        descTable = new Table();
        footerTable = new Table();

        Table nameAndDescTable = new Table();
        nameAndDescTable.add(infoTable).expandX().fillX().padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10));
        nameAndDescTable.row();
        nameAndDescTable.add(descTable).expandX().fillX().padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5));

        // An accountLevelSnapshot of -1 means no stored level, so the current user's raw team
        // level is used instead. For example, with snapshot -1 and team level 12, gold and hero XP
        // are looked up for level 12. Any other value, including 0, is used as is.
        int shardLevel = shardData.accountLevelSnapshot == -1 ? app.SupportUtils.game.getUser().getTeamLevelRaw() : shardData.accountLevelSnapshot;
        Table levelAndValuesTable = new Table();
        // defaults().right() right-aligns every cell of this column, so the level text and both
        // reward rows line up on the right edge.
        levelAndValuesTable.defaults().right();
        levelAndValuesTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized(String.format("Level %1$d", shardLevel), 14));
        levelAndValuesTable.row();
        levelAndValuesTable.add(com.prirevik.voxelgo.go_ui.UiIconPaths.createRatioLabelRow(er, com.prirevik.voxelgo.go_ui.UiIconPaths.getCurrencyIcon(ResourceType.GOLD), EmberShardStats.getGold(shardLevel, shardData.type), 14, false));
        levelAndValuesTable.row();
        levelAndValuesTable.add(com.prirevik.voxelgo.go_ui.UiIconPaths.createRatioLabelRow(er, com.prirevik.voxelgo.go_ui.UiIconPaths.getCurrencyIcon(ResourceType.HERO_XP), EmberShardStats.getHeroXp(shardLevel, shardData.type), 14, false));

        Table headerTable = new Table();
        // The name and description block takes all spare width and sticks to the top, leaving the
        // level column at its natural size on the right.
        headerTable.add(nameAndDescTable).expandX().fillX().top();
        headerTable.add(levelAndValuesTable);

        contentTable.add(headerTable);
        // Ending the row here lets callers such as createWithTitle add rows below the header.
        contentTable.row();

        Table nameTable = new Table();
        nameTable.add(new DistanceFieldLabel(DisplayStringUtil.emberShardName(this.shardData.type), this.headingStyle, app.SupportUtils.game.getFontManager()))
                .padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5))
                .expandX()
                .left();
        infoTable.add(nameTable).left().top().expand().fill();

        // The description wraps, so long text grows taller within descTable instead of widening
        // the header and pushing the level column aside.
        DistanceFieldLabel descLabel = new DistanceFieldLabel(DisplayStringUtil.emberShardDescription(this.shardData.type), softBlueStyle, app.SupportUtils.game.getFontManager());
        descLabel.setWrap(true);
        descTable.add(descLabel).expand().fill().left();
    }

}
