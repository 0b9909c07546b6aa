/*
 * Lists the saved WordBean rows from WordBeanSqlUtil in a grid, filters them as the user types in
 * the search view, and lets each row be edited, deleted, opened in another screen or shown in a
 * floating overlay. showListView reloads every row from the database into mWordBeanList and sets a
 * fresh WordAdapter. It runs on each onResume and after every delete or clear. Searching never
 * queries the database again; it narrows mWordBeanList in memory and hands the subset to the
 * adapter. The activity and adapter share mSearchName, which decides whether titles are drawn with
 * highlighted matches.
 */
package com.syvolin.timeswip.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.Bean.WordBean;
import com.syvolin.timeswip.Bean.WordBeanSqlUtil;
import com.syvolin.timeswip.FloatTip.CoverViewSDK;
import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.DataUtil;
import com.syvolin.timeswip.Util.JumpActivityUtils;
import com.syvolin.timeswip.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HistoryActivity extends BaseActivity {

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdDrawlayout;
    private LinearLayout mIdEmpty;
    private MySearchView mIdSearchView;
    private GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // initView must run before init, because init registers the listener on mIdTitleBar, which
        // is only assigned by the findViewById calls in initView.
        initView();

        init();
    }

    private void init(){
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

                HistoryActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

                // The emptiness check queries the database again rather than reading
                // mWordBeanList, so the warning reflects the stored rows even while a search has
                // narrowed the grid.
                List<WordBean> data = WordBeanSqlUtil.getInstance().searchAll();
                if(data.size() == 0){
                    ToastUtil.warning("当前内容数量为空");
                    return;
                }

                LayoutDialogUtil.showSureDialog(HistoryActivity.this, "温馨提示", "您是否要清空所有历史内容？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean success) {

                        if(success){
                            // All rows are deleted only after the user confirms; showListView then
                            // reloads the now empty table, which makes the empty view visible.
                            WordBeanSqlUtil.getInstance().delAll();

                            showListView();
                        }
                    }
                });


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here picks up rows edited in AddWordActivity once the user comes back.
        showListView();
    }


    /**
     * 显示数据列表
     */
    private List<WordBean> mWordBeanList;
    /**
     * Replaced with a new instance on every reload rather than updated in place; the search
     * listener only touches it once it is non-null.
     */
    private WordAdapter mWordAdapter;
    /**
     * Reads every row, shows id_empty only when there are zero rows, and sets an adapter over the
     * full list. A filter from earlier search text is not applied again here, while mSearchName
     * keeps its current value.
     */
    private void showListView(){
        mWordBeanList = WordBeanSqlUtil.getInstance().searchAll();
        if(mWordBeanList.size() == 0){
            mIdEmpty.setVisibility(View.VISIBLE);
        }
        else{
            mIdEmpty.setVisibility(View.GONE);
        }
        mWordAdapter = new WordAdapter(mWordBeanList);
        mIdGridview.setAdapter(mWordAdapter);
    }

    /**
     * Current search text, where "" or null means no filter. setData overwrites it, so clearing
     * the search leaves it null, which TextUtils.isEmpty also treats as empty.
     */
    private String mSearchName = "";
    private void initView(){
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdSearchView = findViewById(R.id.id_search_view);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String tip) {
                mSearchName = tip;
                if(TextUtils.isEmpty(mSearchName)){
                    // 自动恢复数据
                    if(mWordAdapter != null){
                        mWordAdapter.setData(mWordBeanList, null);
                    }
                }
                else{
                    // 过滤数据
                    List<WordBean> tmpData = new ArrayList<>();
                    // The subset reaches the adapter only when there are rows to filter. The match
                    // uses String.contains, so it is case-sensitive and a row is kept if either
                    // its title or its detail holds the text; for example, search "ab" keeps a row
                    // titled "xyz" whose detail is "cab".
                    if (mWordBeanList != null && mWordBeanList.size()>0) {
                        for (WordBean bean : mWordBeanList) {
                            if(bean.getTitle().contains(mSearchName) || bean.getDetail().contains(mSearchName)){
                                tmpData.add(bean);
                            }
                        }


                        if(mWordAdapter != null){
                            mWordAdapter.setData(tmpData, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void onclick(String tip) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Grid adapter that keeps a reference to the list it is given; setData swaps that reference.
     * getItem and getItemId return fixed values, so rows are read from mList by position.
     */
    private class WordAdapter extends BaseAdapter {

        private List<WordBean> mList;

        public WordAdapter(List<WordBean> mList){
            this.mList = mList;
        }


        @Override
        public Object getItem(int i) {return null;}

        @Override
        public long getItemId(int i) {return 0;}

        @Override
        public int getCount() {return mList.size();}

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call and the recycled view argument is ignored,
            // so each bound row gets fresh listeners that capture that position's wordBean.
            View itemView = View.inflate(HistoryActivity.this, R.layout.item_tici, null);
            TextView tiCiTitle = itemView.findViewById(R.id.id_title);
            TextView tiCiContent = itemView.findViewById(R.id.id_detail);
            LinearLayout btFloat = itemView.findViewById(R.id.bt_float);
            LinearLayout btActivity = itemView.findViewById(R.id.bt_activity);
            LinearLayout btLan = itemView.findViewById(R.id.bt_lan);
            LinearLayout btMore = itemView.findViewById(R.id.bt_more);
            LinearLayout btDel = itemView.findViewById(R.id.bt_del);
            TextView btStart = itemView.findViewById(R.id.bt_start);

            WordBean wordBean = mList.get(i);
            String allTitle = wordBean.getTitle();
            if(TextUtils.isEmpty(mSearchName)){
                tiCiTitle.setText(allTitle);
            }
            else{
                // Every occurrence of the search text in the title is wrapped in a red font tag,
                // e.g. title "abcab" with search "ab" shows both "ab" parts in red.
                // The title's own text is escaped, so "<", ">" and "&" in it show as they are.
                String[] parts = allTitle.split(Pattern.quote(mSearchName), -1);
                // The split above uses limit -1 so trailing empty parts are kept, because join
                // only places the red tag between parts. For example, title "xab" with search "ab"
                // splits into "x" and "", which joins to x followed by a red "ab"; the default
                // split would give only "x" and lose the highlight.
                for (int k = 0; k < parts.length; k++) parts[k] = TextUtils.htmlEncode(parts[k]);
                tiCiTitle.setText(Html.fromHtml(TextUtils.join("<font color='#FF0000'>"+TextUtils.htmlEncode(mSearchName)+"</font>", parts)));
            }
            tiCiContent.setText(wordBean.getDetail());

            btFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The float, land and start buttons pass the row through static fields on
                    // DataUtil instead of Intent extras.
                    floatMethod(wordBean);
                }
            });

            btLan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    land(wordBean);
                }
            });

            btStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pro(wordBean);
                }
            });

            btMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The popup's edit choice below sends the same three extras to
                    // AddWordActivity, so both paths must stay in step.
                    Intent intent=new Intent(HistoryActivity.this, AddWordActivity.class);
                    intent.putExtra("tipID", wordBean.getWordID());
                    intent.putExtra("title", wordBean.getTitle());
                    intent.putExtra("detail", wordBean.getDetail());
                    startActivity(intent);
                }
            });

            btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LayoutDialogUtil.showSureDialog(HistoryActivity.this, getString(R.string.sd08), getString(R.string.sd09), true, true, getString(R.string.cancel), getString(R.string.sure), new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean success) {

                            if(success){
                                try {
                                    // Deletes by WordID, then reloads the whole list. Any
                                    // exception from the delete or the reload is caught and only
                                    // printed, which leaves the grid as it was.
                                    WordBeanSqlUtil.getInstance().delByID(wordBean.getWordID());

                                    showListView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });



            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String[] data = new String[]{
                            "编辑内容",
                            "删除内容",
                    };
                    // The popup is anchored on the row, and the index passed to onSelect matches
                    // the position in data: 0 edits and 1 deletes.
                    YYSDK.getInstance().showPopup(HistoryActivity.this, data, null, itemView, new OnSelectListener() {
                        @Override
                        public void onSelect(int i, String data) {

                            switch(i){
                                case 0:
                                    Intent intent=new Intent(HistoryActivity.this, AddWordActivity.class);
                                    intent.putExtra("tipID", wordBean.getWordID());
                                    intent.putExtra("title", wordBean.getTitle());
                                    intent.putExtra("detail", wordBean.getDetail());
                                    startActivity(intent);
                                    break;
                                case 1:
                                    // Unlike the delete button, this choice deletes at once, with
                                    // no confirmation dialog and no try/catch.
                                    WordBeanSqlUtil.getInstance().delByID(wordBean.getWordID());

                                    showListView();
                                    break;
                            }
                        }
                    });

                }
            });
            return itemView;
        }

        /**
         * Replaces the shown list and the shared search text together, so getView highlights with
         * the same text the list was filtered by. notifyDataSetChanged makes the grid call
         * getCount and getView again.
         */
        public void setData(List<WordBean> tmpData, String tip) {
            this.mList = tmpData;
            mSearchName = tip;
            notifyDataSetChanged();
        }



    }

    /**
     * Sets only the title and detail. DataUtil.nowID keeps its previous value, because floatMethod
     * is the only method here that assigns it.
     */
    private void pro(WordBean wordBean) {
        DataUtil.nowTitle = wordBean.getTitle();
        DataUtil.nowDetail = wordBean.getDetail();
        JumpActivityUtils.JumpToActivity(HistoryActivity.this, WordProTiCiActivity.class);
    }

    /**
     * Same hand-off as pro, but opens WordLanTiCiActivity.
     */
    private void land(WordBean wordBean) {
        DataUtil.nowTitle = wordBean.getTitle();
        DataUtil.nowDetail = wordBean.getDetail();
        JumpActivityUtils.JumpToActivity(HistoryActivity.this, WordLanTiCiActivity.class);



    }

    /**
     * The row is written to DataUtil before the overlay permission check, so those fields change
     * even when the method returns early. Without the permission it shows an error toast, calls
     * YYPerUtils.openOp and stops, and the user must press the button again. With the permission
     * it shows the cover view using the application context and then calls MyApp.updateDetail.
     */
    private void floatMethod(WordBean wordBean) {

        // 悬浮球
        DataUtil.nowID = wordBean.getWordID();
        DataUtil.nowTitle = wordBean.getTitle();
        DataUtil.nowDetail = wordBean.getDetail();
        if(!YYPerUtils.hasOp()){
            ToastUtil.err("请先打开悬浮权限！");
            YYPerUtils.openOp();
            return;
        }
        Log.d("WordAdapter", "FloatEnumShow");
        CoverViewSDK.getInstance().show(MyApp.getContext());
        MyApp.getInstance().updateDetail();
    }


}
