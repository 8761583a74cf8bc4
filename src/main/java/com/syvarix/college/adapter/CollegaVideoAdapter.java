/*
 * Binds video lessons to rows holding a ListGSYVdioPlayer, comment, share and like counts. Each
 * bind sets the player's url, cover and title through GSYVideoOptionBuilder. showMask is the row
 * whose mask is hidden. A thumbnail tap moves showMask there, rebinds the previous row, marks the
 * item clicked and starts playback. Other taps and the player's status callback go to the
 * SetOnClickListener set through onClickListener, and without one they do nothing. A like updates
 * the item and views before it is reported.
 */
package com.syvarix.college.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.syvarix.R;
import com.syvarix.bean.VideoNodeBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.utlis.glide.GlideUtlis;
import com.syvarix.view.ListGSYVdioPlayer;

import java.util.List;

public class CollegaVideoAdapter extends BaseQuickAdapter<VideoNodeBean, BaseViewHolder> {
    /**
     * Layout position whose mask is hidden; it starts at 0, so the first row begins unmasked.
     */
    private int showMask = 0;
    private SetOnClickListener onClickListener;
    /**
     * Shared by all rows and set back to true on every bind, including the rebind that
     * notifyItemChanged causes.
     */
    private boolean isFirst;

    public CollegaVideoAdapter(int layoutResId, @Nullable List<VideoNodeBean> data) {
        super(layoutResId, data);
    }

    public void onClickListener(SetOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoNodeBean item) {
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvShare = helper.getView(R.id.tv_share);
        TextView tvLike = helper.getView(R.id.tv_like);
        ListGSYVdioPlayer listGSYVPlayer = helper.getView(R.id.gsyv_list_video);
        tvComment.setText(String.valueOf(item.getComment_count()));
        tvShare.setText(String.valueOf(item.getShare_count()));
        tvLike.setText(String.valueOf(item.getPraise_count()));
        helper.setText(R.id.tv_title_context, item.getCourse_node_name());
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name())
                .append(" ").append(TimeUtils.getInstance().timestampHHMM(item.getTotal_time() * 1000L));
        CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tvLike, item.isIs_praise() ? R.drawable.ic_like_click : R.drawable.ic_like);
        tvLike.setTextColor(item.isIs_praise() ? mContext.getResources().getColor(R.color.color57DBC7) : mContext.getResources().getColor(R.color.color40ffffff));
        listGSYVPlayer.tvVideoTime.setText(stringBuffer);
        listGSYVPlayer.tvVideoTime.setBackground(GradientDrawabUtlis.getInstance()
                .setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color70000000), mContext.getResources().getDimensionPixelSize(R.dimen.dp_1),
                        mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5), mContext.getResources().getColor(R.color.color50ffffff)));
        // A new thumbnail ImageView is created on every bind and loaded by Glide.
        ImageView imageView = new ImageView(mContext);
        GlideUtlis.getInstance(mContext).setGlideRectangle(item.getImage(), imageView);
        //增加封面
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The play tag is the simple name of BaseQuickAdapter, and the play position is the row's
        // layout position.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setUrl(item.getUrl())
                .setVideoTitle(item.getCourse_node_name())
                .setCacheWithPlay(true)
                .setPlayTag(BaseQuickAdapter.class.getSimpleName())
                .setPlayPosition(helper.getLayoutPosition())
                .build(listGSYVPlayer);
        // Only the showMask row has its mask hidden; every other row is covered.
        listGSYVPlayer.rlMask.setVisibility(helper.getLayoutPosition() == showMask ? View.GONE : View.VISIBLE);
        // After a thumbnail tap, the title panel is hidden and the start icon and title text are
        // shown. Rebinding keeps that state because it is stored on the item.
        listGSYVPlayer.constraintTitle.setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
        listGSYVPlayer.ivStart.setVisibility(item.isClick() ? View.VISIBLE : View.GONE);
        listGSYVPlayer.tvTitleTextView.setVisibility(!item.isClick() ? View.GONE : View.VISIBLE);
        isFirst = true;
        listGSYVPlayer.thumb.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // For example, with showMask 0, a tap on row 2 rebinds row 0 so its mask returns, then
            // sets showMask to 2.
            if (isFirst) {
                if (showMask != helper.getLayoutPosition()) {
                    notifyItemChanged(showMask);
                    isFirst = false;
                }
            }
            showMask = helper.getLayoutPosition();
            item.setClick(true);
            listGSYVPlayer.constraintTitle.setVisibility(View.GONE);
            listGSYVPlayer.startPlayLogic();

        });
        listGSYVPlayer.constraintTitle.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (onClickListener != null)
                onClickListener.click(item.getCourse_node_id(), helper.getLayoutPosition());


        });
        // On the player's status callback, the current playback position and node id are
        // forwarded.
        listGSYVPlayer.getPlayStatusListener(() -> {
            if (onClickListener != null) {
                onClickListener.clickRecordTime(listGSYVPlayer.getCurrentPositionWhenPlaying(), item.getCourse_node_id());
            }
        });
        helper.itemView.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (onClickListener != null)
                onClickListener.click(item.getCourse_node_id(), helper.getLayoutPosition());

        });
        tvComment.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (onClickListener != null)
                onClickListener.clickComment(item.getCourse_node_id());

        });
        tvShare.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view, 500)) {
                return;
            }
            if (onClickListener != null) {
                onClickListener.clickShare(item.getCourse_node_id(), helper.getLayoutPosition());

            }

        });
        tvLike.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view, 500)) {
                return;
            }
            if (onClickListener == null) {
                return;
            }
            // Likes only go one way; a liked item ignores further taps.
            if (!item.isIs_praise()) {
                //是否点赞，true已点赞，false未点赞
                item.setIs_praise(true);
                CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tvLike, R.drawable.ic_like_click);
                // The new count is the displayed number plus one, so "12" becomes 13. It is stored
                // on the item so a rebind shows it.
                item.setPraise_count(Integer.parseInt(tvLike.getText().toString()) + 1);
                tvLike.setText(String.valueOf(item.getPraise_count()));
                tvLike.setTextColor(mContext.getResources().getColor(R.color.color57DBC7));

                onClickListener.clickLike(item.getCourse_node_id());
            }
        });


    }

    /**
     * Callbacks to the host screen; each gets the lesson's course_node_id, and some also get the
     * row position.
     */
    public interface SetOnClickListener {
        void click(int course_node_id, int position);

        void clickComment(int course_node_id);

        void clickShare(int course_node_id, int position);

        void clickLike(int course_node_id);

        void clickRecordTime(int currPlayTime, int course_node_id);

    }
}
