package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.activitys.GuQuanJiFenActivity;
import com.lornerix.app.activitys.IntegralActivity;
import com.lornerix.app.activitys.IntegralDetailActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.RechargeActivity;
import com.lornerix.app.activitys.RechargeDetailActivity;
import com.lornerix.app.activitys.RechargeListActivity;
import com.lornerix.app.activitys.RecommendOrderActivity;
import com.lornerix.app.activitys.RepurchaseActivity;
import com.lornerix.app.activitys.WithdrawActivity;
import com.lornerix.app.activitys.WithdrawDetailActivity;
import com.lornerix.app.activitys.WithdrawListActivity;
import com.lornerix.app.activitys.WithdrawResultActivity;
import com.lornerix.app.activitys.YourselfIntegral;
import com.lornerix.app.fragments.IntegralFragment;
import com.lornerix.app.fragments.UcenterFragment;
import com.lornerix.stub.server.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs J56-J61: points balance and records, recharge, withdrawal, MFT points and recommendation orders. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    @Before
    public void setUp() {
        Shop.login();
    }

    private static ShopState state() {
        return Shop.server().state();
    }

    private static ShopState.User me() {
        return state().userByMobile(Shop.PHONE);
    }

    /** Starts the main screen, taps 我的 and waits until user/userInfo has filled the user centre. */
    private static Activity openCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(4).getCustomView().getParent()).performClick();
        View centre = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UcenterFragment) centre = f.getView();
        }
        View v = centre;
        assertTrue(Shop.idleUntil(() -> !text(v, R.id.tvName).isEmpty()));
        return main;
    }

    /** The points screen as 我的 ▸ 我的积分 opens it (no extras), once its balance has loaded. */
    private static YourselfIntegral openPoints() {
        YourselfIntegral p = Robolectric.buildActivity(YourselfIntegral.class).setup().get();
        assertTrue(Shop.idleUntil(() -> !text(p, R.id.tvIntegral).isEmpty()));
        return p;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shop.nextStarted(from);
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row {@code position} of a list once it is bound. */
    private static View row(RecyclerView list, int position) {
        assertTrue(Shop.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Text of the latest toast, also when it is ToastUtil's own layout. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        if (t.getView() != null && t.getView().findViewById(R.id.tvToastMsg) != null) {
            return text(t.getView(), R.id.tvToastMsg);
        }
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView integralList(IntegralActivity a, String changeType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralFragment && changeType.equals(f.getArguments().getString("extra_data"))) {
                return f.getView().findViewById(R.id.recyclerIntegral);
            }
        }
        throw new AssertionError("no tab " + changeType);
    }

    @Test
    public void j56_pointsBalanceIsShownFromTheUserCentre() {
        Activity main = openCentre();
        main.findViewById(R.id.frameJiFen).performClick();
        YourselfIntegral p = next(main, YourselfIntegral.class);
        assertTrue(Shop.idleUntil(() -> "5000.00".equals(text(p, R.id.tvIntegral))));
        assertEquals("100.00", text(p, R.id.tvFreeze));
        assertEquals("我的积分", text(p, R.id.tvTitle));
        assertEquals("5000.00", me().integral);
    }

    @Test
    public void j57_pointsRecordsArePagedAndAnOrderRecordOpensItsOrder() {
        for (int i = 1; i <= 10; i++) {
            state().record(me().uId, "积分充值", "1", "r" + i, "+10.00", System.currentTimeMillis() - 40L * 86_400_000 - i);
        }
        YourselfIntegral p = openPoints();
        p.findViewById(R.id.tvOption).performClick();
        IntegralActivity a = next(p, IntegralActivity.class);
        assertEquals("积分记录", text(a, R.id.tvTitle));

        RecyclerView added = integralList(a, "1");
        assertEquals("+2000.00", text(row(added, 0), R.id.tvAmount));
        added.scrollToPosition(Constants.PAGESIZE);
        assertTrue(Shop.idleUntil(() -> ((BaseQuickAdapter<?, ?>) added.getAdapter()).getData().size() == 12));

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView taken = integralList(a, "2");
        ShopState.Order o = state().order(me().uId, "2");
        String change = "-" + ShopState.total(o);
        assertEquals("订单支付", text(row(taken, 0), R.id.tvName));
        assertEquals(change, text(row(taken, 0), R.id.tvAmount));
        assertEquals("积分提现", text(row(taken, 1), R.id.tvName));
        assertEquals("审核中", text(row(taken, 1), R.id.tvStatus));

        row(taken, 0).performClick();
        Shop.idle(50);
        IntegralDetailActivity d = next(a, IntegralDetailActivity.class);
        assertEquals("积分记录详情", text(d, R.id.tv_title));
        assertEquals(change, text(d, R.id.tvAmount));
        assertEquals(o.orderSn, text(d, R.id.tvOrderNo));
        assertEquals("  【查看订单】", text(d, R.id.tvDetail));
        d.findViewById(R.id.tvDetail).performClick();
        assertEquals("2", next(d, OrderDetailActivity.class).getIntent().getStringExtra("oId"));
        d.findViewById(R.id.iv_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void j58_rechargeShowsTheAgentAndTheRechargeRecords() {
        YourselfIntegral p = openPoints();
        p.findViewById(R.id.tvRecharge).performClick();
        RechargeActivity r = next(p, RechargeActivity.class);
        assertTrue(Shop.idleUntil(() -> text(r, R.id.tvAgents).equals("2.您的代理：示例加盟店（天河店）")));
        assertEquals("代理商联系方式：020-88886666", text(r, R.id.tvPhone));
        assertEquals("代理商线下门店地址：" + state().fullAddress(state().agentAddress(me())), text(r, R.id.tvAddress));

        r.findViewById(R.id.tvOption).performClick();
        RechargeListActivity list = next(r, RechargeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerRecharge);
        assertEquals("+2000.00", text(row(rows, 0), R.id.tvAmount));
        assertEquals("+3000.00", text(row(rows, 1), R.id.tvAmount));
        row(rows, 0).findViewById(R.id.relativeRecharge).performClick();
        Shop.idle(50);
        RechargeDetailActivity d = next(list, RechargeDetailActivity.class);
        assertTrue(Shop.idleUntil(() -> "+2000.00".equals(text(d, R.id.tvAmount))));
        assertEquals("积分充值", text(d, R.id.tvSource));
        assertEquals("已完成", text(d, R.id.tvStatus));
        assertEquals("2", d.getIntent().getStringExtra("rId"));
        String iId = null;
        for (ShopState.Recharge x : state().recharges) if (x.rId.equals("2")) iId = x.iId;
        assertEquals(iId, text(d, R.id.tvOrderNo));
    }

    @Test
    public void j59_withdrawalFreezesThePointsAndIsListedUnderReview() {
        YourselfIntegral p = openPoints();
        p.findViewById(R.id.tvWithdraw).performClick();
        WithdrawActivity w = next(p, WithdrawActivity.class);
        assertEquals("5000.00", text(w, R.id.tvTotalIntegral));
        assertTrue(Shop.idleUntil(() -> "1消费积分=0.8元".equals(text(w, R.id.tvCNY))));
        ((TextView) w.findViewById(R.id.editIntegral)).setText("1000");
        assertEquals("800.00", text(w, R.id.tvMoney));
        w.findViewById(R.id.tvSubmit).performClick();

        assertTrue(Shop.idleUntil(w::isFinishing));
        assertEquals("提现申请成功", toast());
        next(w, WithdrawResultActivity.class);
        assertEquals("4000.00", me().integral);
        assertEquals("1100.00", me().frozenIntegral);

        WithdrawListActivity list = Robolectric.buildActivity(WithdrawListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerWithdraw);
        assertEquals("1000.00", text(row(rows, 0), R.id.tvAmount));
        assertEquals("审核中", text(row(rows, 0), R.id.tvStatus));
        assertEquals(2, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.relativeWithdraw).performClick();
        Shop.idle(50);
        WithdrawDetailActivity d = next(list, WithdrawDetailActivity.class);
        assertTrue(Shop.idleUntil(() -> "-1000.00".equals(text(d, R.id.tvAmount))));
        assertEquals("审核中", text(d, R.id.tvStatus));
        assertEquals("积分提现", text(d, R.id.tvSource));
    }

    @Test
    public void j60_mftPointsAndRepurchaseRecords() {
        Activity main = openCentre();
        main.findViewById(R.id.frameGuQuan).performClick();
        GuQuanJiFenActivity g = next(main, GuQuanJiFenActivity.class);
        assertEquals("200.00", text(g, R.id.tvGuQuanJiFen));

        g.findViewById(R.id.tvRepurchaseRecord).performClick();
        RepurchaseActivity r = next(g, RepurchaseActivity.class);
        RecyclerView rows = r.findViewById(R.id.recyclerRepurchase);
        assertEquals("80.00", text(row(rows, 0), R.id.tvAmount));
        assertEquals("50.00", text(row(rows, 1), R.id.tvAmount));
        assertEquals("MFT积分回购", text(row(rows, 0), R.id.tvRecordType));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void j60_mftPointsAreRefusedWithoutTheCondition() {
        me().isMft = "0";
        Activity main = openCentre();
        main.findViewById(R.id.frameGuQuan).performClick();
        assertEquals("未达到开启MFT积分的条件", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void j61_recommendationOrdersShowTheTeamsOrdersAndTheTotal() {
        RecommendOrderActivity a = Robolectric.buildActivity(RecommendOrderActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerRecommend);
        assertTrue(Shop.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null));
        double six = ShopState.num(ShopState.total(state().order("2", "6")));
        double seven = ShopState.num(ShopState.total(state().order("3", "7")));
        View total = a.findViewById(R.id.relativeChange);
        assertEquals(View.VISIBLE, total.getVisibility());
        assertEquals(ShopState.money((six + seven) * 0.1), text(total, R.id.tvAmount));
        assertEquals("小刚", text(row(rows, 0), R.id.tvUserName));
        assertEquals(ShopState.money(seven * 0.1) + "消费积分", text(row(rows, 0), R.id.tvAmount));
        assertEquals("待结算", text(row(rows, 0), R.id.tvStatus));
        assertEquals("小红", text(row(rows, 1), R.id.tvUserName));
        assertEquals("已结算", text(row(rows, 1), R.id.tvStatus));
    }
}
