/*
 * Exercises MainActivity and the screens around it in Robolectric against the TestSupport server.
 * The splash picks the intro pages or the main screen by the stored version code, and the bottom
 * bar swaps the page fragment in R.id.ll_container. The switch table can hide a tab, and the
 * once-a-day ad card is recorded under ad_show_date. The two web tabs have their own back
 * handling, and back offers an exit dialog. The helpers introSeen and adSeenToday write the
 * preference values that would otherwise send the start elsewhere or lay the ad card over the
 * screen, so most tests call one before building MainActivity.
 */
package com.ixmedor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.T_s_switch;
import com.ixmedor.app.ui.activity.AdActivity;
import com.ixmedor.app.ui.activity.GuideActivity;
import com.ixmedor.app.ui.activity.LoginActivity;
import com.ixmedor.app.ui.activity.MainActivity;
import com.ixmedor.app.ui.activity.SplashActivity;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.ui.fragment.ConsultingFragment;
import com.ixmedor.app.ui.fragment.MyFragment;
import com.ixmedor.app.ui.fragment.PlayShareFragment;
import com.ixmedor.app.ui.fragment.QuotationFragment;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: the start into it, its four tabs, the intro pages, the daily ad card, the two
 * web tabs and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Web views are checked through their shadows, whose static state is cleared here for each
        // test.
        ShadowWebView.reset();
    }

    /** The version the intro pages were last shown for is this one, so the splash goes to the main screen. */
    private static void introSeen() {
        // Stores the current version code, the value the splash compares against; storing 0
        // instead leads to the intro, as the upgrade test shows.
        SpUtils.putInt(App.getContext(), "app_version_code",
                AppUtils.getVersionCode(App.getContext(), App.getContext().getPackageName()));
    }

    /** Today's ad card has been shown already. */
    private static void adSeenToday() {
        // The server time is set first, so the stored date and the date MainActivity reads come
        // from the same clock.
        TimeUtils.setServerTime(TimeUtils.now().toString());
        SpUtils.putString(App.getContext(), "ad_show_date", TimeUtils.now().toLocalDate().toString());
    }

    private static Activity startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its next screen only after its loads, so the test waits until one has
        // been started and then builds it.
        assertTrue(TestSupport.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000));
        return TestSupport.startNext(splash);
    }

    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.ll_container);
    }

    /** Taps the tab of the bottom bar that shows this title. */
    private static void selectTab(MainActivity main, String title) {
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each bar child is searched for the title, so the tap lands on the tab itself rather
            // than on a text inside it; the first match wins.
            if (TestSupport.texts(bar.getChildAt(i)).contains(title)) {
                bar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab shows " + title);
    }

    private static WebView webView(MainActivity main) {
        return page(main).getView().findViewById(R.id.webView);
    }

    /** The dialog shown last, once it shows. */
    private static Dialog latestDialog() {
        // The result of runUntil is ignored: with no dialog the wait runs the full 30 s and null
        // is returned.
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void afterTheSplashTheMainScreenOpensOnTheQuotationTab() {
        introSeen();
        Activity next = startFromSplash();
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        MainActivity main = (MainActivity) next;
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(R.id.tab_quotation, bar.getCurrentTabId());
        assertTrue(page(main) instanceof QuotationFragment);
        List<String> texts = TestSupport.texts(page(main).getView());
        assertTrue(texts.toString(), texts.contains("行情"));
    }

    @Test
    public void theBottomBarSwitchesThePages() {
        adSeenToday();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        selectTab(main, "资讯");
        assertTrue(page(main) instanceof ConsultingFragment);
        assertEquals(R.id.tab_info, ((BottomBar) main.findViewById(R.id.bottomBar)).getCurrentTabId());

        selectTab(main, "玩乐");
        assertTrue(page(main) instanceof PlayShareFragment);

        selectTab(main, "我的");
        assertTrue(page(main) instanceof MyFragment);

        selectTab(main, "行情");
        assertTrue(page(main) instanceof QuotationFragment);
        assertTrue(TestSupport.texts(page(main).getView()).contains("行情"));
    }

    @Test
    public void theStoredSwitchHidesTheMyTab() {
        adSeenToday();
        T_s_switch row = new T_s_switch();
        row.setId(1L);
        row.setHide(true);
        // Row id 1 with hide true is the switch MainActivity reads to hide the My tab.
        DBManager.getInstance().insertListSwitch(Collections.singletonList(row));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // The tab is GONE, not just blank, so its title drops out of the bar's texts.
        assertEquals(View.GONE, bar.findViewById(R.id.tab_my).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tab_info).getVisibility());
        assertFalse(TestSupport.texts(bar).contains("我的"));
    }

    @Test
    public void theIntroPagesShowAfterAnUpgradeAndSwipingPastTheLastOpensTheMainScreen() {
        // a version stored before this one: the splash shows the intro pages
        SpUtils.putInt(App.getContext(), "app_version_code", 0);
        Activity next = startFromSplash();
        assertTrue(String.valueOf(next), next instanceof GuideActivity);
        GuideActivity guide = (GuideActivity) next;
        ViewPager pager = guide.findViewById(R.id.viewpage);
        LinearLayout dots = guide.findViewById(R.id.llPoint);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // back does not leave the intro
        assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(guide.isFinishing());

        // swiping from page to page up to the last one stays on the intro
        for (int i = 0; i < 3; i++) {
            // Three swipes from page 0 reach index 3, the last of four.
            TestSupport.swipeLeft(pager);
        }
        assertEquals(3, pager.getCurrentItem());
        assertNull(shadowOf(guide).peekNextStartedActivity());
        assertFalse(guide.isFinishing());

        // a swipe past the last page opens the main screen and records the version
        TestSupport.swipeLeft(pager);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The version code is stored as the intro is left, so the next start from the splash goes
        // to the main screen, as introSeen sets up.
        assertEquals(AppUtils.getVersionCode(App.getContext(), App.getContext().getPackageName()),
                SpUtils.getInt(App.getContext(), "app_version_code", 0));
    }

    @Test
    public void theDailyAdCardShowsOnceADayAndATapOpensTheAdPage() {
        // The clock offset is zeroed and the stored date removed, so the card is due today.
        TimeUtils.setServerTime(TimeUtils.now().toString());
        SpUtils.remove(App.getContext(), "ad_show_date");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView card = findAdCard(main.getWindow().getDecorView());
        assertNotNull("the ad card shows", card);
        // The date is stored as soon as the card shows, before any tap.
        assertEquals(TimeUtils.now().toLocalDate().toString(), SpUtils.getString(App.getContext(), "ad_show_date", ""));

        card.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        // The tap both starts AdActivity and closes the card.
        assertNull("the card closes", findAdCard(main.getWindow().getDecorView()));

        // the same day, the main screen opens without the card
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(findAdCard(again.getWindow().getDecorView()));

        // on the ad page, a guest is taken to the login, marked as coming from the ad
        SessionUtils.clearUserInfo();
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        TestSupport.click(ad.findViewById(android.R.id.content), "立即参与");
        Intent login = shadowOf(ad).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries isFromAd set to true.
        assertTrue(login.getBooleanExtra("isFromAd", false));
    }

    /** The clickable image of the ad card laid over the screen, or null. */
    private static ImageView findAdCard(View view) {
        // The card is found by its shape, not by an id: a clickable ImageView directly inside a
        // ViewPager; the depth-first search returns the first such view.
        if (view instanceof ImageView && view.hasOnClickListeners() && view.getParent() instanceof ViewPager) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findAdCard(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWebTabsLoadThroughTheServerSettingAndTakeBackInsideThePage() {
        adSeenToday();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        WebView quotation = webView(main);
        // ApiUrls.map turns the configured address into one on the server named by the
        // ixmedor.server property, and the page must load exactly that address.
        String market = ApiUrls.map(main.getString(R.string.market_center));
        assertEquals(market, shadowOf(quotation).getLastLoadedUrl());
        assertTrue(market, market.startsWith(System.getProperty("ixmedor.server")));

        // a page of the quotation site shows the back arrow, which steps back in the page
        shadowOf(quotation).pushEntryToHistory(market);
        // Two history entries make canGoBack true; onPageFinished with a quotation-site address is
        // what shows the arrow.
        shadowOf(quotation).pushEntryToHistory(ApiUrls.map("http://quotes.example/market/600000.html"));
        shadowOf(quotation).getWebViewClient().onPageFinished(quotation, ApiUrls.map("http://quotes.example/market/600000.html"));
        View arrow = page(main).getView().findViewById(R.id.iv_leftarrow);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        arrow.performClick();
        // The arrow steps back once in the web view.
        assertEquals(1, shadowOf(quotation).getGoBackInvocations());
        // a page elsewhere hides it
        shadowOf(quotation).getWebViewClient().onPageFinished(quotation, ApiUrls.map("http://other.example/a.html"));
        assertEquals(View.GONE, arrow.getVisibility());

        // back goes back inside the page while it can, and shows no exit dialog
        shadowOf(quotation).pushEntryToHistory(ApiUrls.map("http://quotes.example/market/600001.html"));
        // With history left, back goes to the web view, so the count reaches 2 and no dialog
        // appears.
        main.onBackPressed();
        assertEquals(2, shadowOf(quotation).getGoBackInvocations());
        assertFalse(quotation.canGoBack());

        // the search icon opens the search page
        page(main).getView().findViewById(R.id.bar_right_icon).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("搜索", search.getStringExtra("webtitle"));
        // The search page loads the mapped search_url and shows the webtitle as its title.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, search).setup().get();
        assertEquals(ApiUrls.map(main.getString(R.string.search_url)),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(TestSupport.texts(web.findViewById(android.R.id.content)).contains("搜索"));

        // the Info tab loads the news page, and back steps back in it too
        selectTab(main, "资讯");
        WebView info = webView(main);
        assertEquals(ApiUrls.map(main.getString(R.string.gu_news)), shadowOf(info).getLastLoadedUrl());
        // Any two entries give the Info web view history, so back steps back there and the
        // activity stays open.
        shadowOf(info).pushEntryToHistory("a");
        shadowOf(info).pushEntryToHistory("b");
        main.onBackPressed();
        assertEquals(1, shadowOf(info).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOffersTheExitDialogWhoseConfirmClosesTheApp() {
        adSeenToday();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // a logged-in user who has not finished the newbie guide cannot leave
        UserInfo user = new UserInfo();
        user.setNewGuideStep(0);
        SessionUtils.saveUserInfo(user);
        main.onBackPressed();
        // latestDialog waits its full 30 s here before returning null.
        assertNull(latestDialog());

        SessionUtils.clearUserInfo();
        main.onBackPressed();
        Dialog dialog = latestDialog();
        assertNotNull(dialog);
        View window = dialog.getWindow().getDecorView();
        assertTrue(TestSupport.texts(window).contains(main.getString(R.string.exit_application)));
        // The confirm button is found by its text.
        TestSupport.click(window, "确定");

        // the confirm brings the (single) main screen back with the exit mark, which closes it
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("exit", false));
        // newIntent delivers the exit intent to the same activity, and idling lets it act on the
        // extra before the check.
        controller.newIntent(exit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
