package com.lannedex.carlife.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannedex.carlife.R;

/**
 * A menu row: icon, title, right-hand content text and an arrow. The setters return the view so
 * calls chain.
 */
public class OptionItemView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private ImageView arrowView;

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_option_item, this);
        iconView = findViewById(R.id.iv_option_icon);
        titleView = findViewById(R.id.tv_option_title);
        contentView = findViewById(R.id.tv_option_content);
        arrowView = findViewById(R.id.iv_option_arrow);
    }

    public OptionItemView setIcon(int resId, String title) {
        iconView.setImageResource(resId);
        titleView.setText(title);
        return this;
    }

    /**
     * The tag tells the rows apart in the shared click listener.
     */
    public OptionItemView setEnterListener(String tag, View.OnClickListener listener) {
        setTag(tag);
        setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the right-hand text, its colour ("#rrggbb"; empty keeps the default) and hides the
     * arrow when hideArrow is true.
     */
    public OptionItemView setEnterContent(String content, String color, boolean hideArrow) {
        contentView.setText(content);
        if (!TextUtils.isEmpty(color)) {
            contentView.setTextColor(Color.parseColor(color));
        }
        arrowView.setVisibility(hideArrow ? GONE : VISIBLE);
        return this;
    }
}
