/*
 * A frame with two layers, the cover under a centred play sign, driven by the player's state
 * changes through IControlComponent. attach stores the controller that taps act on; before attach,
 * taps do nothing.
 */
package com.quaratra.lily.widget.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.quaratra.lily.R;

/**
 * A feed page's overlay: the video's cover until it plays, and a play sign while it is paused. A
 * tap pauses or resumes the player of the controller it was added to.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private final ImageView thumb;
    private final ImageView playIcon;
    private BaseVideoController controller;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Black behind the cover, so the page stays black until an image is loaded into thumb.
        thumb.setBackgroundColor(Color.BLACK);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playIcon = new ImageView(context);
        playIcon.setImageResource(R.drawable.video_play);
        // Hidden at first; only the paused state shows it.
        playIcon.setVisibility(GONE);
        addView(playIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.togglePlay();
                }
            }
        });
    }

    /** The cover image, shown until the video plays. */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        // The component is its own view, so this whole frame is what the controller places.
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The cover hides once playback has started (playing or paused) and shows in every other
        // state. For example, pausing keeps the cover hidden and shows the play sign.
        thumb.setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
        playIcon.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }
}
