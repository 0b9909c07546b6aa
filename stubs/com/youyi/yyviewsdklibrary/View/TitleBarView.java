// Stand-in for the maker's yyviewsdklibrary, which is not to be had: a title bar with a back slot, a title and
// a menu slot. The layout gives the title as android:text, the menu label as android:hint (no hint: no menu)
// and the back label as android:contentDescription (default 返回).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence back = text(context, attrs, android.R.attr.contentDescription);
        mBack = slot(context, back == null ? "返回" : back, 0);
        mTitle = slot(context, text(context, attrs, android.R.attr.text), 1);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mTitle.setSingleLine();
        CharSequence menu = text(context, attrs, android.R.attr.hint);
        mMenu = slot(context, menu, 0);
        mMenu.setVisibility(menu == null ? INVISIBLE : VISIBLE);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onMenuClick(v);
            }
        });
    }

    private static CharSequence text(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence text = a.getText(0);
        a.recycle();
        return text;
    }

    private TextView slot(Context context, CharSequence text, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(24, 0, 24, 0);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
