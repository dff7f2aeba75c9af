package com.calbefen.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.calbefen.R;

import app.support.util.ScreenMetrics;

/**
 * Full-screen background shown while the floating ball is dragged. Its drop zone is the bottom
 * strip of the screen: a ball released there is hidden.
 */
public class FloatingBgView extends View implements FloatingBallView.PositionChangeListener {
    private static final int DROP_ZONE_HEIGHT_DP = 170;

    private final Paint zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean ballInZone;

    public FloatingBgView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.acb_alert_dim));
        zonePaint.setColor(ContextCompat.getColor(context, R.color.acb_alert_drop_zone));
    }

    public int getDropZoneTop() {
        return ScreenMetrics.getScreenHeight(getContext()) - ScreenMetrics.dpToPx(DROP_ZONE_HEIGHT_DP);
    }

    /**
     * True while the ball's centre is inside the drop zone.
     */
    @Override
    public boolean onPositionChanged(Point position, boolean nearDown) {
        boolean inZone = position.y + FloatingBallView.ballSize / 2 >= getDropZoneTop();
        if (inZone != ballInZone) {
            ballInZone = inZone;
            invalidate();
        }
        return inZone;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getDropZoneTop();
        int radius = ScreenMetrics.dpToPx(ballInZone ? 48 : 36);
        canvas.drawCircle(getWidth() / 2f, top + (getHeight() - top) / 2f, radius, zonePaint);
    }
}
