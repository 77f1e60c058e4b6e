package com.tortelio.satfinder;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.TextUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Starts the backend stand-in once and points the app at it (RetrofitWebService reads satfinder.api). */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port. The method is synchronized so every
                // caller shares one server.
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set before the app's first call so RetrofitWebService reads this address.
            System.setProperty("satfinder.api", server.baseUrl());
            // Retrofit calls back on the main looper only on a Dalvik VM, as on a device; the host's VM is
            // not one, so Retrofit picks its platform while the VM is named so (OkHttp has picked its own).
            okhttp3.internal.platform.Platform.get();
            // Saved so the true VM name comes back for everything after this block.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Retrofit keeps the platform it picks for the whole process. This has to run
                // before any other Retrofit use.
                new retrofit2.Retrofit.Builder();
            } finally {
                // Restored even if the builder throws.
                System.setProperty("java.vm.name", vm);
            }
        }
        return server;
    }

    /** Saves a signed-in user as LoginActivity does. */
    public static MyPreferences signIn(String username, String password, String role) {
        server();
        MyPreferences preferences = new MyPreferences(RuntimeEnvironment.getApplication());
        // Keeps the screens in English whatever the host's default language.
        preferences.setPreference("locale", "en");
        preferences.setPreference("username", username);
        preferences.setPreference("password", TextUtils.encryptWithMd5(password));
        preferences.setPreference("role", role);
        return preferences;
    }

    /** Signs in and opens the real-time screen once it lists the user's vehicles. */
    public static HomeActivity home(String username, String password, String role) {
        // Clears vehicles left by an earlier test. Otherwise the wait below could pass before this
        // user's list arrives.
        HomeActivity.clearStatics();
        signIn(username, password, role);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_vehicles);
        waitUntil(() -> HomeActivity.vehiclesManagement != null && list.getChildCount() > 0);
        return home;
    }

    /** Runs the main looper until the condition holds, as backend responses arrive (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // Wall-clock deadline of 10 000 ms from now.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Delivers backend callbacks posted to the main looper. The sleep gives the network
            // thread time to answer.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Fails the test if the deadline passed without the condition holding.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
