/*
 * Holds two strings, refill and rotate, for one entry in a GroupModel's child list, with plain
 * getters and setters.
 */
package com.valvoto.trident_bb.MVP_Pattern;

public class ChildModel {
    private String refill;
    private String rotate;

    public String getRefill() {
        return refill;
    }

    public void setRefill(String refill) {
        this.refill = refill;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }
}
