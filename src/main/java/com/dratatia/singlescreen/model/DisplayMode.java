/*
 * Two display modes, each with a fixed integer code: Register is 1 and TurnTracker is 2.
 */
package com.dratatia.singlescreen.model;

public enum DisplayMode {

    Register(1),
    TurnTracker(2);

    private int code;

    private DisplayMode(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
