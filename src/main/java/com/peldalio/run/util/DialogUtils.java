/*
 * Builds and shows modal MaterialDialogs for privacy consent, the running commitment, two-way
 * confirmation and cheat warnings. Each method configures a builder and calls show at once,
 * returning nothing, so callers can react only through the callbacks. With cancelable(false) the
 * back key does not close them either.
 */
package com.peldalio.run.util;

import android.content.Context;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * The app's confirmation dialogs. They cannot be dismissed by tapping outside; each button
 * closes the dialog and then runs its callback.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Privacy consent; "同意" runs onAgree, "不同意" only closes the dialog. */
    public static void showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback onAgree) {
        // No negative callback is set, so a refusal gives the caller no signal; since the dialog
        // cannot be cancelled, agreeing or refusing is the only way out.
        new MaterialDialog.Builder(context)
                .title("用户协议和隐私政策")
                .content("欢迎使用本应用！在使用前请您仔细阅读《用户协议》和《隐私政策》。我们会按照其中的约定收集和使用"
                        + "您的信息（如定位信息用于记录跑步轨迹、相册和相机用于上传图片），用于向您提供服务。"
                        + "点击“同意”即表示您已阅读并同意上述协议。")
                .positiveText("同意")
                .negativeText("不同意")
                .onPositive(onAgree)
                .cancelable(false)
                .show();
    }

    /** The honest-running commitment; the only button runs onAgree. */
    public static void showCommitmentDialog(String title, String content, Context context, MaterialDialog.SingleButtonCallback onAgree) {
        // With a single button and no cancelling, the only way for the user to close this dialog
        // is to accept.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("我已阅读并承诺")
                .onPositive(onAgree)
                .cancelable(false)
                .show();
    }

    /** Two-button confirmation: positiveText runs onPositive, negativeText runs onNegative. */
    public static void showAchSubmitDialog(Context context, String title, String content, String negativeText, String positiveText,
                                           MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        // negativeText comes before positiveText in the arguments, so passing the two texts in the
        // wrong order puts each label on the other callback.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .cancelable(false)
                .show();
    }

    /** Warning about detected cheating with a single button. */
    public static void showCheatDialog(Context context, String title, String msg, String button, MaterialDialog.SingleButtonCallback onClick) {
        // Like the commitment dialog, this one can be left only through its single button.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .positiveText(button)
                .onPositive(onClick)
                .cancelable(false)
                .show();
    }
}
