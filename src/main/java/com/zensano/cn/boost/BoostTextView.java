package com.zensano.cn.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// A TextView that counts down in steps from a start value to a target value over the given period
public class BoostTextView extends TextView implements Runnable
{
    public boolean running;
    public boolean finished;

    public long current;
    public long target;

    public long step;
    public long stepDelay;
    public long stepDivisor = 60;

    public BoostTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BoostTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void startCountdown(long period, long total, long available)
    {
        // If we're still running then stop and start again from the current value
        if (running)
        {
            running = false;
            removeCallbacks(this);

            startCountdown(period, current, available);
            return;
        }

        // Set the initial value
        if (current == 0)
            current = total;

        // The target we're running to
        target = available;

        long divisor = stepDivisor;

        // Check whether we're already done
        if (total > available)
        {
            finished = false;

            // Never use more steps than the difference
            final long diff = total - available;
            if (diff < divisor)
                divisor = diff;
        }
        else
        {
            finished = true;
        }

        // Work out the delay between steps and how much to take away from the current value
        stepDelay = period / divisor;
        // With period 3000, total 1000 and available 400, the divisor stays 60, the delay is 50 ms
        // and the step is 10. Integer division can give 0, so the step is forced to at least 1.
        step = (total - available) / divisor;
        if (step == 0)
            step = 1;

        run();
    }

    @Override
    public void run()
    {
        running = true;
        // The post made after reaching the target ends here. Resetting current to 0 makes the next
        // start begin from total.
        if (finished)
        {
            running = false;
            current = 0;
            removeCallbacks(this);
            return;
        }

        current -= step;
        if (current < 0)
            current = 0;

        setText(String.valueOf(current));

        if (current <= target)
            finished = true;

        postDelayed(this, stepDelay);
    }
}
