/*
 * Sets up the pedometer app's process-wide state when Android creates the application: it stores a
 * static instance for getInstance, restores cached server configuration, configures screen
 * adaptation, image loading and pull-to-refresh, and, except on a first run, calls initAllConfig.
 * initAllConfig registers activity lifecycle callbacks that count started screens, record when the
 * app goes to the background and reopen a splash after more than four minutes away. It then
 * registers with WeChat, adds shortcuts and, when the ad checks allow, starts Umeng analytics and
 * three ad SDKs. The ad checks combine the first config entry marked "qq", cached privacy and
 * reward flags, an SUtils gate and a 24-hour window measured from the first recorded time. The
 * remaining accessors keep per-session values such as the step count, team and question info and
 * ad eCPM figures in memory for other screens.
 */
package com.weltario.pedometer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.weltario.baselib.MAppLib;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.imageloader.imp.GlideLoader;
import cn.weltario.baselib.utils.ToastUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.weltario.pedometer.act.SplashActivity;
import com.weltario.pedometer.act.SplashRepeatActivity;
import com.weltario.pedometer.bean.ConfigureItem;
import com.weltario.pedometer.bean.TodayStepInfo;
import com.weltario.pedometer.bean.UserMemberInfo;
import com.weltario.pedometer.bean.idiom.UserQuestionInfo;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.bean.stepteam.StepTeamCommonInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.config.TTAdManagerHolder;
import com.weltario.pedometer.util.AppShortcutManager;
import com.weltario.pedometer.util.DateUtils;
import com.weltario.pedometer.util.SUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * Holds one process-wide instance reachable through getInstance; mApp is assigned only in
 * onCreate, so getInstance returns null before the platform has created the application.
 */
public class MApp extends MAppLib {
    /**
     * 240000 ms is four minutes; checkNeedOpenSplashActivity opens the repeat splash only when the
     * app stayed in the background longer than this.
     */
    private static final long OPEN_SPLASH_ACTIVITY_INTERVAL_TIME = 240000L;
    public static boolean debug;
    public static boolean ignoreMobile;
    private final String TAG = "MApp";

    //使用此标识控制软件强制在前台运行
    private final boolean isForeground = false;
    //视频广告
    private final boolean isShowVedio = true;

    private static MApp mApp;

    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    public static MApp getInstance() {
        return mApp;
    }

    private static IWXAPI wxapi;

    /**
     * It counts started-but-not-stopped activities; when moving between two screens the new one's
     * start normally comes before the old one's stop, so the count stays above zero.
     */
    private int appCount = 0;//app是否在前台的标识
    private Activity curActivity = null;//当前运行的Activity
    /**
     * Measured on the elapsedRealtime clock, so changes to the wall clock do not affect it; 0
     * means the app has not gone to the background since the last return.
     */
    private long backgroundTime = 0;//进入后台的时间

    /**
     * Loaded from the cache in onCreate and replaced through setConfigureItems; the ad checks and
     * version-code lookups scan it for the first entry whose settingMark is "qq".
     */
    private ArrayList<ConfigureItem> configureItems = new ArrayList<>();

    /**
     * Set only after all three SDK blocks have run, even if some of them threw, so a second initAd
     * call does nothing.
     */
    private boolean isInitAd = false;//是否初始化了广告

    private int curStep = 0;

    private String aeskey = "";

    private Long diffTime = 0L;

    private TodayStepInfo todayStepInfo = null;

    private StepTeamCommonInfo stepTeamCommonInfo = null;
    private StepTeam mineStepTeam = null;

    private UserQuestionInfo userQuestionInfo;

    private boolean isStartFloat = false;

    private int adECPM = 0;
    private int adECPM2 = 0;

    /**
     * Selectable daily step goals in ascending order, filled by the instance initializer before
     * onCreate runs; getTodayTarget returns this list itself, so a caller that modifies it changes
     * it for every other caller.
     */
    private final ArrayList<String> todayStepTargets = new ArrayList<>();

    {
        todayStepTargets.add("1000");
        todayStepTargets.add("2000");
        todayStepTargets.add("3000");
        todayStepTargets.add("5000");
        todayStepTargets.add("8000");
        todayStepTargets.add("10000");
        todayStepTargets.add("15000");
        todayStepTargets.add("30000");
        todayStepTargets.add("50000");
        todayStepTargets.add("100000");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any other step so that code reached from the following calls can already
        // use getInstance.
        this.mApp = this;

        ToastUtil.setContext(this);

        // Restores the last saved server configuration so the ad checks have data before any fresh
        // config arrives through setConfigureItems.
        configureItems = UserDataCacheManager.getInstance().getInitConfig();

        initScreenAdaptUtils();

        CommonImageLoader.getInstance().setGlobalImageLoader(new GlideLoader(this));

        initRefresh();

        // On a first run, lifecycle tracking, WeChat registration, shortcuts and SDK setup are all
        // skipped here; on that launch they exist only if initAllConfig is called later.
        if (!UserDataCacheManager.getInstance().isFirst()) {
            initAllConfig();
        }
    }

    /**
     * Order matters: the WebView directory suffix has to be set before any WebView is created in
     * this process; lifecycle tracking and WeChat are set up regardless of ads, while analytics
     * and ad SDKs start only when isCanAd(false) allows. Calling it twice registers the lifecycle
     * callback and the receiver a second time.
     */
    public void initAllConfig() {

        initPieWebView(this);

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // appCount rises on start and falls on stop. isForeground treats any positive count
            // as foreground.
            public void onActivityStarted(Activity activity) {
                appCount++;
                // Back from the background: after the interval the hot-start splash shows.
                if (backgroundTime > 0) {
                    checkNeedOpenSplashActivity(activity, true);
                    // Cleared after the check so that starting another screen while already in the
                    // foreground does not trigger the splash again; checkNeedOpenSplashActivity
                    // reads backgroundTime, so it has to run before this reset.
                    backgroundTime = 0;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updated on resume, so it names the screen the user last interacted with.
                curActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                appCount--;
                // The screen last shown has stopped: the app went to the background.
                if (activity == curActivity) {
                    // Example: resume A, then press home; A stops while it is still curActivity,
                    // so the time is recorded. Moving from A to B instead sets curActivity to B
                    // before A stops, so nothing is recorded.
                    backgroundTime = SystemClock.elapsedRealtime();
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });

        regToWx();
        AppShortcutManager.initShortcuts(this);
        // A cold-start check (isHot false) ignores the reward flag, but the privacy flag, config,
        // SUtils gate and 24-hour rule still apply; when it denies, Umeng analytics and all ad
        // SDKs stay uninitialised for this process.
        if (!isCanAd(false)) {
            return;
        }

        umInit();

        initAd();
    }

    /**
     * Acts only on Android 9 (P) and later and only in a secondary process, because the main
     * process has the package name as its process name and keeps the default directory. If no
     * process name is found, getString substitutes "yshb": null fails the equals check and then
     * falls back.
     */
    private void initPieWebView(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // Android9.0之后 WebView的数据目录加了进程后缀，因此不同的进程必须设置不同的数据目录

            String curProcessName = getProcessName(this);

            if (!context.getPackageName().equals(curProcessName)) {
                String processName = getString(curProcessName, "yshb");
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Scans the running processes for the entry whose pid matches this process; returns null for a
     * null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;

        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {

            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }

        return null;
    }

    /**
     * Returns str unless it is null or blank, in which case it returns the fallback s; for example
     * getString("  ", "yshb") gives "yshb".
     */
    public String getString(String str, String s) {
        return isEmpty(str) ? s : str;
    }

    /**
     * Unlike TextUtils.isEmpty, a string made only of whitespace also counts as empty here.
     */
    public boolean isEmpty(String s) {
        return (s == null || s.trim().length() == 0);
    }

    /**
     * Each SDK is started inside its own try block, so an exception from one does not stop the
     * others from initialising.
     */
    private void initAd() {
        if (isInitAd) {
            return;
        }

        try {
            TTAdManagerHolder.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // KsAdSDK.start follows init inside the same try, so if init throws, start is skipped;
            // init and start results are only logged, and nothing here retries or waits for them.
            KsAdSDK.init(this, new SdkConfig.Builder()
                    .appId("YOUR_KS_APP_ID")
                    .appName("人人走路计步器")
                    .showNotification(true)
                    .debug(false)
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "init success time: ");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.i(TAG, "init fail code:" + code + "--msg:" + msg);
                        }
                    })
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "start success");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.i(TAG, "start fail msg: " + msg);
                        }
                    })
                    .build());

            KsAdSDK.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            GlobalSetting.setEnableCollectAppInstallStatus(true);
            // A start failure is only logged; isInitAd still becomes true afterwards.
            GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    Log.e("gdt onStartFailed:", e.toString());
                }

                @Override
                public void onStartSuccess() {
                }
            });

            GlobalSetting.setChannel(9);
        } catch (Exception e) {
            e.printStackTrace();
        }

        isInitAd = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initScreenAdaptUtils() {
        // Adaptation is applied to sp units only, with dp and subunits left unadapted, and
        // setExcludeFontScale(true) makes it ignore the system font-size setting.
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)//true 只支持sp
                .setPrivateFontScale(0f)
                .setCustomFragment(true)
                .getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(true)
                .setSupportSubunits(Subunits.NONE);//设置支持DP SP 的种类

    }

    /**
     * 初始化下拉刷新、加载更多
     */
    private void initRefresh() {

        // Registered globally, so every SmartRefreshLayout built afterwards without its own header
        // or footer gets a Material header without the bezier wave and a classic footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context).setShowBezierWave(false);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });


    }

    private void regToWx() {
        // Stored in a static field; getWxapi returns null until this has run, which on a first run
        // happens only once initAllConfig is called.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        wxapi.registerApp("YOUR_WX_APP_ID");

        // WeChat is registered once here and again each time WeChat sends its refresh broadcast;
        // the receiver is never unregistered, so it lives as long as the process.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxapi.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    /**
     * 友盟初始化
     */
    private void umInit() {
        try {
            // The privacy grant is submitted before preInit and init, and preInit comes before
            // init with the same key and channel string.
            UMConfigure.submitPolicyGrantResult(this, true);
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "人人走路计步器qq");
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "人人走路计步器qq", UMConfigure.DEVICE_TYPE_PHONE, "");

            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            UMConfigure.setProcessEvent(true);//支持多进程打点

            UMConfigure.getOaid(this, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    // The OAID arrives in a callback and is cached only when it is non-empty, so a
                    // blank result never overwrites a stored value.
                    if (!TextUtils.isEmpty(oaid)) {
                        Log.i("dddddddd", "oaid: " + oaid);
                        UserDataCacheManager.getInstance().setOaid(oaid);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * app是否在前台运行
     */
    public boolean isForeground() {
        if (isForeground) {
            return true;
        }
        // appCount is positive from the first onActivityStarted until the matching last
        // onActivityStopped; before initAllConfig registers the callbacks it stays 0, so this
        // returns false.
        return appCount > 0;
    }

    public ArrayList<String> getTodayTarget() {
        return this.todayStepTargets;
    }

    public TodayStepInfo getTodayStepInfo() {
        return todayStepInfo;
    }

    public void setTodayStepInfo(TodayStepInfo todayStepInfo) {
        // Stamps the object with today's date before storing it, so readers can tell whether the
        // cached info belongs to the current day; the passed object is modified in place and must
        // not be null.
        todayStepInfo.dateStr = DateUtils.getCurTodayDateStr();
        this.todayStepInfo = todayStepInfo;
    }

    public ArrayList<ConfigureItem> getConfigureItems() {
        return configureItems;
    }

    public void setConfigureItems(ArrayList<ConfigureItem> configureItems) {
        // Persists the list first, then swaps the in-memory list, so the next launch's onCreate
        // restores the same config while later ad checks see the new list immediately.
        UserDataCacheManager.getInstance().setInitConfig(configureItems);
        this.configureItems = configureItems;
    }

    /**
     * isCanAdReal decides first; if it denies, ads are still allowed once more than 24 hours
     * (86,400,000 ms) have passed since the stored install time, unless this is a hot start for a
     * rewarded user. The first call that finds no stored time records the current time and returns
     * false. Example: stored time T, call at T+25h with isCanAdReal false and isHot false gives
     * true.
     */
    public boolean isCanAd(boolean isHot) {
        boolean isOpen = isCanAdReal(isHot);
        if (!isOpen) {
            long curr_time = System.currentTimeMillis();
            //安装超过24小时后开启广告
            if (UserDataCacheManager.getInstance().getInstallTime() == 0L) {
                UserDataCacheManager.getInstance().setInstallTime(curr_time);
            } else {
                if (curr_time - UserDataCacheManager.getInstance().getInstallTime() > 1000 * 60 * 60 * 24) {
                    if (isHot && UserDataCacheManager.getInstance().isReward()) {
                        return false;
                    }
                    isOpen = true;
                }
            }
        }
        if (!isOpen) {
            return false;
        }
        return true;
    }

    /**
     * Denies on a hot start for a rewarded user, when the privacy flag is set, with no config, or
     * when the SUtils gate refuses. Otherwise the first "qq" entry decides: minApp false closes
     * ads, and with minApp true they close only when android is false and androidVersionCode
     * equals 5000. With no "qq" entry isOpen stays true.
     */
    private boolean isCanAdReal(boolean isHot) {
        if (isHot && UserDataCacheManager.getInstance().isReward()) {
            return false;
        }
        if (UserDataCacheManager.getInstance().getKeyYinSi()) {
            return false;
        }

        if (configureItems == null || configureItems.size() < 1) {
            return false;
        }

        boolean isOpen = true; //设置是否开启广告
        for (ConfigureItem configureItem : this.configureItems) {
            if ("qq".equals(configureItem.settingMark)) {
                if (!configureItem.minApp) {
                    isOpen = false;
                } else {
                    if (!configureItem.android && configureItem.androidVersionCode == 5000) {
                        isOpen = false;
                    }
                }
                break;
            }
        }
        if (!SUtils.isCanAd()) {
            return false;
        }
        return isOpen;
    }

    /**
     * Starts from the ios flag of the first "qq" entry, or false if there is none. Only on a hot
     * start does the 24-hour rule apply: after 24 hours a rewarded user gets false and anyone else
     * true, overriding the flag, while within the window the flag stands. Iterating requires
     * configureItems to be non-null.
     */
    public boolean isCanHAd(boolean isHot) {
        boolean isOpen = false; //设置是否开启广告
        for (ConfigureItem configureItem : this.configureItems) {
            if ("qq".equals(configureItem.settingMark)) {
                isOpen = configureItem.ios;
                break;
            }
        }
        if (isHot) {
            long curr_time = System.currentTimeMillis();
            //安装超过24小时后开启广告
            if (UserDataCacheManager.getInstance().getInstallTime() == 0L) {
                UserDataCacheManager.getInstance().setInstallTime(curr_time);
            } else {
                if (curr_time - UserDataCacheManager.getInstance().getInstallTime() > 1000 * 60 * 60 * 24) {
                    if (UserDataCacheManager.getInstance().isReward()) {
                        return false;
                    } else {
                        isOpen = true;
                    }
                }
            }
        }
        return isOpen;
    }

    public String getCustomerVersionCode() {
        // Returns iosVersionCode of the first "qq" entry, or "1" when there is no such entry or
        // its value is null or empty.
        for (ConfigureItem configureItem : this.configureItems) {
            if ("qq".equals(configureItem.settingMark)) {
                if (TextUtils.isEmpty(configureItem.iosVersionCode)) {
                    return "1";
                } else {
                    return configureItem.iosVersionCode;
                }
            }
        }
        return "1";
    }

    public String getCustomerMiniAppVersionCode() {
        // Same lookup as getCustomerVersionCode but on miniAppVersionCode, defaulting to "100".
        for (ConfigureItem configureItem : this.configureItems) {
            if ("qq".equals(configureItem.settingMark)) {
                if (TextUtils.isEmpty(configureItem.miniAppVersionCode)) {
                    return "100";
                } else {
                    return configureItem.miniAppVersionCode;
                }
            }
        }
        return "100";
    }

    public void checkNeedOpenSplashActivity(Activity activity, boolean isHot) {
        // Example: background at elapsedRealtime 1,000,000 and return at 1,300,000 gives 300,000
        // ms, which exceeds 240,000, so SplashRepeatActivity starts over the returning screen; a
        // return at 1,200,000 does nothing. The two splash screens are excluded so a splash never
        // opens another splash, and with isHot false nothing happens.
        if (isHot && SystemClock.elapsedRealtime() - backgroundTime > OPEN_SPLASH_ACTIVITY_INTERVAL_TIME
                && !(activity instanceof SplashActivity) && !(activity instanceof SplashRepeatActivity)) {
            activity.startActivity(new Intent(activity, SplashRepeatActivity.class));
        }
    }

    /**
     * 是否启动了悬浮窗
     */
    public boolean isStartFloat() {
        return isStartFloat;
    }

    public void setStartFloat(boolean startFloat) {
        isStartFloat = startFloat;
    }

    /**
     * 当前的步数
     */
    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    public String getAeskey() {
        // Reads the cached temporary key on each call and stores it in the field before returning
        // it.
        this.aeskey = UserDataCacheManager.getInstance().getTempAesKey();

        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public Long getDiffTime() {
        return this.diffTime;
    }

    public void setDiffTime(Long diffTime) {
        this.diffTime = diffTime;
    }

    public StepTeamCommonInfo getStepTeamCommonInfo() {
        return stepTeamCommonInfo;
    }

    public void setStepTeamCommonInfo(StepTeamCommonInfo stepTeamCommonInfo) {
        this.stepTeamCommonInfo = stepTeamCommonInfo;
    }

    public StepTeam getMineStepTeam() {
        return mineStepTeam;
    }

    public void setMineStepTeam(StepTeam mineStepTeam) {
        this.mineStepTeam = mineStepTeam;
    }

    public UserQuestionInfo getUserQuestionInfo() {
        return userQuestionInfo;
    }

    public void setUserQuestionInfo(UserQuestionInfo userQuestionInfo) {
        this.userQuestionInfo = userQuestionInfo;
    }

    public Activity getCurActivity() {
        // Keeps the last resumed activity even after it stops or is destroyed, since nothing
        // clears it; it stays null until the first resume after initAllConfig.
        return curActivity;
    }

    private UserMemberInfo userMemberInfo = null;

    public UserMemberInfo getUserMemberInfo() {
        return userMemberInfo;
    }

    public void setUserMemberInfo(UserMemberInfo userMemberInfo) {
        this.userMemberInfo = userMemberInfo;
    }

    public int getAdECPM() {
        // Plain holders with no checks; both start at 0 until set.
        return adECPM;
    }

    public void setAdECPM(int adECPM) {
        this.adECPM = adECPM;
    }

    public int getAdECPM2() {
        return adECPM2;
    }

    public void setAdECPM2(int adECPM2) {
        this.adECPM2 = adECPM2;
    }


}
