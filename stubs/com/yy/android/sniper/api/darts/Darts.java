package com.yy.android.sniper.api.darts;

/**
 * Stand-in for the host framework's Darts entry (not served by any registry): how a plug-in hands
 * out the implementation of one interface.
 */
public class Darts {

    private final InnerClass innerClass;

    public Darts(boolean singleton, InnerClass innerClass) {
        this.innerClass = innerClass;
    }

    public Object getImpl() {
        return innerClass.getImplInstance();
    }

    public interface InnerClass {
        Object getImplInstance();
    }
}
