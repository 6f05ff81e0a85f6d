/*
 * Receives the text typed into One_EditTextDialogue's field.
 */
package com.valvoto.trident_bb.Ancillary_Coverages;

public interface Send_CustomerLink {
    void sendlink(String strEmail);
}
