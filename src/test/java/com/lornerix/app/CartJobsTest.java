/*
 * Drives the shop app's cart and checkout screens under Robolectric and checks both what they show
 * and what they leave in the shop state behind Shop.server(). Each test seeds or edits that state,
 * builds the real activities, taps views and waits with Shop.idle or Shop.idleUntil for the
 * answers to land. A chain of helpers (openCartTab, settle or confirmScreen, submitOrder, pay)
 * covers one purchase and must be called in that order, because each needs the screen or popup the
 * previous one opened. The tests treat user "1" as the account Shop.login() signs in, so cart and
 * order checks filter on that id.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.PayPwdSetActivity;
import com.lornerix.app.activitys.PayResultActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.activitys.SelectDeliveryAddressActivity;
import com.lornerix.app.activitys.ShoppingCartSingleActivity;
import com.lornerix.app.fragments.OrderDaiFaHuoFragment;
import com.lornerix.app.fragments.ShoppingCartFragment;
import com.lornerix.stub.server.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart and checkout jobs J29-J33, each through its real screens against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts signed in; tests that need another account
        // log in again themselves.
        Shop.login();
    }

    private static ShopState state() {
        return Shop.server().state();
    }

    /** Puts a line into a user's cart in the stand-in, as cart/add would. */
    private static void addToCart(String uId, String gsId, String vals, int num) {
        // Appends to the shared cart list, so rows seeded by the shop state come first and this
        // line follows them; the j29 tests rely on that order when they tap rows 0 and 1.
        ShopState.CartItem c = new ShopState.CartItem();
        c.cId = state().newId();
        c.uId = uId;
        c.gsId = gsId;
        c.vals = vals;
        c.num = num;
        state().carts.add(c);
    }

    /**
     * Counts only one user's lines, so other users' carts in the same state don't affect the
     * checks.
     */
    private static int cartLines(String uId) {
        int n = 0;
        for (ShopState.CartItem c : state().carts) if (c.uId.equals(uId)) n++;
        return n;
    }

    private static String text(View root, int id) {
        // Casts without checking, so an id that is missing or not a TextView fails the test with
        // an exception rather than a false assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the latest toast, also of the app's own toast layout. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Prefers the app's own toast layout, whose text lives in tvToastMsg; a plain toast has no
        // such view and falls back to the shadow's recorded text.
        TextView own = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tvToastMsg);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static ShopState.Order lastOrder() {
        // Throws if no order exists, so only call it after the flow under test has created one.
        return state().orders.get(state().orders.size() - 1);
    }

    private MainActivity main;

    /** Starts MainActivity, taps the 购物车 tab and waits until the cart shows the given number of rows. */
    private View openCartTab(int rows) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) cart = f.getView();
        }
        assertNotNull(cart);
        RecyclerView list = cart.findViewById(R.id.recyclerShoppingCart);
        View bottom = cart.findViewById(R.id.relativeBottom);
        Shop.idle(500); // the fragment loads the cart twice on start: let both answers land
        // Waiting until the last row has a view holder matters because tapRow and rowText look up
        // holders directly and would throw on a row not yet laid out.
        assertTrue(Shop.idleUntil(() -> bottom.isShown() && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(rows - 1) != null));
        return cart;
    }

    /** Taps a view inside row {@code position} of the cart list. */
    private static void tapRow(View cart, int position, int id) {
        RecyclerView list = cart.findViewById(R.id.recyclerShoppingCart);
        // The id is looked up inside the row's own view, so the same id in other rows is never
        // hit; the short idle lets the resulting click work run.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Shop.idle(50);
    }

    private static String rowText(View cart, int position, int id) {
        RecyclerView list = cart.findViewById(R.id.recyclerShoppingCart);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static String total(View cart) {
        return text(cart.findViewById(R.id.relativeBottom), R.id.tvPrice);
    }

    /** The texts that the view shows, in order. */
    private static String shownTexts(View v) {
        // A hidden view returns nothing without descending, so text inside a gone container is
        // left out even if its children are marked visible.
        if (!v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are joined with no separator, which is why the bottom-bar check compares
            // one run-together string.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shownTexts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps 结算 in the cart and opens the order screen it starts, waiting for order/confirm's answer. */
    private OrderConfirmActivity settle(View cart) {
        cart.findViewById(R.id.tvBalance).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        // Checkout from the cart carries confirmType "1"; buying from a product page carries "3"
        // and an existing order carries "2".
        assertEquals("1", intent.getStringExtra("confirmType"));
        return confirmScreen(intent);
    }

    private static OrderConfirmActivity confirmScreen(Intent intent) {
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // Both the receiver name and the amount must be filled, so this only returns once an
        // address has loaded; a user with no address never gets here.
        assertTrue(Shop.idleUntil(() -> text(confirm, R.id.tvName).length() > 0
                && !text(confirm, R.id.tvAmount).isEmpty()));
        return confirm;
    }

    /** The shown view with this id in the newest window that has one (popups are newer than their activity). */
    private static View window(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        // Walks root views from the newest backwards and returns the first shown match, so a
        // popup's view wins over a same-id view in the activity beneath it.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = g.getRootView(names[i]).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Taps 提交订单 and waits for the confirm-payment popup. */
    private static View submitOrder(OrderConfirmActivity confirm) {
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertTrue(Shop.idleUntil(() -> window(R.id.tvNeedPay) != null));
        // Returns the popup's root so later lookups such as tvBalance find the popup's view rather
        // than the cart's tvBalance.
        return window(R.id.tvNeedPay).getRootView();
    }

    /** Taps 确认支付 in the popup, then types the six digits on the keypad. */
    private static void pay(View popup, String password) {
        popup.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Shop.idleUntil(() -> window(R.id.recyclerKeyboard) != null));
        RecyclerView keys = (RecyclerView) window(R.id.recyclerKeyboard);
        // Position 10 must be bound before typing, since it is the highest position used below.
        assertTrue(Shop.idleUntil(() -> keys.findViewHolderForAdapterPosition(10) != null));
        for (char c : password.toCharArray()) {
            // Digits 1 to 9 sit at positions 0 to 8 and 0 sits at 10; for example "3" gives
            // '3'-'1' = 2.
            int position = c == '0' ? 10 : c - '1';
            keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        Shop.idle(50);
    }

    @Test
    public void j29_cartEditsQuantityTotalsTicksAndDeletes() {
        addToCart("1", "1006", "", 2);
        View cart = openCartTab(2);
        assertEquals("保温水杯", rowText(cart, 0, R.id.tvProductName));

        tapRow(cart, 0, R.id.frameProductCheck);
        // Only row 0, the line already in the state, is ticked; it holds one unit, so the total is
        // that unit price.
        assertEquals("合计：59.00消费积分", total(cart));
        assertEquals("全选合计：59.00消费积分结算", shownTexts(cart.findViewById(R.id.relativeBottom)));

        tapRow(cart, 0, R.id.tvPlus);
        assertTrue(Shop.idleUntil(() -> "2".equals(rowText(cart, 0, R.id.tvNumber))));
        // The plus on row 0 changes the first cart line, raising it from 1 to 2, so the total
        // doubles from 59.00 to 118.00.
        assertEquals(2, state().carts.get(0).num);
        assertEquals("合计：118.00消费积分", total(cart));

        // Enters edit mode, ticks select-all and deletes, which should empty the user's cart.
        cart.findViewById(R.id.tvOption).performClick();
        cart.findViewById(R.id.checkEditSel).performClick();
        cart.findViewById(R.id.frameDel).performClick();
        assertTrue(Shop.idleUntil(() -> cartLines("1") == 0));
        // Once the cart is empty the recommendation list must appear with at least one item.
        assertTrue(Shop.idleUntil(() -> {
            RecyclerView like = cart.findViewById(R.id.recyclerLike);
            return like != null && like.isShown() && like.getAdapter().getItemCount() > 0;
        }));
    }

    @Test
    public void j29_deletingOneRowKeepsTheTickedOnes() {
        addToCart("1", "1006", "", 1);
        View cart = openCartTab(2);
        tapRow(cart, 1, R.id.frameProductCheck);
        // Deletes row 0 through its own delete button while row 1 is ticked; the ticked line has
        // to survive.
        tapRow(cart, 0, R.id.frameDelItem);
        assertTrue(Shop.idleUntil(() -> cartLines("1") < 2));
        // Waits past the first removal so that any second deletion would also land before the
        // count is checked.
        Shop.idle(100);
        assertEquals(1, cartLines("1"));
        // The survivor is the added 1006 line, which is now first in the list.
        assertEquals("1006", state().carts.get(0).gsId);
    }

    @Test
    public void j29_goShoppingInStandaloneCartLeavesIt() {
        // Clearing every cart makes the standalone screen show its empty state, where tvGo
        // appears.
        state().carts.clear();
        ShoppingCartSingleActivity single = Robolectric.buildActivity(ShoppingCartSingleActivity.class).setup().get();
        assertTrue(Shop.idleUntil(() -> single.findViewById(R.id.tvGo) != null));
        single.findViewById(R.id.tvGo).performClick();
        assertTrue(single.isFinishing());
    }

    @Test
    public void j30_checkoutTickedItemsConfirmsThem() {
        addToCart("1", "1006", "", 2);
        View cart = openCartTab(2);
        tapRow(cart, 1, R.id.frameProductCheck);
        // Only row 1, the added line of two units, is ticked, so this total is 258.00 for two
        // units.
        assertEquals("合计：258.00消费积分", total(cart));

        OrderConfirmActivity confirm = settle(cart);
        assertEquals(1, ((RecyclerView) confirm.findViewById(R.id.recyclerProduct)).getAdapter().getItemCount());
        assertEquals("258.00", text(confirm, R.id.tvAmount));
        assertEquals("张明", text(confirm, R.id.tvName));
        // Reaching the confirm screen does not remove anything from the cart; both lines are still
        // there.
        assertEquals(2, cartLines("1"));
    }

    @Test
    public void j31_pickSelfPickupAddressForOrder() {
        View cart = openCartTab(1);
        cart.findViewById(R.id.checkSel).performClick();
        OrderConfirmActivity confirm = settle(cart);

        confirm.findViewById(R.id.relativeAddress).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SelectDeliveryAddressActivity.class.getName(), pick.getComponent().getClassName());
        SelectDeliveryAddressActivity select = Robolectric.buildActivity(SelectDeliveryAddressActivity.class, pick).setup().get();
        RecyclerView rows = select.findViewById(R.id.recyclerAddress);
        // The picker lists five rows: row 0 carries a header, row 1 is a selectable address.
        assertTrue(Shop.idleUntil(() -> rows.getAdapter().getItemCount() == 5 && rows.findViewHolderForAdapterPosition(1) != null));
        assertEquals("自提地址", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvHeader));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Shop.idleUntil(select::isFinishing));

        // Hands the picker's result back to the confirm screen as if it had returned, which
        // refreshes the name and address shown.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("示例加盟店（天河店）", text(confirm, R.id.tvName));
        assertEquals("天河路100号", text(confirm, R.id.tvAddress));
        submitOrder(confirm);
        // The submitted order carries the id of the address picked in the picker, not the user's
        // default.
        assertEquals("9001", lastOrder().addrId);
    }

    @Test
    public void j31_addressPickerIgnoresTitleRows() {
        SelectDeliveryAddressActivity select = Robolectric.buildActivity(SelectDeliveryAddressActivity.class).setup().get();
        RecyclerView rows = select.findViewById(R.id.recyclerAddress);
        assertTrue(Shop.idleUntil(() -> rows.getAdapter().getItemCount() == 5 && rows.findViewHolderForAdapterPosition(2) != null));
        // Row 2 is tapped to show that a title row doesn't pick anything, so the picker stays
        // open.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(select.isFinishing());
    }

    @Test
    public void j32_withoutAnAddressTheOrderAsksForOne() {
        state().addresses.removeIf(a -> a.uId.equals("1"));
        int orders = state().orders.size();
        View cart = openCartTab(1);
        cart.findViewById(R.id.checkSel).performClick();
        cart.findViewById(R.id.tvBalance).performClick();
        // Builds the confirm screen directly instead of via settle, because confirmScreen waits
        // for a receiver name that never appears without an address.
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(Shop.idleUntil(() -> !text(confirm, R.id.tvAmount).isEmpty()));
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择收货地址", toast());
        // The toast comes without any order being created.
        assertEquals(orders, state().orders.size());
    }

    @Test
    public void j32_placeOrderFromCartAndPayWithPoints() {
        View cart = openCartTab(1);
        cart.findViewById(R.id.checkSel).performClick();
        OrderConfirmActivity confirm = settle(cart);
        ((TextView) confirm.findViewById(R.id.editRemark)).setText("周末送达");

        View popup = submitOrder(confirm);
        assertEquals("59.00", text(popup, R.id.tvNeedPay));
        // The user starts with 5000.00 points and the order costs 59.00, so the
        // insufficient-balance block stays hidden.
        assertEquals("5000.00 消费积分", text(popup, R.id.tvBalance));
        assertFalse(popup.findViewById(R.id.linearFail).isShown());
        pay(popup, "123456");

        assertTrue(Shop.idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        Intent result = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        ShopState.Order order = lastOrder();
        assertEquals(order.oId, result.getStringExtra("orderId"));
        assertEquals("1", order.state);
        assertEquals("周末送达", order.memo);
        // Paying deducts the order amount: 5000.00 - 59.00 = 4941.00.
        assertEquals("4941.00", state().user("1").integral);
        // Paying empties the ordered lines from the cart, and the bottom bar then hides.
        assertEquals(0, cartLines("1"));
        assertTrue(Shop.idleUntil(() -> !cart.findViewById(R.id.relativeBottom).isShown()));
    }

    @Test
    public void j32_wrongPayPasswordKeepsOrderUnpaidAndOffersPayAgain() {
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("gsId", "1004")).setup().get();
        // Waits until the spec text names a colour, meaning a spec is chosen, before buying.
        assertTrue(Shop.idleUntil(() -> text(product, R.id.tvAttr).contains("绿色")));
        product.findViewById(R.id.tvBuy).performClick();
        product.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Shop.idleUntil(() -> shadowOf(product).peekNextStartedActivity() != null));
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("confirmType"));
        OrderConfirmActivity confirm = confirmScreen(intent);

        View popup = submitOrder(confirm);
        assertEquals("59.00", text(popup, R.id.tvNeedPay));
        pay(popup, "654321");
        assertTrue(Shop.idleUntil(() -> "支付密码错误".equals(toast())));
        // After a wrong password the payment popup is shown again so the user can retry.
        assertTrue(Shop.idleUntil(() -> window(R.id.tvNeedPay) != null));
        assertEquals("0", lastOrder().state);
        assertEquals("5000.00", state().user("1").integral);
        // No result screen starts, and the order stays at state "0" with the balance unchanged.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void j32_notEnoughPointsShowsRechargeLinkAndNoPay() {
        state().user("1").integral = "100.00";
        // Logs in again after lowering the balance.
        Shop.login(Shop.PHONE, Shop.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("orderId", "4").putExtra("cartIds", "1006,1007").putExtra("confirmType", "2");
        OrderConfirmActivity confirm = confirmScreen(intent);
        // Confirms existing order "4" with confirmType "2"; its amount 307.00 exceeds the 100.00
        // balance.
        assertEquals("307.00", text(confirm, R.id.tvAmount));

        View popup = submitOrder(confirm);
        assertEquals("100.00 消费积分", text(popup, R.id.tvBalance));
        assertTrue(popup.findViewById(R.id.linearFail).isShown());
        assertEquals("余额不足，请联系代理商充值", text(popup, R.id.tvRecharge));
        // With too few points the pay button can't be tapped, and closing the popup reports that
        // the order was submitted unpaid.
        assertFalse(popup.findViewById(R.id.tvSubmit).isClickable());
        popup.findViewById(R.id.ivClose).performClick();
        assertEquals("订单已提交成功，可去个人中心的订单管理里面进行支付！", toast());
        assertEquals("0", lastOrder().state);
        assertEquals("100.00", state().user("1").integral);
    }

    @Test
    public void j32_noPayPasswordAsksToSetOne() {
        Shop.login("13900000011", "123456");
        // This account is user "2" in the shop state, and it has no pay password set.
        addToCart("2", "1004", "113", 1);
        int orders = state().orders.size();
        View cart = openCartTab(1);
        cart.findViewById(R.id.checkSel).performClick();
        OrderConfirmActivity confirm = settle(cart);
        // Opening the confirm screen for this user already shows a dialog offering to set a pay
        // password.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertEquals("去设置", text(asked.getWindow().getDecorView(), R.id.tvSubmit));
        asked.dismiss();

        confirm.findViewById(R.id.tvConfirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Submitting again brings up the dialog, and its button opens the pay-password screen
        // instead of placing an order.
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals(PayPwdSetActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        Shop.idle(200);
        // The idle gives any late request time to land; the order count must stay the same.
        assertEquals(orders, state().orders.size());
    }

    @Test
    public void j33_payResultOpensOrderDetail() {
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra("orderId", "2")).setup().get();
        assertEquals("查看订单", text(result, R.id.tvOrderDetail));
        result.findViewById(R.id.tvOrderDetail).performClick();
        // Tapping the button finishes the result screen and opens the detail screen, passing the
        // order id on as "oId".
        assertTrue(result.isFinishing());
        Intent intent = shadowOf(result).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("oId"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Order "2" is shown with OrderDaiFaHuoFragment in the container.
        assertTrue(Shop.idleUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof OrderDaiFaHuoFragment));
    }
}
