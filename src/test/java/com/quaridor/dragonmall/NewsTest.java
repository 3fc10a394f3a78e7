/*
 * Covers the message centre and the industry information list. The message test logs in, grants a
 * coupon so the server holds an unread message, routes to the message centre through AppRouter and
 * builds the activity from the started intent, then checks the row, its click-through, the read
 * flag, the unread count and the notice page. The information test stubs "/home/web" with
 * MineTest.stubRoute so the article route opens a plain activity, and compares that intent's
 * extras with the first notice fetched straight from the API. list reads the RecyclerView of one
 * pager page.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static com.quaridor.dragonmall.MineTest.nextScreen;
import static com.quaridor.dragonmall.MineTest.stubRoute;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramerel.ebec.news.NewsCenterActivity;
import com.bramerel.ebec.news.information.SystemInformationActivity;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.ticket.TicketActivity;
import com.bramerel.model.SystemNoticeInfo;
import com.bramerel.module.AppRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J44 message centre, J45 industry information. */
public class NewsTest extends AppTestBase {
    private static final String MOBILE = "13800000061";

    @Test
    public void messageIsMarkedReadAndRoutedByTypeAndAnnouncementsAreListed() throws Exception {
        login(MOBILE, 0);
        // The coupon grant is what leaves the message read at position 0.
        server.grantCoupon(MOBILE, "101", 1);
        AppRouter.routeToNewsCenter(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsCenterActivity activity = Robolectric.buildActivity(NewsCenterActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);

        RecyclerView messages = list(pager, 0);
        // The row is bound asynchronously after the list loads.
        waitUntil(() -> messages.findViewHolderForAdapterPosition(0) != null);
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("体验券到账", text(row, R.id.tv_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_unread).getVisibility());
        click(row);
        // peekNextStartedActivity leaves the intent in place, so nextScreen still reads it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(TicketActivity.class.getName(), nextScreen());
        // The server's message now has isRead 1, and the unread count is back to 0.
        assertEquals(1, server.messages(MOBILE).get(0).getAsJsonObject().get("isRead").getAsInt());
        assertEquals(0, ApiFactory.getInstance().getUserApi().getNewsCount().blockingFirst().getUnReadCount());

        click(activity.findViewById(R.id.tv_notice));
        // Tapping the notice tab moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView notices = list(pager, 1);
        waitUntil(() -> notices.getAdapter().getItemCount() == 3);
    }

    @Test
    public void informationOpensItsArticle() throws Exception {
        login(MOBILE, 0);
        // Stubbed before the click so the route resolves.
        stubRoute("/home/web");
        SystemInformationActivity activity = Robolectric.buildActivity(SystemInformationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_go_btn);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent web = shadowOf(app).getNextStartedActivity();
        // The same list is fetched directly, page 1 of type "CONSULTATIVE", to compare with what
        // the click sent.
        SystemNoticeInfo first = ApiFactory.getInstance().getUserApi().getSystemNoticeList(1, "CONSULTATIVE").blockingFirst().get(0);
        assertEquals(first.getUrl(), web.getStringExtra("ROUTER_EXTRA_URL"));
        // The title extra is expected to be a single full-width space rather than the article's
        // title.
        assertEquals("　", web.getStringExtra(Intent.EXTRA_TITLE));
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // Relies on getItem giving the fragment the pager shows, since its view is searched for
        // the list.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.search_go_btn);
    }
}
