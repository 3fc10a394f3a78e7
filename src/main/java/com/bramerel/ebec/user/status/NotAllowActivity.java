/*
 * Hosts NotAllowFragment under the /user/notAllow route; because it passes no message, the
 * fragment keeps the text its layout already shows.
 */
package com.bramerel.ebec.user.status;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.BasicFragmentActivity;

/**
 * The plain screen around NotAllowFragment, for the routes of users who may not order.
 */
@Route(path = "/user/notAllow")
public class NotAllowActivity extends BasicFragmentActivity {

    @Override
    protected Fragment onCreateFragment() {
        return NotAllowFragment.newInstance(null);
    }
}
