/*
 * Hosts the page-turner control screen: it shows the stored stay time, turn count and swipe
 * duration, lets the user edit them through number dialogs, and starts or stops the page-turner.
 * Views are bound and click handling is wired in onCreateView. onResume then refreshes the values,
 * the start/stop button state and the accessibility tip. The stored open-read flag in DataUtil is
 * the shared state read and written by the power button, onResume and the StopReadBean handler.
 * EventBus registration lasts from onCreateView to onDestroyView, so bus events only reach the
 * fragment while its view exists.
 */
package com.syvolin.timeswip.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.intentsdklibrary.Bean.OpenAsBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.App.StopReadBean;
import com.syvolin.timeswip.Bean.InitFloatBean;
import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.ActivityUtil;
import com.syvolin.timeswip.Util.DataUtil;
import com.syvolin.timeswip.Util.EditDialogUtil;
import com.syvolin.timeswip.Util.FloatManager;
import com.syvolin.timeswip.Util.LayoutDialogUtil;
import com.syvolin.timeswip.Util.LogUtil;
import com.syvolin.timeswip.Util.MathUtils;
import com.syvolin.timeswip.wxapi.YYPaySDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatFragment extends Fragment implements View.OnClickListener {


    /*
* EventBus 方法*/
    // 关闭 【翻页器】
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StopReadBean event) {
        LogUtil.d(TAG, "当前数据：" + DataUtil.getOpenRead(MyApp.getContext()));
        // Rereads the stored flag rather than trusting the button text, so a stop made outside
        // this screen turns the button back to "start" as soon as the event arrives.
        checkOpenRead();
    }


    // 打开无障碍
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenAsBean event) {
        // Reruns the accessibility check immediately on the event, so the tip can hide without
        // waiting for the next onResume.
        setPer();
    }


    /**
     * View references are filled by initView and are only valid while the view exists, between
     * onCreateView and onDestroyView.
     */
    private TitleBarView mIdTitleBar;
    private TextView mIdTime;
    private ImageView mIdTimeEdit;
    private TextView mIdNum;
    private ImageView mIdNumEdit;
    private TextView mIdSwipTime;
    private ImageView mIdSwipTimeEdit;
    private TextView mIdPower;
    private RelativeLayout mIdFloatLayout;
    private LinearLayout mIdTipLayout;
    private LinearLayout mIdSwipUp;
    private LinearLayout mIdSwipDown;
    private LinearLayout mIdSwipLeft;
    private LinearLayout mIdSwipRight;
    private static final String TAG = "AutoFragment";
    /**
     * Set in onAttach, so getMyActivity returns null until the fragment is attached.
     */
    private Activity mActivity;
    private Intent mIntent;
    /**
     * Only the one-argument constructor sets this, and the no-argument one leaves it null. It is
     * used for every dialog, title-bar jump and direction intent.
     */
    private Context mContext;

    public Activity getMyActivity() {
        return mActivity;
    }

    public FloatFragment() {
    }

    public FloatFragment(Context context) {
        mContext = context;
    }

    // 绑定Activity
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // 加载[自动看页]布局
        View view = inflater.inflate(R.layout.fragment_float, null);
        // Tab switches replace and recreate this fragment's view on the same instance, and
        // EventBus throws if an object registers twice, so registration is guarded here and undone
        // in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initClick();
        return view;
    }

    private void initClick() {
        // The title bar's back slot opens the help screen instead of leaving, and its menu slot
        // opens the read settings.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                ActivityUtil.skipActivity(mContext, HelpActivity.class);
            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, ReadSettingActivity.class);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTime = view.findViewById(R.id.id_time);
        mIdTimeEdit = view.findViewById(R.id.id_time_edit);
        mIdNum = view.findViewById(R.id.id_num);
        mIdNumEdit = view.findViewById(R.id.id_num_edit);
        mIdSwipTime = view.findViewById(R.id.id_swip_time);
        mIdSwipTimeEdit = view.findViewById(R.id.id_swip_time_edit);
        mIdPower = view.findViewById(R.id.id_power);
        mIdFloatLayout = view.findViewById(R.id.id_float_layout);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);

        mIdSwipUp = view.findViewById(R.id.id_swip_up);
        mIdSwipDown = view.findViewById(R.id.id_swip_down);
        mIdSwipLeft = view.findViewById(R.id.id_swip_left);
        mIdSwipRight = view.findViewById(R.id.id_swip_right);

        // Every clickable view routes to this fragment's onClick, which branches on the view id.
        mIdTimeEdit.setOnClickListener(this);
        mIdNumEdit.setOnClickListener(this);
        mIdSwipTimeEdit.setOnClickListener(this);
        mIdPower.setOnClickListener(this);
        mIdTipLayout.setOnClickListener(this);
        mIdSwipUp.setOnClickListener(this);
        mIdSwipDown.setOnClickListener(this);
        mIdSwipLeft.setOnClickListener(this);
        mIdSwipRight.setOnClickListener(this);
    }


    /**
     * 自动跳转厂家自启动设置界面
     */
    public static void openAutoStartSettings(Context context) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is set before any target is chosen.
        Intent autoStartIntent = new Intent();
        autoStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The lower-cased brand chooses which vendor settings component to open. For example, a
        // brand of "Redmi" becomes "redmi" and takes the first branch. Unknown brands go straight
        // to the general settings screen.
        String manufacturer = Build.BRAND.toLowerCase();

        try {
            if ("xiaomi".equals(manufacturer) || "redmi".equals(manufacturer)) {
                autoStartIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("samsung".equals(manufacturer)) {
                autoStartIntent.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
            } else if ("huawei".equals(manufacturer) || "honor".equals(manufacturer)) {
                autoStartIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
            } else if ("vivo".equals(manufacturer) || "iqoo".equals(manufacturer)) {
                autoStartIntent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
            } else if ("oppo".equals(manufacturer)) {
                autoStartIntent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"));
            } else if ("meizu".equals(manufacturer)) {
                autoStartIntent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"));

            } else if ("oneplus".equals(manufacturer)) {
                autoStartIntent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
            } else {
                autoStartIntent.setAction(Settings.ACTION_SETTINGS);
            }
            context.startActivity(autoStartIntent);
        } catch (Exception e) {
            // A brand's component may be absent on a given device, so any launch failure clears
            // the component and retries with the plain settings action.
            autoStartIntent.setComponent(null);
            autoStartIntent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(autoStartIntent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs in this order each time the fragment becomes visible, so values edited in other
        // screens and permissions changed outside the app show up on return.
        showDirect();
        //检查是否启动
        checkOpenRead();
        // 设置无障碍提示
        setPer();
    }

    // 检查翻页器是否已启动
    private void checkOpenRead() {
        // Without YYPerUtils.hasOp() the button always shows "start", whatever the stored flag
        // says.
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getOpenRead(MyApp.getContext())) {
                // When the stored flag is on, the float window is shown again, so returning to the
                // screen restores it alongside the red "stop" button.
                FloatManager.show(InitFloatBean.FloatType.read);
                mIdPower.setText("停止");
                mIdPower.setBackgroundResource(R.drawable.circle_swip_red);
            } else {
                mIdPower.setText("开始");
                mIdPower.setBackgroundResource(R.drawable.circle_swip_accent);
            }
        } else {
            mIdPower.setText("开始");
            mIdPower.setBackgroundResource(R.drawable.circle_swip_accent);
        }
    }


    // 根据无障碍权限显示或隐藏提示
    private void setPer() {
        // The tip stays visible until ActionAsSDK reports the accessibility service as enabled.
        // Tapping the tip opens the setup dialog in onClick.
        if (ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showDirect() {
        // Each stored integer is shown with its unit. For example, values 5, 10 and 300 display as
        // "5秒", "10次" and "300毫秒".
        int readTime = DataUtil.getReadTime(MyApp.getContext());
        int readNum = DataUtil.getReadNum(MyApp.getContext());
        int swipTime = DataUtil.getSwipTime(MyApp.getContext());

        mIdTime.setText(readTime + "秒");
        mIdNum.setText(readNum + "次");
        mIdSwipTime.setText(swipTime + "毫秒");
    }

    // 设置滑动时间
    private void setSwipTime() {
        // The dialog is pre-filled with the current swipe time. Its callback parses the text,
        // stores it and redraws the values, while any exception only shows an error toast and
        // leaves the stored value unchanged.
        EditDialogUtil.getInstance()
                .edit(mContext
                        , InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        , "滑动时间"
                        , null
                        , "请输入滑动时间，单位毫秒"
                        , DataUtil.getSwipTime(MyApp.getContext()) + ""
                        , new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String result) {
                        try {
                            DataUtil.setSwipTime(MyApp.getContext(), MathUtils.parseInt(result));
                            showDirect();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.err("数据转换错误！");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_time_edit:
                EditDialogUtil.getInstance()
                        .edit(mContext
                                , InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                                , "停留时间"
                                , null
                                , "请输入停留时间，单位秒"
                                , DataUtil.getReadTime(MyApp.getContext()) + ""
                                , new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String result) {
                                try {
                                    // The value is stored before showDirect runs, so the label
                                    // reflects what was saved. Only NumberFormatException is
                                    // caught in this callback.
                                    DataUtil.setReadTime(MyApp.getContext(), MathUtils.parseInt(result));
                                    showDirect();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ToastUtil.err("数据转换错误！");
                                }
                            }
                        });
                break;
            case R.id.id_num_edit:
                EditDialogUtil.getInstance()
                        .edit(mContext
                                , InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                                , "翻页次数"
                                , null
                                , "请输入翻页次数，单位次"
                                , DataUtil.getReadNum(MyApp.getContext()) + ""
                                , new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String result) {
                                try {
                                    DataUtil.setReadNum(MyApp.getContext(), MathUtils.parseInt(result));
                                    showDirect();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ToastUtil.err("数据转换错误！");
                                }
                            }
                        });
                break;
            case R.id.id_swip_time_edit:
                // Non-VIP users get the membership prompt, and the early return keeps setSwipTime
                // from running.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(mContext,"此功能需要会员才可以支持哦！");
                    return;
                }
                setSwipTime();
                break;
            case R.id.id_power:
                // Without YYPerUtils.hasOp() the toggle never changes the stored flag. It resets
                // the button to "start" and calls YYPerUtils.openOp instead.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮球！");
                    mIdPower.setText("开始");
                    mIdPower.setBackgroundResource(R.drawable.circle_swip_accent);
                    YYPerUtils.openOp();
                    return;
                }
                // The stored flag decides the direction of the toggle, so pressing twice returns
                // to the original state.
                if (DataUtil.getOpenRead(MyApp.getContext())) {
                    // 【停止】 当前翻页器状态
                    DataUtil.setOpenRead(MyApp.getContext(), false);
                    FloatManager.hide(InitFloatBean.FloatType.read);
                    mIdPower.setText("开始");
                    mIdPower.setBackgroundResource(R.drawable.circle_swip_accent);
                    // Only the stop branch calls stopThread on the app instance. The start branch
                    // just sets the flag and shows the float.
                    MyApp.getInstance().stopThread();
                } else {
                    // 【开启】 当前翻页器状态
                    DataUtil.setOpenRead(MyApp.getContext(), true);
                    FloatManager.show(InitFloatBean.FloatType.read);
                    mIdPower.setText("停止");
                    mIdPower.setBackgroundResource(R.drawable.circle_swip_red);
                }
                break;
            case R.id.id_swip_left:
                // 打开滑动方向设置
                mIntent = new Intent(mContext, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "left");
                startActivity(mIntent);
                break;
            case R.id.id_swip_right:
                // 打开滑动方向设置
                mIntent = new Intent(mContext, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "right");
                startActivity(mIntent);
                break;
            case R.id.id_swip_up:
                // 打开滑动方向设置
                mIntent = new Intent(mContext, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "up");
                startActivity(mIntent);
                break;
            case R.id.id_swip_down:
                // 打开滑动方向设置
                mIntent = new Intent(mContext, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "down");
                startActivity(mIntent);
                break;
            case R.id.id_tip_layout:
                // The dialog offers cancel and "go to open" buttons. Only a positive result jumps
                // to the system accessibility settings, and cancelling leaves the tip visible.
                LayoutDialogUtil
                        .showSureDialog(mContext, "请先打开无障碍权限"
                                , "步骤如下：\n1.找到【无障碍】;\n2.找到【已下载】;\n3.找到【定时翻页器】，然后打开;\n4.如无法开启或提示遮挡，请重启手机;"
                                , true
                                , false
                                , "取消"
                                , "前往打开"
                                , new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isOk) {
                                        if (isOk) {
                                            // 跳转无障碍
                                            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                                        }
                                    }
                                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so the bus stops delivering to views that
        // are about to be destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
