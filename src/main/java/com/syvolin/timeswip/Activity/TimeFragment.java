/*
 * Shows the stored timed entries as a list and reloads it from TimeBeanSqlUtil each time the
 * fragment resumes, so entries added or changed in AddTimeSwipActivity appear on return. Each
 * entry is keyed by its time string. A row tap opens the editor with that time, a long press
 * deletes by time after a confirm dialog, and the row's check box saves the entry with its new
 * enabled state. The title bar's back button opens the help screen.
 */
package com.syvolin.timeswip.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.timeswip.Bean.TimeBean;
import com.syvolin.timeswip.Bean.TimeBeanSqlUtil;
import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.ActivityUtil;
import com.syvolin.timeswip.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Timing tab: lists the timed entries; the menu adds one, a row edits it, its check box turns it
 * on or off and a long press deletes it.
 */
public class TimeFragment extends Fragment {
    /**
     * Day names indexed by the week digits of a TimeBean, with 0 for Sunday through 6 for
     * Saturday.
     */
    private static final String WEEK = "日一二三四五六";
    private Context mContext;
    private ListView mIdListview;
    private TextView mIdEmpty;
    /**
     * showList replaces this list rather than changing it, and the adapter and the click handlers
     * index into whichever list it holds at the time.
     */
    private List<TimeBean> mList = new ArrayList<>();

    public TimeFragment() {
    }

    /**
     * Only this constructor sets mContext, which the title bar, the list handlers and the adapter
     * use to start screens and inflate rows.
     */
    public TimeFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time, null);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdEmpty = view.findViewById(R.id.id_empty);
        ((TitleBarView) view.findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                ActivityUtil.skipActivity(mContext, HelpActivity.class);
            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, AddTimeSwipActivity.class);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, AddTimeSwipActivity.class);
                // Only the time is passed, because it is the unique key that
                // TimeBeanSqlUtil.searchByID finds an entry by.
                intent.putExtra("time", mList.get(i).getTime());
                startActivity(intent);
            }
        });
        mIdListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                final TimeBean bean = mList.get(i);
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您确定要删除 " + bean.getTime() + " 的定时吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (isOk) {
                            // Deletes by time, the column kept unique in the table, then reloads
                            // so the row disappears.
                            TimeBeanSqlUtil.getInstance().delByID(bean.getTime());
                            showList();
                        }
                    }
                });
                // Returning true consumes the long press, so the plain item click does not also
                // open the editor.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showList();
    }

    private void showList() {
        mList = TimeBeanSqlUtil.getInstance().searchAll();
        mIdEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is set each time instead of notifying the old one, and it reads the mList
        // that was just replaced.
        mIdListview.setAdapter(new TimeAdapter());
    }

    private static String directName(String direct) {
        switch (direct) {
            case "up":
                return "上滑";
            case "down":
                return "下滑";
            case "right":
                return "右滑";
            // Any value other than up, down or right is shown as a left swipe.
            default:
                return "左滑";
        }
    }

    private class TimeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row and ignores the recycled view, so a row's check box
            // listener belongs to the bean at that position.
            View itemView = View.inflate(mContext, R.layout.item_time, null);
            final TimeBean bean = mList.get(i);
            StringBuilder week = new StringBuilder("周");
            for (char day : bean.getWeek().toCharArray()) {
                // Each week digit picks its day name, e.g. "135" takes positions 1, 3 and 5 and
                // shows 周一三五.
                week.append(WEEK.charAt(day - '0'));
            }
            ((TextView) itemView.findViewById(R.id.id_time)).setText(bean.getTime());
            ((TextView) itemView.findViewById(R.id.id_week)).setText(week);
            ((TextView) itemView.findViewById(R.id.id_action)).setText(bean.getIsStop() ? "停止" : "开始 " + directName(bean.getAction_direct()));
            final CheckBox enable = itemView.findViewById(R.id.id_enable);
            enable.setChecked(bean.getEnable());
            enable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean is written back through add, which replaces the row with the
                    // same time, so only the enabled flag changes.
                    bean.setEnable(enable.isChecked());
                    TimeBeanSqlUtil.getInstance().add(bean);
                }
            });
            return itemView;
        }
    }
}
