/*
 * Tests the message centre and its unread badges, logistics messages, JPush broadcasts and
 * notification opening, the push switch, feedback with pictures, and the about and
 * account-security screens, all under Robolectric against server state reset before each test.
 * Every screen built goes through track, so tearDown can pause, stop and destroy it and it takes
 * no later events. next() drains the started-intent queue until a screen of the requested class
 * turns up, and open() builds that screen from its intent. Tests change ShopState records (message
 * read flags, user push state, about title) before opening screens, then check both the views and
 * the fields the app changed.
 */
package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lornerix.app.activitys.AboutActivity;
import com.lornerix.app.activitys.AccessSafeActivity;
import com.lornerix.app.activitys.BindPhoneActivity;
import com.lornerix.app.activitys.FeedbackActivity;
import com.lornerix.app.activitys.LogisticDetailActivity;
import com.lornerix.app.activitys.LogisticsMessageActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.MessageCenterActivity;
import com.lornerix.app.activitys.MessageDetailActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.PayPwEditVerifyActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.activitys.ResetPwVerifyActivity;
import com.lornerix.app.activitys.SettingActivity;
import com.lornerix.app.utils.OtherUtils;
import com.lornerix.stub.server.ShopState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Messages, push and settings: J68-J73 and J75 (J74's dialer is tested with J02 in StartupJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsJobsTest {
    /**
     * Reassigned by login(), so the tests read the state Shop.server() holds after logging in.
     */
    private ShopState state;
    /**
     * Every controller passed to track, torn down in tearDown.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Resets the server before each test so seeded messages and changed users from an earlier
        // test do not carry over; each test logs in by itself.
        Shop.server().reset();
        state = Shop.server().state();
    }

    /** Screens left running would still take this sandbox's EventBus events in later tests. */
    @After
    public void tearDown() {
        // A controller the test already finished or destroyed may throw here; the failure is
        // ignored so the rest are still torn down.
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    /** J68: unread messages light the bell's red dot; reading the last one in the centre puts it out on return. */
    @Test
    public void unreadDotOpensMessageCentreAndReadingClearsIt() {
        login();
        // Leaves only type "2" messages unread, so the red dot and the system badge are the only
        // signals of unread mail.
        for (ShopState.Message m : state.messages) m.isRead = "2".equals(m.type) ? "0" : "1";
        ActivityController<MainActivity> mainC = track(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = mainC.get();
        View dot = main.findViewById(R.id.ivBad);
        assertTrue(Shop.idleUntil(() -> dot.getVisibility() == View.VISIBLE));

        main.findViewById(R.id.ivNotice).performClick();
        ActivityController<MessageCenterActivity> centreC =
                Robolectric.buildActivity(MessageCenterActivity.class, next(main, MessageCenterActivity.class));
        // Pauses main, sets up the centre, then stops main, the order Android uses when one screen
        // opens over another.
        mainC.pause();
        centreC.setup();
        mainC.stop();
        MessageCenterActivity centre = centreC.get();
        TextView systemNum = centre.findViewById(R.id.tvSystemNum);
        RecyclerView list = centre.findViewById(R.id.recyclerMessage);
        assertTrue(Shop.idleUntil(() -> systemNum.getVisibility() == View.VISIBLE
                && "系统维护通知".equals(textAt(list, 0, R.id.tvSystemTitle))));
        // Exactly one unread system message, the one shown at row 0.
        assertEquals("1", systemNum.getText().toString());
        assertEquals("本周日凌晨系统维护两小时。", textAt(list, 0, R.id.tvSystemContent));
        // With every type "1" message read, the 物流 badge stays hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.tvLogisticsNum).getVisibility());

        row(list, 0).findViewById(R.id.linearItem).performClick();
        Intent detail = next(centre, MessageDetailActivity.class);
        // Tapping the row starts the detail with the message's id and marks message "2" read,
        // which hides the system badge.
        assertEquals("2", detail.getStringExtra("mId"));
        assertTrue(Shop.idleUntil(() -> systemNum.getVisibility() == View.GONE));
        assertEquals("1", message("2").isRead);

        centre.findViewById(R.id.ivBack).performClick();
        assertTrue(centre.isFinishing());
        centreC.pause();
        // Brings main back through restart, start and resume before destroying the centre, the
        // order of a back press; the dot then turns INVISIBLE rather than GONE.
        mainC.restart().start().resume();
        centreC.stop().destroy();
        assertTrue(Shop.idleUntil(() -> dot.getVisibility() == View.INVISIBLE));
    }

    /** J69: an agent reply opened from the centre's agent tab shows its title, time and body; the stand-in marks it read. */
    @Test
    public void messageDetailShowsTheReply() {
        login();
        ShopState.Message reply = message("4");
        // Marked unread so the check at the end shows that opening the detail sets it to "1".
        reply.isRead = "0";
        MessageCenterActivity centre = track(Robolectric.buildActivity(MessageCenterActivity.class).setup()).get();
        centre.findViewById(R.id.linearAgent).performClick();
        RecyclerView list = centre.findViewById(R.id.recyclerMessage);
        assertTrue(Shop.idleUntil(() -> "您的留言已回复".equals(textAt(list, 0, R.id.tvSystemTitle))));

        row(list, 0).findViewById(R.id.tvSystemContent).performClick();
        Intent intent = next(centre, MessageDetailActivity.class);
        // The detail is started with a "type" extra of "4" for an agent reply.
        assertEquals("4", intent.getStringExtra("type"));
        MessageDetailActivity detail = track(Robolectric.buildActivity(MessageDetailActivity.class, intent).setup()).get();
        assertTrue(Shop.idleUntil(() -> "您的留言已回复".equals(text(detail, R.id.tvNoticeTitle))));
        // The date is expected in the format ShopState.time gives the message's time.
        assertEquals(ShopState.time(reply.time), text(detail, R.id.tvDate));
        assertEquals("您好，商品已补货。", text(detail, R.id.tvContent).trim());
        assertEquals("1", reply.isRead);
    }

    /** J70: the logistics list pages type "1" messages; rows open the product, the order or the trace. */
    @Test
    public void logisticsMessagesPageAndOpenTheirTargets() {
        login();
        ShopState.Goods goods = state.goods.get(0);
        long now = System.currentTimeMillis();
        // Adds ten type "1" messages with ids "900" to "909", each a second older than the one
        // before, so "900" is the newest.
        for (int i = 0; i < 10; i++) {
            ShopState.Message m = new ShopState.Message();
            m.mId = "90" + i;
            m.uId = "1";
            m.type = "1";
            m.title = "物流动态" + i;
            m.info = "<p>包裹" + i + "</p>";
            m.time = now - i * 1000;
            state.messages.add(m);
        }
        // Message 900 redirects to the first goods (redirectType "1"); 901 is given redirectType
        // "3" with orderId "3".
        message("900").isRedirect = "1";
        message("900").redirectType = "1";
        message("900").dataId = goods.gsId;
        message("901").isRedirect = "1";
        message("901").redirectType = "3";
        message("901").orderId = "3";

        ActivityController<MessageCenterActivity> centreC = track(Robolectric.buildActivity(MessageCenterActivity.class).setup());
        MessageCenterActivity centre = centreC.get();
        // The badge counts 11 unread: the ten added plus one already in state.
        assertTrue(Shop.idleUntil(() -> "11".equals(text(centre, R.id.tvLogisticsNum))));
        centre.findViewById(R.id.linearLogistics).performClick();
        LogisticsMessageActivity logistics = open(centre, LogisticsMessageActivity.class);
        RecyclerView list = logistics.findViewById(R.id.recyclerLogistics);
        assertTrue(Shop.idleUntil(() -> "物流动态0".equals(textAt(list, 0, R.id.tvOrderStatus))));
        assertEquals("包裹0", text(row(list, 0), R.id.tvSummary).trim());

        // Scrolling to the end makes the list show all 11 messages; the 11th is the earlier
        // "您的订单已发货".
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Shop.idleUntil(() -> "您的订单已发货".equals(textAt(list, 10, R.id.tvOrderStatus))));
        assertEquals(11, list.getAdapter().getItemCount());
        // listed logistics messages count as read: back in the centre the 物流 badge is out
        for (ShopState.Message m : state.messages) if ("1".equals(m.type)) assertEquals(m.mId, "1", m.isRead);
        // Pausing and resuming the centre makes it reload, and the reload hides the 物流 badge.
        centreC.pause().resume();
        assertTrue(Shop.idleUntil(() -> centre.findViewById(R.id.tvLogisticsNum).getVisibility() == View.GONE));

        row(list, 10).performClick();
        // Tapping row 10 opens the order detail for oId "3".
        assertEquals("3", next(logistics, OrderDetailActivity.class).getStringExtra("oId"));
        // Rows 0 and 1 were scrolled out of view, so the test scrolls back and waits until both
        // are bound again.
        list.scrollToPosition(0);
        assertTrue(Shop.idleUntil(() -> row(list, 0) != null && row(list, 1) != null));
        row(list, 0).performClick();
        assertEquals(goods.gsId, next(logistics, ProductDetailActivity.class).getStringExtra("gsId"));
        row(list, 1).performClick();
        // Row 1 (message 901) opens the logistics detail with its mId.
        assertEquals("901", next(logistics, LogisticDetailActivity.class).getStringExtra("mId"));
    }

    /**
     * J71: after login the main screen binds the stand-in's registration id and applies the user's
     * push state; the JPush broadcasts are handled and an opened notification shows its screen.
     */
    @Test
    public void pushKeyIsBoundAndOpenedNotificationsShowTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        ShopState.User me = state.userByMobile(Shop.PHONE);
        // Set before login, so the screens read push state "0" and are expected to stop JPush.
        me.pushState = "0";
        // MainActivity is built before logging in; after Shop.login the screen binds the
        // registration id and sends the version code.
        track(Robolectric.buildActivity(MainActivity.class).setup());
        Shop.login(Shop.PHONE, Shop.PASSWORD);
        String registrationId = JPushInterface.getRegistrationID(app);
        assertTrue(Shop.idleUntil(() -> JPushInterface.isPushStopped(app)));
        assertEquals(registrationId, me.jpushKey);
        assertEquals(String.valueOf(OtherUtils.getVersionCode(app)), me.appVersion);

        Intent registration = jpush("cn.jpush.android.intent.REGISTRATION");
        registration.putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
        app.sendBroadcast(registration);
        Intent received = jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "发货通知");
        received.putExtra("cn.jpush.android.ALERT", "您的订单已发货");
        received.putExtra("cn.jpush.android.EXTRA", "{\"visitType\":\"3\",\"visitId\":\"3\"}");
        received.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        app.sendBroadcast(received);
        Shop.idle(50);
        // Registration and received broadcasts are handled without starting any screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("jpush", "push", NotificationManager.IMPORTANCE_DEFAULT));
        // Posts notification 7 so the final check can show the opened broadcasts cleared it.
        nm.notify(7, new Notification.Builder(app, "jpush").setContentTitle("发货通知").build());
        assertEquals(1, shadowOf(nm).size());
        // Parallel arrays: each visitType and visitId pair maps to a target screen and, where
        // keys[i] is not null, the extra carrying visitId; e.g. {"2", gsId} must start
        // ProductDetailActivity with that gsId.
        String[][] payloads = {{"1", ""}, {"2", state.goods.get(0).gsId}, {"3", "3"}, {"4", ""}, {"5", "2"}};
        Class<?>[] targets = {MainActivity.class, ProductDetailActivity.class, OrderDetailActivity.class,
                MessageCenterActivity.class, MessageDetailActivity.class};
        String[] keys = {null, "gsId", "oId", null, "mId"};
        for (int i = 0; i < payloads.length; i++) {
            Intent opened = jpush("cn.jpush.android.intent.NOTIFICATION_OPENED");
            opened.putExtra("cn.jpush.android.EXTRA", "{\"visitType\":\"" + payloads[i][0] + "\",\"visitId\":\"" + payloads[i][1] + "\"}");
            opened.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
            app.sendBroadcast(opened);
            Shop.idle(20);
            Intent shown = shadowOf(app).getNextStartedActivity();
            assertNotNull("visitType " + payloads[i][0], shown);
            assertEquals(targets[i].getName(), shown.getComponent().getClassName());
            if (keys[i] != null) assertEquals(payloads[i][1], shown.getStringExtra(keys[i]));
            // A screen started outside an activity context needs FLAG_ACTIVITY_NEW_TASK.
            assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // After the opened broadcasts, notification 7 is no longer posted.
        assertEquals(0, shadowOf(nm).size());
    }

    /** J72: the switch shows the server's push state; turning it on saves "1" and resumes the JPush stand-in. */
    @Test
    public void pushSwitchFollowsAndChangesTheServerState() {
        login();
        ShopState.User me = state.userByMobile(Shop.PHONE);
        me.pushState = "0";
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = openSettings();
        SwitchCompat push = settings.findViewById(R.id.switchPush);
        // The switch starts off and JPush stopped, following the pushState "0" set above.
        assertTrue(Shop.idleUntil(() -> JPushInterface.isPushStopped(app)));
        assertFalse(push.isChecked());

        push.performClick();
        // The toast confirms the server reply; the stored pushState and the JPush state are
        // checked only after it.
        assertTrue(Shop.idleUntil(() -> "设置成功".equals(toast())));
        assertTrue(push.isChecked());
        assertEquals("1", me.pushState);
        assertFalse(JPushInterface.isPushStopped(app));
    }

    /** J73: four pictures from the gallery are uploaded, then the feedback is stored with them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithFourPicturesIsStored() throws Exception {
        login();
        FeedbackActivity feedback = openFeedback();
        ((TextView) feedback.findViewById(R.id.editPhone)).setText("13800000001");
        ((TextView) feedback.findViewById(R.id.editMsg)).setText("商品图片加载慢");
        RecyclerView grid = feedback.findViewById(R.id.recyclerPicture);
        // The empty grid has one row, whose ivAdd starts the picker.
        assertTrue(Shop.idleUntil(() -> row(grid, 0) != null));
        row(grid, 0).findViewById(R.id.ivAdd).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        List<byte[]> pictures = new ArrayList<>();
        ClipData clip = null;
        // Builds one ClipData holding all four files, the shape a multi-item gallery pick comes
        // back in; the bytes of each file are kept for the comparison below.
        for (int i = 0; i < colours.length; i++) {
            File png = png(feedback, "shot" + i, colours[i]);
            pictures.add(Files.readAllBytes(png.toPath()));
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png));
            if (clip == null) clip = new ClipData("shots", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, answer);
        assertTrue(Shop.idleUntil(() -> grid.getAdapter().getItemCount() == 4 && row(grid, 3) != null));
        // With four pictures the fourth cell has no add button, so the grid is full.
        assertNull(row(grid, 3).findViewById(R.id.ivAdd));

        feedback.findViewById(R.id.tvOption).performClick();
        assertTrue(Shop.idleUntil(feedback::isFinishing));
        assertEquals("提交成功", toast());
        assertEquals(1, state.feedbacks.size());
        ShopState.Feedback saved = state.feedbacks.get(0);
        // Feedback is stored with type "2".
        assertEquals("2", saved.type);
        assertEquals("13800000001", saved.mobile);
        assertEquals("商品图片加载慢", saved.content);
        assertEquals(4, saved.imgs.size());
        // Uploaded last to first, so img1 holds the last picture picked.
        for (int i = 0; i < 4; i++) {
            // Each stored path starts with "/upload/"; stripping it leaves the key into
            // state.uploads.
            byte[] stored = state.uploads.get(saved.imgs.get(i).substring("/upload/".length()));
            assertTrue("img" + (i + 1), Arrays.equals(pictures.get(3 - i), stored));
        }
    }

    /** J73 rule: an empty phone, then an empty content, stop the submit before anything is sent. */
    @Test
    public void feedbackNeedsPhoneThenContent() {
        login();
        FeedbackActivity feedback = openFeedback();
        feedback.findViewById(R.id.tvOption).performClick();
        assertEquals("请填写手机号", toast());
        ((TextView) feedback.findViewById(R.id.editPhone)).setText("13800000001");
        feedback.findViewById(R.id.tvOption).performClick();
        assertEquals("请填写反馈内容", toast());
        // Idles so that any request the taps had sent could land before checking that nothing
        // finished or was stored.
        Shop.idle(100);
        assertFalse(feedback.isFinishing());
        assertEquals(0, state.feedbacks.size());
    }

    /** J75: 关于我们 shows the stand-in's about text; 账户安全's rows open the password and phone screens. */
    @Test
    public void aboutShowsTextAndAccountSecurityOpensItsScreens() {
        login();
        // Changes the about title before the screen opens, so the shown text must come from the
        // server.
        state.about.title = "关于示例商城";
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.relativeAbout).performClick();
        AboutActivity about = open(settings, AboutActivity.class);
        assertTrue(Shop.idleUntil(() -> "关于示例商城".equals(text(about, R.id.tvAboutTitle))));
        assertEquals("示例商城是一家以消费积分购物的网上商城。", text(about, R.id.tvContent).trim());

        settings.findViewById(R.id.relativeAccessSafe).performClick();
        AccessSafeActivity safe = open(settings, AccessSafeActivity.class);
        // The pay-password row reads "修改支付密码" here, with the seeded user logged in.
        assertEquals("修改支付密码", text(safe, R.id.tvPayPw));
        safe.findViewById(R.id.relativeLoginPw).performClick();
        assertNotNull(next(safe, ResetPwVerifyActivity.class));
        safe.findViewById(R.id.relativePhone).performClick();
        assertNotNull(next(safe, BindPhoneActivity.class));
        safe.findViewById(R.id.relativePayPw).performClick();
        assertNotNull(next(safe, PayPwEditVerifyActivity.class));
    }

    // ---- steps ----

    private void login() {
        Shop.login();
        // Re-reads the state, since the server's state may be a different object once logged in.
        state = Shop.server().state();
    }

    /**
     * Registers the controller for tearDown and returns it, so it can wrap building calls inline.
     */
    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        screens.add(c);
        return c;
    }

    /** Main ▸ 我的 ▸ 设置. */
    private SettingActivity openSettings() {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class).setup()).get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        main.findViewById(R.id.frameSetting).performClick();
        return open(main, SettingActivity.class);
    }

    /** 设置 ▸ 意见反馈. */
    private FeedbackActivity openFeedback() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.relativeFeedback).performClick();
        return open(settings, FeedbackActivity.class);
    }

    /** Builds the next screen the activity started, from the intent it started it with. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = next(from, type);
        // Fails with the class name when no matching screen was started.
        assertNotNull(type.getSimpleName() + " not started", intent);
        return track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** The next activity the screen started of the given class (others are skipped), or null. */
    private static Intent next(Activity from, Class<?> type) {
        // Pulls started intents until one targets the class; intents for other classes are removed
        // from the queue and lost.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private ShopState.Message message(String mId) {
        for (ShopState.Message m : state.messages) if (m.mId.equals(mId)) return m;
        // A missing id is a broken test setup, so it fails at once rather than returning null.
        throw new AssertionError("no message " + mId);
    }

    /** A JPush broadcast as the push service sends it to this app. */
    private static Intent jpush(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // Carries this app's package as both category and target package, like the push service's
        // broadcasts.
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // Null while the position is not bound, which idleUntil conditions treat as "not yet".
        return h == null ? null : h.itemView;
    }

    /** The text of a view in the list's row at the position, or null while that row is not shown. */
    private static String textAt(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Null when the row is not shown or lacks the view, so comparisons written as
        // "expected".equals(textAt(...)) stay false instead of throwing.
        TextView t = row == null ? null : row.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (ToastUtil's own view or a plain toast). */
    private static String toast() {
        // Returns null when no toast was shown; callers compare with the expected text first, so
        // null just fails the equality.
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        TextView custom = v == null ? null : v.findViewById(R.id.tvToastMsg);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A small solid PNG in the app's files. */
    private static File png(Context context, String name, int colour) throws Exception {
        // A 24 × 24 bitmap filled with one colour, so the four pictures encode to different bytes.
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(context.getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
