/*
 * Shows a bottom share sheet that fetches share data for an id and sends it to a WeChat chat as a
 * web page. The id and one of four content types come in through the arguments. Tapping the WeChat
 * option shows a LodaDialog and asks ShareViewModel for that type's data. When the data arrives,
 * it hides the loading box and passes a WeChatShareBean to WeChatShare. A share result of 0
 * notifies the ShareListener given to getShareListener and, except for rebates, closes the sheet.
 */
package com.syvarix.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.syvarix.R;
import com.syvarix.share.WeChatShare;
import com.syvarix.share.bean.ShareBean;
import com.syvarix.share.bean.ShareRebateBean;
import com.syvarix.share.bean.WeChatShareBean;
import com.syvarix.share.model.ShareViewModel;
import com.syvarix.utlis.AntiShakeUtils;

/**
 * 分享
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * 1:课程节点,2:课程,3:作者,4:返利
     */
    public final static int SHARE_COURSE_NODE = 1;
    public final static int SHARE_COURSE = 2;
    public final static int SHARE_AUTHOR = 3;
    public final static int SHARE_REBATE = 4;
    private Dialog dialog;
    /**
     * Id of the item to share, passed unchanged to the view model request that mType selects.
     */
    private String mId;
    /**
     * One of the SHARE_ constants; it chooses both the request and how the reply's fields map onto
     * the share.
     */
    private int mType;
    private ShareViewModel viewModel;
    /**
     * Optional; it is called only on success, meaning a share result of 0.
     */
    private ShareListener mShareListener;

    /**
     * Stores the listener; the share callbacks read the field when the result arrives, so it can
     * be set at any time before then.
     */
    public void getShareListener(ShareListener shareListener) {
        mShareListener = shareListener;
    }

    /**
     * For the system, which restores the dialog with its arguments.
     */
    public ShareDialog() {
    }

    /**
     * id and type go into the arguments so they survive recreation of the fragment.
     */
    public ShareDialog(String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when type is absent, which matches no SHARE_ constant.
        mId = getArguments().getString("id");
        mType = getArguments().getInt("type");
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // Scoped to this fragment through ViewModelProviders.of(this), so each sheet has its own
        // ShareViewModel.
        viewModel = ViewModelProviders.of(this).get(ShareViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        dialog = getDialog();
        TextView tvWechatShare = view.findViewById(R.id.tv_wechat_share);
        TextView tvWeiboShare = view.findViewById(R.id.tv_weibo_share);

        tvWechatShare.setOnClickListener(this);
        tvWeiboShare.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks that AntiShakeUtils rejects do nothing.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_wechat_share:
                // A new loading box is created for each tap and shown through getFragmentManager
                // with the tag "lode". Each branch below hides it when its data first arrives,
                // whether or not data came back.
                LodaDialog lodaDialog = new LodaDialog();
                lodaDialog.show(getFragmentManager(), "lode");
                //分享到好友会话
                switch (mType) {
                    case SHARE_COURSE_NODE://1，课程节点
                        // Maps the reply's title, description, thumbnail URL and short URL onto
                        // the share. A null reply only hides the loading box and leaves the sheet
                        // open.
                        viewModel.getShareCourseNode(mId).observe(this, new Observer<ShareBean>() {
                            @Override
                            public void onChanged(ShareBean shareBean) {
                                lodaDialog.dismiss();
                                if (shareBean != null) {
                                    WeChatShareBean weChatShareBean = new WeChatShareBean();
                                    weChatShareBean.setTitle(shareBean.getTitle())
                                            .setDescription(shareBean.getDescription())
                                            .setThumbData(shareBean.getThumb_url())
                                            .setUrl(shareBean.getFull_short_url())
                                            .setScene(SendMessageToWX.Req.WXSceneSession);
                                    // State 0 counts as success: the sheet closes, then the
                                    // listener is told. Any other state leaves the sheet open and
                                    // sends no callback.
                                    WeChatShare.getInstance(getContext()).startShareWeb(weChatShareBean, state -> {
                                        if (state == 0) {
                                            dismiss();
                                            if (mShareListener != null) {
                                                mShareListener.success();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case SHARE_COURSE://2，课程
                        // Same flow as the course-node case, using the course request.
                        viewModel.getShareCourse(mId).observe(this, new Observer<ShareBean>() {
                            @Override
                            public void onChanged(ShareBean shareBean) {
                                lodaDialog.dismiss();
                                if (shareBean != null) {
                                    WeChatShareBean weChatShareBean = new WeChatShareBean();
                                    weChatShareBean.setTitle(shareBean.getTitle())
                                            .setDescription(shareBean.getDescription())
                                            .setThumbData(shareBean.getThumb_url())
                                            .setUrl(shareBean.getFull_short_url())
                                            .setScene(SendMessageToWX.Req.WXSceneSession);
                                    WeChatShare.getInstance(getContext()).startShareWeb(weChatShareBean, state -> {
                                        if (state == 0) {
                                            dismiss();
                                            if (mShareListener != null) {
                                                mShareListener.success();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case SHARE_AUTHOR://3，作者
                        // Same flow again, using the author request.
                        viewModel.getShareAuthor(mId).observe(this, new Observer<ShareBean>() {
                            @Override
                            public void onChanged(ShareBean shareBean) {
                                lodaDialog.dismiss();
                                if (shareBean != null) {
                                    WeChatShareBean weChatShareBean = new WeChatShareBean();
                                    weChatShareBean.setTitle(shareBean.getTitle())
                                            .setDescription(shareBean.getDescription())
                                            .setThumbData(shareBean.getThumb_url())
                                            .setUrl(shareBean.getFull_short_url())
                                            .setScene(SendMessageToWX.Req.WXSceneSession);
                                    WeChatShare.getInstance(getContext()).startShareWeb(weChatShareBean, state -> {
                                        if (state == 0) {
                                            dismiss();
                                            if (mShareListener != null) {
                                                mShareListener.success();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case SHARE_REBATE://4，返利
                        // Rebate replies use their own fields: content becomes the description,
                        // share_qr_code the thumbnail and share_short_url the link.
                        viewModel.getShareRebate(mId).observe(this, new Observer<ShareRebateBean>() {
                            @Override
                            public void onChanged(ShareRebateBean shareRebateBean) {
                                lodaDialog.dismiss();
                                if (shareRebateBean != null) {
                                    WeChatShareBean weChatShareBean = new WeChatShareBean();
                                    weChatShareBean.setTitle(shareRebateBean.getTitle())
                                            .setDescription(shareRebateBean.getContent())
                                            .setThumbData(shareRebateBean.getShare_qr_code())
                                            .setUrl(shareRebateBean.getShare_short_url())
                                            .setScene(SendMessageToWX.Req.WXSceneSession);
                                    WeChatShare.getInstance(getContext()).startShareWeb(weChatShareBean, state -> {
                                        // On success this branch only calls the listener; unlike
                                        // the other three cases, it does not dismiss the sheet.
                                        if (state == 0) {
                                            if (mShareListener != null) {
                                                mShareListener.success();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // A bottom sheet: full width, and a quarter of the screen height, for example 1920
                // / 4 = 480 px on a 1920 px tall screen.
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getScreenHeight() / 4;
                window.setAttributes(layoutParams);
                // No dimming behind the sheet. setCanceledOnTouchOutside is not called here, so
                // outside taps behave as the theme and Dialog defaults make them.
                window.setDimAmount(0f);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Guard so that a second show on the same instance does not add it twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Single callback, fired after a share result of 0.
     */
    public interface ShareListener {
        void success();
    }
}
