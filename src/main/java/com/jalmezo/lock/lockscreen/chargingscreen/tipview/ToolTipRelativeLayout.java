/*
 * A RelativeLayout with no behavior of its own; both constructors only pass the context,
 * attributes and style to the parent.
 */
package com.jalmezo.lock.lockscreen.chargingscreen.tipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ToolTipRelativeLayout extends RelativeLayout {
  public ToolTipRelativeLayout(Context context, AttributeSet set) {
    super(context, set);
  }

  public ToolTipRelativeLayout(Context context, AttributeSet set, int i) {
    super(context, set, i);
  }
}
