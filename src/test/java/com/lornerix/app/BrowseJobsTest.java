/*
 * Robolectric tests that walk the browse, search and scan flows from the home screen, reading what
 * grids, lists, tickers and banners show. Each test checks the extras of the intent a tap starts,
 * then builds the started screen from that intent where the flow continues. The shop server is
 * reset before each test, and tests that need longer lists add copied goods to ShopState before
 * any screen starts, so the first request already sees them. Waiting is done by polling
 * Shop.idleUntil or idling a fixed time. The grid helpers read attached children, so the tall
 * screen keeps every row of a page on screen.
 */
package com.lornerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lornerix.app.activitys.AdActivity;
import com.lornerix.app.activitys.ClassDetailActivity;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.NewsProductActivity;
import com.lornerix.app.activitys.NoticeActivity;
import com.lornerix.app.activitys.NoticeDetailActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.activitys.RecommendProductActivity;
import com.lornerix.app.activitys.ScanActivity;
import com.lornerix.app.activitys.SearchActivity;
import com.lornerix.app.activitys.SearchResultActivity;
import com.lornerix.app.activitys.SingleProductActivity;
import com.lornerix.app.bean.GoodsParams;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.fragments.ClassificationFragment;
import com.lornerix.app.fragments.HomeFragment;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.stub.server.ShopState;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browse, search and scan jobs J14-J22, each through its real screens against the shop stand-in. The
 * screen is tall, so that a grid shows all the goods of a page at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrowseJobsTest {

    @Before
    public void setUp() {
        // Reset before every test, so goods and history added by one test do not reach the next.
        Shop.server().reset();
    }

    /**
     * Kept in a field so j20 can pause and resume the search screen after a result screen has
     * opened over it.
     */
    private ActivityController<SearchActivity> search;

    private ShopState state() {
        // Read on each call, so changes made by the app under test are visible at once.
        return Shop.server().state();
    }

    /** Adds copies of the seeded goods at the index, with new ids and numbered names, and hands them back. */
    private List<ShopState.Goods> addCopies(int index, String name, int count) {
        List<ShopState.Goods> copies = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // A Gson round trip copies the goods deeply. For example, addCopies(0, "新品礼包", 10)
            // adds 新品礼包1 to 新品礼包10 with gId 101 to 110 and gsId 2001 to 2010.
            ShopState.Goods g = new Gson().fromJson(new Gson().toJson(state().goods.get(index)), ShopState.Goods.class);
            g.gId = String.valueOf(100 + i);
            g.gsId = String.valueOf(2000 + i);
            g.name = name + i;
            state().goods.add(g);
            copies.add(g);
        }
        return copies;
    }

    /** MainActivity as the app starts it, once the home page has loaded. */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerNewProduct);
        // Home counts as loaded once the new-products grid shows any name; the recommend grid and
        // notices are checked by each test itself.
        assertTrue("home did not load", Shop.idleUntil(() -> !names(grid).isEmpty()));
        return main;
    }

    /** The view of the first fragment of the given class in the activity. */
    private static View fragmentView(FragmentActivity a, Class<? extends Fragment> type) {
        // The first fragment of the type wins. No match fails the test instead of returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the pager's page at the given position (the adapters hand back their fragments). */
    private static View page(ViewPager pager, int position) {
        PagerAdapter adapter = pager.getAdapter();
        assertNotNull("pager not filled", adapter);
        // Any adapter that is not a FragmentStatePagerAdapter is cast to FragmentPagerAdapter, so
        // another kind of adapter fails with ClassCastException.
        Fragment f = adapter instanceof FragmentStatePagerAdapter
                ? ((FragmentStatePagerAdapter) adapter).getItem(position)
                : ((FragmentPagerAdapter) adapter).getItem(position);
        return f.getView();
    }

    /** The goods names a grid shows, in order. */
    private static List<String> names(RecyclerView grid) {
        return texts(grid, R.id.productName);
    }

    /** The texts of the views with the given id that a list shows, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> l = new ArrayList<>();
        // Only attached children are read, not adapter positions, so rows scrolled off screen are
        // missing; the tall screen keeps a full page attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    /** Waits until the grid shows exactly these goods. */
    private static void shows(RecyclerView grid, String... expected) {
        List<String> want = Arrays.asList(expected);
        // The poll's result is ignored, and the assertEquals that follows reports the list
        // actually shown when the wait ran out.
        Shop.idleUntil(() -> want.equals(names(grid)));
        assertEquals(want, names(grid));
    }

    /** Taps the item of a list that shows the given text in the view with the given id. */
    private static void tap(RecyclerView list, int textId, String text, int clickId) {
        // The first row whose text matches is tapped. clickId may be the same view as textId, as
        // for the hot words in j20.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView t = item.findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) {
                item.findViewById(clickId).performClick();
                // The short idle lets the click's start request or list update run before the
                // caller checks for it.
                Shop.idle(50);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Taps the banner's picture at the given position. */
    private static void tapBanner(Banner banner, int position) {
        // The banner's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertTrue("banner not filled", Shop.idleUntil(() -> pager.getAdapter() != null
                && pager.getAdapter().getCount() > position));
        // Jumping without smooth scrolling puts the page in place at once, so its left edge lines
        // up with the pager's scroll offset.
        pager.setCurrentItem(position, false);
        Shop.idle(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages attached too, so the page in view is the child
            // whose left edge equals the current scrollX.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("banner page " + position + " not shown");
    }

    /** The next activity the given one started, checked for its class. */
    private static Intent started(Activity from, Class<?> expected) {
        // Consumes the next started intent, so each click's intent can be read only once.
        Intent intent = Shop.nextStarted(from);
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the next activity the given one started, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The activity is built from the captured intent, so its extras are exactly what the app
        // sent.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    private static String gsIdOpened(Activity from) {
        // Product screens are told which goods to show through the "gsId" extra.
        return started(from, ProductDetailActivity.class).getStringExtra("gsId");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void j14_homePageShowsGoodsAndNoticesAndOpensAProduct() {
        MainActivity main = main();
        // new is the home grid of new goods; rec is the home grid of recommended goods.
        RecyclerView news = main.findViewById(R.id.recyclerNewProduct);
        RecyclerView rec = main.findViewById(R.id.recyclerRecommend);
        assertEquals(Arrays.asList("纯棉圆领T恤", "休闲牛仔裤", "保温水杯", "坚果礼盒", "蓝牙耳机"), names(news));
        assertEquals(Arrays.asList("纯棉圆领T恤", "休闲牛仔裤", "运动跑鞋", "保温水杯", "陶瓷餐具套装", "坚果礼盒"), names(rec));
        // the ticker shows the newest notice after its first turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        TextSwitcher ticker = main.findViewById(R.id.tsNotice);
        assertEquals("春节发货安排", ((TextView) ticker.getCurrentView()).getText().toString());
        ticker.getCurrentView().performClick();
        // The ticker's current notice opens its detail screen with the notice id in "nId".
        assertEquals("3", started(main, NoticeDetailActivity.class).getStringExtra("nId"));

        // Both grids open the product detail screen, each with the tapped goods' gsId.
        tap(news, R.id.productName, "保温水杯", R.id.linearItem);
        assertEquals("1004", gsIdOpened(main));
        tap(rec, R.id.productName, "运动跑鞋", R.id.linearItem);
        assertEquals("1003", gsIdOpened(main));
    }

    @Test
    public void j15_bannersOpenTheirProductOrTheAdvert() {
        MainActivity main = main();
        Banner home = fragmentView(main, HomeFragment.class).findViewById(R.id.banner);
        // Banner pages are tapped by raw pager position. On the home banner, page 0 opens a
        // product and page 1 opens the advert screen.
        tapBanner(home, 0);
        assertEquals("1001", gsIdOpened(main));
        tapBanner(home, 1);
        AdActivity ad = next(main, AdActivity.class);
        assertEquals("广告详情", text(ad, R.id.tvTitle));
        assertTrue(text(ad, R.id.tvContent).contains("会员积分节：全场商品消费积分抵扣。"));

        Banner classify = fragmentView(main, ClassificationFragment.class).findViewById(R.id.banner);
        tapBanner(classify, 0);
        assertEquals("1007", gsIdOpened(main));
        tapBanner(classify, 1);
        // The advert screen receives the whole AdvInfo as a Serializable extra, and its
        // getDecodeContent gives the HTML to show.
        IndexBean.AdvInfo adv = (IndexBean.AdvInfo) started(main, AdActivity.class).getSerializableExtra("advInfo");
        assertEquals("<p>分类精选，好物推荐。</p>", adv.getDecodeContent());
    }

    @Test
    public void j16_announcementsListAndDetail() {
        MainActivity main = main();
        fragmentView(main, HomeFragment.class).findViewById(R.id.tvNoticeLabel).performClick();
        NoticeActivity notices = next(main, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerNotice);
        List<String> titles = Arrays.asList("春节发货安排", "积分充值请联系所属代理商", "示例商城正式上线");
        // Notices are listed newest first, the same order the home ticker starts with.
        assertTrue(Shop.idleUntil(() -> titles.equals(texts(list, R.id.tvTitle))));

        tap(list, R.id.tvTitle, "积分充值请联系所属代理商", R.id.linearNotice);
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        assertTrue(Shop.idleUntil(() -> "积分充值请联系所属代理商".equals(text(detail, R.id.tvNoticeTitle))));
        assertTrue(text(detail, R.id.tvContent).contains("消费积分充值请联系您所属的代理商线下办理。"));
        assertFalse(text(detail, R.id.tvDate).isEmpty());
        // Opening the detail makes the server count a view of that notice, so its views_count then
        // reads "9".
        assertEquals("9", state().notices.get(1).views_count);
    }

    @Test
    public void j17_newArrivalsSortByPriceAndFilter() {
        MainActivity main = main();
        fragmentView(main, HomeFragment.class).findViewById(R.id.ivNewProductArrow).performClick();
        NewsProductActivity newsScreen = next(main, NewsProductActivity.class);
        RecyclerView grid = newsScreen.findViewById(R.id.recyclerNewProduct);
        // Before any sort, the new-arrivals screen lists the same goods in the same order as the
        // home grid.
        shows(grid, "纯棉圆领T恤", "休闲牛仔裤", "保温水杯", "坚果礼盒", "蓝牙耳机");

        TabLayout tabs = newsScreen.findViewById(R.id.tabLayout);
        // Tab 1 sorts by price; selecting it a second time reverses the order, as the next two
        // checks show.
        tabs.getTabAt(1).select();
        shows(grid, "保温水杯", "纯棉圆领T恤", "坚果礼盒", "休闲牛仔裤", "蓝牙耳机");
        tabs.getTabAt(1).select();
        shows(grid, "蓝牙耳机", "休闲牛仔裤", "坚果礼盒", "纯棉圆领T恤", "保温水杯");

        tabs.getTabAt(2).select();
        ViewGroup tags = newsScreen.findViewById(R.id.flowType);
        // Tab 2 opens the filter panel, whose tag chips arrive from the server, seven in all.
        assertTrue(Shop.idleUntil(() -> tags.getChildCount() == 7));
        Shop.idle(500); // let the list the tab reloads land before the filter asks again
        ((TextView) newsScreen.findViewById(R.id.editMinPrice)).setText("100");
        ((TextView) newsScreen.findViewById(R.id.editMaxPrice)).setText("300");
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Every chip reading 男装 is tapped, which toggles it on.
            if ("男装".contentEquals(((TextView) tags.getChildAt(i)).getText())) tags.getChildAt(i).performClick();
        }
        newsScreen.findViewById(R.id.tvSubmit).performClick();
        // Price 100 to 300 together with the 男装 tag leaves exactly one goods.
        shows(grid, "休闲牛仔裤");

        tapBanner(newsScreen.findViewById(R.id.banner), 0);
        assertEquals("1008", gsIdOpened(newsScreen));
    }

    @Test
    public void j17_aFilterAppliedAfterTheLastPageLoadsItsOwnSecondPage() {
        // ten more new goods, so that the new arrivals fill a page of 10 and a short second page
        for (ShopState.Goods g : addCopies(0, "新品礼包", 10)) g.isNews = "1";
        MainActivity main = main();
        fragmentView(main, HomeFragment.class).findViewById(R.id.ivNewProductArrow).performClick();
        NewsProductActivity newsScreen = next(main, NewsProductActivity.class);
        RecyclerView grid = newsScreen.findViewById(R.id.recyclerNewProduct);
        assertTrue(Shop.idleUntil(() -> grid.getAdapter().getItemCount() == 10));
        ((TabLayout) newsScreen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        assertTrue(Shop.idleUntil(() -> grid.getAdapter().getItemCount() == 10));
        Shop.pullUp(newsScreen.findViewById(R.id.refreshLayout));
        // The first pull-up reaches the last page, 15 items.
        assertTrue(Shop.idleUntil(() -> grid.getAdapter().getItemCount() == 15));

        newsScreen.findViewById(R.id.tvSubmit).performClick();
        // Submitting the filter reloads from the first page, so the count drops back to 10.
        assertTrue(Shop.idleUntil(() -> grid.getAdapter().getItemCount() == 10));
        Shop.pullUp(newsScreen.findViewById(R.id.refreshLayout));
        // A second pull-up after the filter must load page 2 again, which shows the filter
        // restarts paging even though the last page had already been reached.
        assertTrue("second page not loaded", Shop.idleUntil(() -> grid.getAdapter().getItemCount() == 15));
    }

    @Test
    public void j18_recommendationsByTypePageBeyondTheFirstPage() {
        // eight more goods of type 热销, so that it fills more than one page of 10
        for (ShopState.Goods g : addCopies(6, "热销礼包", 8)) g.reIds = Collections.singletonList("1");
        MainActivity main = main();
        fragmentView(main, HomeFragment.class).findViewById(R.id.ivRecommendArrow).performClick();
        RecommendProductActivity rec = next(main, RecommendProductActivity.class);
        TabLayout tabs = rec.findViewById(R.id.tabLayout);
        // The recommend screen builds its tabs from the types the server returns, three here.
        assertTrue(Shop.idleUntil(() -> tabs.getTabCount() == 3));
        assertEquals("精选", tabs.getTabAt(1).getText().toString());

        ViewPager pager = rec.findViewById(R.id.viewPager);
        RecyclerView hot = page(pager, 0).findViewById(R.id.recyclerProduct);
        assertTrue(Shop.idleUntil(() -> hot.getAdapter().getItemCount() == 10));
        Shop.pullUp(page(pager, 0).findViewById(R.id.refreshLayout));
        // Page 2 adds the remaining 2 goods of the 12, and the last of them is the last copy
        // added.
        assertTrue("page 2 not loaded", Shop.idleUntil(() -> hot.getAdapter().getItemCount() == 12));
        List<String> shown = names(hot);
        assertEquals("热销礼包8", shown.get(shown.size() - 1));

        tabs.getTabAt(1).select();
        // Tab 1 shows only goods recommended under that type, in server order.
        shows(page(pager, 1).findViewById(R.id.recyclerProduct), "休闲牛仔裤", "运动跑鞋", "陶瓷餐具套装");

        tapBanner(rec.findViewById(R.id.banner), 0);
        assertEquals("1003", gsIdOpened(rec));
    }

    @Test
    public void j19_categoriesOpenTheGoodsOfASubcategory() {
        // ten more goods of 茶叶, so that it fills more than one page of 10
        for (int i = 1; i <= 10; i++) {
            // Copies of goods 6 get gId 201 to 210 and gsId 3001 to 3010, numbered 乌龙茶1 to 乌龙茶10,
            // so the subcategory holds 11 goods with the original.
            ShopState.Goods g = new Gson().fromJson(new Gson().toJson(state().goods.get(6)), ShopState.Goods.class);
            g.gId = String.valueOf(200 + i);
            g.gsId = String.valueOf(3000 + i);
            g.name = "乌龙茶" + i;
            state().goods.add(g);
        }
        MainActivity main = main();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View classify = fragmentView(main, ClassificationFragment.class);
        // The vertical tab layout's first child holds one view per category, four here.
        ViewGroup verticalTabs = (ViewGroup) ((ViewGroup) classify.findViewById(R.id.verticalTabLayout)).getChildAt(0);
        assertTrue(Shop.idleUntil(() -> verticalTabs.getChildCount() == 4));
        assertEquals("食品饮料", ((TextView) verticalTabs.getChildAt(2)).getText().toString());
        // Tapping the third category moves the vertical pager to the same position, 2.
        verticalTabs.getChildAt(2).performClick();
        ViewPager pager = classify.findViewById(R.id.verticalViewPager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView subs = page(pager, 2).findViewById(R.id.recyclerSort);
        assertTrue(Shop.idleUntil(() -> Arrays.asList("休闲零食", "茶叶").equals(texts(subs, R.id.tvSortName))));

        // Tapping a subcategory's picture opens the category detail screen on that subcategory's
        // page.
        tap(subs, R.id.tvSortName, "茶叶", R.id.ivSortPic);
        ClassDetailActivity detail = next(main, ClassDetailActivity.class);
        assertEquals("食品饮料", text(detail, R.id.tvTitle));
        ViewPager detailPager = detail.findViewById(R.id.viewPager);
        // The detail pager opens on 茶叶, the second subcategory of 食品饮料, at position 1.
        assertEquals(1, detailPager.getCurrentItem());
        RecyclerView grid = page(detailPager, 1).findViewById(R.id.recyclerProduct);
        assertTrue(Shop.idleUntil(() -> names(grid).size() == 10));
        Shop.pullUp(page(detailPager, 1).findViewById(R.id.refreshLayout));
        // The pull-up loads the eleventh goods, the last copy, which then sits at index 10.
        assertTrue("page 2 not loaded", Shop.idleUntil(() -> names(grid).size() == 11));
        assertEquals("乌龙茶10", names(grid).get(10));
        tap(grid, R.id.productName, "有机绿茶", R.id.linearItem);
        assertEquals("1007", gsIdOpened(detail));
    }

    /** Opens the search screen from the main top bar, with the hot words loaded. */
    private SearchActivity searchScreen() {
        MainActivity main = main();
        main.findViewById(R.id.frameSearch).performClick();
        // The controller is kept so a test can pause and resume this screen while the result
        // screen is on top.
        search = Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup();
        RecyclerView hot = search.get().findViewById(R.id.recyclerHotSearch);
        List<String> words = Arrays.asList("T恤", "水杯", "坚果", "耳机", "跑鞋");
        // Hot words come from the server; the wait also confirms the screen is fully loaded before
        // searching.
        assertTrue(Shop.idleUntil(() -> words.equals(texts(hot, R.id.tvKeyWorld))));
        return search.get();
    }

    @Test
    public void j20_keywordSearchKeepsHistoryThatCanBeCleared() {
        SearchActivity searchScreen = searchScreen();
        // Tapping a hot word searches for it and starts the result screen with the word.
        tap(searchScreen.findViewById(R.id.recyclerHotSearch), R.id.tvKeyWorld, "水杯", R.id.tvKeyWorld);
        SearchResultActivity result = next(searchScreen, SearchResultActivity.class);
        assertEquals("水杯", text(result, R.id.tvSearchWord));
        shows(result.findViewById(R.id.recyclerSearchResult), "保温水杯");
        tap(result.findViewById(R.id.recyclerSearchResult), R.id.productName, "保温水杯", R.id.linearItem);
        assertEquals("1004", gsIdOpened(result));

        // back on the search screen: the keyword is in the history, and the footer clears it
        search.pause().resume();
        RecyclerView history = searchScreen.findViewById(R.id.recyclerHistory);
        assertTrue(Shop.idleUntil(() -> Collections.singletonList("水杯").equals(texts(history, R.id.tvKeyWorld))));
        // The history list's footer clears both the shown words and the saved "history" property.
        history.findViewById(R.id.relativeFooter).performClick();
        Shop.idle(50);
        assertTrue(texts(history, R.id.tvKeyWorld).isEmpty());
        assertTrue(TextUtils.isEmpty(FileUtils.getInstance(searchScreen).getPropertyValue("history")));
    }

    @Test
    public void j20_searchWithoutMatchShowsGuessYouLike() {
        SearchActivity searchScreen = searchScreen();
        TextView edit = searchScreen.findViewById(R.id.editSearch);
        edit.setText("火星");
        // Enter is sent as a key down and a key up.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        SearchResultActivity result = next(searchScreen, SearchResultActivity.class);
        // Only one result screen may start from that key press; a second started activity fails
        // the test.
        assertNull("searched twice", shadowOf(searchScreen).getNextStartedActivity());
        RecyclerView like = result.findViewById(R.id.recyclerLike);
        // With no matching goods, the result screen shows an empty view that holds the
        // guess-you-like list.
        assertNotNull("no empty view", like);
        shows(like, "纯棉圆领T恤", "休闲牛仔裤", "运动跑鞋", "保温水杯");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j21_scanDecodesAPickedPicture() throws Exception {
        // Camera and storage permissions are granted up front, so the scan screen starts without
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = main();
        main.findViewById(R.id.ivScan).performClick();
        // The short idle lets the scan icon's click, which may check permissions first, start the
        // scan screen.
        Shop.idle(100);
        ScanActivity scan = next(main, ScanActivity.class);
        assertEquals("扫描", text(scan, R.id.tvTitle));

        scan.findViewById(R.id.ivThumb).performClick();
        // The thumbnail starts a picker for a result, and the test answers it below with a file
        // Uri.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = qrPicture("LORNERIX-QR-42");
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The scan screen finishes once it has decoded the picture, and shows the decoded text as
        // a toast.
        assertTrue("not decoded", Shop.idleUntil(scan::isFinishing));
        assertEquals("LORNERIX-QR-42", ShadowToast.getTextOfLatestToast());
    }

    /** A PNG file holding a QR code of the text. */
    private static File qrPicture(String text) throws Exception {
        // A 240 by 240 module matrix with one pixel per module: set modules become opaque black
        // and the rest opaque white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        // Written to a temporary file, so the scan screen reads it back through an ordinary file
        // Uri.
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void j22_productListForAGivenFilter() {
        // The screen is started straight from an intent carrying GoodsParams, without going
        // through a parent screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleProductActivity.class)
                .putExtra("params", new GoodsParams("特惠", "", "", "3", "", "", "", "", "2"));
        SingleProductActivity single = Robolectric.buildActivity(SingleProductActivity.class, intent).setup().get();
        // The title comes from the GoodsParams passed in the intent.
        assertEquals("特惠", text(single, R.id.tv_title));
        RecyclerView grid = single.findViewById(R.id.recyclerNewProduct);
        shows(grid, "坚果礼盒", "有机绿茶", "蓝牙耳机");
        tap(grid, R.id.productName, "有机绿茶", R.id.linearItem);
        assertEquals("1007", gsIdOpened(single));
        tapBanner(single.findViewById(R.id.banner), 0);
        // This banner opens the advert screen, and the advert's link URL carries the value "1008".
        IndexBean.AdvInfo adv = (IndexBean.AdvInfo) started(single, AdActivity.class).getSerializableExtra("advInfo");
        assertEquals("1008", adv.getLinkUrl());
    }
}
