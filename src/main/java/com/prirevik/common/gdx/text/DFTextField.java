/*
 * Text field that draws its text and its message text through a distance field shader, and also
 * acts as a span-aware text source. It keeps span markers in a map keyed by their target object
 * and applies range replacements to its string while moving the cursor. Drawing, offset
 * calculation and cursor moves all hold the base class lock, so they do not interleave.
 * replaceText and clearText notify the text listener before storing the new text. setText places
 * the cursor at the end and resets the platform keyboard suggestions.
 */
package com.prirevik.common.gdx.text;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.DistanceFieldShader;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.SupportUtils;

/**
 * TextField that renders with distance fields
 */
public class DFTextField extends BaseTextField implements SpanTextSource {
    private static boolean debugEnabled = false;
    private DistanceFieldShader shader;
    /**
     * No setter is shown here, so it stays 2, giving a smoothing value of 0.125 at font scale 1.
     */
    private float smoothing = 2;
    /**
     * Holds one span's target, range and flags; its fields are set only by the constructor.
     */
    final class SpanEntry {
        
        private Object target;
        private int flags;
        private int start;
        private int end;
        
        public SpanEntry(Object target, int start, int end, int flags) {
            this.target = target;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }
        
        public final Object getTarget() {
            return target;
        }
        
        public final int getStart() {
            return start;
        }
        
        public final int getEnd() {
            return end;
        }
        
        public final int getFlags(){
            return flags;
        }
    }
    
    /**
     * Keyed by target object, so setting a span again on the same object replaces its earlier
     * range and flags.
     */
    private Map <Object,SpanEntry> spans = new HashMap<Object,SpanEntry>();

    public DFTextField(String message, TextField.TextFieldStyle style, TweenManager tweenManager, DistanceFieldShader shader) {        
        //Call base constructor
        super(message, style, tweenManager);
        this.shader = shader;        
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        //Synchronized on the shared lock so drawing does not overlap a text change
        synchronized(lock){
            super.draw(batch, parentAlpha);
        }              
    }
    
    @Override
    protected final void calculateOffsets() {
        synchronized(lock){
            // Takes the same lock as draw, so offsets are not recomputed while a frame is being
            // drawn.
            super.calculateOffsets();
        }
    }
    
    @Override
    public final void setCursorPosition( int pos ) {
        synchronized(lock) {
            super.setCursorPosition(pos);
        }
    }
    
    private void applyText(String text) {
        // notify the listener only when the text actually changes
        if (!text.equals(getText()) && textListener != null) {
            // The listener runs before super.setText, so getText inside the callback still returns
            // the old text.
            textListener.onTextChanged(text);
        }
        super.setText(text);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Puts the cursor after the last character of the new text.
        setCursorPosition(text.length());
        
        //Reset the keyboard suggestions for the new text
        SupportUtils.game.getPlatform().resetKeyboardSuggestions();
    }

    @Override
    protected final void drawText( Batch batch, CharSequence prev, BitmapFont font, float offset, float currentY ) {
        Color fontColor = getStyle().fontColor;
        // Requires a SpriteBatch; the old shader is restored after the flush so other actors are
        // unaffected.
        ShaderProgram getShader = ((SpriteBatch)batch).getShader();
        batch.setShader( shader );            
        shader.applySmoothing(batch, 0.25f / (smoothing * font.getScaleX()));
        font.setColor( fontColor.r, fontColor.g, fontColor.b, fontColor.a );
        // Draws only the visible range of the text, left-aligned with no wrapping, starting at the
        // scroll offset.
        font.draw( batch, prev, offset, currentY, visibleTextStart, visibleTextEnd, getWidth(), Align.left, false );
        // Flushes while the distance field shader is bound, so the glyphs are not drawn later with
        // the restored shader.
        batch.flush();
        batch.setShader( getShader );
    }

    @Override
    protected final void drawMessageText( Batch batch, CharSequence selection, BitmapFont font, float offset, float currentY ) {
        ShaderProgram getShader = ((SpriteBatch)batch).getShader();
        batch.setShader( shader );            
        shader.applySmoothing(batch, 0.25f / (smoothing * font.getScaleX()));
        // The base class draws the placeholder while the distance field shader set above is
        // active.
        super.drawMessageText( batch, selection, font, offset, currentY );
        batch.flush();
        batch.setShader( getShader );
    }

    public final void clearText() {
        // Goes through applyText so the listener hears about the change when the field was not
        // already empty; spans are then dropped because their ranges referred to the old text.
        applyText("");
        setCursorPosition(0);
        spans.clear();
        
        SupportUtils.game.getPlatform().resetKeyboardSuggestions();
    }

    @Override
    public final int length2() {
        return getText().length();
    }

    @Override
    public final char charAt2(int index) {
        // Out-of-range indexes return the nearest end, e.g. 10 on "abc" gives 'c'; on empty text
        // the clamp yields -1 and charAt throws.
        index = MathUtils.clamp(index, 0, getText().length() - 1);
        return getText().charAt(index);
    }

    @Override
    public final CharSequence subSequence2( int start, int end ) {
        // No clamping here, so an invalid range throws from String.subSequence.
        return getText().subSequence(start, end);
    }
    
    @Override
    public final void setSpan(Object what, int start, int end, int flags) {
        spans.put(what, new SpanEntry(what, start, end, flags));        
    }
    

    @Override
    public final void removeSpan(Object what) {
        spans.remove(what);
    }

    @Override
    public final int getSpanStart(Object tag) {
        // An unknown tag gives -1 here and from getSpanEnd, and 0 from getSpanFlags.
        return spans.containsKey(tag) ? spans.get(tag).getStart() : -1;
    }

    @Override
    public final int getSpanEnd(Object tag) {
        return spans.containsKey(tag) ? spans.get(tag).getEnd() : -1;
    }

    @Override
    public final int getSpanFlags(Object tag) {
        return spans.containsKey(tag) ? spans.get(tag).getFlags() : 0;
    }

    @Override
    public final <T> T[] getSpans(int start, int end, Class<T> type) {
        // A null type returns null, not an empty array.
        T[] spanArray = null;
        if (type != null) {
            List<T> values = new ArrayList<T>();
            for (SpanEntry span : spans.values()) {
                // A span matches when it touches the closed range start..end, except that for a
                // non-empty query a non-empty span meeting it only at a boundary is left out. For
                // a span 2..5: the query 4..8 matches, 5..8 does not, and the empty query 5..5
                // does.
                if (span.getStart() <= end && span.getEnd() >= start &&
                        ((start != end && end != span.getStart() && start != span.getEnd()) || span.getStart() == span.getEnd() || start == end)) {
                    if (type.isInstance(span.getTarget())) {
                        values.add((T)span.getTarget());
                    }
                }
            }
            // Array.newInstance gives an array whose runtime component type is T; the element
            // order follows HashMap iteration, so it is unspecified.
            spanArray = (T[])Array.newInstance(type, values.size());
            for (int i = 0; i < values.size(); i++) {
                spanArray[i] = values.get(i);
            }
        }
        return spanArray;
    }

    @Override
    public final void clearSpans() {
        spans.clear();
    }
    
    class ReplaceStringException extends RuntimeException {
        
        /** ID to avoid warnings */
        private static final long serialVersionUID = 1L;
        
        public ReplaceStringException(String message, Throwable cause) {
            // The message puts the cause's class and message before the context, and the cause's
            // stack trace is copied so the trace points at the failing line.
            super(cause.getClass().getName() + "\n" + cause.getMessage() + "\n" + message, cause);
            setStackTrace(cause.getStackTrace());       
        }        
    }
    @Override
    public final void replaceText(int st, int en, CharSequence source, int start,
            int end) {        
        try {            
            String currentText = getText();            
            // st must lie within the current text or substring throws; only en is clamped.
            String newText = currentText.substring(0, st);
            newText = newText.concat(source.subSequence(start, end).toString());
            final int lastIndex = currentText.length();
            final int clampedEnd = MathUtils.clamp(en, 0, lastIndex);
            newText = newText.concat(currentText.substring(clampedEnd));
            //Store cursor position before modification and shift it by the length change
            int indexer = getCursorPosition();
            
            applyText(newText);
            // The cursor shifts by the length change, e.g. "hello" with the cursor at 5, replacing
            // 1..3 with four characters, moves it to 5 + (4 - 2) = 7, which fits the new length of
            // 7.
            indexer = indexer + (end - start - (en - st));            
            indexer = MathUtils.clamp(indexer, 0, newText.length());            
            setCursorPosition(indexer);                
        } catch (RuntimeException re) {
            // Any runtime failure, such as an out-of-range st or a bad source range, is rethrown
            // with every argument and the text field's value.
            throw new ReplaceStringException("text:\"" + text + "\"  st:" + st + "  en:" + en + "  source:\"" + source + "\"  start:" + start + "  end:" + end, re);
        }
    }
    
    @Override
    public final void reset() {
        // Resetting is the same as clearing: the text goes empty, the cursor goes to 0 and the
        // spans are dropped.
        clearText();
        
    }

}
