// Stand-in for an unknown video player view (not served by any registry): it takes a video url, a
// thumb and a title, and shows the thumb; playing is left to the real player.
package com.xckj.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class JCVideoPlayer extends FrameLayout {

    private final ImageView thumbView;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean a(String url, String thumb, String title) {
        setContentDescription(title);
        Glide.with(getContext()).load(thumb).into(thumbView);
        return true;
    }
}
