/*
 * Paints an 8 by 8 grid of white rectangles that fills the measured size, with a fixed gap between
 * cells, and fades each cell by its own entry in the shared alpha table. onMeasure stores the size
 * that onDraw divides up. A cell stays invisible while its entry holds its initial zero.
 */
package com.zensano.cn.cpucooler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an 8x8 grid of white cells, each with its own alpha
 */
public class CpuScanTwinkleView extends View {
    /**
     * Indexed [row][column]. Each value goes to Paint.setAlpha, so 0 hides a cell and 255 shows it
     * fully white.
     */
    public final int alphas[][] = new int[8][8];

    public final float cellGap;
    public final Paint cellPaint;

    public float viewWidth, viewHeight;

    public CpuScanTwinkleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cellGap = context.getResources().getDimensionPixelSize(2131165315);

        final int[][] alphaA = new int[8][8];
        final int[][] alphaB = new int[8][8];

        cellPaint = new Paint();
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setColor(Color.WHITE);
        cellPaint.setAntiAlias(true);

    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Seven gaps separate eight cells. A width of 400 with a gap of 8 gives (400 - 56) / 8 =
        // 43 per cell, so column 7 spans 357 to 400 and ends on the right edge.
        final float cellWidth = (viewWidth - cellGap * 7) / 8f;
        final float cellHeight = (viewHeight - cellGap * 7) / 8f;

        for (int row = 0; row < 8; row++) {
            for (int column = 0; column < 8; column++) {
                cellPaint.setAlpha(alphas[row][column]);
                canvas.drawRect(
                        column * (cellWidth + cellGap),  // left
                        row * (cellHeight + cellGap),  // top
                        column * (cellWidth + cellGap) + cellWidth,  // right
                        row * (cellHeight + cellGap) + cellHeight,  // bottom
                        cellPaint
                );
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which sizes cells from these values rather than from getWidth and
        // getHeight.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

}
