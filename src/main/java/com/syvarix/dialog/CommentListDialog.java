/*
 * Hosts a CommentFragment in a dialog that spans the screen width at the bottom and covers two
 * thirds of the screen height. The caller sets arguments on the instance from getInstance, and
 * onCreateView passes that same Bundle to the child, so the child sees exactly what the caller
 * set. The child is added only on a fresh creation, because after a restore the child
 * FragmentManager brings back its own copy. onStart sizes the window through the Dialog cached in
 * onCreateView.
 */
package com.syvarix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvarix.R;
import com.syvarix.college.fragmetn.CommentFragment;

/**
 * 课程节点的评论列表（视频列表点评论时弹出），参数 course_node_id
 */
public class CommentListDialog extends DialogFragment {
    private Dialog dialog;

    /**
     * A new dialog each time, so every lesson gets its own arguments and list.
     */
    public static CommentListDialog getInstance() {
        return new CommentListDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_list, container, false);
        dialog = getDialog();
        //评论列表：课程详情的评论页，参数 course_node_id 原样传入
        if (savedInstanceState == null) {
            CommentFragment fragment = new CommentFragment();
            fragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.fl_comment, fragment).commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 底部 全宽 屏幕高度的三分之二
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Integer arithmetic on the pixel height: a 1920 px screen gives 1920 * 2 / 3 =
                // 1280 px, and multiplying first keeps the remainder from being lost early.
                layoutParams.height = ScreenUtils.getScreenHeight() * 2 / 3;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Two fast taps therefore add the dialog only once.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
