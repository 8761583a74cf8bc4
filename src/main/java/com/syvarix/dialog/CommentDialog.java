/*
 * Shows a full-width comment box at the bottom of the screen and hands the trimmed text to the
 * registered OnClickListener. onCreate sets a style with no title, onCreateView inflates the
 * layout and caches the Dialog, and onStart later uses that cached Dialog to pin the window and
 * open the soft keyboard. The listener is read only when send is tapped, so it can be set at any
 * time before that. show skips the add while the fragment is already added.
 */
package com.syvarix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syvarix.R;
import com.syvarix.utlis.AntiShakeUtils;

/**
 * 写评论：输入框和发送按钮，发送的内容交给监听者
 */
public class CommentDialog extends DialogFragment {
    /**
     * Cached in onCreateView so onStart can reach the window; if getDialog returned null, onStart
     * leaves the window untouched.
     */
    private Dialog dialog;
    private OnClickListener mOnClickListener;

    /**
     * The listener sends the comment and closes the dialog; without it sending does nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        dialog = getDialog();
        EditText etComment = view.findViewById(R.id.et_comment);
        // The text is trimmed both for the empty check and for the value sent, so "  hi " goes out
        // as "hi" and "   " is dropped.
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // An empty comment is not sent.
            if (AntiShakeUtils.isInvalidClick(v) || TextUtils.isEmpty(etComment.getText().toString().trim())) {
                return;
            }
            // With no listener set, a valid tap is silently ignored and the text stays in the box.
            if (mOnClickListener != null) {
                mOnClickListener.click(etComment.getText().toString().trim());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 底部 全宽
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // Opens the keyboard as soon as the window gets focus, so the user can type at
                // once.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A second show while already added is ignored.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Called only with a trimmed, non-empty comment.
     */
    public interface OnClickListener {
        void click(String content);
    }
}
