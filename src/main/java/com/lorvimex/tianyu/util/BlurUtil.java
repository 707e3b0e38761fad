/*
 * Separable box blur. Source pixels are averaged along rows into a second buffer, then that buffer
 * is averaged along columns back into the first, and a new ARGB_8888 bitmap is built from the
 * result. Both passes share blurLines, which walks lines by step and lineStep.
 */
package com.lorvimex.tianyu.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur of a bitmap: each pixel becomes the mean of the pixels within radius of it, first
 * along rows, then along columns. The source is left as it is.
 */
public class BlurUtil {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        blurLines(pixels, rows, w, h, radius, 1, w);
        blurLines(rows, pixels, h, w, radius, w, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Blurs `lines` lines of `length` pixels; step is the distance between neighbours in a line,
     * lineStep the distance between the starts of two lines.
     */
    static void blurLines(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                // The window is clipped at the ends, so edge pixels average fewer values. With
                // radius 2 at i = 0, j runs 0 to 2 and n is 3.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int c = in[start + j * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                // Integer division truncates each channel. The unsigned shift on alpha keeps 0xff
                // as 255 instead of a negative value.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
