/*
 * Bundles reusable drawing objects for a shape: bounds rectangle, path, matrix, an anchor that
 * defaults to the bottom, and a paint set up once as anti-aliased, dithered and grey.
 */
package ui.drawing;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.obvavo.core.R;

import java.lang.ref.WeakReference;

import position.Position;

/**
 * 持有绘图用的区域、路径、画笔和矩阵，画笔为灰色、抗锯齿。
 */
public final class CornerShapeDrawer {

    /**
     * 要绘图的矩形区域。
     */
    public final RectF bounds;

    public final Path path;
    public final Paint paint;

    /**
     * 锚点，默认在底部
     */
    public Position anchor;

    public final Matrix matrix;

    public CornerShapeDrawer(Context context) {

        new WeakReference<>(context);
        anchor = Position.BOTTOM;
        bounds = new RectF();
        path = new Path();
        paint = new Paint();

        matrix = new Matrix();

        paint.setAntiAlias(true);

        paint.setDither(true);
        // The colour is read through the Context's resources, so a null context throws a
        // NullPointerException here.
        paint.setColor(context.getResources().getColor(R.color.grey));
    }

}
