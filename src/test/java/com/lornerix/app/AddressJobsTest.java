/*
 * Robolectric tests that drive the delivery-address and favourites screens reached from the 我的
 * tab, then check both what the screens show and what the shop server's ShopState holds
 * afterwards. Each test signs in, and fromCentre starts MainActivity, waits for its saved regions,
 * switches to the centre tab and taps a row. The test then builds the started activity from the
 * captured intent. Screens opened over the address list go through openOver and back, so the list
 * sees a realistic pause, stop and restart sequence. Loading is asynchronous, so every check that
 * depends on a reply polls through Shop.idleUntil instead of asserting at once.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.lornerix.app.activitys.CollectionActivity;
import com.lornerix.app.activitys.CreateDeliverAddressActivity;
import com.lornerix.app.activitys.DeliveryAddressActivity;
import com.lornerix.app.activitys.EditDeliverAddressActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.fragments.UcenterFragment;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.stub.server.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs J43-J46: delivery addresses (list, default, delete, add, edit) and favourites, from 我的. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough for every row of these lists
public class AddressJobsTest {

    @Before
    public void setUp() {
        // Each test starts signed in, and the helpers below read that user's data as user "1".
        Shop.login();
    }

    /**
     * Fetched on every call rather than kept in a field, so each read sees the server's current
     * lists, including rows the app has just added or removed.
     */
    private static ShopState state() {
        return Shop.server().state();
    }

    /** The seed user's addresses in the stand-in, as "aId:isDefault". */
    private static List<String> addressesHeld() {
        // Keeps server list order. For example, the seed data with only address 1 as default reads
        // ["1:1", "2:0"], which j44_incompleteAddressIsNotSent expects to stay unchanged.
        List<String> l = new ArrayList<>();
        for (ShopState.Address a : state().addresses) if (a.uId.equals("1")) l.add(a.aId + ":" + a.isDefault);
        return l;
    }

    private static ShopState.Address address(String aId) {
        // Returns the first match or null; callers dereference the result directly, so an unknown
        // id fails with a NullPointerException rather than an assertion message.
        for (ShopState.Address a : state().addresses) if (a.aId.equals(aId)) return a;
        return null;
    }

    private static String text(View root, int id) {
        // The cast fails with ClassCastException if the id belongs to something other than a
        // TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole decor view, so views outside the content layout, such as a title
        // bar's tvTitle, are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Text of the latest toast, also when it is ToastUtil's own layout. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Both a missing toast and a toast without a custom view fall through to the shadow's
        // plain text.
        TextView own = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tvToastMsg);
        // String.valueOf turns a missing toast into the text "null", so comparisons fail normally
        // instead of throwing.
        return own != null ? own.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static boolean toastIs(String s) {
        // Returns false when the text never appears within idleUntil's wait, so callers wrap this
        // in assertTrue.
        return Shop.idleUntil(() -> s.equals(toast()));
    }

    /** Starts the app's main screen (its start-up sync saves the regions), taps 我的 and then a row of it. */
    private Intent fromCentre(int row) {
        // setup() runs create, start and resume, so the start-up sync begins before the wait
        // below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileUtils files = FileUtils.getInstance(main);
        // Later region pickers read the "area" property, so opening a screen before it is saved
        // would leave the picker empty.
        assertTrue(Shop.idleUntil(() -> files.getPropertyValue("area") != null));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        View centre = null;
        // If several UcenterFragment instances were attached, the last one found would be used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UcenterFragment) centre = f.getView();
        }
        assertNotNull(centre);
        // The row's click starts the next screen; the intent is picked up from MainActivity rather
        // than launched, so the caller decides how to build it.
        centre.findViewById(row).performClick();
        return started(main);
    }

    private static Intent started(Activity from) {
        // Consumes the next started intent, so calling this twice for one click fails the second
        // time.
        Intent intent = Shop.nextStarted(from);
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** 我的 ▸ 收货地址: the list screen, once it shows the given number of rows. */
    private ActivityController<DeliveryAddressActivity> openAddresses(int rows) {
        // The rows count includes section headers. In j43, 5 rows are two headers, one pickup
        // address and two mailing addresses.
        Intent intent = fromCentre(R.id.frameAddress);
        assertEquals(DeliveryAddressActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DeliveryAddressActivity> c = Robolectric.buildActivity(DeliveryAddressActivity.class, intent).setup();
        waitForRows(c.get().findViewById(R.id.recyclerAddress), rows);
        return c;
    }

    private static void waitForRows(RecyclerView list, int rows) {
        // Both the item count and a bound holder for the last position are required, so the rows
        // are laid out and not just counted. rows == 0 skips the holder check because there is no
        // last position.
        assertTrue("list did not show " + rows + " rows", Shop.idleUntil(() -> list.getAdapter().getItemCount() == rows
                && (rows == 0 || list.findViewHolderForAdapterPosition(rows - 1) != null)));
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for a position that is not currently laid out, which callers treat as not
        // shown yet.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The texts of the view {@code id} in each shown row that has one. */
    private static List<String> shown(RecyclerView list, int id) {
        // Walks adapter positions, not attached children. Rows without the view, such as address
        // rows when reading tvHeader, add nothing, so the result can be shorter than the item
        // count.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : h.itemView.findViewById(id);
            if (v != null) l.add(((TextView) v).getText().toString());
        }
        return l;
    }

    /** The screen a list row or button started, built with the intent as the app would, the list stopped under it. */
    private static <T extends Activity> ActivityController<T> openOver(ActivityController<?> under, Class<T> type) {
        // The intent is taken from the lower screen before any lifecycle change, because the click
        // already queued it there.
        Intent intent = started(under.get());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Pause the list, build and resume the new screen, then stop the list. This follows the
        // platform's order, where the new screen resumes before the old one stops.
        under.pause();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        under.stop();
        return c;
    }

    /** The upper screen has finished: the list comes back to the front. */
    private static void back(ActivityController<?> upper, ActivityController<?> under) {
        // Waits for the upper screen to call finish, which the create and edit screens do after a
        // successful save.
        assertTrue(Shop.idleUntil(upper.get()::isFinishing));
        upper.pause();
        // The list goes through restart, start and resume before the upper screen is stopped and
        // destroyed, the same order as returning with the back stack.
        under.restart().start().resume();
        upper.stop().destroy();
    }

    private static List<WheelView> wheels(View root) {
        // Depth-first in child order, so pickRegion's indexes go to the first, second and third
        // wheel as they appear in the dialog.
        List<WheelView> l = new ArrayList<>();
        if (root instanceof WheelView) l.add((WheelView) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        }
        return l;
    }

    private static TextView textView(View root, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too. The first
        // match in depth-first order wins, and null means no view shows the text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps 所在地区 until the picker shows the saved regions (they are read off the main thread). */
    private static Dialog regionPicker(Activity create) {
        // A one-element array lets the lambda hand the dialog back, because a lambda cannot assign
        // a local variable.
        Dialog[] picker = new Dialog[1];
        assertTrue(Shop.idleUntil(() -> {
            create.findViewById(R.id.relativeArea).performClick();
            picker[0] = ShadowDialog.getLatestDialog();
            // get(0) assumes the dialog holds at least one wheel. A first wheel whose
            // getMaxValue() is not above zero means the regions were not read yet.
            if (wheels(picker[0].getWindow().getDecorView()).get(0).getMaxValue() > 0) return true;
            // Dismissed before retrying, so the next tap opens a fresh picker that reads the
            // regions again.
            picker[0].dismiss();
            return false;
        }));
        return picker[0];
    }

    /** Opens the region picker, turns its wheels to the indexes and taps 完成. */
    private static void pickRegion(Activity create, int... indexes) {
        // The dialog is returned only once its wheels are filled, so the indexes below refer to
        // loaded entries.
        Dialog picker = regionPicker(create);
        List<WheelView> w = wheels(picker.getWindow().getDecorView());
        // Wheels beyond the given indexes keep their current item. For example, (1, 1, 2) turns
        // three wheels and gives "广东省 深圳市 南山区" in j44.
        for (int i = 0; i < indexes.length; i++) w.get(i).setCurrentItem(indexes[i]);
        // Tapping 完成 is what copies the wheel choices into the screen's tvArea.
        textView(picker.getWindow().getDecorView(), "完成").performClick();
    }

    /**
     * Sets only the three text fields; region and the default switch stay as they were, which
     * j44_incompleteAddressIsNotSent relies on.
     */
    private static void fill(Activity a, String name, String phone, String address) {
        ((TextView) a.findViewById(R.id.editName)).setText(name);
        ((TextView) a.findViewById(R.id.editPhone)).setText(phone);
        ((TextView) a.findViewById(R.id.editAddress)).setText(address);
    }

    @Test
    public void j43_addressListSetsTheDefaultAndDeletesAfterConfirming() {
        // Positions: 0 and 2 are headers, 1 is the pickup address, 3 and 4 are the user's mailing
        // addresses 1 and 2.
        ActivityController<DeliveryAddressActivity> c = openAddresses(5);
        RecyclerView list = c.get().findViewById(R.id.recyclerAddress);
        assertEquals("收货地址管理", text(c.get(), R.id.tvTitle));
        assertEquals(Arrays.asList("自提地址", "邮寄地址"), shown(list, R.id.tvHeader));
        assertEquals(Arrays.asList("广东省广州市天河区天河路100号", "广东省广州市天河区体育西路1号", "北京市北京市朝阳区建国路88号"),
                shown(list, R.id.tvAddress));
        assertEquals("示例加盟店（天河店）", text(row(list, 1), R.id.tvName));
        // The pickup row hides its option bar, so it offers no default, edit or delete.
        assertFalse(row(list, 1).findViewById(R.id.relativeOption).isShown());
        assertTrue(((CompoundButton) row(list, 3).findViewById(R.id.checkDefault)).isChecked());

        // Checking row 4 makes address 2 the default on the server, and the list clears row 3's
        // check without a reload.
        row(list, 4).findViewById(R.id.checkDefault).performClick();
        assertTrue(toastIs("默认地址设置成功"));
        assertEquals(Arrays.asList("1:0", "2:1"), addressesHeld());
        assertFalse(((CompoundButton) row(list, 3).findViewById(R.id.checkDefault)).isChecked());

        row(list, 3).findViewById(R.id.tvDel).performClick();
        // Deleting asks first; the server is only changed after tvSubmit in the confirm dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除收货地址?", text(confirm.getWindow().getDecorView(), R.id.tvTitle));
        confirm.findViewById(R.id.tvSubmit).performClick();
        assertTrue(toastIs("删除成功~"));
        assertEquals(Arrays.asList("2:1"), addressesHeld());
        // One mailing row fewer: 5 becomes 4 once the list drops the deleted address.
        waitForRows(list, 4);
        assertEquals(Arrays.asList("广东省广州市天河区天河路100号", "北京市北京市朝阳区建国路88号"), shown(list, R.id.tvAddress));
    }

    @Test
    public void j43_addressListLoadsItsSecondPage() {
        // Nine more addresses for user 1, copied from address 2 with new ids and house numbers 101
        // to 109, give 11 mailing addresses.
        for (int i = 1; i <= 9; i++) {
            ShopState.Address a = new ShopState.Address(), model = address("2");
            a.aId = state().newId();
            a.uId = "1";
            a.consignee = model.consignee;
            a.telephone = model.telephone;
            a.provinceId = model.provinceId;
            a.cityId = model.cityId;
            a.areaId = model.areaId;
            a.address = "建国路" + (100 + i) + "号";
            state().addresses.add(a);
        }
        // Built here instead of through openAddresses, because the expected row count differs.
        DeliveryAddressActivity a = Robolectric.buildActivity(DeliveryAddressActivity.class, fromCentre(R.id.frameAddress)).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerAddress);
        // 13 is two headers plus one pickup row plus a first page of 10 mailing addresses.
        assertTrue(Shop.idleUntil(() -> list.getAdapter().getItemCount() == 13));
        // Scrolling far past the end puts the list at its bottom, where the pull-up asks for the
        // next page.
        list.scrollBy(0, 100_000);
        Shop.pullUp(a.findViewById(R.id.refreshLayout));
        // The second page adds the one remaining address, bringing the count to 14.
        assertTrue("page 2 not loaded", Shop.idleUntil(() -> list.getAdapter().getItemCount() == 14));
        Shop.idle(300);
        // Scrolling again after the append brings the new last row into view, so waitForRows can
        // find its holder.
        list.scrollBy(0, 100_000);
        waitForRows(list, 14);
        // Position 13 is the last added copy, i = 9, so its house number is 109; the rows follow
        // the order addresses were added.
        assertEquals("北京市北京市朝阳区建国路109号", text(row(list, 13), R.id.tvAddress));
    }

    @Test
    public void j44_newAddressFromTheRegionPickerIsSavedAndListed() {
        ActivityController<DeliveryAddressActivity> c = openAddresses(5);
        c.get().findViewById(R.id.frameCreateAddress).performClick();
        ActivityController<CreateDeliverAddressActivity> create = openOver(c, CreateDeliverAddressActivity.class);
        CreateDeliverAddressActivity a = create.get();

        // Indexes (1, 1, 2) choose the second province, its second city and its third district.
        pickRegion(a, 1, 1, 2);
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tvArea));
        fill(a, "李雷", "13700000000", "科技园8号");
        ((SwitchCompat) a.findViewById(R.id.switchAddress)).setChecked(true);
        a.findViewById(R.id.tvOption).performClick();

        // The success toast comes before the screen finishes, so back() can then wait on
        // isFinishing.
        assertTrue(toastIs("添加成功"));
        back(create, c);
        // The new address is appended, so it is the last entry of the server list.
        ShopState.Address added = state().addresses.get(state().addresses.size() - 1);
        assertEquals(Arrays.asList("李雷", "440000", "440300", "440305", "科技园8号", "1"),
                Arrays.asList(added.consignee, added.provinceId, added.cityId, added.areaId, added.address, added.isDefault));
        // Saving a new default clears the flag on every other address of the user.
        assertEquals(Arrays.asList("1:0", "2:0", added.aId + ":1"), addressesHeld());
        RecyclerView list = c.get().findViewById(R.id.recyclerAddress);
        waitForRows(list, 6);
        // Index 3 of the shown texts is the new address, after the pickup row and the two older
        // mailing rows. It sits at adapter position 5, whose check is tested next.
        assertEquals("广东省深圳市南山区科技园8号", shown(list, R.id.tvAddress).get(3));
        assertTrue(((CompoundButton) row(list, 5).findViewById(R.id.checkDefault)).isChecked());
    }

    @Test
    public void j44_cityWithoutDistrictsReplacesTheEarlierDistrictAndIsSaved() {
        // Adds a city with no districts to the saved regions before the main screen syncs them.
        Shop.addCityWithoutDistricts();
        ActivityController<DeliveryAddressActivity> c = openAddresses(5);
        c.get().findViewById(R.id.frameCreateAddress).performClick();
        ActivityController<CreateDeliverAddressActivity> create = openOver(c, CreateDeliverAddressActivity.class);
        CreateDeliverAddressActivity a = create.get();
        pickRegion(a, 1, 0, 2);
        assertEquals("广东省 广州市 天河区", text(a, R.id.tvArea));

        // Re-picking (1, 2, 0) selects that city. The district part of the text becomes empty,
        // leaving the trailing space after the city.
        pickRegion(a, 1, 2, 0);
        assertEquals("广东省 东莞市 ", text(a, R.id.tvArea));
        fill(a, "李雷", "13700000000", "南城路1号");
        a.findViewById(R.id.tvOption).performClick();

        assertTrue(toastIs("添加成功"));
        ShopState.Address added = state().addresses.get(state().addresses.size() - 1);
        // The saved areaId is empty rather than the earlier 天河区 choice, so the earlier district
        // does not carry over.
        assertEquals(Arrays.asList("440000", "441900", ""), Arrays.asList(added.provinceId, added.cityId, added.areaId));
    }

    @Test
    public void j44_withoutSavedRegionsTheScreenSaysSoAndItsPickerPicksNothing() {
        ActivityController<DeliveryAddressActivity> c = openAddresses(5);
        // Removed after the main screen saved the regions, so the create screen finds none when it
        // starts.
        FileUtils.getInstance(c.get()).removeProperty("area");
        c.get().findViewById(R.id.frameCreateAddress).performClick();
        CreateDeliverAddressActivity a = openOver(c, CreateDeliverAddressActivity.class).get();
        assertTrue(toastIs("地区数据加载失败~"));

        // regionPicker is not used here because it waits for filled wheels, which never come.
        a.findViewById(R.id.relativeArea).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        textView(picker.getWindow().getDecorView(), "完成").performClick();
        // With no regions, 完成 leaves the placeholder text and no region is chosen.
        assertEquals("请选择", text(a, R.id.tvArea));
        assertFalse(a.isFinishing());
    }

    @Test
    public void j44_incompleteAddressIsNotSent() {
        ActivityController<DeliveryAddressActivity> c = openAddresses(5);
        c.get().findViewById(R.id.frameCreateAddress).performClick();
        CreateDeliverAddressActivity a = openOver(c, CreateDeliverAddressActivity.class).get();
        fill(a, "李雷", "13700000000", "科技园8号");
        // No region was picked, so the form counts as incomplete although the text fields are
        // filled.
        a.findViewById(R.id.tvOption).performClick();

        assertTrue(toastIs("请填写完整信息~"));
        // The short idle gives any request the screen might send time to reach the server before
        // its state is checked.
        Shop.idle(200);
        assertFalse(a.isFinishing());
        assertEquals(Arrays.asList("1:1", "2:0"), addressesHeld());
    }

    @Test
    public void j45_editedAddressIsSavedAndTheListReloads() {
        ActivityController<DeliveryAddressActivity> c = openAddresses(5);
        RecyclerView list = c.get().findViewById(R.id.recyclerAddress);
        // Row 4 is mailing address 2, so the edit screen should receive aId "2".
        row(list, 4).findViewById(R.id.tvEdit).performClick();
        ActivityController<EditDeliverAddressActivity> edit = openOver(c, EditDeliverAddressActivity.class);
        EditDeliverAddressActivity e = edit.get();
        assertEquals("2", e.getIntent().getStringExtra("aId"));
        // The form is filled from the server after start, so the test waits until the name field
        // holds text.
        assertTrue(Shop.idleUntil(() -> !text(e, R.id.editName).isEmpty()));
        assertEquals("编辑收货地址", text(e, R.id.tvTitle));
        // Unlike the create screen's "省 市 区" text, the edit screen shows the region parts without
        // spaces.
        assertEquals("北京市北京市朝阳区", text(e, R.id.tvArea));
        assertEquals("建国路88号", text(e, R.id.editAddress));
        SwitchCompat isDefault = e.findViewById(R.id.switchAddress);
        assertFalse(isDefault.isChecked());

        ((TextView) e.findViewById(R.id.editName)).setText("王芳");
        ((TextView) e.findViewById(R.id.editAddress)).setText("建国路99号");
        // Switching the default on while editing moves the default flag from address 1 to address
        // 2 on save.
        isDefault.setChecked(true);
        e.findViewById(R.id.tvOption).performClick();

        assertTrue(toastIs("修改成功"));
        back(edit, c);
        ShopState.Address a = address("2");
        // Phone and region were not touched, so they keep address 2's stored values while name and
        // street change.
        assertEquals(Arrays.asList("王芳", "13800000001", "110000", "110100", "110105", "建国路99号"),
                Arrays.asList(a.consignee, a.telephone, a.provinceId, a.cityId, a.areaId, a.address));
        assertEquals(Arrays.asList("1:0", "2:1"), addressesHeld());
        // The list reloads after returning, so this polls until row 4 shows the new name.
        assertTrue(Shop.idleUntil(() -> row(list, 4) != null && "王芳".equals(text(row(list, 4), R.id.tvName))));
        assertEquals("北京市北京市朝阳区建国路99号", text(row(list, 4), R.id.tvAddress));
        assertTrue(((CompoundButton) row(list, 4).findViewById(R.id.checkDefault)).isChecked());
    }

    @Test
    public void j46_favouritesPageAndAreRemovedOneByOneAndAllAtOnce() {
        // ten more favourites of the seed user (on ten more goods), newest first: 11 in all, two pages
        for (int i = 1; i <= 10; i++) {
            // A Gson round trip gives an independent copy of the first goods, so changing its ids
            // and name leaves the seeded goods unchanged.
            ShopState.Goods g = new Gson().fromJson(new Gson().toJson(state().goods.get(0)), ShopState.Goods.class);
            g.gId = String.valueOf(100 + i);
            g.gsId = String.valueOf(3000 + i);
            g.name = "收藏好物" + i;
            state().goods.add(g);
            ShopState.Collect f = new ShopState.Collect();
            f.uId = "1";
            f.gId = g.gId;
            // Each favourite is i minutes older than now, so 收藏好物1 is the newest and comes first,
            // and 收藏好物10 is the oldest added.
            f.time = System.currentTimeMillis() - i * 60_000L;
            state().collects.add(f);
        }
        Intent intent = fromCentre(R.id.frameCollection);
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerCollection);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A first page holds 10 of the 11 favourites.
        assertTrue(Shop.idleUntil(() -> rows.getData().size() == 10));
        assertTrue("page 2 not loaded", Shop.idleUntil(() -> {
            // Scrolling to the last row on every poll keeps asking for more until the eleventh
            // favourite is loaded and laid out.
            list.scrollToPosition(rows.getItemCount() - 1);
            return rows.getData().size() == 11 && list.findViewHolderForAdapterPosition(10) != null;
        }));
        // The last row is the user's original favourite, the oldest of the 11, whose goods two
        // users have favourited.
        assertEquals("蓝牙耳机", text(row(list, 10), R.id.tvProductName));
        assertEquals("2人收藏", text(row(list, 10), R.id.tvCollectionCount));
        list.scrollToPosition(0);
        Shop.idle(50);
        assertEquals("收藏好物1", text(row(list, 0), R.id.tvProductName));

        // Deleting one row removes it from the server and from the adapter without a full reload;
        // the next newest moves to the top.
        row(list, 0).findViewById(R.id.frameDel).performClick();
        assertTrue(Shop.idleUntil(() -> rows.getData().size() == 10
                && "收藏好物2".equals(text(row(list, 0), R.id.tvProductName))));
        assertEquals(10, favourites("1"));

        // tvOption toggles edit mode: its text turns to 完成 and the bottom bar relativeEdit
        // appears.
        a.findViewById(R.id.tvOption).performClick();
        assertEquals("完成", text(a, R.id.tvOption));
        assertTrue(a.findViewById(R.id.relativeEdit).isShown());
        // checkSel selects every loaded row, which the first row's check shows.
        a.findViewById(R.id.checkSel).performClick();
        Shop.idle(50);
        assertTrue(((CompoundButton) row(list, 0).findViewById(R.id.checkProduct)).isChecked());
        a.findViewById(R.id.frameDelete).performClick();

        // With every row deleted, the list is empty and the edit option is hidden.
        assertTrue(Shop.idleUntil(() -> !a.findViewById(R.id.tvOption).isShown()));
        assertEquals(0, rows.getData().size());
        assertEquals(0, favourites("1"));
        // Deleting all removes only user 1's favourites; user 2's favourite of the same goods
        // stays.
        assertEquals(1, favourites("2"));
        assertFalse(a.findViewById(R.id.tvOption).isShown());
    }

    private static int favourites(String uId) {
        // Counts favourites on the server for one user id, with no check that the goods still
        // exist.
        int n = 0;
        for (ShopState.Collect f : state().collects) if (f.uId.equals(uId)) n++;
        return n;
    }
}
