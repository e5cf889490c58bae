/*
 * Robolectric tests for the app's start-up paths: the welcome pager leading into the five-tab main
 * screen, the data MainActivity fetches and saves when it starts, the version check, session
 * expiry and the double-back exit. setUp resets the shared server before each test and keeps its
 * state, which tests edit before starting a screen so that the app's requests see the change. Each
 * later screen is built with Robolectric from the intent the previous screen started, taken
 * through the started helper. Asynchronous work is awaited with Shop.idleUntil before asserting,
 * and toasts, dialogs and started intents are read back through Robolectric shadows.
 */
package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lornerix.app.activitys.LoginDialogActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.SettingActivity;
import com.lornerix.app.activitys.WelcomeActivity;
import com.lornerix.app.adapter.WelcomeAdapter;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.stub.server.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Start-up jobs: J01 welcome pages, J02 start-up sync, J03 update check, J13 re-login, J76 exit. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * Server state the tests edit directly; tests that call Shop.login() read it again afterwards
     * rather than rely on the copy taken in setUp.
     */
    private ShopState state;

    @Before
    public void setUp() {
        // Resetting before each test keeps one test's edits, such as the version, the cleared
        // tokens or the service phone, out of the next.
        Shop.server().reset();
        state = Shop.server().state();
    }

    /** J01: swipe to the last welcome page, tap it: "first" is stored and MainActivity shows its five tabs. */
    @Test
    public void welcomePagesOpenMainWithItsFiveTabs() {
        // The launcher intent is kept so the same start can be repeated at the end, after the flag
        // has been stored.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // With three pages and the first one showing, two left swipes must land on index 2, the
        // last page.
        assertEquals(3, pager.getAdapter().getCount());
        swipeLeft(pager);
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());

        ((WelcomeAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.ivWelcome).performClick();

        // The flag lives in the "first" preferences under the key "first"; the false default means
        // an absent entry fails the check.
        assertTrue(App.getInstance().getSP("first").getBoolean("first", false));
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so it can only be
        // read once.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view, so its title is read from that view's tvNav text and
            // not from the tab itself.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvNav)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "分类", "加盟商", "购物车", "我的"), titles);

        // the next start skips the welcome pages
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Preferences survive within one test, so this second start finds the flag set by the tap
        // above.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** J02: MainActivity saves the stand-in's regions, banks and service phone; the dialer reads the phone later. */
    @Test
    public void startupSyncSavesRegionsBanksAndPhone() {
        Shop.login();
        state = Shop.server().state();
        // The phone is set before MainActivity is built so that its start-up request already
        // returns it.
        state.servicePhone = "400-600-7788";
        MainActivity main = startMain();
        FileUtils files = FileUtils.getInstance(main);
        View redDot = main.findViewById(R.id.ivBad);
        // All four conditions must hold together: the region, bank and phone properties saved and
        // the ivBad dot made visible.
        assertTrue(Shop.idleUntil(() -> files.getPropertyValue("area") != null && files.getPropertyValue("bankJson") != null
                && files.getPropertyValue("servicePhone") != null && redDot.getVisibility() == View.VISIBLE));

        // The region list is stored as JSON and parsed back; the check goes three levels deep,
        // from the first entry to its first child's first child.
        IndexBean.ProvinceList areas = new Gson().fromJson(files.getPropertyValue("area"), IndexBean.ProvinceList.class);
        assertEquals(state.regions.size(), areas.getList().size());
        assertEquals(state.regions.get(0).childList.get(0).childList.get(0).name,
                areas.getList().get(0).getChildList().get(0).getChildList().get(0).getName());
        IndexBean.BankList banks = new Gson().fromJson(files.getPropertyValue("bankJson"), IndexBean.BankList.class);
        assertEquals(state.banks.size(), banks.getList().size());
        assertEquals(state.banks.get(0).bankName, banks.getList().get(0).getBankName());
        assertEquals("400-600-7788", files.getPropertyValue("servicePhone"));

        // Settings is reached the way a user would get there, through tab 4 and its settings row.
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.relativeKeFu).performClick();
        // The customer service dialog is the most recent dialog, so getLatestDialog is enough to
        // find it.
        Dialog kefu = ShadowDialog.getLatestDialog();
        assertEquals("请致电：400-600-7788 联系示例商城官方客服，谢谢。",
                ((TextView) kefu.findViewById(R.id.tvContent)).getText().toString());
        kefu.findViewById(R.id.tvCall).performClick();
        // A null class takes the first started intent of any kind, which matters because the dial
        // intent has no component.
        Intent dial = started(settings, null);
        // ACTION_DIAL only opens the dialer with the number filled in, so Android requires no call
        // permission for it.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-600-7788", dial.getDataString());
    }

    /** J03: a newer (forced) version on the stand-in shows the dialog; 更新 opens the download address in the browser. */
    @Test
    public void newerVersionShowsUpdateDialogAndOpensDownload() {
        // Setting both the version code and the forced version code to "2" is what makes the
        // dialog below treat the update as forced.
        state.version.versionCode = "2";
        state.version.forceVersionCode = "2";
        state.version.desc = "新增积分明细";
        MainActivity main = startMain();
        // The dialog is shown only after the version request returns, so the test waits for a
        // dialog that has the version content view.
        assertTrue(Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvVersionContent) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版本可更新，更新内容：新增积分明细",
                ((TextView) dialog.findViewById(R.id.tvVersionContent)).getText().toString());
        // In the forced case the cancel button is not clickable and the dialog cannot be
        // cancelled, so the user cannot dismiss it.
        assertFalse(dialog.findViewById(R.id.tvCancel).isClickable());
        assertFalse(shadowOf(dialog).isCancelable());
        // The server's version code is also saved in the property file under "version".
        assertEquals("2", FileUtils.getInstance(main).getPropertyValue("version"));

        dialog.findViewById(R.id.tvSubmit).performClick();
        Intent browser = started(main, null);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download address is the server's base URL plus a relative path, which implies a base
        // URL ending in a slash.
        assertEquals(Shop.server().baseUrl() + "download/app.apk", browser.getDataString());
        assertEquals("com.android.browser", browser.getComponent().getPackageName());
        // Tapping the update button both starts the browser and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** J03 in Settings: with no newer version the check says so. */
    @Test
    public void settingsSaysLatestVersionWhenThereIsNone() {
        Shop.login();
        SettingActivity settings = openSettings(startMain());
        settings.findViewById(R.id.relativeVersion).performClick();
        // latestToast reads the app's custom toast layout as well as plain toasts, so either kind
        // of toast can match.
        assertTrue(Shop.idleUntil(() -> "当前已是最新版本".equals(latestToast())));
        assertEquals("当前版本v1.0.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
    }

    /** J13: the stand-in forgets the session; the next request gets the expiry message, config is cleared, login opens. */
    @Test
    public void expiredSessionClearsConfigAndOpensLogin() {
        Shop.login();
        state = Shop.server().state();
        MainActivity main = startMain();
        assertNotNull(FileUtils.getInstance(main).getPropertyValue("userInfo"));
        // Emptying the server's token set makes the next request with the stored token fail as
        // expired.
        state.tokens.clear();

        SettingActivity settings = openSettings(main);
        // The expiry handling removes "utoken" from the "verify" preferences, and the saved user
        // info goes with it.
        assertTrue(Shop.idleUntil(() -> !App.getInstance().getSP("verify").contains("utoken")));
        assertNull(FileUtils.getInstance(main).getPropertyValue("userInfo"));
        // the 我的 tab's request may meet the expiry first: wait for the settings screen's own answer
        Shop.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        // Filtering by class skips intents started earlier, which would otherwise be taken first
        // from the queue.
        assertNotNull(started(settings, LoginDialogActivity.class));
    }

    /** J76: back once shows the toast, a second back within two seconds calls System.exit(0). */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startMain();
        // Moves the main looper clock three seconds past start-up before the first press; the
        // second press follows with no idle, well inside two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pressBack(main);
        assertEquals("再按一次退出示例商城", ShadowToast.getTextOfLatestToast());

        // System.exit would end the test JVM, so a SecurityManager that throws in checkExit turns
        // the exit into a catchable exception.
        SecurityManager saved = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Both checkPermission overloads allow everything, so only the exit check changes how
            // the JVM behaves during the test.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch block can confirm that exit was
                // called with 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(main);
            // Reached only if the second press returns normally, that is, without calling
            // System.exit.
            fail("the second back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the saved manager in finally keeps the exit block from leaking into later
            // tests even when an assertion fails.
            System.setSecurityManager(saved);
        }
    }

    /**
     * Built with no intent and run through setup, meaning create, start and resume.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Main ▸ 我的 ▸ 设置, built from the intent MainActivity starts. */
    private static SettingActivity openSettings(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // frameSetting belongs to the fifth tab's page, so the tab must be selected first.
        main.findViewById(R.id.frameSetting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, started(main, SettingActivity.class)).setup().get();
    }

    /** The next activity the screen started (of the given class, skipping others), or null. */
    private static Intent started(Activity from, Class<?> cls) {
        // Each call takes one intent out of the shadow's queue, so skipped intents are lost; the
        // loop ends with null once the queue is empty.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            // An implicit intent with no component can only match when cls is null.
            if (cls == null || (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()))) return i;
        }
        return null;
    }

    private static String latestToast() {
        // Returns null when no toast has been shown yet, which the caller's equals check treats as
        // no match.
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        TextView custom = v == null ? null : v.findViewById(R.id.tvToastMsg);
        // Prefers the text of the tvToastMsg view in a custom toast layout and falls back to the
        // plain toast text.
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A finger drag from the right to the left edge of the pager. */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        // The drag runs along the vertical middle from 90% to 10% of the width; with a 1000-pixel
        // pager that is from x=900 to x=100.
        float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f, to = pager.getWidth() * 0.1f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each 10 ms apart, cover equal steps; with that width, move 5 reaches
            // x=500 at t+50.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        // The up event follows the last move at t+100 by another 10 ms, then the looper runs one
        // second so the page settles.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void pressBack(Activity activity) {
        // Only a down event is sent, which is enough for the screen's back handling checked in
        // these tests.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
