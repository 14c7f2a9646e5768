package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for mediarouter-v7's MediaRouteButton (no registry serves mediarouter-v7): the button
 * that picks a Cast device. Cast finds no device here, so, as the real one does with no route to
 * offer, it stays hidden.
 */
public class MediaRouteButton extends View {

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
