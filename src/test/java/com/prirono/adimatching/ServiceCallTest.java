/*
 * Calls ServiceCall's static request methods straight from the test against the server that
 * AppTestBase provides, checking each reply's IsError flag or the text of its Output. One test
 * walks a one-time code through sending, a wrong guess, a right guess and a replay. Another checks
 * the lookups that take a user id. The last drives the paid registration path through a
 * RegisterActivity and follows the screens it starts.
 */
package com.prirono.adimatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.prirono.adimatching.api.ResponseInfo;
import com.prirono.adimatching.api.Shortlist;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.Timestamp;

/** The calls of ServiceCall that no screen makes, as they are written. */
public class ServiceCallTest extends AppTestBase {

    @Test
    public void otpIsSentThenVerifiedOnce() {
        assertFalse(ServiceCall.SendOTP("9000000003").getIsError());
        String code = server.otps.get("9000000003");
        // Picks a guess that always differs from the stored code: a code of 0000 gets 1111 and any
        // other code gets 0000, so the rejection below never passes by chance.
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertTrue(ServiceCall.verifyOtp(wrong, "9000000003").getIsError());
        assertFalse(ServiceCall.verifyOtp(code, "9000000003").getIsError());
        // The same code is refused a second time, so one successful verification uses the code up.
        assertTrue(ServiceCall.verifyOtp(code, "9000000003").getIsError());
    }

    @Test
    public void idKeyedLookupsAnswerForTheirId() {
        assertTrue(ServiceCall.getuserbyid("3").getOutput().contains("\"Name\":\"meena\""));
        // Output holds a JSON array that Gson reads as User[], and this id and gender are expected
        // to yield three entries.
        assertEquals(3, new Gson().fromJson(ServiceCall.selectExistAllData(1, "male").getOutput(), User[].class).length);
        assertTrue(ServiceCall.getNotification().getOutput().contains("New profiles"));
        assertTrue(ServiceCall.getSetting().getOutput().contains("Adi Matching"));
        assertTrue(ServiceCall.getadsbyuser("5").contains("Doctor seeks doctor"));
        // getadsbyuser returns the reply text itself rather than a ResponseInfo, so an id with no
        // ads compares equal to a bare empty JSON array.
        assertEquals("[]", ServiceCall.getadsbyuser("2"));
        assertFalse(ServiceCall.checkoffer("1").getIsError());
        assertTrue(ServiceCall.checkoffer("2").getIsError());
        assertTrue(ServiceCall.getadviewhistory("1").contains("\"AdRefId\":1"));
        assertTrue(ServiceCall.getreedemhistory("1").contains("\"Points\":20"));
        assertTrue(ServiceCall.getactivereceipts().getOutput().contains("PAY-1001"));
        // The same credentials give an error through loginaction but not through
        // loginactionWithOutActive, which is how this test tells the two calls apart.
        assertTrue(ServiceCall.loginaction("divya@example.com", "divya123").contains("\"IsError\":true"));
        assertFalse(new Gson().fromJson(ServiceCall.loginactionWithOutActive("divya@example.com", "divya123"), ResponseInfo.class).getIsError());
        Shortlist view = new Shortlist();
        view.Userrefid = 5;
        view.Shortuserid = 3;
        // This view, with 5 as Userrefid and 3 as Shortuserid, is what the profileviews call for
        // id 3 is expected to list next.
        assertFalse(ServiceCall.addViews(view).getIsError());
        assertTrue(ServiceCall.profileviews(3, "female").getOutput().contains("\"Name\":\"arun\""));
    }

    @Test
    public void paidRegistrationCallsBack() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        User user = new User();
        user.Name = "selvi";
        user.Gender = "female";
        user.DOB = Timestamp.valueOf("1997-08-09 00:00:00");
        user.Email = "selvi@example.com";
        user.ContactNumber = "9222222222";
        user.Password = "selvi123";
        ServiceCall.registerPay(register, user);
        // registerPay finishes in the background, so the test waits for a stored user before it
        // reads the screens that were started.
        waitFor(() -> stored() != null);
        // Registration starts Packages and then FirstActivity, and they are read back here in that
        // order.
        assertEquals(Packages.class.getName(), next(register).getComponent().getClassName());
        assertEquals(FirstActivity.class.getName(), next(register).getComponent().getClassName());
        // The user that registration stored is taken back from splashscreen.userinfo and given a
        // payment id, so registerSuccesspayment acts on that same record.
        User paid = splashscreen.userinfo[0];
        paid.paymentId = "PAY-2002";
        ServiceCall.registerSuccesspayment(register, paid);
        assertEquals(FirstActivity.class.getName(), awaitNext(register).getComponent().getClassName());
        // The new payment id appearing among the active receipts shows that the payment reached
        // the server.
        assertTrue(ServiceCall.getactivereceipts().getOutput().contains("PAY-2002"));
    }
}
