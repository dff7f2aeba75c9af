/*
 * Holds one charging session as fixed numbers: connect time and battery percentage, report time
 * and percentage, and the time the battery became full, where zero means it never did. The getters
 * derive durations and the percentage gained from these. calcChargingStatus sorts a session into
 * GOOD, SLOW or OVER_CHARGE. The object moves through a Parcel field by field in a fixed order.
 */
package com.tormerio.beltera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Immutable.
 */

public class BelteRa implements Parcelable {
    public static final int GOOD = -1, OVER_CHARGE = 1, SLOW = 0;
    private final long timeWhenConnect;
    private final int batteryRemainingPercentageWhenConnect;
    private final long timeWhenReport;
    private final int batteryRemainingPercentageWhenReport;
    private final long fullChargingTime;
    public static final Parcelable.Creator<BelteRa> CREATOR =
            new Parcelable.Creator<BelteRa>() {
                @Override
                public BelteRa createFromParcel(Parcel source) {
                    return new BelteRa(source);
                }

                @Override
                public BelteRa[] newArray(int size) {
                    return new BelteRa[size];
                }
            };

    public BelteRa(long timeWhenConnect, int batteryRemainingPercentageWhenConnect,
                          long timeWhenReport, int batteryRemainingPercentageWhenReport, long fullChargingTime) {
        this.timeWhenConnect = timeWhenConnect;
        this.batteryRemainingPercentageWhenConnect = batteryRemainingPercentageWhenConnect;
        this.timeWhenReport = timeWhenReport;
        this.batteryRemainingPercentageWhenReport = batteryRemainingPercentageWhenReport;
        this.fullChargingTime = fullChargingTime;
    }


    public BelteRa(Parcel p) {
        // Reads the fields in the same order writeToParcel writes them; changing either order
        // alone would mix up the values.
        this.timeWhenConnect = p.readLong();
        this.batteryRemainingPercentageWhenConnect = p.readInt();
        this.timeWhenReport = p.readLong();
        this.batteryRemainingPercentageWhenReport = p.readInt();
        this.fullChargingTime = p.readLong();
    }
    
    public long getOverChargingDuration() {
        // A zero full-charge time means the battery never became full, so there is no
        // over-charging.
        if (fullChargingTime == 0) {
            return 0;
        }
        return timeWhenReport - fullChargingTime;
    }

    public long getRealChargingDuration() {
        // Without a full-charge time, the whole connect-to-report span counts as real charging.
        if (fullChargingTime == 0) {
            return getChargingDuration();
        }
        return fullChargingTime - timeWhenConnect;
    }

    public long getChargingDuration() {
        return timeWhenReport - timeWhenConnect;
    }

    public int getChargingPercentage() {
        return batteryRemainingPercentageWhenReport - batteryRemainingPercentageWhenConnect;
    }

    public long getBeginningTime() {
        return timeWhenConnect;
    }

    public long getEndingTime() {
        return timeWhenReport;
    }

    /**
     * Returns OVER_CHARGE when over-charging exceeds normalLimit. Otherwise it returns SLOW when
     * the battery is below 100 and real charging took longer than the percentage gained times
     * normalLimitSlow, and GOOD in all other cases. For example, with a connect at 0 and 20%, a
     * report at 3000000 and 50%, and never full, 3000000 > 30 * 60000, so SLOW.
     */
    public int calcChargingStatus(long normalLimit, long normalLimitSlow) {
        if (getOverChargingDuration() > normalLimit) {
            return OVER_CHARGE;
        }
        if (batteryRemainingPercentageWhenReport != 100 && getRealChargingDuration() > getChargingPercentage() * normalLimitSlow) {
            return SLOW;
        }
        return GOOD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timeWhenConnect);
        dest.writeInt(this.batteryRemainingPercentageWhenConnect);
        dest.writeLong(this.timeWhenReport);
        dest.writeInt(this.batteryRemainingPercentageWhenReport);
        dest.writeLong(this.fullChargingTime);
    }

    @Override
    public String toString() {
        return "getOverChargingDuration = " + getOverChargingDuration()
                + "\ngetChargingPercentage = " + getChargingPercentage()
                + "\ngetChargingDuration = " + getChargingDuration();
    }

}
