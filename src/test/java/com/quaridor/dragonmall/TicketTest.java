/*
 * Covers the coupon list. A logged-in user is given one coupon for product 101 and one for 201,
 * and the 201 coupon is spent on a purchase. TicketActivity then lists a heading row, the valid
 * coupon and the used one. A tap on the used row must start nothing and leave the page open. A tap
 * on the valid row must start the trade page for 101 and finish the list.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static com.quaridor.dragonmall.MineTest.stubRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.ticket.TicketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J43 coupons. */
public class TicketTest extends AppTestBase {
    private static final String MOBILE = "13800000051";

    @Test
    public void listShowsValidAndUsedCouponsAndAValidOneOpensItsTradePage() throws Exception {
        login(MOBILE, 0);
        server.grantCoupon(MOBILE, "101", 1);
        // grantCoupon returns the granted coupon's id. It is handed to buy, so this coupon is the
        // one that shows as used.
        String used = server.grantCoupon(MOBILE, "201", 2);
        ApiFactory.getInstance().getTradeApi().buy("201", "XAG", 2, 0, 0, 1, used, 1).blockingFirst();
        stubRoute("/product/trade");

        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.et_zip_code);
        // findViewHolderForAdapterPosition gives null until a row is laid out. The wait therefore
        // covers both the four items arriving and row 3 being bound, and the rows read below rely
        // on both.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("可用体验券（1）", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("足金金条1g", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        assertEquals("已使用", text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tv_status));

        // A used coupon's row must neither start an activity nor close the list.
        click(list.findViewHolderForAdapterPosition(3).itemView);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent trade = shadowOf(app).getNextStartedActivity();
        assertEquals("101", trade.getStringExtra("productId"));
        assertTrue(activity.isFinishing());
    }
}
