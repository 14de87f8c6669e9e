/*
 * Lays out one expedition chapter as a path image with three node widgets placed over it in a
 * triangle, with previous and next arrow buttons at the sides. The constructor builds everything
 * once, setChapter swaps the node and glow art for a chapter index, and layout repositions the
 * background and nodes on every layout pass. ClippedMapImage reads the clipping flag and the two
 * rectangles while drawing the background, and the third node's position sets where the clip ends.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

/**
 * Rendered region containing three {@link ExpeditionNodeWidget}s in a triangular manner.
 */
final class ExpeditionMap extends Table {
    private Image background;
    private AtlasSkin context;
    /**
     * Side length of each square node widget; layout also derives the node offsets from it.
     */
    private float nodeSize = scaleDp(80);

    /**
     * clipBounds and scissor are scratch rectangles that ClippedMapImage refills on every clipped
     * draw, so they are allocated only once here.
     */
    Rectangle clipBounds;
    /**
     * Changed only through setClipping; ExpeditionPanel turns it on only for chapter index 4.
     */
    boolean clipping = false;
    ExpeditionNodeWidget firstNode;
    final ExpeditionMapScreen screen;
    WidgetGroup nextButton;
    WidgetGroup prevButton;
    Rectangle scissor;
    ExpeditionNodeWidget secondNode;
    ExpeditionNodeWidget thirdNode;

    public ExpeditionMap(ExpeditionMapScreen screen, AtlasSkin skin) {
        this.screen = screen;
        this.context = skin;
        this.scissor = new Rectangle();
        this.clipBounds = new Rectangle();

        firstNode = createNode();
        secondNode = createNode();
        thirdNode = createNode();

        // The background is added before the nodes, and scene2d draws children in insertion order,
        // so the nodes appear on top of the path.
        this.background = new ClippedMapImage(this, skin.getDrawable("external_expedition/external_expedition/path_full"), Scaling.fit, screen);
        addActor(this.background);

        addActor(firstNode);
        addActor(secondNode);
        addActor(thirdNode);

        // The empty table takes the expanding middle cell, which pushes the two arrows to the
        // edges.
        Table infoTable = new Table();

        // The previous arrow jumps to the first page, while the next arrow advances only when the
        // chapter is finished (see the two listeners).
        prevButton = WidgetFactory.arrowButton(skin, true);
        prevButton.addListener(new PrevChapterListener(this, screen));

        nextButton = WidgetFactory.arrowButton(skin, false);
        nextButton.addListener(new StartChapterListener(this, screen));

        // These three cells are the only Table-managed content; the background and nodes are free
        // actors positioned by hand in layout.
        add(prevButton).size(scaleDp(45), scaleDp(50)).padTop(scaleDp(60));
        add(infoTable).expand().fill();
        add(nextButton).size(scaleDp(45), scaleDp(50)).padTop(scaleDp(60));
    }

    /**
     * Indexes 1 to 4 select the art for chapters two to five. Any other index, including 0 and
     * negatives, falls to the chapter-one art. Only that branch gives the first two nodes their
     * tutorial target names.
     */
    public final void setChapter(int chapterIndex) {
        switch (chapterIndex) {
            case 4:
                this.firstNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch5_node1"));
                this.secondNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch5_node2"));
                this.thirdNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch5_node3"));

                this.firstNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch5Node1_glow"));
                this.secondNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch5Node2_glow"));
                this.thirdNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch5Node3_glow"));
                break;
            case 3:
                this.firstNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch4_node1"));
                this.secondNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch4_node2"));
                this.thirdNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch4_node3"));

                this.firstNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch4Node1_glow"));
                this.secondNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch4Node2_glow"));
                this.thirdNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch4Node3_glow"));
                break;
            case 2:
                this.firstNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch3_node1"));
                this.secondNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch3_node2"));
                this.thirdNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch3_node3"));

                this.firstNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch3Node1_glow"));
                this.secondNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch3Node2_glow"));
                this.thirdNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch3Node3_glow"));
                break;
            case 1:
                this.firstNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch2_node1"));
                this.secondNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch2_node2"));
                this.thirdNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch2_node3"));

                this.firstNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch2Node1_glow"));
                this.secondNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch2Node2_glow"));
                this.thirdNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch2Node3_glow"));
                break;
            default:
                this.firstNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch1_node1"));
                this.firstNode.setTutorialName(TutorialTarget.STAGE_ONE_NODE.toString());
                this.secondNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch1_node2"));
                this.secondNode.setTutorialName(TutorialTarget.STAGE_TWO_NODE.toString());
                this.thirdNode.setNodeDrawable(this.context.getDrawable("external_expedition/external_expedition/expedition_ch1_node3"));

                this.firstNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch1Node1_glow"));
                this.secondNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch1Node2_glow"));
                this.thirdNode.setGlowDrawable(this.context.getDrawable("external_expedition/external_expedition/ch1Node3_glow"));
                break;
        }
    }

    /**
     * Places the children after the table cells are laid out. Example with nodeSize 80, width 400,
     * height 300 and a fitted image height of 200: offset is (300-200)/2 = 50, the first node sits
     * at (20, 166), the second at (160, 38) and the third at (300, 166). With y pointing up, the
     * outer nodes sit high and the middle one low.
     */
    public final void layout() {
        super.layout();
        // Scaling is switched from the constructor's fit to stretchX on each layout. The image is
        // laid out before its height is read, so getImageHeight reflects the new bounds.
        this.background.setScaling(Scaling.stretchX);
        this.background.setBounds(0, 0, getWidth(), getHeight());
        this.background.layout();

        // Half the vertical space not covered by the drawn image, used to line the nodes up with
        // the image rather than the table.
        float offset = (getHeight() - this.background.getImageHeight()) / 2;

        this.firstNode.setBounds(this.nodeSize * 0.25f, (this.background.getImageHeight() * 0.58f) + offset, this.nodeSize, this.nodeSize);
        this.firstNode.layout();

        this.secondNode.setBounds((getWidth() - this.nodeSize) / 2, offset - 0.15f * this.nodeSize, this.nodeSize, this.nodeSize);
        this.secondNode.layout();

        this.thirdNode.setBounds(getWidth() - (1.25f * this.nodeSize), (this.background.getImageHeight() * 0.58f) + offset, this.nodeSize, this.nodeSize);
        this.thirdNode.layout();

        invalidate();
    }

    public final void setClipping(boolean clipping) {
        this.clipping = clipping;
    }

    private ExpeditionNodeWidget createNode() {
        return new ExpeditionNodeWidget(this.screen, this.context);
    }

    /**
     * Maps 0, 1 and 2 to the first, second and third node, and returns null for any other index;
     * ExpeditionPanel only asks for 0 to 2.
     */
    public final ExpeditionNodeWidget getNode(int nodeIndex) {
        switch (nodeIndex) {
            case 0:
                return this.firstNode;
            case 2:
                return this.thirdNode;
            case 1:
                return this.secondNode;
            default:
                return null;
        }
    }
}
