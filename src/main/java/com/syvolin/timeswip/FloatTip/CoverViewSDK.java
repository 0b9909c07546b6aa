/*
 * Shows one floating window, tagged "cover", over other apps with the title and detail held in
 * DataUtil.nowTitle and nowDetail, and a close button that removes it. Each show call first
 * destroys any window under that tag, so at most one cover exists, then keeps the detail view so
 * setDetail can later replace its text.
 */
package com.syvolin.timeswip.FloatTip;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.syvolin.timeswip.FloatSDK.FloatWindow;
import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.DataUtil;

/**
 * A floating cover that shows the chosen prompter text over other apps, with a close control.
 */
public class CoverViewSDK {
    private static final CoverViewSDK INSTANCE = new CoverViewSDK();
    /**
     * The same tag links show, the close button and FloatWindow.destroy; the tests look the window
     * up by it too.
     */
    private static final String TAG = "cover";
    private TextView mDetail;

    public static CoverViewSDK getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        FloatWindow.destroy(TAG);
        View view = View.inflate(context, R.layout.float_cover, null);
        ((TextView) view.findViewById(R.id.id_title)).setText(DataUtil.nowTitle);
        mDetail = view.findViewById(R.id.id_detail);
        mDetail.setText(DataUtil.nowDetail);
        view.findViewById(R.id.id_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindow.destroy(TAG);
            }
        });
        FloatWindow.with(context).setView(view).setTag(TAG).setMoveType(2)
                .setDesktopShow(true).setMoveStyle(500, new AccelerateInterpolator()).build();
    }

    /**
     * Does nothing until show has run once, because mDetail stays null until then.
     */
    public void setDetail(String detail) {
        if (mDetail != null) {
            mDetail.setText(detail);
        }
    }
}
