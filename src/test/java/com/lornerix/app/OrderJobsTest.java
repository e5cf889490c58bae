/*
 * Drives the order screens under Robolectric and checks their effect on the shop server's
 * ShopState, which each test reads and changes directly. Before each test the shop session is
 * logged in, and the tests rely on seeded orders "1" to "5" of user "1". Helpers open
 * OrderActivity on a chosen tab and find that tab's list. They wait for a row to bind to a given
 * order, follow a started intent into the next built activity, and work the confirm dialogs, the
 * pay popups and the keypad. List loads and server answers land some time after a tap, so every
 * check that depends on them polls with Shop.idleUntil or gives Shop.idle time first.
 */
package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.lornerix.app.activitys.LogisticDetailActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.OrderActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.OrderDetailDaiFuKuanActivity;
import com.lornerix.app.activitys.PayResultActivity;
import com.lornerix.app.activitys.SelectDeliveryAddressActivity;
import com.lornerix.app.bean.MultipleDeliveryAddress;
import com.lornerix.app.fragments.AllOrderFragment;
import com.lornerix.app.fragments.SingleOrderDaiFaHuoFragment;
import com.lornerix.app.fragments.SingleOrderDaiFuKuanFragment;
import com.lornerix.app.fragments.SingleOrderDaiShouHuoFragment;
import com.lornerix.app.fragments.UcenterFragment;
import com.lornerix.stub.server.ShopState;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order jobs J34-J42, each through its real screens against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Runs before every test so each screen starts with a session; the order helpers below then
     * look up orders belonging to user "1".
     */
    @Before
    public void setUp() {
        Shop.login();
    }

    /**
     * Read fresh on each call, so assertions see changes made by requests the app has just sent.
     */
    private static ShopState state() {
        return Shop.server().state();
    }

    /**
     * The delete test waits for this to return null, so a removed order yields null rather than an
     * exception.
     */
    private static ShopState.Order order(String oId) {
        return state().order("1", oId);
    }

    /**
     * A missing id or a view that is not a TextView throws at once, so an absent view fails the
     * test here instead of in a later comparison.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, so views inside fragments of the activity are found
     * too.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Whether the screen has a text view {@code id} showing {@code expected}. */
    private static boolean shows(Activity a, int id, String expected) {
        // Unlike text, this returns false instead of throwing while the view is absent, so it can
        // be polled inside idleUntil before the screen has loaded.
        TextView v = a.findViewById(id);
        return v != null && expected.equals(v.getText().toString());
    }

    /** The text of the latest toast (the app's own toast view or a plain one). */
    private static String toast() {
        // With no toast yet this returns null, so assertEquals against an expected text fails
        // cleanly instead of throwing.
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        // If the toast uses the app's layout with tvToastMsg, that text wins; otherwise the
        // shadow's recorded toast text is used.
        TextView own = v == null ? null : v.findViewById(R.id.tvToastMsg);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The tests use pagerIndex 0 for the all-orders tab, 1 for the unpaid tab and 3 for the
     * awaiting-receipt tab; j34 shows that 2 is the awaiting-shipment tab.
     */
    private static OrderActivity openOrders(int pagerIndex) {
        Bundle b = new Bundle();
        b.putInt("pagerIndex", pagerIndex);
        return Robolectric.buildActivity(OrderActivity.class, new Intent().putExtras(b)).setup().get();
    }

    /** The order list of one tab of OrderActivity. */
    private static RecyclerView list(OrderActivity a, Class<? extends Fragment> tab) {
        // The all-orders fragment keeps its rows under a different list id from the single-status
        // fragments, so the id is chosen by fragment type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(f instanceof AllOrderFragment ? R.id.recyclerAllOrder : R.id.recyclerOrder);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Waits until row {@code position} of the list is bound and shows the order number of {@code oId}. */
    private static View row(RecyclerView list, int position, String oId) {
        // The row is matched by order number, not by position alone, so a stale or reordered list
        // from an earlier load cannot pass the check.
        String sn = order(oId).orderSn;
        assertTrue("row " + position + " shows order " + oId, Shop.idleUntil(() -> {
            // A RecyclerView only has holders for laid-out rows, so the list is scrolled to the
            // position first, once the adapter holds that many items.
            if (list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h != null && h.itemView.findViewById(R.id.tvOrderNumber) != null
                    && sn.equals(text(h.itemView, R.id.tvOrderNumber));
        }));
        // The holder is fetched again after the wait, because the one seen inside the lambda may
        // have been rebound since.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Position of an order in the 全部 list: the user's orders newest first (as order/list sorts). */
    private static int position(String oId) {
        // Counts the user's orders with a later time. Example: with times 300, 200 and 100, the
        // order at 200 has n = 1. Orders with equal times share an index.
        int n = 0;
        ShopState.Order me = order(oId);
        for (ShopState.Order o : state().orders) {
            if (o.uId.equals("1") && o.time > me.time) n++;
        }
        return n;
    }

    /** Builds the started activity of the given class from {@code from}'s next started intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Checks the target class before building it from the same intent, so the new activity
        // receives the extras the app put in.
        Intent next = Shop.nextStarted(from);
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Opens the order's detail screen the way the list rows do and waits for its state fragment. */
    private static OrderDetailActivity openDetail(String oId) {
        // Builds the screen with only the "oId" extra. The screen counts as loaded once tvOrderNo
        // shows that order's number.
        Bundle b = new Bundle();
        b.putString("oId", oId);
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtras(b)).setup().get();
        String sn = order(oId).orderSn;
        assertTrue(Shop.idleUntil(() -> shows(d, R.id.tvOrderNo, sn)));
        return d;
    }

    /** Taps the submit button of the latest confirm dialog (delete / receipt). */
    private static void submitDialog() {
        // The latest dialog must still be showing; the short idle afterwards lets the tap's
        // request and the UI updates it triggers run.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tvSubmit).performClick();
        Shop.idle(50);
    }

    /** Checks the amount on the confirm popup and confirms it, then types the pay password on the keypad popup. */
    private static void confirmAndPay(String amount, String payPwd) {
        // The amounts are compared as parsed numbers within 0.001, not as strings.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(ShopState.num(amount), ShopState.num(text(confirm.getContentView(), R.id.tvNeedPay)), 0.001);
        confirm.getContentView().findViewById(R.id.tvSubmit).performClick();
        Shop.idle(50);
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView keys = keypad.getContentView().findViewById(R.id.recyclerKeyboard);
        for (char c : payPwd.toCharArray()) {
            // Digits 1 to 9 sit at keypad positions 0 to 8 and 0 sits at position 10. For example,
            // '5' maps to 4 and '0' maps to 10, while position 9 is never typed here.
            int pos = c == '0' ? 10 : c - '1';
            // Each key waits for its holder, since the keypad's rows may not be laid out when the
            // popup first appears.
            assertTrue(Shop.idleUntil(() -> keys.findViewHolderForAdapterPosition(pos) != null));
            keys.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.linear_item).performClick();
        }
    }

    /** The first view under root (depth first) that matches. */
    private static View find(View root, Predicate<View> match) {
        // Pre-order search: the root itself is tested first, then each child subtree in order;
        // null when nothing matches.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), match);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void j34_ordersByStatusFromUserCentre() {
        // Selecting tab 4 of the main screen shows the user-centre fragment; its awaiting-shipment
        // entry should open OrderActivity on pager index 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        Shop.idle(50);
        // The fragment is found by type, and the last matching fragment's view is kept.
        View ucenter = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UcenterFragment) ucenter = f.getView();
        }
        ucenter.findViewById(R.id.frameDaiFuHuo).performClick();
        OrderActivity orders = follow(main, OrderActivity.class);

        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView list = list(orders, SingleOrderDaiFaHuoFragment.class);
        View row = row(list, 0, "2");
        assertEquals("待发货", text(row, R.id.tvOrderStatus));
        // The total text is built from ShopState.total, so it follows the seeded order's lines.
        assertEquals("共1件商品 合计：" + ShopState.total(order("2")) + "消费积分", text(row, R.id.tvTotal));
        // Seeded data has a single order in this status, so exactly one row is expected.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void j34_fullPageOfOneStatusLoadsTheNextPage() {
        // Adds 11 unpaid orders (state "0") on top of order "1", giving 12, so that one page
        // cannot hold them all and a second load is needed.
        ShopState s = state();
        String second = null;
        for (int i = 0; i < 11; i++) {
            ShopState.Order o = new ShopState.Order();
            o.oId = s.newId();
            // The first seeded order is the newest of the seeds, so it sits at row 1, just after
            // order "1".
            if (second == null) second = o.oId;
            o.uId = "1";
            o.state = "0";
            // Times go back one minute per order: i = 0 gives now minus 60000 ms and i = 10 gives
            // now minus 660000 ms.
            o.time = System.currentTimeMillis() - (i + 1) * 60000L;
            o.orderSn = ShopState.sn(o.time, o.oId);
            ShopState.OrderLine l = new ShopState.OrderLine();
            l.gsId = "1004";
            l.vals = "113";
            l.num = 1;
            // fillLine completes the line from its goods id and vals before it is added to the
            // order.
            s.fillLine(l);
            o.lines.add(l);
            s.setOrderAddress(o, s.address("1", "1"));
            s.orders.add(o);
        }
        OrderActivity orders = openOrders(1);
        RecyclerView list = list(orders, SingleOrderDaiFuKuanFragment.class);
        row(list, 0, "1");
        // Scrolling to index PAGESIZE reaches the end of the first page, which prompts the adapter
        // to load the next one until all 12 items are in.
        list.scrollToPosition(Constants.PAGESIZE);
        assertTrue(Shop.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12));

        // Tapping a goods row inside an unpaid order row should start the detail screen with that
        // order's "oId" extra.
        RecyclerView goods = row(list, 1, second).findViewById(R.id.recyclerDaiFuKuanGoods);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(second, Shop.nextStarted(orders).getStringExtra("oId"));
    }

    @Test
    public void j35_orderDetailsAndCopyNumber() {
        OrderActivity orders = openOrders(0);
        RecyclerView list = list(orders, AllOrderFragment.class);
        // Order "2" is found in the all-orders list at its newest-first position, and tapping its
        // first goods item opens the detail screen.
        View row = row(list, position("2"), "2");
        RecyclerView goods = row.findViewById(R.id.recyclerDaiFaHuoGoods);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shop.idle(50);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        String sn = order("2").orderSn;
        assertTrue(Shop.idleUntil(() -> shows(detail, R.id.tvOrderNo, sn)));

        assertEquals("待发货", text(detail, R.id.tvStateName));
        assertEquals("张明", text(detail, R.id.tvName));
        assertEquals(order("2").address, text(detail, R.id.tvAddress));
        assertEquals(ShopState.total(order("2")), text(detail, R.id.tvTotalAmount));
        assertEquals("请尽快发货", text(detail, R.id.tvRemark));
        // The default-address badge must stay hidden on an order's address.
        assertFalse(detail.findViewById(R.id.tvDefault).isShown());

        detail.findViewById(R.id.tvCopy).performClick();
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // coerceToText reads the first clip item as plain text, so the copied order number can be
        // compared directly.
        assertEquals(sn, cm.getPrimaryClip().getItemAt(0).coerceToText(detail).toString());
        assertEquals("已复制到剪贴板", toast());
    }

    @Test
    public void j36_payUnpaidOrderFromList() {
        String before = state().user("1").integral;
        OrderActivity orders = openOrders(1);
        RecyclerView list = list(orders, SingleOrderDaiFuKuanFragment.class);
        row(list, 0, "1").findViewById(R.id.tvPay).performClick();
        Shop.idle(50);
        // confirmAndPay also checks that the confirm popup asks for this order's total.
        confirmAndPay(ShopState.total(order("1")), "123456");

        // The shop moves the order to state "1" after payment; the test waits for that before
        // following the started result screen.
        assertTrue(Shop.idleUntil(() -> "1".equals(order("1").state)));
        PayResultActivity result = follow(orders, PayResultActivity.class);
        assertEquals("查看订单列表", text(result, R.id.tvOrderDetail));
        assertEquals(ShopState.num(before) - ShopState.num(ShopState.total(order("1"))),
                ShopState.num(state().user("1").integral), 0.001);
    }

    @Test
    public void j37_cancelOrderWithReason() {
        OrderDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.tvCancelOrder).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((WheelView) find(root, v -> v instanceof WheelView)).setCurrentItem(2);
        find(root, v -> v instanceof TextView && "完成".contentEquals(((TextView) v).getText())).performClick();

        // The shop records a cancelled order as state "-1".
        assertTrue(Shop.idleUntil(() -> "-1".equals(order("1").state)));
        assertEquals("卖家缺货", order("1").cancelRemark);
        View screen = detail.getWindow().getDecorView();
        // Matches on both id and text, so the wait ends only when a tvLogName view shows the
        // cancellation note with the chosen reason.
        assertTrue(Shop.idleUntil(() -> find(screen, v -> v.getId() == R.id.tvLogName
                && "订单已取消：卖家缺货".contentEquals(((TextView) v).getText())) != null));
        // The cancel button is removed after cancelling, so the order cannot be cancelled twice.
        assertEquals(View.GONE, detail.findViewById(R.id.tvCancelOrder).getVisibility());
        assertEquals("取消成功", toast());
    }

    @Test
    public void j38_deleteClosedOrderFromList() {
        OrderActivity orders = openOrders(0);
        RecyclerView list = list(orders, AllOrderFragment.class);
        row(list, position("5"), "5");
        Shop.idle(500); // the tab may load twice on start: let both answers land
        // The count is taken after both loads have settled, so the later drop is exactly the one
        // deleted row.
        int n = list.getAdapter().getItemCount();
        row(list, position("5"), "5").findViewById(R.id.tvDelete).performClick();
        submitDialog();

        // First the order must vanish from the server, then the list must shrink by one.
        assertTrue(Shop.idleUntil(() -> order("5") == null));
        assertTrue(Shop.idleUntil(() -> list.getAdapter().getItemCount() == n - 1));
        assertEquals("订单删除成功", toast());
    }

    @Test
    public void j39_confirmReceiptFromAwaitingReceiptTab() {
        OrderActivity orders = openOrders(3);
        RecyclerView list = list(orders, SingleOrderDaiShouHuoFragment.class);
        row(list, 0, "3").findViewById(R.id.tvShouHuo).performClick();
        submitDialog();

        // After confirming receipt, the shop sets the order's state to "9".
        assertTrue(Shop.idleUntil(() -> "9".equals(order("3").state)));
        assertTrue(Shop.idleUntil(() -> ShadowToast.getLatestToast() != null && "已确认收货".equals(toast())));
        // The empty text is looked up inside the list itself; it appears once the tab's only
        // awaiting-receipt order has left it.
        assertTrue(Shop.idleUntil(() -> list.findViewById(R.id.tvEmpty) != null
                && "暂无订单记录".equals(text(list, R.id.tvEmpty))));
    }

    @Test
    public void j40_buyAgainOpensOrderConfirmation() {
        OrderActivity orders = openOrders(0);
        RecyclerView list = list(orders, AllOrderFragment.class);
        row(list, position("4"), "4").findViewById(R.id.tvBuyAgain).performClick();
        // A one-element array lets the lambda keep the intent it polls for, since lambdas capture
        // only effectively final locals. getNextStartedActivity consumes the intent, so the first
        // non-null result must be stored.
        Intent[] started = {null};
        assertTrue(Shop.idleUntil(() -> (started[0] = shadowOf(orders).getNextStartedActivity()) != null));
        Intent next = started[0];
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // confirmType "2" together with orderId asks the confirm screen to rebuild this past
        // order.
        assertEquals("2", next.getStringExtra("confirmType"));
        assertEquals("4", next.getStringExtra("orderId"));

        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        String total = ShopState.total(order("4"));
        // The confirm screen loads asynchronously; its total must equal the old order's total.
        assertTrue(Shop.idleUntil(() -> total.equals(text(confirm, R.id.tvTotalAmount))));
    }

    @Test
    public void j41_changeAddressOfUnshippedOrder() {
        OrderDetailActivity detail = openDetail("2");
        detail.findViewById(R.id.relativeAddress).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectDeliveryAddressActivity.class.getName(), pick.getComponent().getClassName());
        SelectDeliveryAddressActivity select = Robolectric.buildActivity(SelectDeliveryAddressActivity.class, pick).setup().get();
        RecyclerView addresses = select.findViewById(R.id.recyclerAddress);
        // Holds the adapter index of the address with aId "2"; a later match overwrites an earlier
        // one.
        int[] at = {-1};
        assertTrue(Shop.idleUntil(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) addresses.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                MultipleDeliveryAddress m = (MultipleDeliveryAddress) data.get(i);
                // Entries without address info are skipped.
                if (m.getAddressInfo() != null && "2".equals(m.getAddressInfo().getaId())) at[0] = i;
            }
            return at[0] >= 0 && addresses.findViewHolderForAdapterPosition(at[0]) != null;
        }));
        addresses.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        // Picking an address must close the picker.
        assertTrue(select.isFinishing());

        // Hands the picker's result intent back to the detail screen as an activity result, since
        // the two activities were built separately.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The shop's order should now point at address "2", followed by the success toast and the
        // new address text.
        assertTrue(Shop.idleUntil(() -> "2".equals(order("2").addrId)));
        assertTrue(Shop.idleUntil(() -> "收货地址修改成功".equals(toast())));
        assertEquals("建国路88号", text(detail, R.id.tvAddress));
    }

    @Test
    public void j42_trackDeliveryFromOrderAndDialPhoneInTrace() {
        OrderDetailActivity detail = openDetail("3");
        detail.findViewById(R.id.tvOrderLogistic).performClick();
        LogisticDetailActivity track = follow(detail, LogisticDetailActivity.class);

        // Tracking number and courier come from the seeded shipment of order "3".
        assertEquals("SF1234567890", text(track, R.id.tvLogisticsNo));
        assertEquals("顺丰速运", text(track, R.id.tvCompany));
        RecyclerView trace = track.findViewById(R.id.recyclerLogistics);
        // Waits for the second trace row to bind before reading it; the trace has exactly two
        // entries.
        assertTrue(Shop.idleUntil(() -> trace.findViewHolderForAdapterPosition(1) != null));
        assertEquals(2, trace.getAdapter().getItemCount());
        TextView station = trace.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvAcceptStation);
        assertTrue(station.getText().toString().contains("快递员电话 13700001111"));

        // The courier's phone number in the station text carries a ClickableSpan. Clicking the
        // first span should start ACTION_DIAL with a tel: URI for that number.
        ClickableSpan[] links = ((Spanned) station.getText()).getSpans(0, station.length(), ClickableSpan.class);
        links[0].onClick(station);
        Intent dial = shadowOf(track).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());
    }

    @Test
    public void j42_trackDeliveryFromLogisticsMessage() {
        Bundle b = new Bundle();
        // "mId" opens the tracking screen from a logistics message instead of from an order.
        b.putString("mId", "1");
        LogisticDetailActivity track = Robolectric.buildActivity(LogisticDetailActivity.class, new Intent().putExtras(b)).setup().get();

        String sn = order("3").orderSn;
        // The shown tracking number equals order "3"'s order number on this path.
        assertTrue(Shop.idleUntil(() -> sn.equals(text(track, R.id.tvLogisticsNo))));
        assertEquals("顺丰速运", text(track, R.id.tvCompany));
        RecyclerView trace = track.findViewById(R.id.recyclerLogistics);
        assertTrue(Shop.idleUntil(() -> trace.getAdapter() != null && trace.getAdapter().getItemCount() == 2));
        // Opening the screen marks message "1" as read ("1").
        for (ShopState.Message m : state().messages) if (m.mId.equals("1")) assertEquals("1", m.isRead);
    }

    /** The unpaid-order prototype screen (SingleOrderFragment's 待付款 rows open it). */
    @Test
    public void unpaidOrderPrototypeTakesKeypadAndScannerDigitsAndLetsBackClose() {
        // The window is given focus before key presses are dispatched to it.
        OrderDetailDaiFuKuanActivity a = Robolectric.buildActivity(OrderDetailDaiFuKuanActivity.class).setup().windowFocusChanged(true).get();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(a.findViewById(R.id.bottomSheet));
        RecyclerView keypad = a.findViewById(R.id.recyclerKeyboard);
        // Pay then submit should expand the bottom sheet holding the password boxes and keypad.
        Runnable open = () -> {
            a.findViewById(R.id.tvPay).performClick();
            a.findViewById(R.id.tvSubmit).performClick();
            assertTrue(Shop.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED));
        };
        open.run();
        // A digit is typed and the sheet is closed. The boxes later read 45678, so this 1 does not
        // carry over to the next opening.
        scan(a, KeyEvent.KEYCODE_1);
        a.findViewById(R.id.ivReturn).performClick();
        assertTrue(Shop.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED));

        open.run();
        scan(a, KeyEvent.KEYCODE_4);
        for (int key : new int[]{4, 5}) { // the keypad's 5 and 6
            keypad.findViewHolderForAdapterPosition(key).itemView.findViewById(R.id.linear_item).performClick();
        }
        scan(a, KeyEvent.KEYCODE_7);
        scan(a, KeyEvent.KEYCODE_8);
        StringBuilder boxes = new StringBuilder();
        // The five boxes mix scanner digits (4, 7, 8) with keypad digits (5, 6), showing that both
        // inputs fill the same sequence of boxes.
        for (int id : new int[]{R.id.edit01, R.id.edit02, R.id.edit03, R.id.edit04, R.id.edit05}) boxes.append(text(a, id));
        assertEquals("45678", boxes.toString());
        // The sixth digit completes the password and starts PayResultActivity.
        scan(a, KeyEvent.KEYCODE_9);
        assertEquals(PayResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A fresh instance checks that back, sent as a key down and up pair, finishes the screen.
        OrderDetailDaiFuKuanActivity b = Robolectric.buildActivity(OrderDetailDaiFuKuanActivity.class).setup().get();
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
    }

    /** A digit from a hardware scanner, which reaches the screen as a key press. */
    private static void scan(Activity a, int keyCode) {
        // A down and an up event make one full press; the short idle lets the screen's key
        // handling and box updates run.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Shop.idle(20);
    }
}
