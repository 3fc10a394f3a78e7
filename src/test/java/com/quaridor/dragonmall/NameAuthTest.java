/*
 * Fills the real-name form, submits it, and checks both the server's copy and the status screen,
 * once when the status screen is built from the intent the form starts and once when it is built
 * with no extras and loads from the server. The second test checks the form's empty-field toasts
 * and the status screen's hint when its load fails with no one logged in. The type and click
 * helpers come from AccountTest.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static com.quaridor.dragonmall.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.auth.NameAuthActivity;
import com.bramerel.ebec.user.auth.NameAuthStatusActivity;
import com.bramerel.model.UserAuthInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J35 real-name verification and its status screen. */
public class NameAuthTest extends AppTestBase {
    private static final String MOBILE = "13800000021";

    @Test
    public void realNameIsSavedOnTheServerAndShownMasked() throws Exception {
        login(MOBILE, 0);
        NameAuthActivity activity = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        View form = activity.getWindow().getDecorView();
        type(form, R.id.et_name, "张三丰");
        type(form, R.id.et_id_card, "110101199001011234");
        // The done button is enabled once both fields are filled.
        assertTrue(activity.findViewById(R.id.btn_done).isEnabled());
        click(activity.findViewById(R.id.btn_done));
        // The form finishes only after the submit completes.
        waitUntil(activity::isFinishing);

        UserAuthInfo saved = ApiFactory.getInstance().getUserApi().getUserAuthInfo().blockingFirst();
        assertEquals("张三丰", saved.getRealName());
        assertEquals("110101199001011234", saved.getCertNo());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NameAuthStatusActivity.class.getName(), next.getComponent().getClassName());
        // Built with the intent the form started.
        NameAuthStatusActivity status = Robolectric.buildActivity(NameAuthStatusActivity.class, next).setup().get();
        // The name keeps its first and last characters; the ID keeps its first four and last three
        // digits with eleven stars between, 18 characters as in the input.
        assertEquals("张*丰", text(status, R.id.shortcut));
        assertEquals("1101***********234", text(status, R.id.select_dialog_listview));

        // With no intent the screen has to load from the server, so the wait is for text in the
        // name field.
        NameAuthStatusActivity loaded = Robolectric.buildActivity(NameAuthStatusActivity.class).setup().get();
        waitUntil(() -> text(loaded, R.id.shortcut).length() > 0);
        assertEquals("张*丰", text(loaded, R.id.shortcut));
        assertEquals("1101***********234", text(loaded, R.id.select_dialog_listview));
    }

    @Test
    public void emptyFieldsShowTheirHintsAndAFailedLoadSaysSo() throws Exception {
        NameAuthActivity activity = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        View form = activity.getWindow().getDecorView();
        // With both fields empty the ID-card toast comes first, so the ID is checked before the
        // name.
        click(activity.findViewById(R.id.btn_done));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_id_card, "110101199001011234");
        click(activity.findViewById(R.id.btn_done));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // An app key but no login, so the status load fails and the name field's hint shows the
        // failure.
        fetchAppKey();
        NameAuthStatusActivity status = Robolectric.buildActivity(NameAuthStatusActivity.class).setup().get();
        TextView name = status.findViewById(R.id.shortcut);
        waitUntil(() -> name.getHint() != null);
        assertEquals("获取实名认证信息失败", name.getHint().toString());
    }
}
