package com.weltario.pedometer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.req.LoginRequest;
import com.weltario.pedometer.http.resp.LoginResp;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import server.Backend;

/**
 * For tests that reach the backend: starts the stand-in server (stubs/server) on the app's backend
 * address once per test JVM and sandbox, and waits for what the app's calls deliver on the main
 * thread.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Starts the server unless this sandbox already has; while another run holds the port, waits for
     * it. Robolectric loads the classes once per sandbox (a graphics mode has its own), and tests
     * reach the server's statics (Billing.answer, Backend.SMS_INBOX) as their sandbox loaded them,
     * so a server that another sandbox started is stopped first.
     */
    public static synchronized void start() throws Exception {
        // System properties, as they are the JVM's.
        String sandbox = String.valueOf(System.identityHashCode(TestBackend.class.getClassLoader()));
        if (sandbox.equals(System.getProperty("pedometer.backend"))) {
            return;
        }
        Object other = System.getProperties().get("pedometer.server");
        if (other != null) {
            ((HttpServer) other).stop(0);
        }
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.backend_url)).getPort();
        for (int tries = 0; ; tries++) {
            try {
                System.getProperties().put("pedometer.server", Backend.start(port));
                break;
            } catch (BindException e) {
                if (tries == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        System.setProperty("pedometer.backend", sandbox);
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What a call delivers; its error is thrown. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> call) {
        Object[] result = new Object[1];
        call.subscribe(value -> result[0] = value, error -> result[0] = error);
        waitFor(() -> result[0] != null);
        if (result[0] instanceof RuntimeException) {
            throw (RuntimeException) result[0];
        }
        if (result[0] instanceof Throwable) {
            throw new AssertionError(result[0]);
        }
        return (T) result[0];
    }

    /** init and a WeChat login, stored as the splash and the login screen store them. */
    public static LoginResp login(String wxCode) {
        UserDataCacheManager.getInstance().setTempAesKey(await(RREnpcrypRetrofitWrapper.getInstance().init()).aesKey);
        LoginRequest request = new LoginRequest();
        request.code = wxCode;
        LoginResp user = await(RREnpcrypRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(user);
        return user;
    }
}
