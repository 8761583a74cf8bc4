package com.syvarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvarix.R;

/**
 * Audio player of the lesson screen: the video player's start and play-state handling with a
 * cover and previous/next chapter buttons (their clicks are handled by the screen).
 */
public class DetailsGSYAudioPlayer extends DetailsGSYVdioPlayer {
    public ImageView ivAudioCover;
    public View llAudioNextChapter;
    public View llAudioPreviousChapter;

    public DetailsGSYAudioPlayer(Context context) {
        super(context);
        initView();
    }

    public DetailsGSYAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        ivAudioCover = findViewById(R.id.iv_audio_cover);
        llAudioNextChapter = findViewById(R.id.ll_audio_next_chapter);
        llAudioPreviousChapter = findViewById(R.id.ll_audio_previous_chapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_details_gsy_audio_player;
    }
}
