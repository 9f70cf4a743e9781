// Stand-in for the dueeeke video player (dkplayer, not served): a view that a controller keeps
// informed of the player's state.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    /** Called when the component is added to a controller. */
    void attach(BaseVideoController controller);

    View getView();

    /** One of the VideoView.STATE_ values. */
    void onPlayStateChanged(int playState);
}
