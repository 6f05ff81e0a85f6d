/*
 * Pairs a miles string with a list of ChildModel entries; setChild keeps the given list itself and
 * getChild returns that same list.
 */
package com.valvoto.trident_bb.MVP_Pattern;

import java.util.ArrayList;

public class GroupModel {
    private String miles;
    private ArrayList<ChildModel> child;

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public ArrayList<ChildModel> getChild() {
        return child;
    }

    public void setChild(ArrayList<ChildModel> child) {
        this.child = child;
    }
}
