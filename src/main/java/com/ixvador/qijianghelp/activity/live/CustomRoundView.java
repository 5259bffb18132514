/*
 * Image view that clips everything it draws to a circle. The circle is centred in the view, and
 * its radius is half the smaller side.
 */
package com.ixvador.qijianghelp.activity.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside a circle.
 */
public class CustomRoundView extends AppCompatImageView {
    private final Path path = new Path();

    public CustomRoundView(Context context) {
        super(context);
    }

    public CustomRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is reused but rebuilt on every draw, so size changes are picked up. For
        // example, a 200 by 100 view clips to a circle of radius 50 centred at (100, 50).
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.draw(canvas);
    }
}
