/*
 * Lists occasion kinds, each with an int code and a label string. OccasionLabels maps code to
 * label, and OccasionManager looks labels up by an occasion's priority, so where priority equals
 * the code, a lower code wins.
 */
package app.occasion;

public enum  OccasionType {
    /**
     * Declaration order is not code order: SET_DEFAULT_BACK holds 1000, the largest, and
     * COLOR_PHONE_ASSISTANT (214) comes after CALL_ASSISTANT (215).
     */
    SET_DEFAULT_BACK(1000, "SET_DEFAULT_BACK"),
    TRY_AGAIN(20, "TRY_AGAIN"),
    SET_DEFAULT_HOME(30, "SET_DEFAULT_HOME"),
    SELLING_POINT(40, "SELLING_POINT"),
    FIVE_STAR(50, "FIVE_STAR"),
    THEME_DOWNLOAD_ALERT(60, "THEME_DOWNLOAD_ALERT"),
    THEME_FIVE_STAR(70, "THEME_FIVE_STAR"),
    CHARGING_REPORT_GUIDE(80, "CHARGING_REPORT_GUIDE"),
    GESTURE_GUIDE(90, "GESTURE_GUIDE"),
    CHARGING_REPORT(110, "CHARGING_REPORT"),
    SCREEN_GREETING(120, "SCREEN_GREETING"),
    HEALTH_TIP(130, "HEALTH_TIP"),
    SMART_ASSISTANT(140,"SMART_ASSISTANT"),
    JUNK_CLEANER(150,"JUNK_CLEANER"),
    CREDIT_VIDEO(170,"CREDIT_VIDEO"),
    /**
     * Names repeat (CREDIT_VIDEO four times, COLOR_PHONE_ASSISTANT twice), so a name does not
     * identify one constant; use code or the constant itself.
     */
    CREDIT_PROMOTION(180,"CREDIT_VIDEO"),
    GAME_PROMOTION(190,"CREDIT_VIDEO"),
    DESKTOP_TIPS(200, "DESKTOP_TIPS"),
    GAME_VIDEO_PROMOTION(210, "CREDIT_VIDEO"),
    LUCKY_DRAW_PROMOTION(211, "LUCKY_DRAW"),
    DESKTOP_GAME_RECOMMEND(212, "DESKTOP_GAME_RECOMMEND"),
    PHONE_MASTER(213, "PHONE_MASTER"),
    CALL_ASSISTANT(215, "COLOR_PHONE_ASSISTANT"),
    COLOR_PHONE_ASSISTANT(214, "COLOR_PHONE_ASSISTANT")
    ;

    public int code;
    public String name;

    OccasionType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }
    public int getCode() {
        return code;
    }
}
