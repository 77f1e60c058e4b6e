package com.tortelio.satfinder.ui.users;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.add_or_edit_user.AddEditUserActivity;
import com.tortelio.satfinder.ui.add_or_edit_vehicle.AddEditVehicleActivity;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.reports.ReportsActivityTest;
import com.tortelio.satfinder.ui.settings.SettingsActivity;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Steps through the management screens as a user does (shared by the management screens' tests). */
public final class Screens {
    /**
     * Chooses Settings in Home's bottom navigation and builds the screen Home asked for.
     */
    public static SettingsActivity settings(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bn_navigation)).setSelectedItemId(R.id.settings);
        return next(home, SettingsActivity.class);
    }

    /** Starts the screen the activity has asked for, with the intent it passed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and consumes the next started activity, so a second call sees the start after it.
        // It fails if that start is of another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    public static void result(Activity from, Activity finished) {
        TestBackend.waitUntil(finished::isFinishing);
        // Passes the finished screen's own intent as the request and its result code. No result
        // data is passed back.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), null);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // Null means the field shows no error.
        return error == null ? null : error.toString();
    }

    /** Picks today in the date dialog the view opens, then 00:00 in the time dialog. */
    public static void pickDate(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Two rounds: the date dialog first, then the time dialog it opens. Idling lets the second
        // dialog appear.
        for (int i = 0; i < 2; i++) {
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The list row showing the text, once it is shown (scrolling the list to it). */
    public static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the found view out.
        View[] found = new View[1];
        TestBackend.waitUntil(() -> {
            // A RecyclerView only creates rows near its scroll position. Each position is
            // therefore scrolled to and laid out briefly before searching, stopping at the first
            // match.
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                found[0] = find(list, text);
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static View find(View view, String text) {
        // The match ignores case, so "Sara" also finds "sara".
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text))
            return view;
        // Called on a RecyclerView, this returns the row holding the match. On another group it
        // returns the group itself. It returns null when no TextView matches.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (find(((ViewGroup) view).getChildAt(i), text) != null)
                    return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : view;
        return null;
    }

    /** Opens a row's options and picks one; a delete is then confirmed or not. */
    public static void option(RecyclerView list, String text, int option, Boolean confirm) {
        row(list, text).findViewById(R.id.iv_options).performClick();
        // The options sheet may show later, so this waits until it holds the wanted option.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(option) != null);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Pass null when the option asks for no confirmation.
        if (confirm != null)
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(confirm ? Dialog.BUTTON_POSITIVE
                    : Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a row's options, recreates the screen as a rotation does, and says whether an options sheet shows. */
    public static boolean optionsAfterRecreate(ActivityController<? extends AppCompatActivity> screen, int list, String text) {
        // Opens the options, then recreates the screen. A true result would mean the sheet came
        // back with the screen.
        row(screen.get().findViewById(list), text).findViewById(R.id.iv_options).performClick();
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        return screen.get().getSupportFragmentManager().findFragmentByTag("bottomSheet") != null;
    }

    /** Pulls the list to refresh and waits until it has reloaded. */
    public static void reload(Activity activity) {
        ReportsActivityTest.pullToRefresh(activity.findViewById(R.id.pull_to_refresh));
        // Waits until the latest dialog is hidden, which is taken to mean the reload is done.
        TestBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    public static void toast(Activity activity, int message) {
        TestBackend.waitUntil(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
        // Reset so a later call cannot match this same toast.
        ShadowToast.reset();
    }

    public static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar is showing.
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The text the activity last offered to share. */
    public static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser, and the text is inside the intent it wraps.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Opens the add screen from the users list and fills what a new user needs. */
    public static AddEditUserActivity newUser(UsersActivity users, String name, String password, String email) {
        users.findViewById(R.id.btn_add_user).performClick();
        AddEditUserActivity add = next(users, AddEditUserActivity.class);
        type(add, R.id.ed_username, name);
        type(add, R.id.ed_password, password);
        type(add, R.id.ed_email, email);
        type(add, R.id.ed_vehicle_limit, "10");
        type(add, R.id.ed_time_zone, "2");
        // Both dates become today at 00:00.
        pickDate(add, R.id.tv_start_date);
        pickDate(add, R.id.tv_expire_date);
        add.findViewById(R.id.btn_send).performClick();
        return add;
    }

    /** Adds a user (limit 10) and opens the users list again, as from settings. */
    public static UsersActivity addUser(UsersActivity users, String name) {
        // Waits for the add screen to finish, then returns a newly built list, which loads the
        // users again.
        TestBackend.waitUntil(newUser(users, name, "pass123", name + "@fleet.com")::isFinishing);
        return users();
    }

    public static UsersActivity users() {
        return Robolectric.buildActivity(UsersActivity.class).setup().get();
    }

    public static void deleteUser(UsersActivity users, String name) {
        option(users.findViewById(R.id.rv_users), name, R.id.iv_delete, true);
        // A delete is done once the name no longer appears in the list.
        TestBackend.waitUntil(() -> find(users.findViewById(R.id.rv_users), name) == null);
    }

    /** Adds a vehicle to a user from the user's options in the users list. */
    public static AddEditVehicleActivity addVehicle(UsersActivity users, String owner, String serial, String name) {
        option(users.findViewById(R.id.rv_users), owner, R.id.iv_add_vehicle, null);
        AddEditVehicleActivity add = next(users, AddEditVehicleActivity.class);
        type(add, R.id.ed_vehicle_name, name);
        type(add, R.id.ed_unique_id, serial);
        add.findViewById(R.id.btn_send).performClick();
        return add;
    }
}
