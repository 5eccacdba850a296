/*
 * Shows a multi-choice list of the options stored in its arguments. On confirm it passes the
 * indices of the checked items to the host MyApplyActivity. The host is looked up at click time,
 * so this dialog can only be shown from a MyApplyActivity.
 */
package com.peldalio.run.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.peldalio.run.ui.activity.MyApplyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选对话框（申请阶段），确定后把选中下标交给 MyApplyActivity.selectStage
 */
public class DialogFragment extends androidx.fragment.app.DialogFragment {

    public DialogFragment() {
    }

    /**
     * 选项放进 arguments、回调走宿主 Activity，重建后仍可用
     */
    public DialogFragment(String[] options, MyApplyActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("options", options);
        setArguments(bundle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] options = requireArguments().getStringArray("options");
        boolean[] checked = new boolean[options.length];
        return new AlertDialog.Builder(requireContext())
                .setTitle("请选择阶段")
                .setMultiChoiceItems(options, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<Integer> list = new ArrayList<>();
                    // Indices are collected in ascending order, so checking item 2 and then item 0
                    // yields [0, 2]. With nothing checked, an empty list is passed.
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) list.add(i);
                    }
                    ((MyApplyActivity) requireActivity()).selectStage(list);
                })
                .create();
    }
}
