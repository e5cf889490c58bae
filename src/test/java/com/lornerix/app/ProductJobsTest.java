package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lornerix.app.activitys.LeaveMessageActivity;
import com.lornerix.app.activitys.LoginDialogActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.stub.server.ShopState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

/** J23-J28: the product screen, its spec sheet, cart, favourite, share, message and buy now. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /** J23: details, spec sheet, one value per row, price follows the values, quantity 1..stock. */
    @Test
    public void viewProductAndPickSpecAndQuantity() {
        Shop.login();
        ProductDetailActivity a = open("1001");
        assertEquals("纯棉圆领T恤", text(a, R.id.tvProductName));
        assertEquals("99.00", text(a, R.id.tvAmount));
        assertEquals("库存 110 件", text(a, R.id.tvTotalStock));

        a.findViewById(R.id.relativeNorm).performClick();
        Shop.idle(100);
        View red = tag(a, "红色");
        assertTrue(red.isSelected());
        // each tap asks the price and the answers may land in either order: L first, so that both
        // answers (红色 L, 蓝色 L) carry the price of the final choice
        tap(a, "L");
        tap(a, "蓝色");
        assertFalse(red.isSelected());
        assertTrue(tag(a, "蓝色").isSelected());
        assertTrue(Shop.idleUntil(() -> "109.00".equals(text(a, R.id.tvIntegral))));
        assertEquals("109.00", text(a, R.id.tvAmount));
        assertTrue(text(a, R.id.tvAttr).contains("蓝色") && text(a, R.id.tvAttr).contains("L"));

        for (int i = 0; i < 120; i++) a.findViewById(R.id.tvPlus).performClick();
        assertEquals("110", text(a, R.id.tvNumber));
        for (int i = 0; i < 120; i++) a.findViewById(R.id.tvSubtract).performClick();
        assertEquals("1", text(a, R.id.tvNumber));
    }

    /** J24: the chosen values and quantity go into the cart. */
    @Test
    public void addToCart() {
        Shop.login();
        ProductDetailActivity a = open("1001");
        a.findViewById(R.id.tvJoin).performClick();
        Shop.idle(100);
        tap(a, "L");
        a.findViewById(R.id.tvPlus).performClick();
        CartEvents events = new CartEvents();
        EventBus.getDefault().register(events);
        try {
            a.findViewById(R.id.tvSubmit).performClick();
            assertTrue(Shop.idleUntil(() -> "加入成功".equals(toast())));
            assertEquals(1, events.count);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        ShopState.CartItem item = cartItem("1001");
        assertNotNull(item);
        assertEquals("101,104", ShopState.sortVals(item.vals));
        assertEquals(2, item.num);
    }

    /** J24 rule: an attribute without a chosen value stops the add. */
    @Test
    public void addToCartWithoutValueAsksForSpec() {
        Shop.login();
        for (ShopState.AttrValue v : Shop.server().state().goods("1001").attrs.get(1).vals) v.isDefault = "0";
        ProductDetailActivity a = open("1001");
        a.findViewById(R.id.tvJoin).performClick();
        Shop.idle(100);
        a.findViewById(R.id.tvSubmit).performClick();
        Shop.idle(200);
        assertEquals("请先选择商品规格", toast());
        assertNull(cartItem("1001"));
    }

    /** J25: favourite, then unfavourite; the stand-in keeps the product's gId either way. */
    @Test
    public void favouriteAndUnfavourite() {
        Shop.login();
        ProductDetailActivity a = open("1001");
        a.findViewById(R.id.tvCollect).performClick();
        assertTrue(Shop.idleUntil(() -> "收藏成功~".equals(toast())));
        assertTrue(collected("1"));

        a.findViewById(R.id.tvCollect).performClick();
        assertTrue(Shop.idleUntil(() -> "取消收藏".equals(toast())));
        assertFalse(collected("1"));
    }

    /** J26: share card with the user's name and phone, then WeChat; the UMeng stand-in reports success. */
    @Test
    public void shareProduct() throws Exception {
        Shop.login();
        ProductDetailActivity a = open("1001");
        Field userInfo = ProductDetailActivity.class.getDeclaredField("userInfo");
        userInfo.setAccessible(true);
        assertTrue(Shop.idleUntil(() -> get(userInfo, a) != null));
        a.findViewById(R.id.ivMore).performClick();
        assertTrue(Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("张明", ((TextView) card.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(Shop.PHONE, ((TextView) card.findViewById(R.id.tvUserPhone)).getText().toString());

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            card.findViewById(R.id.ivWeiXin).performClick();
        } finally {
            System.setOut(out);
        }
        assertFalse(card.isShowing());
        assertTrue(Shop.idleUntil(() -> "分享成功".equals(toast())));
        String shared = log.toString("UTF-8");
        assertTrue(shared, shared.contains("WEIXIN url=" + Shop.server().baseUrl() + "share title="
                + Shop.server().state().share.title + " "));
    }

    /** J27: the merchant's name as title, over 400 characters cut back and warned, the message sent as type "1". */
    @Test
    public void messageMerchant() {
        Shop.login();
        ProductDetailActivity p = open("1001");
        p.findViewById(R.id.tvService).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(LeaveMessageActivity.class.getName(), next.getComponent().getClassName());
        LeaveMessageActivity a = Robolectric.buildActivity(LeaveMessageActivity.class, next).setup().get();
        assertTrue(Shop.idleUntil(() -> "示例加盟店（天河店）".equals(text(a, R.id.tv_title))));

        TextView edit = a.findViewById(R.id.editMsg);
        edit.setText(new String(new char[401]).replace('\0', '字'));
        assertEquals("内容不能超过400字哦~", toast());
        assertEquals("0", text(a, R.id.tvWordCount));
        assertEquals(400, edit.length());
        edit.setText("请问T恤什么时候发货？");
        a.findViewById(R.id.tvOption).performClick();
        assertTrue(Shop.idleUntil(() -> "留言成功".equals(toast())));
        assertTrue(a.isFinishing());
        ShopState.Feedback f = last(Shop.server().state().feedbacks);
        assertEquals("1", f.uId);
        assertEquals("1", f.type);
        assertEquals("请问T恤什么时候发货？", f.content);
    }

    /** J28: buy now confirms the chosen goods and opens the order confirmation of type "3". */
    @Test
    public void buyNow() {
        Shop.login();
        ProductDetailActivity p = open("1001");
        p.findViewById(R.id.tvBuy).performClick();
        Shop.idle(100);
        p.findViewById(R.id.tvPlus).performClick();
        p.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Shop.idleUntil(p::isFinishing));
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("confirmType"));
        assertEquals("101,103", ShopState.sortVals(next.getStringExtra("attrVals")));

        OrderConfirmActivity c = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        assertTrue(Shop.idleUntil(() -> !text(c, R.id.tvName).isEmpty()
                && findText(c.getWindow().getDecorView(), "纯棉圆领T恤") != null));
        assertEquals("张明", text(c, R.id.tvName));
        assertEquals("198.00", text(c, R.id.tvTotalAmount));
        assertTrue(findText(c.getWindow().getDecorView(), "纯棉圆领T恤") != null);
    }

    /** Not logged in: a gated action (add to cart) opens the login screen. */
    @Test
    public void notLoggedInGoesToLogin() {
        Shop.server().reset();
        ProductDetailActivity a = open("1001");
        while (shadowOf(a).getNextStartedActivity() != null) { }
        a.findViewById(R.id.tvJoin).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());
    }

    // --- shared steps ---

    /** Opens the product screen as the product grids do and waits for details and attributes. */
    private static ProductDetailActivity open(String gsId) {
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class).putExtra("gsId", gsId);
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(Shop.idleUntil(() -> !text(a, R.id.tvProductName).isEmpty() && !text(a, R.id.tvAttr).isEmpty()));
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The tag of the spec sheet showing the given value name. */
    private static View tag(ProductDetailActivity a, String name) {
        View tag = findText(a.findViewById(R.id.recyclerNorm), name);
        assertNotNull("tag " + name, tag);
        return tag;
    }

    private static void tap(ProductDetailActivity a, String name) {
        tag(a, name).performClick();
        Shop.idle(50);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Text of the latest toast: the text view of its view (plain or the app's own), else its text. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView shown = firstText(t.getView());
        return shown != null ? shown.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ShopState.CartItem cartItem(String gsId) {
        for (ShopState.CartItem c : Shop.server().state().carts) {
            if (c.uId.equals("1") && c.gsId.equals(gsId)) return c;
        }
        return null;
    }

    private static boolean collected(String gId) {
        for (ShopState.Collect c : Shop.server().state().collects) {
            if (c.uId.equals("1") && c.gId.equals(gId)) return true;
        }
        return false;
    }

    private static <T> T last(List<T> l) {
        return l.get(l.size() - 1);
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Counts EVENT_REFRESH_CART_LIST posts. */
    public static class CartEvents {
        int count;

        @Subscribe
        public void on(MessageEvent e) {
            if (Constants.EVENT_REFRESH_CART_LIST.equals(e.getType())) count++;
        }
    }
}
