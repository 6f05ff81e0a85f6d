/*
 * Checks that a text field is not blank and shows or clears the error on its TextInputLayout.
 */
package com.valvoto.trident_bb.Navigation_Drawer;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class Check_EditText {
    private Activity activity;

    public Check_EditText(Activity activity) {
        this.activity = activity;
    }

    /**
     * False, with the message as the field's error, when the field is empty.
     */
    public boolean checkUserame(EditText editText, TextInputLayout textInputLayout, String message) {
        // Trimmed, so a field holding only spaces fails too.
        if (editText.getText().toString().trim().isEmpty()) {
            textInputLayout.setError(message);
            return false;
        }
        // Clearing matters: a field that failed before loses its old message once it passes.
        textInputLayout.setError(null);
        return true;
    }
}
