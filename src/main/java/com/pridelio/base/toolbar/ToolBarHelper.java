/*
 * Fills in the title bar from the shared base layout and makes it visible. It routes back,
 * right-icon and right-text taps to one listener. The listener defaults to the activity when the
 * activity implements ToolBarListener. The setters return this, so they can be chained.
 */
package com.pridelio.base.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.base.R;

/**
 * Shows and fills the title bar of the base layout. The activity is the listener unless another
 * is set.
 */
public class ToolBarHelper implements View.OnClickListener {
    private final TextView title;
    private final ImageView right;
    private final TextView rightText;
    private ToolBarListener listener;

    public ToolBarHelper(Activity activity) {
        // The bar is hidden in the layout until a helper is built for it.
        activity.findViewById(R.id.tittlebar).setVisibility(View.VISIBLE);
        title = activity.findViewById(R.id.toolbar_tittle);
        right = activity.findViewById(R.id.toolbar_right);
        rightText = activity.findViewById(R.id.right_text);
        activity.findViewById(R.id.toolbar_left).setOnClickListener(this);
        right.setOnClickListener(this);
        rightText.setOnClickListener(this);
        // An activity that is not a ToolBarListener leaves the listener null until
        // setToolbarListener is called. Until then, taps are ignored.
        if (activity instanceof ToolBarListener) {
            listener = (ToolBarListener) activity;
        }
    }

    public ToolBarHelper setTitle(String text) {
        title.setText(text);
        return this;
    }

    public ToolBarHelper setRightDrawable(int drawableRes) {
        right.setImageResource(drawableRes);
        // The right icon and the right text each show only once content is set for them.
        right.setVisibility(View.VISIBLE);
        return this;
    }

    public ToolBarHelper setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        return this;
    }

    public ToolBarHelper setToolbarListener(ToolBarListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only the back view goes left. The right icon and right text both lead to onRightClick.
        if (v.getId() == R.id.toolbar_left) {
            listener.onLeftClick();
        } else {
            listener.onRightClick();
        }
    }
}
