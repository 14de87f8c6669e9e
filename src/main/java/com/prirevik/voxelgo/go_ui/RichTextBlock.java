/*
 * Turns a space-separated string into a table of labels and icons that wraps at a fixed width.
 * rebuildLayout() takes the words one at a time and tracks the width used on the current line.
 * Icon tokens pull the next drawable from inlineIcons or endIcons, and consecutive words in the
 * same style merge into one label. A word that would overflow starts a new line table, and the
 * finished lines are stacked in one content table pinned to maxWidth. setText, setTextWithIcons
 * and setWrapEnabled rebuild at once, while setIcons, setAlignMode and the icon size setters take
 * effect only at the next rebuild.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A class for displaying rich text, which consists of three parts: static text, inline icons, and end icons.
 */
public class RichTextBlock extends Table {
    
    protected String text;
    protected DistanceFieldStyle style;
    
    /**
     * With Align.left each line ends in an expanding empty cell, and with Align.right the first
     * item is preceded by one; any other value adds neither.
     */
    protected int alignMode = Align.left;
    private float maxWidth;
    /**
     * Added after every non-empty label to stand for the space that separated it from the next
     * word.
     */
    private float spaceWidth;
    private int iconCursor = 0;
    
    private int specialCursor = 0;

    
    /**
     * Side length for [i] and [e] icons; 0 means it is derived from the font height.
     */
    protected int iconSize = 0;
    /**
     * Side length for [s] icons; 0 means it is derived from the font height.
     */
    private int specialIconSize = 0;
    
    /**
     * Each icon array is paired with a cursor that resets on every rebuild; [e] and [s] both
     * advance endIconIndex.
     */
    protected Drawable[] inlineIcons;
    protected int inlineIconIndex;
    protected Drawable[] endIcons;
    protected int endIconIndex;
    
    private boolean wrapEnabled = true;
    
    /**
     * Builds at once, so a subclass's rebuildLayout() override runs before that subclass's own
     * constructor body.
     */
    public RichTextBlock(CharSequence text, DistanceFieldStyle defaultFontStyle, float maxSize) {
        this.text = text.toString();
        this.style = defaultFontStyle;
        this.maxWidth = maxSize;
        spaceWidth = defaultFontStyle.font.getSpaceXadvance();
        rebuildLayout();
    }
    
    public final void setText(String newText) {
        text = newText;
        rebuildLayout();
    }
    
    /**
     * Inline icons are matched to [i] tokens in order: the first [i] gets icons[0], and a token
     * past the end of the array is dropped.
     */
    public final void setTextWithIcons(String text, Drawable... icons) {
        this.text = text;
        inlineIcons = icons;
        rebuildLayout();
    }
    
    /**
     * Only stores the drawables for [e] and [s]; they appear after the next rebuild.
     */
    public final void setIcons(Drawable... icons) {
        endIcons = icons;
    }
    
    public final void setAlignMode(int alignMode) {
        this.alignMode = alignMode;
    }
    
    public final void setWrapEnabled(boolean wrapEnabled) {
        this.wrapEnabled = wrapEnabled;
        rebuildLayout();
    }
    
    /**
     * Rebuilds all children from text: words split on single spaces become labels and icons in
     * line tables, wrapping at maxWidth. Tokens [i], [e] and [s] take the next icon; colour tags
     * are left in the words for the font's markup; [x] splits off the text after it.
     */
    public void rebuildLayout() {
        // Clearing the children and both cursors makes every rebuild start again from the first
        // icon of each array.
        clearChildren();
        
        inlineIconIndex = 0;
        endIconIndex = 0;
        
        // With empty text the block has no children, not even the content table.
        if (text.length() == 0) {
            return;
        }
        
        // Runs of spaces produce empty words; these add no width, and when merged they put one
        // extra space into the previous label.
        String[] words = text.split(" ");
        List<String> wordList = new LinkedList<String>();
        Collections.addAll(wordList, words);
        
        List<Table> lineTables = new ArrayList<Table>();
        
        Table painterTable = new Table();
        
        // Width used on the current line: icon sizes plus 2 dp, each non-empty label plus
        // spaceWidth, and any [x] remainder.
        float width = 0;
        DistanceFieldStyle defaultStyle = style;
        // The label that following words with the same style are appended to
        DistanceFieldLabel lastLabel = null;
        
        while (!wordList.isEmpty()) {
            
            String temp = wordList.remove(0);
            
            // The default icon side is 1.25 times the height of a sample label, e.g. 20 gives 25;
            // if no icon is available, the token is dropped.
            if (temp.equals("[i]")) {
                if (inlineIcons != null && inlineIcons.length > inlineIconIndex && inlineIcons[inlineIconIndex] != null) {
                    Image icon = new Image(inlineIcons[inlineIconIndex], Scaling.fit);
                    DistanceFieldLabel dummy = new DistanceFieldLabel("Size", defaultStyle, SupportUtils.game.getFontManager());
                    painterTable.add(icon).size(iconSize > 0 ? iconSize : dummy.getPrefHeight() * 1.25f).pad(UiIconPaths.scaleDp(1.5f));
                    // Width counts the drawn size, using iconSize when it overrides the default.
                    width += ((iconSize > 0 ? iconSize : dummy.getPrefHeight() * 1.25f) + UiIconPaths.scaleDp(2.0f));
                    inlineIconIndex += 1;
                    // A null lastLabel stops the next word from merging into the label before the
                    // icon.
                    lastLabel = null;
                }
                continue;
            } else if (temp.equals("[e]")) {
                if (endIcons != null && endIcons.length > endIconIndex && endIcons[endIconIndex] != null) {
                    Image icon = new Image(endIcons[endIconIndex], Scaling.fit);
                    DistanceFieldLabel dummy = new DistanceFieldLabel("Size", defaultStyle, SupportUtils.game.getFontManager());
                    painterTable.add(icon).size(iconSize > 0 ? iconSize : dummy.getPrefHeight() * 1.25f).pad(UiIconPaths.scaleDp(1.5f));
                    width += ((iconSize > 0 ? iconSize : dummy.getPrefHeight() * 1.25f) + UiIconPaths.scaleDp(2.0f));
                    endIconIndex += 1;
                    lastLabel = null;
                }
                continue;
            } else if (temp.equals("[s]")) {
                if (endIcons != null && endIcons.length > endIconIndex && endIcons[endIconIndex] != null) {
                    Image icon = new Image(endIcons[endIconIndex], Scaling.fit);
                    DistanceFieldLabel dummy = new DistanceFieldLabel("Size", defaultStyle, SupportUtils.game.getFontManager());
                    painterTable.add(icon).size(specialIconSize > 0 ? specialIconSize : dummy.getPrefHeight() * 1.5f).pad(UiIconPaths.scaleDp(1.5f));
                    width += ((specialIconSize > 0 ? specialIconSize : dummy.getPrefHeight() * 1.5f) + UiIconPaths.scaleDp(2.0f));
                    endIconIndex += 1;
                    lastLabel = null;
                }
                continue;
            } else {
                boolean exceptionStyle = false;
                String extraText = "";

                // Words split on single spaces never begin with one, so this never matches:
                // colour tags such as [green] stay in the word, and the font's markup colours them.
                if (temp.startsWith(" [")) {
                    int colorEndIndex = temp.indexOf("] ");
                    if (colorEndIndex != -1) {
                        String colorRef = temp.substring(1, colorEndIndex);
                        Color c = Colors.get(colorRef);
                        if (c == null) {
                            c = Color.valueOf(colorRef);
                        }
                        DistanceFieldStyle newStyle = new DistanceFieldStyle(defaultStyle.font, c, defaultStyle.shaderPreset);
                        temp = temp.substring(colorEndIndex+1, temp.length());
                        defaultStyle = newStyle;
                    }
                }
                
                // [x] ends a styled word: text after it gets the default style, and the style is reset afterwards
                if (temp.contains("[x]")) {
                    exceptionStyle = true;
                    
                    // Example: "gold[x]," keeps "gold" in the current style, and ", " plus a space
                    // becomes a remainder label in the base style.
                    if (!temp.endsWith("[x]")) {
                        int index = temp.indexOf("[x]");
                        String endString = temp.substring(index+3);
                        if (!endString.isEmpty()) {
                            endString += " ";
                        }
                        temp = temp.substring(0, index+3);
                        extraText = endString;
                    }
                    
                    temp = temp.replace("[x]", "");
                }
                
                DistanceFieldLabel label = new DistanceFieldLabel(temp, defaultStyle, SupportUtils.game.getFontManager());
                
                // Catastrophic line length scenario: cut characters off the end of the word until it fits
                String cutText = "";
                String overflowText = "";
                int extraWordCount = 0;
                while (true) {
                    // The loop stops once the word fits on the current line or would fit on a line
                    // of its own, so only a word wider than maxWidth by itself gets cut.
                    if (!(width + label.getPrefWidth() > maxWidth) || !(label.getPrefWidth() > maxWidth)) {
                        overflowText = cutText;
                        break;
                    }
                    // Each pass moves one more trailing character out of the label. Example:
                    // "abcdef" that fits once it is shortened to "abcd" leaves extraWordCount at 2
                    // and cutText as "ef".
                    if (extraWordCount < temp.length() - 1) {
                        label.setText(temp.substring(0, temp.length() - 1 - extraWordCount));
                        cutText = temp.substring(temp.length() - 1 - extraWordCount, temp.length());
                        extraWordCount += 1;
                        continue;
                    }
                    // When no shorter prefix fits, an empty label is used, width is set past
                    // maxWidth to force a new line, and the whole word is queued again for that
                    // line.
                    label = new DistanceFieldLabel("", defaultStyle, SupportUtils.game.getFontManager());
                    width = maxWidth + 1;
                    wordList.add(0, temp);
                    temp = "";
                    break;
                }

                // temp is trimmed to match the label's shortened text, and the cut suffix goes
                // back to the front of the queue as the next word, e.g. "ef" after "abcd".
                if (!overflowText.isEmpty()) {
                    temp = temp.substring(0, temp.length() - extraWordCount);
                    wordList.add(0, overflowText);
                }
                
                DistanceFieldLabel extraLabel = null;
                float extraWidth = 0f;
                if (!extraText.isEmpty()) {
                    extraLabel = new DistanceFieldLabel(extraText, style, SupportUtils.game.getFontManager());
                    extraWidth = extraLabel.getPrefWidth();
                }

                // The [x] remainder is counted here, so a word and its remainder move to the next
                // line together; for Align.left the closed line gets an expanding cell that keeps
                // its content on the left.
                if (width + label.getPrefWidth() + extraWidth > maxWidth) {
                    if (alignMode == Align.left) {
                        painterTable.add().expandX();
                    }
                    lineTables.add(painterTable);
                    painterTable = new Table();
                    
                    width = 0f;
                    // lastLabel is cleared so that words never merge across lines.
                    lastLabel = null;
                }
                
                // Styles are compared by reference; when they match, the new label is not added,
                // and only its width is counted below.
                if (lastLabel != null && lastLabel.getStyle() == label.getStyle()) {
                    if (extraLabel == null) {
                        // Simply combine the strings
                        if (lastLabel.getText().length > 0) {
                            lastLabel.setText(lastLabel.getText() + " " + temp);
                        } else {
                            lastLabel.setText(temp);
                        }
                    } else {
                        lastLabel.setText(lastLabel.getText() + " " + temp);
                        extraLabel.setText(extraLabel.getText());
                        // The remainder label goes after the merged label so the text keeps its
                        // order.
                        painterTable.add(extraLabel);
                    }
                    
                } else {
                    if (alignMode == Align.right && painterTable.getChildren().size == 0) {
                        painterTable.add().expandX();
                    }
                    if (extraLabel == null) {
                        painterTable.add(label);
                    } else {
                        painterTable.add(label);
                        painterTable.add(extraLabel);
                    }
                    lastLabel = label;
                }
                
                // Even for a merged word, the width of the separate label stands in for how much
                // the merged label grew; empty labels add nothing, not even the space.
                if (label.getText().length > 0) {
                    width += (label.getPrefWidth() + spaceWidth);
                }
                
                if (extraLabel != null) {
                    width += extraLabel.getPrefWidth();
                    // Clearing lastLabel stops later words from being appended to the label that
                    // now sits before the remainder.
                    lastLabel = null;
                }

                if (exceptionStyle) {
                    defaultStyle = style;
                }

            }
        }
        
        // The last line is closed the same way as the earlier lines.
        if (alignMode == Align.left) {
            painterTable.add().expandX();
        }
        lineTables.add(painterTable);
        
        Table mainTable = new Table();
        for (Table table : lineTables) {
            // A line with no actors, which occurs when a line is closed before anything was placed
            // on it, is skipped.
            if (table.getChildren().size != 0) {
                mainTable.row();
                // Every line gets a negative top pad of 15% of the last line's preferred height,
                // e.g. 40 gives -6, which tightens the line spacing.
                mainTable.add(table).expandX().fillX().padTop(painterTable.getPrefHeight() * -0.15f).left();
            }
        }
        
        // The content is fixed at maxWidth wide and stretched vertically.
        add(mainTable).width(maxWidth).fillX().expandY().fillY();
    }
    
    /**
     * Only height is stored; it becomes the square side of [i] and [e] icons at the next rebuild.
     */
    public final void setIconSize(int width, int height) {
        iconSize = height;
        iconCursor = 0;
    }
    
    /**
     * Stores height as the side of [s] icons, applied at the next rebuild.
     */
    public final void setSpecialIconSize(int width, int height) {
        specialIconSize = height;
        specialCursor = 0;
    }
}
