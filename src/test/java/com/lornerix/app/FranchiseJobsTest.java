/*
 * Drives the franchise tab and the promotion screens of MainActivity under Robolectric, checking
 * both what the screens show and what lands in the ShopState held by Shop.server(). Each test logs
 * in first and builds MainActivity. It switches tabs by clicking the parent of a tab's custom
 * view, and follows every started screen through open(), which turns the next started intent into
 * a running activity. Helpers such as applied and weeklyOrders add rows to the shared state before
 * the screen that reads them is built. Waits go through Shop.idleUntil, whose boolean is asserted
 * so that a condition never met fails at that step.
 */
package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.lornerix.app.activitys.ApplyResultActivity;
import com.lornerix.app.activitys.JiamengApplyActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.MemberDetailActivity;
import com.lornerix.app.activitys.MyPerformanceDetailsActivity;
import com.lornerix.app.activitys.PerformanceDetailsActivity;
import com.lornerix.app.activitys.PerformanceReportActivity;
import com.lornerix.app.activitys.SpreadActivity;
import com.lornerix.app.fragments.JiamengFragment;
import com.lornerix.app.fragments.SpreadPerformanceFragment;
import com.lornerix.app.fragments.SpreadPersonFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs J62-J67: the franchise application (加盟商 tab) and the promotion screens (我的推广). */
@RunWith(RobolectricTestRunner.class)
public class FranchiseJobsTest {

    /**
     * Set by openFranchiseTab or openSpread; tapApply and the tests read the screens started from
     * this activity, so one of those two must run first.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Runs before every test so the tab and the user centre load per-user data; the checks on
        // application("1") and applied's uId "1" take the logged-in user to be "1".
        Shop.login();
    }

    private static ShopState state() {
        // Looked up on each call rather than kept in a field, so it always reads the state
        // Shop.server() holds at that moment.
        return Shop.server().state();
    }

    /** Starts the app, waits for the region list to be cached, then taps the 加盟商 tab. */
    private View openFranchiseTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is only switched once FileUtils has an "area" value cached, so the franchise
        // screens start with the region list already stored.
        assertTrue(Shop.idleUntil(() -> FileUtils.getInstance(main.get()).getPropertyValue("area") != null));
        TabLayout tabs = main.get().findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        // Returns the first JiamengFragment's view; the AssertionError below is reached only when
        // no such fragment was added.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof JiamengFragment) return f.getView();
        }
        throw new AssertionError("no franchise tab");
    }

    /** The franchise tab once its agreement or state panel has arrived. */
    private View franchiseTabLoaded() {
        View tab = openFranchiseTab();
        // Either outcome means loading is done: a visible state panel when an application exists,
        // or the button reading "立即申请" when none does.
        assertTrue(Shop.idleUntil(() -> tab.findViewById(R.id.linearState).getVisibility() == View.VISIBLE
                || "立即申请".equals(text(tab, R.id.tvApply))));
        return tab;
    }

    /** Taps the tab's button and opens the apply screen it starts, once the agent types are in. */
    private JiamengApplyActivity tapApply(View tab) {
        tab.findViewById(R.id.tvApply).performClick();
        // open() consumes the started intent and fails unless it targets JiamengApplyActivity.
        JiamengApplyActivity a = open(main.get(), JiamengApplyActivity.class).get();
        assertTrue("agent types not loaded", Shop.idleUntil(() -> {
            try {
                // Polls the private agentTypeList field by reflection; it is non-null once the
                // types reply has arrived, and a renamed field throws instead of waiting until
                // timeout.
                java.lang.reflect.Field types = JiamengApplyActivity.class.getDeclaredField("agentTypeList");
                types.setAccessible(true);
                return types.get(a) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
        return a;
    }

    /** Picks the agent type at the wheel index in the bottom popup. */
    private static void pickType(JiamengApplyActivity a, int index) {
        a.findViewById(R.id.tvAgentsType).performClick();
        // The agent-type wheel is shown in a PopupWindow, so it is found through the application
        // shadow's latest popup, not the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.wheelView)).setCurrentItem(index);
        popup.getContentView().findViewById(R.id.tvDone).performClick();
    }

    /** Opens the region picker, turns its wheels to the indexes and taps 完成. */
    private static void pickArea(JiamengApplyActivity a, int... indexes) {
        a.findViewById(R.id.tvAgentsArea).performClick();
        // The region picker is a Dialog; its wheels are reached from the dialog window's decor
        // view, not the activity's.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        // collect walks the tree depth-first, so indexes[0] goes to the first wheel found,
        // indexes[1] to the second and so on; j62 passes 1, 0, 1 to reach "广东省广州市越秀区".
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        for (int i = 0; i < indexes.length; i++) ((WheelView) wheels.get(i)).setCurrentItem(indexes[i]);
        View submit = null;
        List<View> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // The button is found by its text "完成" rather than an id; if several views match, the last
        // one in tree order is clicked.
        for (View t : texts) if ("完成".contentEquals(((TextView) t).getText())) submit = t;
        submit.performClick();
    }

    /**
     * Pre-order depth-first search that includes root itself when it matches; out keeps the visit
     * order that pickArea relies on.
     */
    private static void collect(View root, Class<?> type, List<View> out) {
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, out);
        }
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands its extras to the new screen; setup() takes it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Text of the latest toast, also when it is ToastUtil's own layout. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns "" rather than null when no toast was shown, so the callers' equals checks stay
        // null-free.
        if (t == null) return "";
        // A toast with a tvToastMsg view uses ToastUtil's layout and its text lives in that view;
        // otherwise the plain toast text is read.
        if (t.getView() != null && t.getView().findViewById(R.id.tvToastMsg) != null) {
            return text(t.getView(), R.id.tvToastMsg);
        }
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static ShopState.Application application(String uId) {
        // Returns null when the user has filed nothing, which
        // j62_areaNeedsATypeFirstAndAnAreaWithAnAgentIsRefused asserts.
        return state().application(uId);
    }

    @Test
    public void j62_applyForAFranchiseFromTheTab() {
        View tab = franchiseTabLoaded();
        assertEquals("加盟须知", text(tab, R.id.tvProtocolTitle));
        JiamengApplyActivity a = tapApply(tab);
        ((TextView) a.findViewById(R.id.editRealName)).setText("张明");
        ((TextView) a.findViewById(R.id.editIDCard)).setText("440101199001011234");
        ((TextView) a.findViewById(R.id.editBankCard)).setText("6222020200112233445");
        // Wheel index 1 shows "区级代理商", and the check below shows it is stored as agentType "2".
        pickType(a, 1);
        assertEquals("区级代理商", text(a, R.id.tvAgentsType));
        // Wheels 1, 0, 1 select the area shown as "广东省广州市越秀区" and stored as areaId "440104"; the
        // label's suffix comes from an availability reply, hence the wait.
        pickArea(a, 1, 0, 1);
        assertTrue(Shop.idleUntil(() -> "广东省广州市越秀区(该地区可以申请)".equals(text(a, R.id.tvAgentsArea))));

        TextView link = a.findViewById(R.id.tvProtocol);
        // The agreement link's text ends with the picked level once the type is set, so the span
        // is only fired after that text update.
        assertTrue(Shop.idleUntil(() -> link.getText().toString().endsWith("区级代理")));
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("区级代理协议", text(agreement.getWindow().getDecorView(), R.id.tvProtocolTitle));
        // Agreeing in the dialog is expected to tick checkProtocol and make tvApply clickable,
        // which the next two lines check.
        agreement.findViewById(R.id.tvAgree).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.checkProtocol)).isChecked());
        assertTrue(a.findViewById(R.id.tvApply).isClickable());
        a.findViewById(R.id.tvApply).performClick();

        // A successful submit finishes the apply screen and starts ApplyResultActivity from it.
        assertTrue(Shop.idleUntil(a::isFinishing));
        assertEquals("申请结果", text(open(a, ApplyResultActivity.class).get(), R.id.tvTitle));
        ShopState.Application app = application("1");
        // A new application is stored with agentState "0", which the tab then shows as "审核中" with
        // its button hidden.
        assertEquals("0", app.agentState);
        assertEquals("张明", app.consignee);
        assertEquals("2", app.agentType);
        assertEquals("440104", app.areaId);
        assertTrue(Shop.idleUntil(() -> "审核中".equals(text(tab, R.id.tvState))));
        assertEquals(View.GONE, tab.findViewById(R.id.tvApply).getVisibility());
    }

    @Test
    public void j62_areaNeedsATypeFirstAndAnAreaWithAnAgentIsRefused() {
        // Adds a city with no districts; per the note below, wheels 1, 2, 0 reach it.
        Shop.addCityWithoutDistricts();
        JiamengApplyActivity a = tapApply(franchiseTabLoaded());
        a.findViewById(R.id.tvAgentsArea).performClick();
        // Tapping the area row before a type is chosen only toasts; no picker is expected.
        assertEquals("请先选择代理商类型", toast());

        ((TextView) a.findViewById(R.id.editRealName)).setText("张明");
        ((TextView) a.findViewById(R.id.editIDCard)).setText("440101199001011234");
        ((TextView) a.findViewById(R.id.editBankCard)).setText("6222020200112233445");
        // A click toggles the box on here, since no agreement dialog is used in this test.
        a.findViewById(R.id.checkProtocol).performClick();
        pickType(a, 1);
        pickArea(a, 1, 0, 2);
        // District index 2 is answered as already having an agent, and that answer keeps tvApply
        // unclickable.
        assertTrue(Shop.idleUntil(() -> "广东省广州市天河区(该地区已有代理商)".equals(text(a, R.id.tvAgentsArea))));
        assertFalse(a.findViewById(R.id.tvApply).isClickable());
        pickArea(a, 1, 2, 0); // 东莞市, which has no districts
        // Completing the picker on a city without districts yields the "请选择代理地区" toast instead of
        // an area.
        assertTrue(Shop.idleUntil(() -> "请选择代理地区".equals(toast())));
        // None of the refusals above stored an application.
        assertNull(application("1"));
    }

    @Test
    public void j62_reapplicationStartsFromTheRejectedOne() {
        // Seeds a rejected application (agentState "-1") before the tab loads, so the tab shows
        // "驳回", the reason and "重新申请".
        ShopState.Application old = applied("-1", "身份证照片不清晰");
        View tab = franchiseTabLoaded();
        assertEquals("驳回", text(tab, R.id.tvState));
        assertEquals("身份证照片不清晰", text(tab, R.id.tvReason));
        assertEquals("重新申请", text(tab, R.id.tvApply));

        JiamengApplyActivity a = tapApply(tab);
        // The apply screen is filled from the rejected application: name, type and area come back
        // without any input.
        assertEquals("张明", text(a, R.id.editRealName));
        assertEquals("区级代理商", text(a, R.id.tvAgentsType));
        assertTrue(Shop.idleUntil(() -> "广东省广州市越秀区(该地区可以申请)".equals(text(a, R.id.tvAgentsArea))));
        ((TextView) a.findViewById(R.id.editIDCard)).setText("440101199001015678");
        a.findViewById(R.id.checkProtocol).performClick();
        a.findViewById(R.id.tvApply).performClick();

        assertTrue(Shop.idleUntil(a::isFinishing));
        ShopState.Application app = application("1");
        // Checks reference identity: the resubmission is stored as a new object, not the rejected
        // one edited in place.
        assertTrue(app != old);
        assertEquals("0", app.agentState);
        assertEquals("440101199001015678", app.carded);
        // The bank number was never retyped, so its stored value can only come from the prefill.
        assertEquals(old.bankNo, app.bankNo);
        assertEquals("440104", app.areaId);
    }

    @Test
    public void j63_acceptedApplicationShowsTheMerchantAccount() {
        // agentState "1" is shown as "申请成功", and the button then opens the account dialog instead
        // of the apply screen.
        applied("1", "");
        View tab = franchiseTabLoaded();
        assertEquals("申请成功", text(tab, R.id.tvState));
        tab.findViewById(R.id.tvApply).performClick();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog lists the login phone and password from Shop as the merchant account, plus
        // the level name.
        assertEquals(Shop.PHONE, text(dialog, R.id.tvAccount));
        assertEquals(Shop.PASSWORD, text(dialog, R.id.tvPw));
        assertEquals("区级代理商", text(dialog, R.id.tvLevel));
    }

    /** A district application of the seed user for Guangzhou Yuexiu, in the given state. */
    private static ShopState.Application applied(String agentState, String rejectCause) {
        // Holds the same values j62_applyForAFranchiseFromTheTab submits, so prefill and dialog
        // checks can compare against them; it must be added before the tab is built, since the tab
        // reads the application when it loads.
        ShopState.Application a = new ShopState.Application();
        a.id = state().newId();
        a.uId = "1";
        a.consignee = "张明";
        a.carded = "440101199001011234";
        a.agentType = "2";
        a.provinceId = "440000";
        a.cityId = "440100";
        a.areaId = "440104";
        a.address = "";
        a.bankNo = "6222020200112233445";
        a.remark = "";
        a.agentState = agentState;
        a.rejectCause = rejectCause;
        // Stamped with the current time, so this application carries the latest time of any seeded
        // here.
        a.time = System.currentTimeMillis();
        state().applications.add(a);
        return a;
    }

    /** 我的 ▸ 我的推广: opens the promotion screen from the user centre. */
    private SpreadActivity openSpread() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(4).getCustomView().getParent()).performClick();
        View centre = fragment(main.get(), UcenterFragment.class);
        assertTrue(Shop.idleUntil(() -> !text(centre, R.id.tvName).isEmpty()));
        centre.findViewById(R.id.frameTuiGuang).performClick();
        return open(main.get(), SpreadActivity.class).get();
    }

    private static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped, so the match is one already
            // shown.
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row at a position once it is bound and its view {@code id} shows {@code expected}. */
    private static View row(RecyclerView list, int position, int id, String expected) {
        assertTrue("row " + position + " shows " + expected, Shop.idleUntil(() -> {
            // RecyclerView binds only rows near the viewport, so each poll scrolls to the position
            // once the adapter has it; until then findViewHolderForAdapterPosition gives null.
            if (list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            // Waits for the text too, since a row can be bound before the reply that fills it
            // arrives.
            return h != null && h.itemView.findViewById(id) != null && expected.equals(text(h.itemView, id));
        }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ShopState.Order order(String oId) {
        // Order ids are expected to exist; get() throws NoSuchElementException otherwise.
        return state().orders.stream().filter(o -> o.oId.equals(oId)).findFirst().get();
    }

    private static String total(String oId) {
        return ShopState.total(order(oId));
    }

    /** The list of the detail screen's current tab. */
    private static RecyclerView shownList(FragmentActivity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Takes the page for the pager's current position from the adapter and reads its
        // recyclerPerformance list; that page's view must already exist.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView().findViewById(R.id.recyclerPerformance);
    }

    @Test
    public void j64_promotionOverviewShowsTotalsAndTheTeamsOrders() {
        SpreadActivity spread = openSpread();
        View page = fragment(spread, SpreadPerformanceFragment.class);
        // The overview amount is the sum of orders 2, 3 and 4 as converted by ShopState.num and
        // formatted back by ShopState.money.
        String own = ShopState.money(ShopState.num(total("2")) + ShopState.num(total("3")) + ShopState.num(total("4")));
        assertTrue(Shop.idleUntil(() -> own.equals(text(page, R.id.tvAmount))));
        RecyclerView realTime = page.findViewById(R.id.recyclerRealTime);
        // The real-time list shows the newest first: 小刚's order 7 at row 0, 小红 at row 1.
        row(realTime, 1, R.id.tvUserName, "小红");
        View newest = row(realTime, 0, R.id.tvUserName, "小刚");
        assertEquals(total("7"), text(newest, R.id.tvAmount));

        newest.findViewById(R.id.relativeItem).performClick();
        Shop.idle(50);
        MemberDetailActivity member = open(spread, MemberDetailActivity.class).get();
        assertEquals("会员业绩明细", text(member, R.id.tvTitle));
        // In the member's detail, row 1 carries order 7's total.
        row(shownList(member), 1, R.id.tvAmount, total("7"));
    }

    @Test
    public void j65_performanceReportOpensMyPerformanceDetailsPageByPage() {
        // Adds 11 more paid orders of uId "1", each built from order 4.
        ShopState.Order oldest = weeklyOrders("1", 11);
        SpreadActivity spread = openSpread();
        fragment(spread, SpreadPerformanceFragment.class).findViewById(R.id.tvPerformanceReport).performClick();
        PerformanceReportActivity report = open(spread, PerformanceReportActivity.class).get();
        // 14 orders counted: orders 2, 3 and 4 plus the 11 added ones.
        assertTrue(Shop.idleUntil(() -> "14".equals(text(report, R.id.tvOrderCount))));
        // Amount = total(2) + total(3) + 12 × total(4): order 4 itself and its 11 copies count at
        // the same total.
        assertEquals(ShopState.money(ShopState.num(total("2")) + ShopState.num(total("3")) + 12 * ShopState.num(total("4"))),
                text(report, R.id.tvAmount));

        report.findViewById(R.id.relativeWeek).performClick();
        MyPerformanceDetailsActivity details = open(report, MyPerformanceDetailsActivity.class).get();
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        // The details screen opens on the tab chosen in the report (here 本周); the test then
        // switches to tab 0 to see all the orders.
        assertEquals("本周", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        tabs.getTabAt(0).select();
        RecyclerView list = shownList(details);
        row(list, 1, R.id.tvAmount, total("2"));
        // The oldest added order, 105 days back, is the last row of the second page.
        secondPageEndsWith(list, R.id.tvDateTime, ShopState.time(oldest.payTime));
    }

    /** Scrolls to the list's end: the second page arrives, its last row shows the text, and no third page is asked for. */
    private static void secondPageEndsWith(RecyclerView list, int id, String text) {
        // The first page's size is the baseline: scrolling past the end is what asks for more
        // rows.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100_000);
        assertTrue(Shop.idleUntil(() -> list.getAdapter().getItemCount() > firstPage));
        int all = list.getAdapter().getItemCount();
        row(list, all - 1, id, text);
        list.scrollBy(0, 100_000);
        // Idles a fixed 300 ms, since the check is that nothing changes: a third page would raise
        // the count by then.
        Shop.idle(300);
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /** Paid orders of a user like order 4, one a week from five weeks back; returns the oldest. */
    private static ShopState.Order weeklyOrders(String uId, int weeks) {
        // The copies share order 4's lines, and the tests count each one at order 4's total; with
        // weeks = 0 the method returns null.
        ShopState.Order model = order("4"), o = null;
        for (int i = 0; i < weeks; i++) {
            o = new ShopState.Order();
            o.oId = state().newId();
            o.orderSn = "W" + o.oId;
            o.uId = uId;
            // State "9" is the paid state these copies stand for per the doc comment; payTime is
            // set one minute after time.
            o.state = "9";
            o.lines = model.lines;
            // 86_400_000 ms is one day, so copy i dates from 35 + 7·i days ago: i = 0 gives 35
            // days, i = 10 gives 105 days.
            o.time = System.currentTimeMillis() - (35L + 7 * i) * 86_400_000L;
            o.payTime = o.time + 60_000;
            state().orders.add(o);
        }
        // The last copy built is the oldest, which is why it is returned.
        return o;
    }

    @Test
    public void j66_promotionDetailsListTheTeamsOrdersByWeekPageByPage() {
        // The 11 copies belong to uId "2", so they show up among the team's orders rather than the
        // user's own.
        ShopState.Order oldest = weeklyOrders("2", 11);
        SpreadActivity spread = openSpread();
        fragment(spread, SpreadPerformanceFragment.class).findViewById(R.id.relativeRealTime).performClick();
        PerformanceDetailsActivity details = open(spread, PerformanceDetailsActivity.class).get();
        assertEquals("推广业绩明细", text(details, R.id.tvTitle));
        RecyclerView list = shownList(details);
        // Row 1 of the promotion details is 小刚 with order 7's total.
        assertEquals(total("7"), text(row(list, 1, R.id.tvUserName, "小刚"), R.id.tvAmount));
        secondPageEndsWith(list, R.id.tvDateTime, ShopState.time(oldest.payTime));
    }

    @Test
    public void j67_teamMembersAreSortedAndOpenAMembersDetail() {
        ShopState.Order oldest = weeklyOrders("2", 11);
        SpreadActivity spread = openSpread();
        ((TabLayout) spread.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View page = fragment(spread, SpreadPersonFragment.class);
        // The person tab reports two team members; the wait also covers the member list reply.
        assertTrue(Shop.idleUntil(() -> "（2人）".equals(text(page, R.id.tvPersonNumber))));
        RecyclerView members = page.findViewById(R.id.recyclerRealTime);
        // Before sorting, 小刚 is listed first.
        row(members, 0, R.id.tvUserName, "小刚");

        page.findViewById(R.id.tvSort).performClick();
        // The sort menu is a Dialog; its tvPriceDesc entry is the by-total-achievement order.
        TextView byAchievement = ShadowDialog.getLatestDialog().findViewById(R.id.tvPriceDesc);
        assertEquals("按总业绩高到低", byAchievement.getText().toString());
        byAchievement.performClick();
        assertEquals("按总业绩高到低", text(page, R.id.tvSort));
        View top = row(members, 0, R.id.tvUserName, "小红");
        // After sorting 小红 is first at total(6) + 11 × total(4), so the 11 copies for uId "2"
        // count as 小红's.
        assertEquals(ShopState.money(ShopState.num(total("6")) + 11 * ShopState.num(total("4"))), text(top, R.id.tvAmount));

        top.findViewById(R.id.linearItem).performClick();
        Shop.idle(50);
        MemberDetailActivity member = open(spread, MemberDetailActivity.class).get();
        RecyclerView list = shownList(member);
        row(list, 1, R.id.tvAmount, total("6"));
        // Member-detail rows prefix the pay time with "出单：".
        secondPageEndsWith(list, R.id.tvDateTime, "出单：" + ShopState.time(oldest.payTime));
    }
}
