// Stand-in for the dueeeke video player (dkplayer, not served): the controller a VideoView
// reports its state to, which hands it on to its control components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {

    private final List<IControlComponent> components = new ArrayList<>();
    private final List<IControlComponent> privateComponents = new ArrayList<>();
    protected VideoView mPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
    }

    /**
     * A private component lives elsewhere in the view tree (for example in a list page) and only
     * receives the state; a public one is also shown inside this controller.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        (isPrivate ? privateComponents : components).add(component);
        if (!isPrivate) {
            addView(component.getView());
        }
        component.attach(this);
        if (mPlayer != null) {
            component.onPlayStateChanged(mPlayer.getCurrentPlayState());
        }
    }

    /** Drops the private components, which belong to the page the player is leaving. */
    public void removePrivateComponents() {
        privateComponents.clear();
    }

    /** Starts a paused player and pauses a playing one. */
    public void togglePlay() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    /** Called by the VideoView on every state change. */
    public void setPlayState(int playState) {
        for (IControlComponent c : components) {
            c.onPlayStateChanged(playState);
        }
        for (IControlComponent c : privateComponents) {
            c.onPlayStateChanged(playState);
        }
    }
}
