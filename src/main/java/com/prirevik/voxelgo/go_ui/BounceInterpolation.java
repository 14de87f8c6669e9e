/*
 * Maps animation progress to a bounce: a half arc from 0 up to 1, then two shallower dips that
 * each return to 1.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.math.Interpolation;

public final class BounceInterpolation extends Interpolation {
    private float[] amplitudes;
    private float[] weights;

    public BounceInterpolation(int bounces) {
        this.amplitudes = new float[3];
        this.weights = new float[3];
        float[] fArr = this.weights;
        fArr[0] = 1.0f;
        this.amplitudes[0] = 0.4f;
        this.amplitudes[1] = 0.4f;
        this.amplitudes[2] = 0.2f;
        fArr[1] = 0.1f;
        fArr[2] = 0.05f;
        float[] fArr2 = this.amplitudes;
        // Widths become 0.8, 0.4 and 0.2; shifting the input by 0.4 makes their sum, 1.4, span
        // inputs 0 to 1.
        fArr2[0] = fArr2[0] * 2.0f;
    }

    @Override
    public final float apply(float a) {
        a += this.amplitudes[0] / 2.0f;
        int count = this.amplitudes.length;
        int i = 0;
        float width = 0.0f;
        float height = 0.0f;
        // Find the segment that contains the shifted time
        while (i < count) {
            width = this.amplitudes[i];
            if (a <= width) {
                height = this.weights[i];
                break;
            }
            a -= width;
            i++;
        }
        a /= width;
        // Gives 1 - 4*depth*a*(1-a); input 0 lands mid segment 0 and gives 0, while input past 1
        // matches no segment, keeps depth 0 and gives 1.
        float scale = 4.0f / width * height * a;
        return 1.0f - (scale - a * scale) * width;
    }
}
