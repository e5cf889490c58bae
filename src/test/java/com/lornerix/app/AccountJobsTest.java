/*
 * Drives the app's login, registration, profile, password, phone-binding, pay-password and logout
 * flows through their real activities and fragments under Robolectric. Each test checks both what
 * the screens show and what the server state behind Shop.server() records. Every test starts from
 * a reset server and an EventBus subscription that records MessageEvent types. The helpers type
 * into views, tap them, build each next activity from the intent that started it, read the latest
 * toast and fetch SMS codes from the server. Replies arrive asynchronously, so tests wait through
 * Shop.idleUntil or a fixed Shop.idle before asserting.
 */
package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.lornerix.app.activitys.AccessSafeActivity;
import com.lornerix.app.activitys.BindPhoneActivity;
import com.lornerix.app.activitys.FindPw2Activity;
import com.lornerix.app.activitys.FindPwActivity;
import com.lornerix.app.activitys.LoginActivity;
import com.lornerix.app.activitys.LoginDialogActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.PayPwEditActivity;
import com.lornerix.app.activitys.PayPwEditVerifyActivity;
import com.lornerix.app.activitys.PayPwdSetActivity;
import com.lornerix.app.activitys.PerfectInfoActivity;
import com.lornerix.app.activitys.RegisterActivity;
import com.lornerix.app.activitys.ResetPwActivity;
import com.lornerix.app.activitys.ResetPwVerifyActivity;
import com.lornerix.app.activitys.SettingActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.fragments.BindPhoneFragment;
import com.lornerix.app.fragments.BindPhoneSuccFragment;
import com.lornerix.app.fragments.BindPhoneVerifyFragment;
import com.lornerix.app.fragments.SetPayPwAgainFragment;
import com.lornerix.app.fragments.SetPayPwFragment;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.stub.server.ShopState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Account and security jobs J04-J12, each through its real screens against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The type of every MessageEvent posted while the test runs, in order; tests look in it for
     * the login and logout events.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Called by EventBus for each posted MessageEvent while this instance is registered.
     */
    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    /**
     * Resets the server first, so every test sees the seed user with no leftover tokens, codes or
     * accounts made by earlier tests.
     */
    @Before
    public void setUp() {
        Shop.server().reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops a finished test's instance from receiving posts made by the tests
        // after it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read again on each call, so asserts see what the server holds after the app's requests.
     */
    private ShopState state() {
        return Shop.server().state();
    }

    /**
     * Sets the text directly, which runs the view's text watchers the way typing would; the
     * clickable checks in the tests depend on that.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Builds the next activity the given one started, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent the given activity started, checks that it exists and names the
        // expected class, then builds that class from the same intent so its extras reach the new
        // screen.
        Intent intent = Shop.nextStarted(from);
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The latest toast's text, whether a plain toast or the app's own toast view. */
    private static String toast() {
        // Returns null before any toast. The app's own toast layout is searched for tvToastMsg
        // first, and the plain toast text is the fallback.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView own = t.getView() == null ? null : t.getView().findViewById(R.id.tvToastMsg);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static boolean toastIs(String text) {
        // The literal is the receiver, so a missing toast gives false instead of failing.
        return text.equals(toast());
    }

    /** Taps the app's "获取验证码" and returns the code the stand-in made for the phone and key. */
    private static String smsCode(View getCode, String phone, String sendKey) {
        getCode.performClick();
        // Polls until the server has stored a code for this phone under this send key.
        assertTrue(Shop.idleUntil(() -> Shop.server().smsCode(phone, sendKey) != null));
        Shop.idle(300); // the code is kept before the answer is sent: let the answer land
        return Shop.server().smsCode(phone, sendKey);
    }

    private static Fragment shown(AppCompatActivity a) {
        // The fragment currently in R.id.container; the multi-step screens swap fragments there,
        // so tests wait on its class.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Logs the seed user in and opens 账户安全 from the settings screen. */
    private AccessSafeActivity accessSafe() {
        // Logs in before the settings screen is built, so that screen starts with a logged-in
        // user.
        Shop.login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.relativeAccessSafe).performClick();
        return next(setting, AccessSafeActivity.class);
    }

    /** From the login dialog to 注册: types a new account with the given passwords and taps 注册. */
    private RegisterActivity register(String phone, String password, String again) {
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        // Waits for the protocol text to be filled in before typing, which shows the screen has
        // finished starting.
        assertTrue(Shop.idleUntil(() -> text(reg, R.id.tvProtocol).startsWith("勾选即表明您已阅读并同意")));
        type(reg, R.id.editAccount, phone);
        type(reg, R.id.editVerifyCode, smsCode(reg.findViewById(R.id.tvGetCode), phone, "register"));
        type(reg, R.id.editSetPw, password);
        type(reg, R.id.editPwAgain, again);
        // With every field filled but the protocol box unchecked, the register button must stay
        // disabled; ticking the box makes the next tap count.
        assertFalse(reg.findViewById(R.id.tvRegister).isClickable());
        reg.findViewById(R.id.checkProtocol).performClick();
        reg.findViewById(R.id.tvRegister).performClick();
        return reg;
    }

    /** Logs in a user without a pay password, opens the order screen and taps 去设置 in its dialog. */
    private PayPwdSetActivity payPwdSetFromOrder() {
        // Empties the seed user's pay password so the order screen shows its set-pay-password
        // dialog on start.
        state().userByMobile(Shop.PHONE).payPwd = "";
        Shop.login(Shop.PHONE, Shop.PASSWORD);
        // The extras the cart screen passes for the seed user's cart line 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("cartIds", "1").putExtra("confirmType", "1");
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The order screen opens its dialog during setup, so it is already the latest dialog here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvSubmit).performClick();
        return next(order, PayPwdSetActivity.class);
    }

    /** Passes the SMS step of setting a pay password and types the first entry. */
    private void payPwdFirstEntry(PayPwdSetActivity set, String pw) {
        // Gives the screen time to fill in the logged-in phone before it is checked.
        Shop.idle(100);
        assertEquals(Shop.PHONE, text(set, R.id.editPhone));
        type(set, R.id.editVerifyCode, smsCode(set.findViewById(R.id.tvGetCode), Shop.PHONE, "setPayPwd"));
        set.findViewById(R.id.tvNext).performClick();
        // The code step swaps in SetPayPwFragment. Typing the first password moves on to
        // SetPayPwAgainFragment with no button tap, so the caller's next typed text is the
        // confirming entry.
        assertTrue(Shop.idleUntil(() -> shown(set) instanceof SetPayPwFragment));
        type(set, R.id.editPw, pw);
        assertTrue(Shop.idleUntil(() -> shown(set) instanceof SetPayPwAgainFragment));
    }

    @Test
    public void j04LogInFromTheMyTab() {
        // Tab index 4 is the My tab; while logged out, selecting it starts the login dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        LoginDialogActivity login = next(main, LoginDialogActivity.class);

        type(login, R.id.editAccount, Shop.PHONE);
        // Login stays disabled until both the account and the password have text.
        assertFalse(login.findViewById(R.id.tvLogin).isClickable());
        type(login, R.id.editPw, Shop.PASSWORD);
        assertTrue(login.findViewById(R.id.tvLogin).isClickable());
        login.findViewById(R.id.tvLogin).performClick();

        assertTrue(Shop.idleUntil(login::isFinishing));
        // The token saved on the device must map to the seed user's id in the server's token
        // table.
        String utoken = App.getInstance().getSP("verify").getString("utoken", "");
        assertEquals(state().userByMobile(Shop.PHONE).uId, state().tokens.get(utoken));
        assertEquals(Shop.PHONE, FileUtils.getInstance(login).getUserInfo().getMobile());
        assertTrue(events.contains(Constants.EVENT_LOGIN_SUCCESS));
        // the main screen binds the push key on login, then asks the push state (showing its loading
        // popup): let both answers land here, not in the next test's start-up
        Shop.idleUntil(() -> !state().userByMobile(Shop.PHONE).jpushKey.isEmpty());
        Shop.idle(500);
    }

    @Test
    public void j04WrongPasswordShowsTheMessage() {
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        type(login, R.id.editAccount, Shop.PHONE);
        type(login, R.id.editPw, "654321");
        login.findViewById(R.id.tvLogin).performClick();

        // A wrong password only shows the server's message: the dialog stays open and no token is
        // saved.
        assertTrue(Shop.idleUntil(() -> toastIs("密码错误")));
        assertFalse(login.isFinishing());
        assertFalse(App.getInstance().getSP("verify").contains("utoken"));
    }

    @Test
    public void j05RegisterOpensPerfectInfo() {
        RegisterActivity reg = register("13800000002", "abc123", "abc123");

        assertTrue(Shop.idleUntil(reg::isFinishing));
        next(reg, PerfectInfoActivity.class);
        ShopState.User u = state().userByMobile("13800000002");
        assertEquals("abc123", u.password);
        // Registering also logs the new user in, so the app's token maps to the new user's id.
        assertEquals(u.uId, state().tokens.get(App.getInstance().getUToken()));
        assertEquals("13800000002", FileUtils.getInstance(reg).getPropertyValue("mobile"));
    }

    @Test
    public void j05UnequalPasswordsAreRefused() {
        RegisterActivity reg = register("13800000002", "abc123", "abc124");

        // The mismatch is caught in the app before any request, so the toast is there without
        // waiting. After 300 ms of idling, no account exists for the number.
        assertTrue(toastIs("两次密码不一致"));
        Shop.idle(300);
        assertFalse(reg.isFinishing());
        assertEquals(null, state().userByMobile("13800000002"));
    }

    @Test
    public void j06CompleteProfileOpensMain() {
        RegisterActivity reg = register("13800000002", "abc123", "abc123");
        assertTrue(Shop.idleUntil(reg::isFinishing));
        PerfectInfoActivity info = next(reg, PerfectInfoActivity.class);
        // Waits until the bank list is cached, because the bank picker reads its entries from
        // there.
        assertTrue(Shop.idleUntil(() -> FileUtils.getInstance(info).getPropertyValue("bankJson") != null));

        // The girl box is stored as sex "2", as asserted below.
        info.findViewById(R.id.checkGirl).performClick();
        type(info, R.id.editNick, "小花");
        type(info, R.id.editName, "王芳");
        info.findViewById(R.id.tvBank).performClick();
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) banks.getContentView().findViewById(R.id.wheelView)).setCurrentItem(1);
        banks.getContentView().findViewById(R.id.tvDone).performClick();
        type(info, R.id.editCardNumber, "6222020200112233");
        type(info, R.id.editAliAccount, "wangfang@example.com");
        info.findViewById(R.id.tvSubmit).performClick();

        // A successful submit finishes the profile screen, opens MainActivity and shows a success
        // toast.
        assertTrue(Shop.idleUntil(info::isFinishing));
        next(info, MainActivity.class);
        assertEquals("注册成功", toast());
        ShopState.User u = state().userByMobile("13800000002");
        assertEquals("2", u.sex);
        assertEquals("王芳", u.username);
        assertEquals("小花", u.nikename);
        assertEquals(state().banks.get(1).bankId, u.bankId);
        assertEquals(state().banks.get(1).bankName, text(info, R.id.tvBank));
        assertEquals("6222020200112233", u.bank_no);
        assertEquals("wangfang@example.com", u.alipay_name);
    }

    @Test
    public void j06SubmitWithoutABankSendsNothing() {
        RegisterActivity reg = register("13800000002", "abc123", "abc123");
        assertTrue(Shop.idleUntil(reg::isFinishing));
        PerfectInfoActivity info = next(reg, PerfectInfoActivity.class);
        // No bank is picked in this test, and the nickname is left empty.
        info.findViewById(R.id.checkBoy).performClick();
        type(info, R.id.editName, "王芳");
        type(info, R.id.editCardNumber, "6222020200112233");
        type(info, R.id.editAliAccount, "wangfang@example.com");
        info.findViewById(R.id.tvSubmit).performClick();

        // After 300 ms the profile screen is still open and the user's name on the server is still
        // empty, so nothing was sent.
        Shop.idle(300);
        assertFalse(info.isFinishing());
        assertEquals("", state().userByMobile("13800000002").username);
    }

    @Test
    public void j07ForgottenPasswordIsReplaced() {
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        login.findViewById(R.id.tvForgetPw).performClick();
        FindPwActivity find = next(login, FindPwActivity.class);
        type(find, R.id.editAccount, Shop.PHONE);
        type(find, R.id.editVerifyCode, smsCode(find.findViewById(R.id.tvGetCode), Shop.PHONE, "forgetPwd"));
        find.findViewById(R.id.tvSubmit).performClick();
        // Waits until the next screen has been started, not until this one finishes.
        assertTrue(Shop.idleUntil(() -> shadowOf(find).peekNextStartedActivity() != null));

        FindPw2Activity find2 = next(find, FindPw2Activity.class);
        type(find2, R.id.editPw, "newpw1");
        type(find2, R.id.editPwAgain, "newpw1");
        find2.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Shop.idleUntil(find2::isFinishing));
        assertEquals("设置成功~", toast());
        assertEquals("newpw1", state().userByMobile(Shop.PHONE).password);

        // After the reset the app reopens the login dialog; logging in there with the new password
        // shows the app and the server agree.
        LoginDialogActivity again = next(find2, LoginDialogActivity.class);
        type(again, R.id.editAccount, Shop.PHONE);
        type(again, R.id.editPw, "newpw1");
        again.findViewById(R.id.tvLogin).performClick();
        assertTrue(Shop.idleUntil(again::isFinishing));
        assertEquals(Shop.PHONE, FileUtils.getInstance(again).getPropertyValue("mobile"));
    }

    @Test
    public void j08ChangeLoginPassword() {
        AccessSafeActivity safe = accessSafe();
        safe.findViewById(R.id.relativeLoginPw).performClick();
        ResetPwVerifyActivity verify = next(safe, ResetPwVerifyActivity.class);
        // The old password is checked on its own screen first; only a correct one opens
        // ResetPwActivity.
        type(verify, R.id.editOldPw, Shop.PASSWORD);
        verify.findViewById(R.id.tvOption).performClick();
        assertTrue(Shop.idleUntil(verify::isFinishing));
        assertEquals("原密码输入正确", toast());

        ResetPwActivity reset = next(verify, ResetPwActivity.class);
        // The reset screen shows the logged-in phone.
        assertTrue(text(reset, R.id.tvMobile).contains(Shop.PHONE));
        type(reset, R.id.editPw, "changed9");
        type(reset, R.id.editPwAgain, "changed9");
        reset.findViewById(R.id.tvOption).performClick();
        assertTrue(Shop.idleUntil(reset::isFinishing));
        assertEquals("修改成功", toast());
        assertEquals("changed9", state().userByMobile(Shop.PHONE).password);
    }

    @Test
    public void j09ChangeBoundPhone() {
        AccessSafeActivity safe = accessSafe();
        // Fetched before the change, so the assert below checks that this same user record now
        // holds the new number.
        ShopState.User me = state().userByMobile(Shop.PHONE);
        safe.findViewById(R.id.relativePhone).performClick();
        BindPhoneActivity bind = next(safe, BindPhoneActivity.class);
        // Lets the bind screen fill in the current phone before it is read.
        Shop.idle(100);
        assertTrue(text(bind, R.id.tvPhone).contains(Shop.PHONE));
        bind.findViewById(R.id.tvChange).performClick();

        assertTrue(Shop.idleUntil(() -> shown(bind) instanceof BindPhoneVerifyFragment));
        assertEquals(Shop.PHONE, text(bind, R.id.editPhone));
        // Verifying the current number uses the editPhone send key.
        type(bind, R.id.editVerifyCode, smsCode(bind.findViewById(R.id.tvGetCode), Shop.PHONE, "editPhone"));
        bind.findViewById(R.id.tvNext).performClick();

        String newPhone = "13812345678";
        assertTrue(Shop.idleUntil(() -> shown(bind) instanceof BindPhoneFragment));
        type(bind, R.id.editPhone, newPhone);
        // The new number needs its own code, sent under the editNewPhone key.
        type(bind, R.id.editVerifyCode, smsCode(bind.findViewById(R.id.tvGetCode), newPhone, "editNewPhone"));
        bind.findViewById(R.id.tvChange).performClick();

        assertTrue(Shop.idleUntil(() -> shown(bind) instanceof BindPhoneSuccFragment));
        assertEquals("更换成功", text(bind, R.id.tvTitle));
        assertEquals(newPhone, me.mobile);
        bind.findViewById(R.id.tvDone).performClick();
        // Finishing the change logs the user out: the saved token is gone and a logout event was
        // posted.
        assertFalse(App.getInstance().getSP("verify").contains("utoken"));
        assertTrue(events.contains(Constants.EVENT_LOGOUT));

        LoginActivity login = next(bind, LoginActivity.class);
        type(login, R.id.editAccount, Shop.PHONE);
        type(login, R.id.editPw, Shop.PASSWORD);
        login.findViewById(R.id.tvLogin).performClick();
        // The old number no longer belongs to any account, so logging in with it is refused.
        assertTrue(Shop.idleUntil(() -> toastIs("该手机号未注册")));
        type(login, R.id.editAccount, newPhone);
        login.findViewById(R.id.tvLogin).performClick();
        assertTrue(Shop.idleUntil(login::isFinishing));
        next(login, MainActivity.class);
        assertEquals(newPhone, FileUtils.getInstance(login).getPropertyValue("mobile"));
    }

    @Test
    public void j10SetPayPasswordFromTheOrderScreen() {
        PayPwdSetActivity set = payPwdSetFromOrder();
        // payPwdFirstEntry leaves the confirming fragment showing, so typing the same six digits
        // again completes the setup.
        payPwdFirstEntry(set, "246810");
        type(set, R.id.editPw, "246810");

        assertTrue(Shop.idleUntil(set::isFinishing));
        assertEquals("设置成功", toast());
        assertEquals("246810", state().userByMobile(Shop.PHONE).payPwd);
        // The app also marks locally that a pay password now exists.
        assertEquals("1", FileUtils.getInstance(set).getPropertyValue("isSetPayPwd"));
    }

    @Test
    public void j10UnequalPayPasswordsAreRefused() {
        PayPwdSetActivity set = payPwdSetFromOrder();
        payPwdFirstEntry(set, "246810");
        type(set, R.id.editPw, "246811");

        // A mismatch is reported at once. After idling, the screen is still open and the server's
        // pay password is still empty.
        assertEquals("两次输入密码不一样，请重新输入！", toast());
        Shop.idle(300);
        assertFalse(set.isFinishing());
        assertEquals("", state().userByMobile(Shop.PHONE).payPwd);
    }

    @Test
    public void j11ChangePayPassword() {
        AccessSafeActivity safe = accessSafe();
        // The seed user already has a pay password, so the row offers to change it instead of
        // setting it.
        assertEquals("修改支付密码", text(safe, R.id.tvPayPw));
        safe.findViewById(R.id.relativePayPw).performClick();
        PayPwEditVerifyActivity verify = next(safe, PayPwEditVerifyActivity.class);
        // Changing the pay password uses the same setPayPwd send key as setting it.
        type(verify, R.id.editVerifyCode, smsCode(verify.findViewById(R.id.tvGetCode), Shop.PHONE, "setPayPwd"));
        verify.findViewById(R.id.tvNext).performClick();

        PayPwEditActivity edit = next(verify, PayPwEditActivity.class);
        type(edit, R.id.editPw, "135790");
        type(edit, R.id.editPwAgain, "135790");
        edit.findViewById(R.id.tvOption).performClick();
        assertTrue(Shop.idleUntil(edit::isFinishing));
        assertEquals("修改成功~", toast());
        assertEquals("135790", state().userByMobile(Shop.PHONE).payPwd);
    }

    @Test
    public void j12LogOutFromSettings() {
        // Logs in before MainActivity is built, so its settings entry leads to SettingActivity.
        Shop.login();
        // Kept to check below that logging out removes this token on the server too.
        String utoken = App.getInstance().getUToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(4).select();
        Shop.idle(100);
        main.findViewById(R.id.frameSetting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.tvLogout).performClick();

        assertTrue(Shop.idleUntil(setting::isFinishing));
        assertTrue(events.contains(Constants.EVENT_LOGOUT));
        // Logging out sends the main screen back to its first tab.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(null, FileUtils.getInstance(main).getPropertyValue("mobile"));
        assertFalse(App.getInstance().getSP("verify").contains("utoken"));
        // The server no longer knows the old token.
        assertFalse(state().tokens.containsKey(utoken));
    }
}
