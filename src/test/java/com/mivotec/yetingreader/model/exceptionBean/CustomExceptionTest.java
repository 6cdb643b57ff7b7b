/*
 * Plain JUnit tests of CustomException.handleException, which turns a thrown exception into an
 * ApiException carrying a code and a display message. Transport failures get NETWORK_ERROR, while
 * a Retrofit HttpException keeps its HTTP status as the code; in both cases the user sees 网络异常.
 */
package com.mivotec.yetingreader.model.exceptionBean;

import static org.junit.Assert.assertEquals;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;

public class CustomExceptionTest {
    @Test
    public void transportFailuresBecomeNetworkErrorsForTheUser() {
        ApiException noHost = CustomException.handleException(new UnknownHostException("Unable to resolve host \"127.0.0.1\""));
        assertEquals(CustomException.NETWORK_ERROR, noHost.getCode());
        assertEquals("网络异常", noHost.getDisplayMessage());
        assertEquals("网络异常", CustomException.handleException(new SocketTimeoutException("timeout")).getDisplayMessage());
    }

    @Test
    public void httpErrorKeepsItsStatusCode() {
        // Response.error builds a 500 response with an empty body, wrapped in HttpException the
        // way Retrofit reports a failed call.
        HttpException e = new HttpException(Response.error(500, ResponseBody.create(null, "")));
        ApiException ex = CustomException.handleException(e);
        assertEquals(500, ex.getCode());
        assertEquals("网络异常", ex.getDisplayMessage());
    }
}
