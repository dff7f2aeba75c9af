package app.media;

import android.content.res.Resources;

import com.jalmezo.ringtones.R;

import java.util.ArrayList;
import java.util.List;

import f.o.app.AppContext;
import app.ringtone.model.RingtoneCategory;

/**
 * The ringtone categories, from the ringtone_category_ids and ringtone_category_titles arrays.
 */
public class RingtoneRepository {
    private static final RingtoneRepository instance = new RingtoneRepository();

    public static RingtoneRepository getInstance() {
        return instance;
    }

    /** A new list each time, so each page keeps its own selection. */
    public List<RingtoneCategory> getCategories() {
        Resources res = AppContext.getApplication().getResources();
        String[] ids = res.getStringArray(R.array.ringtone_category_ids);
        String[] titles = res.getStringArray(R.array.ringtone_category_titles);
        List<RingtoneCategory> categories = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            categories.add(new RingtoneCategory(ids[i], titles[i]));
        }
        return categories;
    }
}
