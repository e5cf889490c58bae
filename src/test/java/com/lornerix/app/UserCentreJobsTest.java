/*
 * Robolectric tests of the user centre tab and the screens it leads to, each run after
 * Shop.login() so that requests carry a session. openCentre builds MainActivity, selects tab 4 and
 * waits until the UcenterFragment shows a name; openProfile and open/next then follow each started
 * intent into the next screen and fail if it is not of the expected class. Tests change the app
 * through its views and check the result both on screen and in the server's user record, read
 * fresh through me(). Some profile edits are checked by pausing and stopping the profile, then
 * restarting and resuming it, so that its own refresh shows the new values.
 */
package com.lornerix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lornerix.app.activitys.BankVerifyActivity;
import com.lornerix.app.activitys.BindBankActivity;
import com.lornerix.app.activitys.EditUserInfoActivity;
import com.lornerix.app.activitys.LevelActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.SpreadActivity;
import com.lornerix.app.activitys.UserInfoActivity;
import com.lornerix.app.fragments.UcenterFragment;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.stub.server.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Jobs J47-J55: the user centre (我的 tab), the profile and its edits, the level rules and the QR share. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    /**
     * Set by openCentre; kept as a controller so tests can drive MainActivity's lifecycle and
     * helpers can reach the activity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Every test starts logged in, so the centre and profile requests return user data.
        Shop.login();
    }

    private ShopState.User me() {
        // Looks the user up again on each call, so the values the server saved after an edit are
        // seen.
        return Shop.server().state().userByMobile(Shop.PHONE);
    }

    /** Starts the app's main screen, taps the 我的 tab and waits for user/userInfo to fill it. */
    private View openCentre() {
        // setup runs create, start and resume; the controller stays in the field for later pause
        // and resume calls.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(4).getCustomView().getParent()).performClick();
        View centre = null;
        // Scans every attached fragment; if several are UcenterFragment, the last one scanned is
        // kept.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UcenterFragment) centre = f.getView();
        }
        // Copied into a variable that is never reassigned so the lambda below may capture it.
        View v = centre;
        // The name view is filled only after the user info request returns, so an empty name means
        // the data has not arrived.
        assertTrue(Shop.idleUntil(() -> !text(v, R.id.tvName).isEmpty()));
        return v;
    }

    /** 我的 ▸ the user row: the profile screen as the app opens it. */
    private ActivityController<UserInfoActivity> openProfile() {
        openCentre().findViewById(R.id.relativeUserInfo).performClick();
        return open(main.get(), UserInfoActivity.class);
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Unlike a class-filtered search, this takes the next started intent as it is, so a
        // different screen started first fails the class check.
        Intent intent = Shop.nextStarted(from);
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Text of the latest toast, also when it is ToastUtil's own layout. */
    private static String toast() {
        // Returns an empty string rather than null when no toast exists, so equals checks in
        // toastIs never see a null.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        if (t.getView() != null && t.getView().findViewById(R.id.tvToastMsg) != null) {
            return text(t.getView(), R.id.tvToastMsg);
        }
        // String.valueOf turns a missing plain toast text into the string "null" instead of
        // throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static boolean toastIs(String s) {
        return Shop.idleUntil(() -> s.equals(toast()));
    }

    /** The text of the QR code that the drawable shows. */
    private static String decode(Drawable d) throws Exception {
        // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
        // width and height.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        // One ARGB int per pixel, in row order, is the layout RGBLuminanceSource expects; decode
        // throws if no QR code is found, which fails the test.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void j47_userCentreShowsUserInfoOnEachVisitAndOpensPromotion() {
        View v = openCentre();
        assertEquals("张明", text(v, R.id.tvName));
        assertEquals(Shop.PHONE, text(v, R.id.tvPhone));
        // Each order count starts at one in the server data the login sets up.
        assertEquals("1", text(v, R.id.tvDaiFaHuoCount));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvDaiFaHuoCount).getVisibility());
        assertEquals("1", text(v, R.id.tvDaiShouHuoCount));

        // Shipping order "2" moves one order from waiting to ship to waiting to receive: that
        // count goes from 1 to 2 and the emptied to-ship badge is hidden.
        Shop.server().state().ship("2", "顺丰速运", "SF100");
        // Pausing and resuming brings the tab into view again, which runs its refresh without
        // rebuilding the activity.
        main.pause().resume();
        assertTrue(Shop.idleUntil(() -> "2".equals(text(v, R.id.tvDaiShouHuoCount))));
        // An empty to-ship count hides its badge with INVISIBLE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.tvDaiFaHuoCount).getVisibility());
        // The refresh also saves the mobile number into the property file.
        assertEquals(Shop.PHONE, FileUtils.getInstance(main.get()).getPropertyValue("mobile"));

        v.findViewById(R.id.frameTuiGuang).performClick();
        SpreadActivity spread = next(main.get(), SpreadActivity.class);
        assertEquals("我的推广", text(spread.getWindow().getDecorView(), R.id.tvTitle));
    }

    @Test
    public void j48_profileShowsTheSavedUserInfo() {
        UserInfoActivity p = openProfile().get();
        View v = p.getWindow().getDecorView();
        assertEquals("张明", text(v, R.id.tvRealName));
        assertEquals("小明", text(v, R.id.tvNickName));
        assertEquals("男", text(v, R.id.tvSex));
        assertEquals("银卡会员", text(v, R.id.tvLevelName));
        assertEquals(me().alipay_name, text(v, R.id.tvAlipay));
        assertEquals("中国工商银行", text(v, R.id.tvBank));
    }

    @Test
    public void j49_avatarIsPickedUploadedAndSaved() throws Exception {
        UserInfoActivity p = openProfile().get();
        // The avatar row opens a picker for content of any image type.
        p.findViewById(R.id.relativeAvatar).performClick();
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // The path is relative, so it resolves against the working directory and the test must be
        // run from the project root.
        byte[] picture = Files.readAllBytes(new File("stubs/server/data/shop-img/avatar.png").toPath());
        Files.write(png.toPath(), picture);
        // Delivers the picker's result with a file Uri, as if the user had chosen the copied
        // picture.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        assertTrue(toastIs("修改成功"));
        // The server stores the upload under a path starting with "/upload/", while the app keeps
        // the local file path.
        assertTrue(me().avatar.startsWith("/upload/"));
        assertEquals(png.getPath(), FileUtils.getInstance(p).getPropertyValue("avatar"));
        // substring(1) drops the leading slash because the base URL already ends with one;
        // "/upload/a.png" becomes base URL plus "upload/a.png".
        try (InputStream in = new URL(Shop.server().baseUrl() + me().avatar.substring(1)).openStream()) {
            // Fetching the stored file from the server and comparing bytes proves the whole
            // picture was uploaded unchanged.
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void j50_sexIsChangedInTheDialog() {
        UserInfoActivity p = openProfile().get();
        p.findViewById(R.id.relativeSex).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Tapping the option saves the choice straight away, with no separate confirm button.
        d.findViewById(R.id.checkWomen).performClick();

        assertTrue(toastIs("修改成功"));
        assertEquals("女", text(p.getWindow().getDecorView(), R.id.tvSex));
        // The server keeps sex as a code; choosing the women's option stores "2".
        assertEquals("2", me().sex);
    }

    @Test
    public void j51_nicknameIsEditedAndShownBackOnTheProfile() {
        ActivityController<UserInfoActivity> profile = openProfile();
        UserInfoActivity p = profile.get();
        p.findViewById(R.id.relativeNickName).performClick();
        // Stops the profile as Android would when another screen covers it, so the restart and
        // resume below follow a real lifecycle order.
        profile.pause().stop();
        EditUserInfoActivity e = next(p, EditUserInfoActivity.class);
        assertEquals("修改昵称", text(e.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("小明", text(e.getWindow().getDecorView(), R.id.editInfo));

        ((TextView) e.findViewById(R.id.editInfo)).setText("明明");
        // tvOption submits the edit; the screen closes itself after the server accepts it.
        e.findViewById(R.id.tvOption).performClick();
        assertTrue(Shop.idleUntil(e::isFinishing));
        assertEquals("修改成功", toast());
        // The server's user record stores the nickname in its nikename field.
        assertEquals("明明", me().nikename);

        profile.restart().resume();
        // The new nickname appears only through the profile's own refresh on restart and resume.
        assertEquals("明明", text(p.getWindow().getDecorView(), R.id.tvNickName));
    }

    /** Profile ▸ 银行卡: the phone is verified with the sent code, then the bank card screen opens. */
    private static BindBankActivity verifyPhoneForBank(ActivityController<UserInfoActivity> profile) {
        // The bank row first opens phone verification rather than the card screen itself.
        profile.get().findViewById(R.id.relativeBank).performClick();
        profile.pause().stop();
        BankVerifyActivity a = next(profile.get(), BankVerifyActivity.class);
        ((TextView) a.findViewById(R.id.editPhone)).setText(Shop.PHONE);
        a.findViewById(R.id.tvGetCode).performClick();
        // The code is requested first and the toast awaited, so the server has a code for the
        // phone before it is read back.
        assertTrue(toastIs("验证码已发送"));
        ((TextView) a.findViewById(R.id.editVerifyCode)).setText(Shop.server().smsCode(Shop.PHONE, "######"));
        a.findViewById(R.id.tvNext).performClick();
        // The verify screen closes after a correct code, and the card screen is started from it,
        // not from the profile.
        assertTrue(Shop.idleUntil(a::isFinishing));
        return next(a, BindBankActivity.class);
    }

    @Test
    public void j52_bankCardIsBoundFromTheSavedBanks() {
        ActivityController<UserInfoActivity> profile = openProfile();
        UserInfoActivity p = profile.get();
        BindBankActivity b = verifyPhoneForBank(profile);

        // The bank row opens a popup with a wheel of the saved banks; the latest popup window is
        // that popup.
        b.findViewById(R.id.linearBankName).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.wheelView)).setCurrentItem(3);
        // tvDone copies the wheel's current item into the bank name field.
        popup.getContentView().findViewById(R.id.tvDone).performClick();
        assertEquals("中国建设银行", text(b.getWindow().getDecorView(), R.id.tvBankName));
        ((TextView) b.findViewById(R.id.editBankNo)).setText("6217000011112222333");
        // Submit sends the chosen bank and card number; success closes the screen with a toast.
        b.findViewById(R.id.tvSubmit).performClick();

        assertTrue(Shop.idleUntil(b::isFinishing));
        assertEquals("绑定成功", toast());
        // Wheel index 3, the fourth entry, is saved on the server as bank id "4".
        assertEquals("4", me().bankId);
        assertEquals("6217000011112222333", me().bank_no);
        profile.restart().resume();
        assertEquals("中国建设银行", text(p.getWindow().getDecorView(), R.id.tvBank));
    }

    @Test
    public void j53_bankRowVerifiesThePhoneAndHandsTheCardOn() {
        BindBankActivity b = verifyPhoneForBank(openProfile());
        assertEquals("中国工商银行", text(b.getWindow().getDecorView(), R.id.tvBankName));
        // Spaces are removed before comparing, since the card number field may show the digits in
        // groups.
        assertEquals(me().bank_no, text(b.getWindow().getDecorView(), R.id.editBankNo).replace(" ", ""));
    }

    @Test
    public void j54_levelRulesAreShown() {
        UserInfoActivity p = openProfile().get();
        p.findViewById(R.id.relativeLevel).performClick();
        LevelActivity l = next(p, LevelActivity.class);
        // The rule text arrives from a request, so the test waits for its first line before
        // checking a later one.
        assertTrue(Shop.idleUntil(() -> text(l.getWindow().getDecorView(), R.id.tvLevelContent)
                .contains("普通会员：注册即可。")));
        assertTrue(text(l.getWindow().getDecorView(), R.id.tvLevelContent).contains("金卡会员：累计消费满5000消费积分。"));
    }

    /**
     * Native graphics mode makes Canvas drawing produce real pixels, which the QR decode below
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j55_invitationCardIsSharedAndSaved() throws Exception {
        View v = openCentre();
        // Storage permissions are granted up front so that saving the card later needs no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        v.findViewById(R.id.frameErweima).performClick();
        // The card dialog is shown after its data arrives, so the wait is for a dialog holding the
        // save button.
        assertTrue(Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivXiaZai) != null));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("张明", text(card.getWindow().getDecorView(), R.id.tvUserName));
        assertEquals(Shop.PHONE, text(card.getWindow().getDecorView(), R.id.tvUserPhone));
        ImageView qr = card.findViewById(R.id.ivQRCode);
        // The QR image is set on the view after the dialog appears, so the test waits for a
        // drawable.
        assertTrue(Shop.idleUntil(() -> qr.getDrawable() != null));
        // The code must encode the share address built from the base URL with the user's phone as
        // recomMobile.
        assertEquals(Shop.server().baseUrl() + "share?recomMobile=" + Shop.PHONE, decode(qr.getDrawable()));
        card.findViewById(R.id.ivWeiXin).performClick();
        assertTrue(toastIs("分享成功"));

        v.findViewById(R.id.frameErweima).performClick();
        // A new tap builds a new dialog, so the test waits until the latest dialog is no longer
        // the first card.
        assertTrue(Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != card));
        ShadowDialog.getLatestDialog().findViewById(R.id.ivXiaZai).performClick();
        String shown = toast();
        assertTrue(shown, shown.startsWith("已保存到"));
        // The toast text is the prefix followed by the file path, so cutting the prefix off leaves
        // the path.
        File saved = new File(shown.substring("已保存到".length()));
        assertTrue(saved.isFile() && saved.length() > 0);
        // The picture is saved in the app's own external files folder.
        assertEquals(main.get().getExternalFilesDir(null), saved.getParentFile());
    }
}
