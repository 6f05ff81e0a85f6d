/*
 * Builds a dialog whose only content is a new text field, and hands what the user typed to a
 * Send_CustomerLink when the positive button is pressed.
 */
package com.valvoto.trident_bb.Alert_Dialogue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.valvoto.trident_bb.Ancillary_Coverages.Send_CustomerLink;
import com.valvoto.trident_bb.R;

/**
 * A dialog with one field; its button hands the typed text to Send_CustomerLink.
 */
public class One_EditTextDialogue {
    private Activity activity;
    private Send_CustomerLink send_customerLink;

    public One_EditTextDialogue(Activity activity, Send_CustomerLink send_customerLink) {
        this.activity = activity;
        this.send_customerLink = send_customerLink;
    }

    public void alert_Dialogue(String title, String buttonText, String hint) {
        // A fresh field per call, so each dialog starts empty and shows only the hint.
        final EditText editText = new EditText(activity);
        editText.setHint(hint);
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Read at the moment of the press, not when the dialog was built; Cancel
                        // has no listener, so it dismisses without calling sendlink.
                        send_customerLink.sendlink(editText.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
