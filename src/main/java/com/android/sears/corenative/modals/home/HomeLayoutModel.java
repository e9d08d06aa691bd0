/*
 * A layout type with a priority and a hidden flag, which default to 0 and false in both
 * constructors.
 */
package com.android.sears.corenative.modals.home;

public class HomeLayoutModel{

    public String type;
    public int priority;
    public boolean hidden;

    public HomeLayoutModel() {
    }

    public HomeLayoutModel(String type) {
        this.type = type;
    }
}
