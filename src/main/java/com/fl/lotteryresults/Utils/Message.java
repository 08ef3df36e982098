package com.fl.lotteryresults.Utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The dialogs the screens show: one loading dialog at a time, kept until closeDialog(), and an
 * alert for errors.
 */
public class Message {

    private static ProgressDialog dialog;

    public static void showLoadingDialog(String message, Context context) {
        dialog = ProgressDialog.show(context, null, message);
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showErrorDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
