package com.prirevik.voxelgo.go_ui;

/**
 * Several entries share one style name and differ only by shadow. For example, Button reuses
 * "Heading" without the shadow.
 */
public enum LabelStyleType {
    /**
     * Title style, with shadow
     */
    Title("Title", true),
    /**
     * Heading style, with shadow
     */
    Heading("Heading", true),
    /**
     * Button style, the Heading style without shadow
     */
    Button("Heading", false),
    /**
     * Content style, without shadow
     */
    Content("Content", false),
    /**
     * Content style, with shadow
     */
    Content_shadow("Content", true);

    private boolean shadowed;
    private String styleName;
    private LabelStyleType(String styleName, boolean shadowed) {
        this.shadowed = shadowed;
        this.styleName = styleName;
    }
    public final boolean hasShadow() { return this.shadowed; }
    public final String getStyleName() { return this.styleName; }
}
