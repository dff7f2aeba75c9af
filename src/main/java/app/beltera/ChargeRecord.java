/*
 * Holds the start time, start level and full-charge time of the current charge, which reset
 * zeroes. With a report time and level, these values make up a BelteRa.
 */
package app.beltera;

import com.tormerio.beltera.BelteRa;

public class ChargeRecord {

    public long startTime;      // 第一次进入充电状态的时间
    public int startLevel;      // 开始充电时的电量
    public long fullChargeTime; // 充满时间，0 为尚未充满

    public void reset() {
        startTime = 0;
        startLevel = 0;
        fullChargeTime = 0;
    }

    public BelteRa createReport(long reportTime, int chargeLevel) {
        String message = "create charging report : " + startTime + " , " + reportTime + " , " + startLevel + " , " + chargeLevel;
        return new BelteRa(startTime, startLevel, reportTime, chargeLevel, fullChargeTime);
    }

    @Override
    public String toString() {
        // After reset startTime is 0, so this shows the time since the epoch.
        long chargingTime = System.currentTimeMillis() - startTime;

        return "chargingTime = " + chargingTime;
    }
}
