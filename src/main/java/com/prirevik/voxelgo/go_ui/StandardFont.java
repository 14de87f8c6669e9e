/*
 * Maps each text style to a font family name and a bold flag, which callers read through the two
 * getters.
 */
package com.prirevik.voxelgo.go_ui;

/**
 * Standard fonts.
 */
public enum StandardFont {

    Title("Title", true),
    Heading("Heading", true),
    /**
     * Button reuses the Heading family with the flag off; Content_shadow reuses Content with it
     * on.
     */
    Button("Heading", false),
    Content("Content", false),
    Content_shadow("Content", true),

    ;

    private boolean bold;
    private String family;

    StandardFont(String family, boolean bold){
        this.bold = bold;
        this.family = family;
    }

    public final boolean isBold() {
        return bold;
    }

    public final String getFamily() {
        return family;
    }

}
