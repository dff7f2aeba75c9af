/*
 * Builds a map once, when the class loads, from each listed OccasionType code to that constant's
 * name field. OccasionManager uses it to turn an occasion's getPriority value into a readable
 * label for its log text and event names. The map is filled only in the static block and is never
 * changed here.
 */
package app.occasion;

import java.util.HashMap;
import java.util.Map;

public class OccasionLabels {

    /**
     * Public, static and not final, so other code can read or replace it; it is a plain HashMap
     * with no locking and is written only by the static block below.
     */
    public static Map<Integer,String> labels;

    static {
        // Keys are the code fields and values are the name fields. CALL_ASSISTANT is not put, so
        // get(215) returns null. CREDIT_VIDEO, CREDIT_PROMOTION, GAME_PROMOTION and
        // GAME_VIDEO_PROMOTION all map to the label CREDIT_VIDEO.
        labels = new HashMap<>();
        labels.put(OccasionType.SET_DEFAULT_BACK.getCode(), OccasionType.SET_DEFAULT_BACK.getName());
        labels.put(OccasionType.TRY_AGAIN.getCode(), OccasionType.TRY_AGAIN.getName());
        labels.put(OccasionType.SET_DEFAULT_HOME.getCode(), OccasionType.SET_DEFAULT_HOME.getName());
        labels.put(OccasionType.SELLING_POINT.getCode(), OccasionType.SELLING_POINT.getName());
        labels.put(OccasionType.FIVE_STAR.getCode(), OccasionType.FIVE_STAR.getName());
        labels.put(OccasionType.THEME_DOWNLOAD_ALERT.getCode(), OccasionType.THEME_DOWNLOAD_ALERT.getName());
        labels.put(OccasionType.THEME_FIVE_STAR.getCode(), OccasionType.THEME_FIVE_STAR.getName());
        labels.put(OccasionType.CHARGING_REPORT_GUIDE.getCode(), OccasionType.CHARGING_REPORT_GUIDE.getName());
        labels.put(OccasionType.GESTURE_GUIDE.getCode(), OccasionType.GESTURE_GUIDE.getName());
        labels.put(OccasionType.COLOR_PHONE_ASSISTANT.getCode(), OccasionType.COLOR_PHONE_ASSISTANT.getName());
        labels.put(OccasionType.CHARGING_REPORT.getCode(), OccasionType.CHARGING_REPORT.getName());
        labels.put(OccasionType.SCREEN_GREETING.getCode(), OccasionType.SCREEN_GREETING.getName());
        labels.put(OccasionType.HEALTH_TIP.getCode(), OccasionType.HEALTH_TIP.getName());
        labels.put(OccasionType.SMART_ASSISTANT.getCode(), OccasionType.SMART_ASSISTANT.getName());
        labels.put(OccasionType.JUNK_CLEANER.getCode(), OccasionType.JUNK_CLEANER.getName());
        labels.put(OccasionType.CREDIT_VIDEO.getCode(), OccasionType.CREDIT_VIDEO.getName());
        labels.put(OccasionType.CREDIT_PROMOTION.getCode(), OccasionType.CREDIT_PROMOTION.getName());
        labels.put(OccasionType.GAME_PROMOTION.getCode(), OccasionType.GAME_PROMOTION.getName());
        labels.put(OccasionType.DESKTOP_TIPS.getCode(), OccasionType.DESKTOP_TIPS.getName());
        labels.put(OccasionType.GAME_VIDEO_PROMOTION.getCode(), OccasionType.GAME_VIDEO_PROMOTION.getName());
        labels.put(OccasionType.LUCKY_DRAW_PROMOTION.getCode(), OccasionType.LUCKY_DRAW_PROMOTION.getName());
        labels.put(OccasionType.DESKTOP_GAME_RECOMMEND.getCode(), OccasionType.DESKTOP_GAME_RECOMMEND.getName());
        labels.put(OccasionType.PHONE_MASTER.getCode(), OccasionType.PHONE_MASTER.getName());
    }
}
