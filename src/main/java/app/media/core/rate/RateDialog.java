package app.media.core.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensano.cn.R;
import com.zensano.cn.dialog.FiveStarLayout;

import app.media.core.feedback.RateHelper;
import app.settings.BundleStore;
import f.o.b.a.events.EventBus;

/**
 * The five-star rating dialog. A pick of five stars sends the user to the market; any dismissal
 * posts "five_start_tip_dismiss" telling whether that happened.
 */
public class RateDialog {

    public static final String EVENT_DISMISS = "five_start_tip_dismiss";
    public static final String EXTRA_JUMPED = "FIVE_START_TIP_JUMPED_TO_APP_MARKET";

    private static final int[] STAR_TEXTS = {R.string.five_star_one_text, R.string.five_star_two_text,
            R.string.five_star_three_text, R.string.five_star_four_text, R.string.five_star_five_text};

    /**
     * Where the dialog is asked for; the code travels in the host activity's intent.
     */
    public enum RateTip {
        SETTINGS(1);

        private final int code;

        RateTip(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static RateTip fromCode(int code) {
            for (RateTip tip : values()) {
                if (tip.code == code) {
                    return tip;
                }
            }
            return null;
        }
    }

    public static Dialog show(Activity activity, RateTip tip, final RateHelper helper) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.five_star_dialog);
        final FiveStarLayout stars = dialog.findViewById(R.id.rate_area);
        final TextView desc = dialog.findViewById(R.id.star_desc);
        final int[] picked = {-1};
        final boolean[] jumped = {false};

        stars.setOnMoveListener(new FiveStarLayout.OnMoveListener() {
            @Override
            public void onStarSelected(int starIndex) {
                picked[0] = starIndex;
                showStars(stars, desc, starIndex);
            }

            @Override
            public void onMove(boolean movingRight, int index, float progress) {
                showStars(stars, desc, index);
            }
        });
        for (int i = 0; i < stars.getChildCount(); i++) {
            final int index = i;
            stars.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picked[0] = index;
                    showStars(stars, desc, index);
                }
            });
        }
        dialog.findViewById(R.id.five_star_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picked[0] == STAR_TEXTS.length - 1) {
                    jumped[0] = helper.openMarket();
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                BundleStore data = new BundleStore();
                data.putBoolean(EXTRA_JUMPED, jumped[0]);
                EventBus.sendEvent(EVENT_DISMISS, data);
            }
        });
        dialog.show();
        return dialog;
    }

    static void showStars(FiveStarLayout stars, TextView desc, int index) {
        for (int i = 0; i < stars.getChildCount(); i++) {
            ((ImageView) stars.getChildAt(i)).setImageResource(
                    i <= index ? R.drawable.five_star_top : R.drawable.five_star_still);
        }
        desc.setText(STAR_TEXTS[index]);
    }
}
