/*
 * Constructs an AlertDialog.Builder on the given activity and adds nothing to it, so callers set
 * the message and buttons themselves.
 */
package com.ralnonor.shoppingguide.ui.widget.dialog.confirm;

import android.app.Activity;
import android.app.AlertDialog;

/** Builds a confirm dialog: a message with a positive and a negative button. */
public class ConfirmDialogBuilder extends AlertDialog.Builder {

    public ConfirmDialogBuilder(Activity activity) {
        super(activity);
    }
}
