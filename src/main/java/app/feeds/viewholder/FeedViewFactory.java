/*
 * Maps item type strings to RecyclerView view types and turns view types back into inflated
 * holders. A view type is the type's index in one fixed list, so indexOfType and createViewHolder
 * must share its order.
 */
package app.feeds.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmezo.lock.R;

import java.util.Arrays;
import java.util.List;

public class FeedViewFactory {

    /**
     * The index is the view type: news 0, image 1, video 2, ad 3.
     */
    private static final List<String> TYPES = Arrays.asList("news", "image", "video", "ad");

    public static int indexOfType(final String type) {
        return TYPES.indexOf(type);
    }

    public static BaseFeedViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        String type = "";
        // An out-of-range index such as -1 throws and is caught, leaving type empty so it reaches
        // the default branch.
        try {
            type = TYPES.get(viewType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final LayoutInflater layoutInflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (type) {
            case "news":
            // The default label sits with news and image, so unknown types and images both use the
            // news layout and holder.
            default:
            case "image": {
                final View view = layoutInflater.inflate(R.layout.layout_feeds_news_view, parent, false);
                return new NewsViewHolder(view);
            }
            case "video": {
                final View view = layoutInflater.inflate(R.layout.layout_feeds_video_view, parent, false);
                return new VideoViewHolder(view);
            }
            case "ad": {
                final View view = layoutInflater.inflate(R.layout.layout_feeds_ad_view, parent, false);
                return new AdViewHolder(view);
            }
        }
    }
}
