// Stand-in for ExoPlayer 2.9's PlayerView: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Player;

/**
 * Shows a player with its controller. Like the real view, the controller's buttons carry the ids
 * named exo_play and exo_pause (the app's R.id), so screens can find them and click them; they
 * resume and pause the player. There is no video surface: the stand-in player decodes nothing.
 */
public class PlayerView extends FrameLayout {

    private Player player;
    private final LinearLayout controller;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = new LinearLayout(context);
        controller.addView(button("exo_play", android.R.drawable.ic_media_play, true));
        controller.addView(button("exo_pause", android.R.drawable.ic_media_pause, false));
        addView(controller, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private ImageView button(String idName, int icon, final boolean playWhenReady) {
        ImageView button = new ImageView(getContext());
        button.setId(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        button.setImageResource(icon);
        button.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(playWhenReady);
            }
        });
        return button;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        controller.setVisibility(useController ? VISIBLE : GONE);
    }
}
