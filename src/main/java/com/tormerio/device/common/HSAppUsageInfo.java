package com.tormerio.device.common;

/**
 * One app's usage: identity, processes, traffic and power scores.
 */
public class HSAppUsageInfo {
    private String packageName;
    private String appName;
    private int uid;
    private long trafficData;
    private long trafficAbsData;
    private int mainPid;
    private int[] pidArray = new int[0];
    private float[] pidMemoryWeightArray = new float[0];
    private float powerScoreInAllApps;
    private float powerScoreInRunningApps;

    public void setAppInfo(String packageName, String appName, int uid) {
        this.packageName = packageName;
        this.appName = appName;
        this.uid = uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Traffic of the measured period; until a relative figure is set it is the absolute one.
     */
    public long getTrafficData() {
        return trafficData;
    }

    public void setTrafficData(long trafficData) {
        this.trafficData = trafficData;
    }

    public long getTrafficAbsData() {
        return trafficAbsData;
    }

    public void setTrafficAbsData(long trafficAbsData) {
        this.trafficAbsData = trafficAbsData;
        this.trafficData = trafficAbsData;
    }

    public int getMainPid() {
        return mainPid;
    }

    public void setMainPid(int mainPid) {
        this.mainPid = mainPid;
    }

    public int[] getPidArray() {
        return pidArray;
    }

    public void setPidArray(int[] pidArray) {
        this.pidArray = pidArray;
    }

    public float[] getPidMemoryWeightArray() {
        return pidMemoryWeightArray;
    }

    public void setPidMemoryWeightArray(float[] pidMemoryWeightArray) {
        this.pidMemoryWeightArray = pidMemoryWeightArray;
    }

    public float getPowerScoreInAllApps() {
        return powerScoreInAllApps;
    }

    public void setPowerScoreInAllApps(float powerScoreInAllApps) {
        this.powerScoreInAllApps = powerScoreInAllApps;
    }

    public float getPowerScoreInRunningApps() {
        return powerScoreInRunningApps;
    }

    public void setPowerScoreInRunningApps(float powerScoreInRunningApps) {
        this.powerScoreInRunningApps = powerScoreInRunningApps;
    }

    /**
     * Minutes of an hour of use that stopping the app would save: its share among running apps.
     */
    public int getEstimateSaveMinutes() {
        return Math.round(powerScoreInRunningApps * 60);
    }
}
