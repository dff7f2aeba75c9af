/*
 * Forwards RecyclerView scroll activity to the event bus, with an extra event whenever the list
 * can no longer scroll upward.
 */
package app;

import android.support.v7.widget.RecyclerView;

import f.o.b.a.events.EventBus;
import app.settings.BundleStore;

public class ContentListScrollListener extends RecyclerView.OnScrollListener {

  /**
   * One store is reused for every event, so each event carries the latest dx and dy plus the most
   * recent scroll state, if any.
   */
  public final BundleStore stats = new BundleStore();

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    stats.putInt("state", newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    stats.putInt("dx", dx);
    stats.putInt("dy", dy);
    EventBus.sendEvent("content_list_scrolled", stats);
    if (!recyclerView.canScrollVertically(-1)) {
      EventBus.sendEvent("content_list_scrolled_TOP");
    }
  }
}
