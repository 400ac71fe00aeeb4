/*
 * Exercises the login screen against the MIS service the tests reach through service: asking for
 * an OTP with /mobileno, checking it with /otpno, and the refusals for empty, malformed, unknown
 * or mismatched input. otpFor gives the code the SMS would carry, so the tests type it back or
 * deliberately type a different one. Success is judged by the userlogin preferences, the toast
 * text and the next activity started.
 */
package in.nic.surojit.pmayurban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginPageTest extends AppTestBase {

    @Test
    public void askingForAnOtpShowsTheOtpRowAndLocksTheFields() {
        LoginPage login = askOtp(USER, MOBILE);
        assertEquals("Please wait for OTP!", ShadowToast.getTextOfLatestToast());
        // otpFor is non-null only after /mobileno has accepted the ID and mobile pair.
        assertNotNull(service.otpFor(USER));
        assertEquals(View.VISIBLE, login.findViewById(R.id.linearOtp).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttpmayloginsubmitOTP).getVisibility());
        // Submit is swapped for Submit OTP, and both inputs are locked while an OTP is pending.
        assertEquals(View.GONE, login.findViewById(R.id.buttpmayloginsubmit).getVisibility());
        assertFalse(login.findViewById(R.id.editpmaymobno).isEnabled());
        assertFalse(login.findViewById(R.id.editpmayloginid).isEnabled());
    }

    @Test
    public void theRightOtpLogsInAndKeepsTheLogin() {
        Dashboard dashboard = logIn();
        assertEquals("Login Succesful!", ShadowToast.getTextOfLatestToast());
        SharedPreferences login = context.getSharedPreferences("in.nic.pmayurban.userlogin", Context.MODE_PRIVATE);
        assertTrue(login.getBoolean("loginaccess", false));
        assertEquals(USER, login.getString("UserID", ""));
        assertEquals(MOBILE, login.getString("MobNo", ""));
        // The kept OTPNo preference must not hold the real OTP, while the Dashboard's shareotpno
        // must hold it.
        assertNotEquals(service.otpFor(USER), login.getString("OTPNo", ""));
        assertEquals(service.otpFor(USER), dashboard.shareotpno);
    }

    @Test
    public void aWrongOrEmptyOtpIsRefused() {
        LoginPage login = askOtp(USER, MOBILE);
        click(login, R.id.buttpmayloginsubmitOTP);
        assertEquals("Please enter OTP No!", ShadowToast.getTextOfLatestToast());
        String otp = service.otpFor(USER);
        // Types a six-digit code that surely differs from the real one: if the OTP happens to be
        // 000000, then 111111 is typed instead.
        type(login, R.id.editpmayotpno, otp.equals("000000") ? "111111" : "000000");
        click(login, R.id.buttpmayloginsubmitOTP);
        assertEquals("Wrong OTP No.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resendAsksForANewOtpForTheSameUser() {
        LoginPage login = askOtp(USER, MOBILE);
        String first = service.otpFor(USER);
        // Each resend draws a fresh random six-digit OTP, and a draw can repeat the old one, with
        // a chance of one in a million per try, so up to five resends are made.
        for (int k = 0; k < 5 && first.equals(service.otpFor(USER)); k++) {
            click(login, R.id.buttpmayloginreset);
        }
        assertNotEquals(first, service.otpFor(USER));
        // /mobileno replaces the pending code on each resend, so only the newest OTP is accepted.
        type(login, R.id.editpmayotpno, service.otpFor(USER));
        click(login, R.id.buttpmayloginsubmitOTP);
        next(login, Dashboard.class);
    }

    @Test
    public void aKeptLoginOpensTheDashboardAtOnce() {
        logIn();
        LoginPage again = start(LoginPage.class);
        // With loginaccess kept, LoginPage finishes at once and forwards to Dashboard.
        assertTrue(again.isFinishing());
        next(again, Dashboard.class);
    }

    @Test
    public void badInputsAreRefused() {
        LoginPage login = askOtp(USER, "");
        assertEquals("Please enter Register Mobile No!", ShadowToast.getTextOfLatestToast());
        login = askOtp("", MOBILE);
        assertEquals("Please enter Login ID!", ShadowToast.getTextOfLatestToast());
        // A five-digit number fails the field's own check and shows as a field error, not as a
        // toast.
        login = askOtp(USER, "98765");
        assertEquals("Not Valid Number", ((EditText) login.findViewById(R.id.editpmaymobno)).getError().toString());
        // An unknown ID gets status 0 from /mobileno and no OTP; its message is kept to compare
        // with the next case.
        askOtp("NOSUCHID", MOBILE);
        assertNull(service.otpFor("NOSUCHID"));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        String unknown = ShadowToast.getTextOfLatestToast();
        // A registered ID with the wrong mobile gets status 2, and its message must differ from
        // the status 0 one.
        askOtp(USER, "9000000000");
        assertNull(service.otpFor(USER));
        assertNotEquals(unknown, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestThatGetsNoReplyIsToldAndNotTheLastReply() {
        LoginPage login = askOtp("NOSUCHID", MOBILE);
        // Once the service is stopped the next request gets no reply, and the toast must say so
        // rather than repeat the earlier unknown-ID message.
        service.stop();
        click(login, R.id.buttpmayloginsubmit);
        assertEquals("Server Not Responding!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkIsToldAndNothingIsSent() {
        noNetwork(context);
        LoginPage login = askOtp(USER, MOBILE);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(service.otpFor(USER));
        // The OTP row stays INVISIBLE, as it is before any request.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.linearOtp).getVisibility());
    }
}
