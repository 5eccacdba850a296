// Stand-in for XUI's DialogLoader: shows ready-made dialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    /** A message with one button that closes it. */
    public Dialog showTipDialog(Context context, String title, String content, String submitText) {
        return new MaterialDialog.Builder(context).title(title).content(content).positiveText(submitText).show();
    }
}
