package lib.logging.core;

import core.tracking.base.BaseTracker;

public class IrgLogBuilder {
    BaseTracker strategy;
    boolean logEnabled;
    boolean printEnabled;
    String tag = "IrgLog";
    int minLevel;
    int maxLevel = Integer.MAX_VALUE;

    public static IrgLogBuilder create() {
        return new IrgLogBuilder();
    }

    public IrgLogBuilder setStrategy(BaseTracker strategy) {
        this.strategy = strategy;
        return this;
    }

    public IrgLogBuilder setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public IrgLogBuilder setPrintEnabled(boolean printEnabled) {
        this.printEnabled = printEnabled;
        return this;
    }

    public IrgLogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public IrgLogBuilder setMinLevel(int minLevel) {
        this.minLevel = minLevel;
        return this;
    }

    public IrgLogBuilder setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        return this;
    }

    public IrgLogBuilder build() {
        return this;
    }
}
