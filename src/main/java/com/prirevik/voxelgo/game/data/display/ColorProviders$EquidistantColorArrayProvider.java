package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/** Blends between colors evenly along positions 0 to 1 */
public class ColorProviders$EquidistantColorArrayProvider implements IColorProvider {
    private Array<Color> colors;
    private Color tmpColor = new Color(); // reusable tmp so we don't have to allocte a new color all the time

    private ColorProviders$EquidistantColorArrayProvider() {}
    
    /**
     * Creates a gradient with the listed colors lerping between them along positions 0 to 1
     */
    public ColorProviders$EquidistantColorArrayProvider(Color... colors) {
        // Each color is copied, so later changes to the caller's instances do not leak in.
        this.colors = new Array<Color>(colors.length);
        for (int i = 0; i < colors.length; i++) {
            Color color = colors[i];
            this.colors.add(new Color(color));
        }
    }

    public int getNumColors() {
        return colors.size;
    }
    
    public void setColorAtIndex(int i, Color c) {
        // Out-of-range indices are ignored silently.
        if (i <= colors.size - 1 && i >= 0) {
            colors.get(i).set(c);
        }
    }
    
    public void setAlphaAtIndex(int i, float a) {
        if (i <= colors.size - 1 && i >= 0) {
            colors.get(i).a = a;
        }
    }
    
    // position given to this goes from 0 to 1, 
    // return float bits representing a color that is the gradiated blend of all the colors in our array
    @Override
    public float getValue(float pos) {
        // pos is expected in 0 to 1. With 3 colors and pos 0.75: index0 = 1, index1 = 2, their
        // positions are 0.5 and 1.0, and alpha = 0.5, an even mix of the last two colors.
        int arrMaxIndex = colors.size - 1;
        int index0 = Math.min((int) (pos * arrMaxIndex), Math.max(0, arrMaxIndex - 1));
        int index1 = Math.min(index0 + 1, arrMaxIndex);
        
        float index0Pos = (float) (index0) / (float) (arrMaxIndex);
        
        float index1Pos = (float) (index1) / (float) (arrMaxIndex);
        
        Color color0 = colors.get(index0);
        Color color1 = colors.get(index1);
        float alpha = index1 == index0 ? 0f : (pos - index0Pos) / (index1Pos - index0Pos);
        
        tmpColor.r = (color0.r * (1f - alpha)) + (color1.r * alpha);
        tmpColor.g = (color0.g * (1f - alpha)) + (color1.g * alpha);
        tmpColor.b = (color0.b * (1f - alpha)) + (color1.b * alpha);
        tmpColor.a = (color0.a * (1f - alpha)) + (color1.a * alpha);
        
        // tmpColor is reused across calls, but only its packed value leaves this method.
        return tmpColor.toFloatBits();
    }
    
}
