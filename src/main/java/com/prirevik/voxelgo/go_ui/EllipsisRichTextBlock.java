/*
 * Lays out the same space-separated markup as RichTextBlock, but on a single line that is cut off
 * with an ellipsis instead of wrapping. layout() calls rebuildLayout() on every pass, so the line
 * is rebuilt against the block's current width. Words are added until the line is wider than that
 * width. The label that ends the line is then stretched over the leftover room with ellipsis
 * enabled. invalidateHierarchy() is narrowed to this block, so the repeated rebuilds do not push
 * layout requests up to the parents.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class EllipsisRichTextBlock extends RichTextBlock {
    
    /**
     * The line length comes from getWidth() at layout time rather than from maxSize; the super
     * constructor already runs this class's rebuildLayout().
     */
    public EllipsisRichTextBlock(CharSequence text, DistanceFieldStyle defaultFontStyle, float maxSize) {
        super(text, defaultFontStyle, maxSize);
    }
    
    @Override
    public final void layout() {
        // Rebuilding before super.layout() means the children being laid out were always built for
        // the current width; before the first layout getWidth() is 0, so the construction-time
        // build stops after the first item that has width.
        rebuildLayout();
        super.layout();
    }
    
    @Override
    public final void invalidateHierarchy() {
        // Only this block is invalidated, so the clearChildren() and add() calls made by
        // rebuildLayout() inside layout() do not make the parents lay out again on every pass.
        invalidate();
    }
    
    @Override
    public final void rebuildLayout() {
        // Each rebuild starts from an empty table with both icon cursors at 0, so icons are handed
        // out again from the first entry.
        clearChildren();
        
        inlineIconIndex = 0;
        endIconIndex = 0;
        
        // Empty text leaves the block with no children at all.
        if (text.length() == 0) {
            return;
        }
        
        String[] words = text.split(" ");
        List<String> wordList = new LinkedList<>();
        Collections.addAll(wordList, words);
        List<Table> lineTables = new ArrayList<>();
        Table painterTable = new Table();
        
        DistanceFieldStyle defaultStyle = style;
        // The label that following words with the same style are appended to
        DistanceFieldLabel lastLabel = null;
        while (!wordList.isEmpty()) {
            String temp = wordList.remove(0);
            
            // The check runs before the next word is placed, so the word that first pushes the
            // line past getWidth() is kept and later clipped by the ellipsis; all remaining words
            // are dropped. Example: with width 100 and the line at 90, the next word is still
            // added, and once the line measures 120 the queue is emptied.
            if (painterTable.getPrefWidth() > getWidth()) {
                wordList.clear();
                continue;
            }
            
            // [i] takes the next inline icon, and the token is dropped if none is left. The icon
            // is iconSize square, or else 1.25 times the height of a sample label in the current
            // style, e.g. 20 gives 25.
            if (temp.equals("[i]")) {
                if (inlineIcons != null && inlineIcons.length > inlineIconIndex && inlineIcons[inlineIconIndex] != null) {
                    Image icon = new Image(inlineIcons[inlineIconIndex], Scaling.fit);
                    DistanceFieldLabel dummy = new DistanceFieldLabel("Size", defaultStyle, SupportUtils.game.getFontManager());
                    painterTable.add(icon).size(iconSize > 0 ? iconSize : dummy.getPrefHeight() * 1.25f).pad(UiIconPaths.scaleDp(1.5f));
                    inlineIconIndex += 1;
                    // Clearing lastLabel makes the next word start a new label after the icon
                    // instead of joining the text before it.
                    lastLabel = null;
                }
                continue;
            } else if (temp.equals("[e]")) {
                if (endIcons != null && endIcons.length > endIconIndex && endIcons[endIconIndex] != null) {
                    Image icon = new Image(endIcons[endIconIndex], Scaling.fit);
                    DistanceFieldLabel dummy = new DistanceFieldLabel("Size", defaultStyle, SupportUtils.game.getFontManager());
                    painterTable.add(icon).size(iconSize > 0 ? iconSize : dummy.getPrefHeight() * 1.25f).pad(UiIconPaths.scaleDp(2.0f));
                    endIconIndex += 1;
                    lastLabel = null;
                }
                continue;
            } else {
                boolean exceptionStyle = false;
                String extraText = "";
                
                if (temp.startsWith(" [")) {
                    int colorEndIndex = temp.indexOf("] ");
                    if (colorEndIndex != -1) {
                        String colorRef = temp.substring(1, colorEndIndex);
                        Color c = Colors.get(colorRef);
                        if (c == null) {
                            c = Color.valueOf(colorRef);
                        }
                        DistanceFieldStyle newStyle = new DistanceFieldStyle(defaultStyle.font, c, defaultStyle.shaderPreset);
                        temp = temp.substring(colorEndIndex + 1, temp.length());
                        defaultStyle = newStyle;
                    }
                }

                // [x] ends a styled word: text after it gets the default style, and the style is reset afterwards
                if (temp.contains("[x]")) {
                    exceptionStyle = true;
                    
                    // Example: "gold[x]," keeps "gold" in the current style, and ", " (a trailing
                    // space is added) becomes a separate label in the block's base style.
                    if (!temp.endsWith("[x]")) {
                        int index = temp.indexOf("[x]");
                        String endString = temp.substring(index + 3);
                        if (!endString.isEmpty()) {
                            endString += " ";
                        }
                        temp = temp.substring(0, index + 3);
                        extraText = endString;
                    }
                    
                    temp = temp.replace("[x]", "");
                }
                
                // A label is built for every word even when the word is merged below; in that case
                // only its style is used, for the comparison.
                DistanceFieldLabel label = new DistanceFieldLabel(temp, defaultStyle, SupportUtils.game.getFontManager());
                DistanceFieldLabel extraLabel = null;
                if (!extraText.isEmpty()) {
                    extraLabel = new DistanceFieldLabel(extraText, style, SupportUtils.game.getFontManager());
                }

                // Consecutive words whose styles are the same object (reference comparison) share
                // one label joined by spaces, so the trailing label can hold a whole run of text
                // and not just one word.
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
                        painterTable.add(extraLabel);
                    }
                    
                } else {
                    // For right alignment, an expanding empty cell goes ahead of the first item
                    // and pushes the content right.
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
                
                // After a word containing [x], the current style returns to the block's base
                // style.
                if (exceptionStyle) {
                    defaultStyle = style;
                }
                
            }
        }
        
        lineTables.add(painterTable);
        
        // Find the trailing label of the line, if the line ends with one
        Iterator iter = painterTable.getChildren().iterator();
        DistanceFieldLabel trailingLabel = null;
        while (iter.hasNext()) {
            Actor a = (Actor) iter.next();
            if (a instanceof DistanceFieldLabel) {
                trailingLabel = (DistanceFieldLabel) a;
            } else {
                trailingLabel = null;
            }
        }
        if (trailingLabel != null) {
            // The ending label is given the room left over in the block, with ellipsis enabled.
            trailingLabel.setEllipsis(true);
            painterTable.getCell(trailingLabel).expandX().fillX();
            painterTable.invalidate();
            
        } else {
            // Without a trailing label, an expanding empty cell takes the spare width instead.
            painterTable.add().expandX();
        }
        Table mainTable = new Table();
        for (Table table : lineTables) {
            if (table.getChildren().size != 0) {
                // The negative top pad is 15% of the line's preferred height and pulls the line
                // up, e.g. 40 gives -6.
                mainTable.add(table).expandX().fillX().padTop(painterTable.getPrefHeight() * -0.15f).left();
            }
        }
        
        // The content fills the whole block, whereas RichTextBlock fixes its content to maxWidth.
        add(mainTable).expand().fill();
    }
}
