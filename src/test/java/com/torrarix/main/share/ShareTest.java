/*
 * Checks sharing from the home screen against a stub backend: the share popup and its four channel
 * cells, QQ through a proxy activity that hands off to the QQ app and takes its result, and WeChat
 * when it is not installed. Channels are told apart by each cell's content description. After each
 * test, the latest popup is dismissed if it is still showing.
 */
package com.torrarix.main.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.share.activities.QQShareProxyActivity_;
import com.torrarix.main.share.enumerable.ShareRequest;
import com.torrarix.main.share.views.PopupShareGridView;
import com.torrarix.stub.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.PositionHolder;

/** Sharing from the home screen: the popup from share/info, QQ through its proxy, WeChat absent. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private BackendServer backend;
    private MainActivity_ home;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void closePopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Taps "share for coins" on the home screen and waits for the share popup's grid. */
    private PopupShareGridView openSharePopup() throws Exception {
        home = Robolectric.buildActivity(MainActivity_.class).setup().get();
        RecyclerView machines = (RecyclerView) home.findViewById(android.R.id.list);
        // The share tap waits until the machine list has items, so the home screen has finished
        // loading first.
        assertTrue(AppHarness.waitFor(() -> machines.getAdapter().getItemCount() > 0));
        // newPopup runs the click and returns the popup it opened; the grid is the first child of
        // its content.
        ViewGroup content = (ViewGroup) AppHarness.newPopup(() -> home.findViewById(R.id.tv_share).performClick()).getContentView();
        return (PopupShareGridView) content.getChildAt(0);
    }

    private static View channel(PopupShareGridView grid, String key) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (key.contentEquals(grid.getChildAt(i).getContentDescription())) {
                return grid.getChildAt(i);
            }
        }
        // A missing channel fails the test with its key rather than returning null.
        throw new AssertionError("no channel " + key);
    }

    @Test
    public void theSharePopupOpensFromTheHomeScreenWithTheFourChannels() throws Exception {
        AppHarness.login("1201", "Ann", 10);
        PopupShareGridView grid = openSharePopup();

        Set<String> keys = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            keys.add(String.valueOf(cell.getContentDescription()));
            // Every cell must also have an icon set, not just a key.
            assertNotNull(cell.getDrawable());
        }
        assertEquals(new HashSet<>(Arrays.asList("wechatContact", "wechatMoment", "qq", "qzone")), keys);
        assertEquals(4, grid.getChildCount());
    }

    /** Picks QQ in the popup, then answers as the QQ app would; returns the proxy screen. */
    private QQShareProxyActivity_ shareToQq(int qqResult) throws Exception {
        channel(openSharePopup(), "qq").performClick();
        // Choosing QQ starts the proxy screen from home, carrying a share request whose image is
        // the backend's logo.
        Intent toProxy = shadowOf(home).getNextStartedActivity();
        assertEquals(QQShareProxyActivity_.class.getName(), toProxy.getComponent().getClassName());
        ShareRequest request = (ShareRequest) toProxy.getSerializableExtra(QQShareProxyActivity_.SHARE_REQUEST_EXTRA);
        assertEquals(backend.base() + "/static/logo.png", request.getImageUri());

        // The proxy is built from that same intent, and at setup it starts the QQ app for a
        // result.
        QQShareProxyActivity_ proxy = Robolectric.buildActivity(QQShareProxyActivity_.class, toProxy).setup().get();
        ShadowActivity.IntentForResult toQq = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", toQq.intent.getPackage());
        assertEquals("Ann invites you to the claw machines", toQq.intent.getStringExtra("title"));
        // The invite link carries the sharer's uid, 1202 from the caller's login.
        assertTrue(toQq.intent.getStringExtra("targetUrl").contains("inviter=1202"));
        // Passing back qqResult plays the part of the QQ app's answer, after which the proxy
        // finishes.
        shadowOf(proxy).receiveResult(toQq.intent, qqResult, new Intent());
        AppHarness.waitFor(proxy::isFinishing);
        return proxy;
    }

    @Test
    public void aQqShareReturnsDoneAndCancelledToTheHomeScreen() throws Exception {
        AppHarness.login("1202", "Ann", 10);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package under QQ's name makes the app treat QQ as installed, so the proxy
        // path is taken.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        ShadowToast.reset();
        assertTrue(shareToQq(Activity.RESULT_OK).isFinishing());
        // After a completed share, no PositionHolder subscriber remains on the event bus.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(PositionHolder.class));
        // The "Shared" toast may arrive after the proxy finishes, so it is polled.
        assertTrue(AppHarness.waitFor(() -> "Shared".equals(ShadowToast.getTextOfLatestToast())));

        // A cancel reaches the QQ channel, which takes the result and stops waiting; the share
        // dispatcher shows no message for a cancel.
        ShadowToast.reset();
        ShadowLog.clear();
        assertTrue(shareToQq(Activity.RESULT_CANCELED).isFinishing());
        // QQShareHelper logs "[onCancel]" when it handles the cancel, which is how the cancel is
        // seen to arrive.
        assertTrue(ShadowLog.getLogsForTag("QQShareHelper").stream().anyMatch(l -> l.msg.equals("[onCancel]")));
        assertNull(EventBus.getDefault().getStickyEvent(PositionHolder.class));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(PositionHolder.class));
        // With toasts reset beforehand, a count of zero shows the cancel produced no message.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aWechatShareWithoutWechatSaysSo() throws Exception {
        AppHarness.login("1203", "Cy", 10);
        channel(openSharePopup(), "wechatContact").performClick();

        // No WeChat package is registered here, so choosing the channel shows a toast instead.
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        // The popup closes in this case too.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
