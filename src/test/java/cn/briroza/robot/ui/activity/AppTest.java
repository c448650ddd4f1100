/*
 * Drives the app under Robolectric against RobotServer, a local HTTP server started before each
 * test. It checks the splash, login and search flows through views, stored preferences, started
 * intents and toasts. Answers arrive on OkHttp threads but are delivered through the main looper,
 * which runs queued work only when the test idles it. await therefore sleeps and idles until a
 * condition holds. opened reads the next intent an activity started, without launching it.
 */
package cn.briroza.robot.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import cn.briroza.robot.R;
import cn.briroza.robot.logic.bean.LoginInfoBean;
import cn.briroza.robot.logic.persistent.APPDataPersistent;
import cn.briroza.robot.netty.SharedPreferencesUtils;
import cn.briroza.robot.ui.MainActivity;

import com.adhub.ads.AdListener;

import java.io.*;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import server.RobotServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Compared with the component class name of the next started intent.
     */
    private static final String LOGIN = LoginActivity.class.getName();
    private static final String MAIN = MainActivity.class.getName();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Const reads robot.server when it first loads, and start sets that property, so the
        // server must start before any activity touches Const.
        RobotServer.start();
    }

    /** Runs what is left, such as ButterKnife re-enabling clicks. */
    @After
    public void runQueued() {
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the looper clock by millis and runs every task due by then; idle(0) runs only
        // what is already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most about five seconds: 500 rounds of a 10 ms sleep, each followed by
        // running due main-looper work so answers posted from OkHttp threads get delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // start or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The start: saves the screen of the launcher activity and of each one it starts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        new File("target/screens").mkdirs();
        // The loop ends when an activity starts nothing within ten seconds of looper time.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, so the decor
            // view has a size to draw.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            View view = activity.getWindow().getDecorView();
            // createBitmap needs a positive width and height, and native graphics mode makes draw
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screens/" + type.getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Ten seconds of looper time covers the delayed jumps that the splash tests measure.
            idle(10000);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private SplanActivity splan(boolean dialogproto) {
        // Stored before the activity is created. The tests pass true to reach the ad and false for
        // the plain two-second jump.
        SharedPreferencesUtils.setParam(app, "dialogproto", dialogproto);
        SplanActivity splan = Robolectric.setupActivity(SplanActivity.class);
        // Runs work queued during setup, so whatever the splash posts is in place before the
        // caller looks.
        idle(0);
        return splan;
    }

    @Test
    public void splashSwallowsKeysAndOpensLoginAfterTwoSecondsWithoutMobile() {
        LoginInfoBean loginInfoBean = new LoginInfoBean();
        loginInfoBean.setHasLogin(true);
        // hasLogin is true but no mobile is stored, and the splash still opens LoginActivity.
        APPDataPersistent.getInstance().setLoginInfoBean(loginInfoBean);
        // Built with create only, so the key presses run before the activity is resumed.
        SplanActivity splan = Robolectric.buildActivity(SplanActivity.class).create().get();
        // onKeyDown returning true for both Back and Home means the splash consumes them.
        assertTrue(splan.onKeyDown(KeyEvent.KEYCODE_BACK, null) && splan.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        // Nothing is opened at 1999 ms and LoginActivity is opened at 2000 ms, which pins the
        // delay to exactly two seconds of looper time.
        idle(1999);
        assertNull(opened(splan));
        idle(1);
        assertEquals(LOGIN, opened(splan));
    }

    @Test
    public void splashAdIsLoggedAndJumpsWhenClosedOrOnResume() throws Exception {
        SplanActivity splan = splan(true);
        // Tapping the placeholder ad in adsFl should report a click; the loop then waits for logs
        // with reqType 1, 2 and 3 to reach the server.
        splan.<ViewGroup>findViewById(R.id.adsFl).getChildAt(0).performClick();
        for (int reqType = 1; reqType <= 3; reqType++) {
            // Matched as text within the server's list of received bodies, so the key order and
            // value types must match.
            String log = "{\"os\":\"android\",\"reqType\":" + reqType + ",\"vcode\":\"1.0\"}";
            await(() -> RobotServer.splashLogs.toString().contains(log));
        }
        // Nothing opens at 4000 ms and LoginActivity opens at 5000 ms, counted from when the ad
        // was shown.
        idle(4000);
        assertNull(opened(splan));
        idle(1000);
        assertEquals(LOGIN, opened(splan));
        // Closed while paused: the jump waits for the next resume.
        ActivityController<SplanActivity> paused = Robolectric.buildActivity(SplanActivity.class).setup().pause();
        // Six seconds pass while paused, beyond the five-second jump, yet nothing opens until
        // resume.
        idle(6000);
        assertNull(opened(paused.get()));
        assertEquals(LOGIN, opened(paused.resume().get()));
    }

    @Test
    public void splashAdStaysOffWhileCloseadvertNamesAdHubUntilServerConfigReplacesIt() throws Exception {
        // A stored Closeadvert naming AdHubSDK keeps adsFl empty; the await then expects the value
        // none to have replaced it from the server's config.
        SharedPreferencesUtils.setParam(app, "Closeadvert", "AdHubSDK");
        SplanActivity splan = splan(true);
        assertEquals(0, splan.<ViewGroup>findViewById(R.id.adsFl).getChildCount());
        await(() -> "none".equals(SharedPreferencesUtils.getParam(app, "Closeadvert", "")));
    }

    @Test
    public void splashAdFailingJumpsAfterTwoSecondsFor10000ElseAtOnce() {
        for (int code : new int[]{10000, 1}) {
            SplanActivity splan = splan(true);
            // Reads the private splashAd field and then its listener, so the test can fire a load
            // failure directly.
            AdListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(splan, "splashAd"), "listener");
            listener.onAdFailedToLoad(code);
            // Each code gets a fresh splash: 10000 opens nothing until 2000 ms pass, and 1 opens
            // LoginActivity at once.
            if (code == 10000) {
                assertNull(opened(splan));
                idle(2000);
            }
            assertEquals(LOGIN, opened(splan));
        }
    }

    @Test
    public void loginNeedsMobileThenOpensMainAndSoDoesNextSplash() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With an empty field the tap shows the mobile_empty toast and starts nothing.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.mobile_empty), ShadowToast.getTextOfLatestToast());
        assertNull(opened(login));
        ((EditText) login.findViewById(R.id.mobile)).setText("13800000000");
        login.findViewById(R.id.login).performClick();
        assertEquals(MAIN, opened(login));
        // The next splash reads the stored login, and with a mobile saved it opens MainActivity
        // after 2000 ms.
        SplanActivity splan = splan(false);
        idle(2000);
        assertEquals(MAIN, opened(splan));
    }

    @Test
    public void loginAgreementStoresDialogprotoAndIsAskedOnce() {
        Robolectric.setupActivity(LoginActivity.class);
        // With dialogproto unset, the first LoginActivity shows the agreement dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog passes button clicks through a handler message, so the listener and its
        // setParam run only when the looper idles.
        idle(0);
        assertTrue((Boolean) SharedPreferencesUtils.getParam(app, "dialogproto", false));
        Robolectric.setupActivity(LoginActivity.class);
        // The latest dialog is still the first one, so the second LoginActivity showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    private static SearchActivity open() {
        // Reaches SearchActivity through MainActivity's search button, building it from the intent
        // that button started.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.search).performClick();
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps edit, which brings back the history, then searches the keyword. */
    private static void search(SearchActivity search, String keyword) throws InterruptedException {
        search.edit.performClick();
        // ButterKnife's click handling ignores taps until a queued re-enable runs, so each idle(0)
        // before a tap lets it through.
        idle(0);
        // isShown checks the whole parent chain, so these asserts tell which panel is actually
        // visible.
        assertTrue(search.his.isShown() && !search.xianshi.isShown());
        search.edit.setText(keyword);
        search.sousuo.performClick();
        // The panels switch only when the answer posted from OkHttp has run on the main looper.
        await(() -> search.xianshi.isShown() && !search.his.isShown());
    }

    private static List<String> rows(RecyclerView list) {
        // Reads the adapter's backing rows directly, whether they were filled from history or from
        // the server.
        return ((SearchRvAdapter) list.getAdapter()).datas;
    }

    @Test
    public void searchNeedsKeywordThenShowsAlbumsAndSongsAndKeepsHistory() throws Exception {
        SearchActivity search = open();
        // The edit field is empty, so the tap only shows a toast and history stays empty.
        search.sousuo.performClick();
        assertEquals(search.getString(R.string.keyword_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", rows(search.historylist).toString());
        idle(0);
        search(search, "bedtime");
        // From the server's data, bedtime matches one album and the song Bedtime Lullaby.
        assertEquals("1", search.albumnum.getText().toString());
        assertEquals("[Bedtime Lullaby]", rows(search.rvsong).toString());
        search(search, "sheep");
        // sheep matches songs only, so the album section is hidden.
        assertTrue(search.rvsonglayout.isShown() && !search.rvalbumlayout.isShown());
        search(search, "bedtime");
        // Repeating bedtime moved it to the front, and a new SearchActivity reads that order back
        // from the stored string.
        assertEquals("[bedtime, sheep]", rows(open().historylist).toString());
    }

    @Test
    public void historyRowsSearchAgainAndDelete() throws Exception {
        SearchActivity search = open();
        search(search, "duck");
        search(search, "farm");
        search.edit.performClick();
        idle(0);
        // Row 1 is duck, because farm was searched last and sits at row 0.
        search.historylist.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> search.xianshi.isShown() && "duck".equals(search.edit.getText().toString()));
        search.edit.performClick();
        idle(0);
        // Searching duck again moved it to row 0, so deleting row 0 leaves only farm.
        search.historylist.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shanchu).performClick();
        assertEquals("[farm]", rows(search.historylist).toString());
        // historyclear empties both the list and the stored string.
        search.historyclear.performClick();
        assertEquals("[]", rows(search.historylist).toString());
    }

    @Test
    public void hotTabRanksKeywordsSearchedMostAndSearchesThem() throws Exception {
        SearchActivity first = open();
        // The server records each search with its time; zebra counts twice and yak once.
        for (String keyword : new String[]{"zebra", "yak", "zebra"}) {
            search(first, keyword);
        }
        SearchActivity search = open();
        // onCreate already requested the day ranking, so the test first waits for that adapter.
        await(() -> search.rv.getAdapter() != null);
        // Kept so the test can tell when the month answer has replaced the day adapter.
        Object day = search.rv.getAdapter();
        search.onmouth.performClick();
        // The tab indicators switch at once, before any answer arrives.
        assertTrue(search.mounthIv.isShown() && !search.dayIv.isShown() && !search.weekIv.isShown());
        await(() -> search.rv.getAdapter() != day);
        List<String> hot = rows(search.rv);
        // zebra, searched twice, must rank ahead of yak, searched once.
        assertTrue(hot.contains("zebra") && hot.indexOf("zebra") < hot.indexOf("yak"));
        idle(0);
        search.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the top row searches it, so the edit text becomes the first ranked keyword.
        await(() -> search.xianshi.isShown() && search.edit.getText().toString().equals(hot.get(0)));
    }
}
