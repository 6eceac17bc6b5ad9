/*
 * Both getSize and draw build the same adjusted TextPaint, so the measured width matches the drawn
 * width. draw then shifts the baseline so the resized text's glyph box is vertically centred in
 * the line's top-to-bottom box.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 自定义文字替换类，按指定字号绘制文字
 */
public class TextSizeSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    // -1 表示沿用画笔原有字号
    private int textSize = -1;

    public TextSizeSpan() {
    }

    /**
     * The size is multiplied by the paint's density, so 12 on a density of 3.0 draws at 36 px.
     * Passing -1 keeps the paint's own size.
     */
    public TextSizeSpan(int textSize) {
        super();
        this.textSize = textSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        boolean isSupported = PatchProxy.proxy(
                new Object[]{canvas, text, start, end, x, top, y, bottom, paint}, this, changeQuickRedirect, false, 2436,
                new Class[]{Canvas.class, CharSequence.class, int.class, int.class, float.class, int.class, int.class,
                        int.class, Paint.class}, void.class).isSupported;
        // A copy is used so that the size change does not leak into the paint shared with the
        // surrounding text.
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            textPaint.setTextSize(textSize * textPaint.density);
        }
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // This is the midpoint of the glyph box minus the midpoint of the line box. With y=40,
        // ascent=-30, descent=8, top=0 and bottom=50, the result is (−30+80+8)/2 − 25 = 4, so the
        // text is drawn at baseline 36 and its box 6..44 centres at 25. Integer division can leave
        // it one pixel off.
        int centerY = (fontMetricsInt.ascent + y + y + fontMetricsInt.descent) / 2 - (bottom + top) / 2;
        canvas.drawText(text, start, end, x, y - (centerY), textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        boolean isSupported = PatchProxy.proxy(new Object[]{paint, text, start, end, fontMetricsInt}, this,
                changeQuickRedirect, false, 2435,
                new Class[]{Paint.class, CharSequence.class, int.class, int.class, Paint.FontMetricsInt.class},
                int.class).isSupported;
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            textPaint.setTextSize(textSize * textPaint.density);
        }
        // 这里就是ReplacementSpan计算当前文字占据多长的代码
        return (int) textPaint.measureText(text, start, end);
    }

}
