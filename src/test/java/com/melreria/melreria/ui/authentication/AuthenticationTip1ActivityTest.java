package com.melreria.melreria.ui.authentication;

import android.content.Intent;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthenticationTip1ActivityTest extends ServerTestBase {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The two authentication tips (what is seen of my documents, what to have ready), each agreed to, then the
     * ID upload screen. Nothing in the app opens the first tip; it is started as the host would.
     */
    @Test
    public void readsTipsThenUploadsId() {
        signIn("13700000007");
        AuthenticationTip1Activity tip1 = Robolectric.buildActivity(AuthenticationTip1Activity.class).setup().visible().get();
        assertTrue(text(tip1, R.id.tv_auth_1).contains("本平台不对您的完整身份证号信息进行储存"));
        click(tip1, R.id.btn_agree);
        Intent next = shadowOf(tip1).getNextStartedActivity();
        assertEquals(AuthenticationTip2Activity.class.getName(), next.getComponent().getClassName());

        AuthenticationTip2Activity tip2 = Robolectric.buildActivity(AuthenticationTip2Activity.class, next).setup().visible().get();
        assertTrue(text(tip2, R.id.tv_auth_4).contains("有效身份证信息"));
        click(tip2, R.id.btn_agree);
        assertEquals(UploadIdentityActivity.class.getName(), shadowOf(tip2).getNextStartedActivity().getComponent().getClassName());
    }
}
