/*
 * Checks how DataManagers turns failed calls into user messages. From an error response it takes
 * the server's Message or error_description, falling back to a status text when the body has
 * neither. From a thrown exception it picks a message by the exception's type. Response.error
 * builds a Retrofit response whose error body has not been read yet.
 */
package com.oblavia.taxpayreports.helpers;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErrorTextTest {

    private static Response<?> error(int code, String contentType, String body) {
        return Response.error(code, ResponseBody.create(MediaType.parse(contentType), body));
    }

    @Test
    public void responseErrorShowsServerMessage() {
        Response<?> response = error(400, "application/json", "{\"Message\":\"Client not found\"}");
        assertEquals("Client not found", DataManagers.getResponseError(response));
        // the callers ask twice (toast and log): the body must not be used up
        assertEquals("Client not found", DataManagers.getResponseError(response));
        assertEquals("The user name or password is incorrect.", DataManagers.getResponseError(
                error(400, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"The user name or password is incorrect.\"}")));
    }

    @Test
    public void responseErrorFallsBackToStatus() {
        assertEquals("Server error (500)", DataManagers.getResponseError(error(500, "text/html", "<html>oops</html>")));
        // An empty body carries no message, so the text comes from the status alone: 401 gets the
        // session text, while 500 above gets the generic server text.
        assertEquals("Session expired, please login again (401)", DataManagers.getResponseError(error(401, "application/json", "")));
    }

    @Test
    public void failureErrorNamesTheCause() {
        assertEquals("Unable to reach the server, check your internet connection",
                DataManagers.getFailureError("test", new ConnectException("refused")));
        assertEquals("The server took too long to answer, try again",
                DataManagers.getFailureError("test", new SocketTimeoutException()));
        // A Gson parse failure counts as an unexpected answer rather than a connection problem.
        assertEquals("Unexpected answer from the server",
                DataManagers.getFailureError("test", new JsonSyntaxException("Expected BEGIN_OBJECT")));
    }
}
