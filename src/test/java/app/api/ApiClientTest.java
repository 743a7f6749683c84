/*
 * Exercises the app's API layer against the test server. It covers a sign-up followed by a PIN
 * change through the service calls, the Gson converter on a reply with content after its JSON, and
 * the protocols the TLS socket factory enables.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.converter.gson.GsonConverterFactory;
import app.models.BaseResponse;
import app.models.PasswordRequest;
import app.models.VerifyResponse;

import com.elnovo.cashquiz.AppTest;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.lang.annotation.Annotation;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

public class ApiClientTest extends AppTest {

    @Test
    public void formCallsSignUpAndJsonBodyCallChangesThePin() throws Exception {
        ApiService api = api();
        // The server answers a number it does not know yet with status "pin", which asks the app
        // to set a PIN.
        BaseResponse verification = api.requestMobileVerification("+977", "9800000001").execute().body();
        assertEquals("pin", verification.getStatus());
        // Mode "pin" sets the PIN and signs the user up; the user id comes back as text.
        VerifyResponse signedUp = api.verifyCode("9800000001", "1234", "pin", "+977").execute().body();
        assertEquals("success", signedUp.getStatus());
        int userId = Integer.parseInt(signedUp.getUserId());

        BaseResponse changed = api.changePassword(new PasswordRequest(userId, "4321")).execute().body();
        assertEquals("success", changed.getStatus());
        // After the change, the old PIN fails a "login", and the new one signs in to the same user
        // id.
        assertEquals("error", api.verifyCode("9800000001", "1234", "login", "+977").execute().body().getStatus());
        assertEquals(signedUp.getUserId(), api.verifyCode("9800000001", "4321", "login", "+977").execute().body().getUserId());
    }

    @Test(expected = JsonIOException.class)
    public void replyWithContentAfterTheJsonValueFails() throws Exception {
        // Gson's strict reader stops at trailing content by itself; a lenient one reads on and
        // the converter's own check rejects it.
        GsonConverterFactory.create(new GsonBuilder().setLenient().create()).responseBodyConverter(BaseResponse.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), "{\"status\":\"success\"} {}"));
    }

    @Test
    public void tlsSocketsAreLimitedToTls11And12() throws Exception {
        TlsSocketFactory factory = new TlsSocketFactory();
        try (Socket socket = factory.createSocket()) {
            assertTrue(socket instanceof SSLSocket);
            // The platform may drop TLSv1.1 as disabled; TLSv1.3 and older ones are never enabled.
            List<String> enabled = Arrays.asList(((SSLSocket) socket).getEnabledProtocols());
            assertTrue(enabled.contains("TLSv1.2"));
            // containsAll fails if any protocol outside these two is enabled, while the check
            // above makes sure TLSv1.2 is one of them.
            assertTrue(Arrays.asList("TLSv1.1", "TLSv1.2").containsAll(enabled));
        }
    }
}
