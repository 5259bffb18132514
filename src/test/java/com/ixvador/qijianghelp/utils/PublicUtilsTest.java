/*
 * Tests PublicUtils.sendSms against the backend that BackendTest exposes as server. A valid number
 * must show the success toast, run the callback and leave a six-digit code in the server state. A
 * malformed number must show the server's refusal text, skip the callback and store no code.
 */
package com.ixvador.qijianghelp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.BackendTest;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PublicUtilsTest extends BackendTest {

    @Test
    public void sendSmsIssuesACodeOrShowsTheServersRefusal() {
        AtomicBoolean sent = new AtomicBoolean();
        PublicUtils.sendSms(App.getContext(), "13800138000", () -> sent.set(true));
        waitFor(sent::get);
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().smsCode("13800138000").matches("\\d{6}"));

        AtomicBoolean refusedSent = new AtomicBoolean();
        PublicUtils.sendSms(App.getContext(), "12345", () -> refusedSent.set(true));
        // The refusal runs no callback that could be waited on, so the wait ends when a second
        // toast appears; the first toast was the success toast above.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(!refusedSent.get());
        assertNull(server.state().smsCode("12345"));
    }
}
