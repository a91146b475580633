// Stand-in for the Baidu map SDK's Marker: keeps its options and runs its animation's timing (not drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;

public final class Marker extends Overlay {
    private final MarkerOptions options;
    private Animation animation;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setAnimation(Animation animation) {
        if (this.animation != null && this.animation != animation) this.animation.cancel();
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) animation.start();
    }

    public void cancelAnimation() {
        if (animation != null) animation.cancel();
    }

    @Override
    void removed() {
        cancelAnimation();
    }
}
