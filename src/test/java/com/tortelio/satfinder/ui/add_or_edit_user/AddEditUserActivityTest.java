/*
 * Tests adding and editing users from the users list of a signed-in user. setUp opens the home
 * screen, moves to the users screen and waits for the signed-in user's own row. Each test either
 * creates a user through the form and deletes it at the end, so the other tests see the same list,
 * or checks validation and field visibility without saving anything.
 */
package com.tortelio.satfinder.ui.add_or_edit_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.users.Screens;
import com.tortelio.satfinder.ui.users.UsersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddEditUserActivityTest {
    private UsersActivity users;

    @Before
    public void setUp() {
        // home returns only once the vehicle list has rows.
        TestBackend.home("admin", "admin123", "1");
        users = Screens.users();
        Screens.row(users.findViewById(R.id.rv_users), "Admin");
    }

    private AddEditUserActivity edit(String name) {
        // Taps the edit icon on the row with this name; the next activity the users screen starts
        // is the edit form.
        Screens.option(users.findViewById(R.id.rv_users), name, R.id.iv_edit, null);
        return Screens.next(users, AddEditUserActivity.class);
    }

    @Test
    public void aNewUserIsAddedAndListed() {
        AddEditUserActivity add = Screens.newUser(users, "newbie", "pass123", "newbie@fleet.com");
        Screens.toast(add, R.string.user_added);
        // Screens.result hands this result back to the users screen, after which the new row is
        // expected in the list.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Screens.result(users, add);
        Screens.row(users.findViewById(R.id.rv_users), "Newbie");
        // Deleting the user leaves the backend's user list as it was for the other tests.
        Screens.deleteUser(users, "newbie");
    }

    @Test
    public void missingFieldsAndBadPasswordOrEmailShowTheirErrorsAndSendNothing() {
        users.findViewById(R.id.btn_add_user).performClick();
        AddEditUserActivity add = Screens.next(users, AddEditUserActivity.class);
        add.findViewById(R.id.btn_send).performClick();
        String required = add.getString(R.string.error_field_required);
        // Sending the empty form must mark every one of these fields as required.
        for (int id : new int[]{R.id.ed_username, R.id.ed_password, R.id.ed_email, R.id.ed_vehicle_limit,
                R.id.ed_time_zone, R.id.tv_start_date, R.id.tv_expire_date})
            assertEquals(required, Screens.error(add, id));
        // The first form's password, ab1, is expected to be rejected. The second form uses abc1
        // and an e-mail with no top-level domain, and only its e-mail error is checked.
        AddEditUserActivity weak = Screens.newUser(users, "rules", "ab1", "rules@fleet.com");
        assertEquals(add.getString(R.string.invalid_password), Screens.error(weak, R.id.ed_password));
        AddEditUserActivity bad = Screens.newUser(users, "rules", "abc1", "rules@fleet");
        ShadowLooper.idleMainLooper();
        assertEquals(add.getString(R.string.invalid_email), Screens.error(bad, R.id.ed_email));
        assertFalse(bad.isFinishing());
        // No toast at all shows that none of these forms reached a reply.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anExistingUserNameShowsItsMessage() {
        AddEditUserActivity add = Screens.newUser(users, "Sara", "pass123", "sara@fleet.com");
        Screens.toast(add, R.string.existed_user);
        // A taken name shows up twice, as a toast and as the username field's error, and the form
        // stays open.
        assertEquals(add.getString(R.string.existed_user), Screens.error(add, R.id.ed_username));
        assertFalse(add.isFinishing());
    }

    @Test
    public void editingOneselfHidesWhatOnlyTheUsersAboveSetAndNoChangeIsSaid() {
        AddEditUserActivity edit = edit("Admin");
        for (int id : new int[]{R.id.til_username, R.id.til_password, R.id.ll_role, R.id.ll_parent,
                R.id.til_vehicle_limit, R.id.til_invoice_amount, R.id.ll_start_date})
            assertEquals(View.GONE, edit.findViewById(id).getVisibility());
        // Sending your own details unchanged gives the no-change toast and keeps the form open.
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.no_change);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anEditedUserIsSaved() {
        users = Screens.addUser(users, "editme");
        AddEditUserActivity edit = edit("editme");
        // Unlike when editing oneself, a user created by the signed-in user shows the role row.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_role).getVisibility());
        Screens.type(edit, R.id.ed_client_phone, "0123456789");
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.user_updated);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Reopening the users screen and then the edit form reads the saved phone back from the
        // backend.
        users = Screens.users();
        assertEquals("0123456789", ((TextView) edit("editme").findViewById(R.id.ed_client_phone)).getText().toString());
        Screens.deleteUser(users, "editme");
    }

    @Test
    public void aUserIsAddedAndEditedWhenNoParentIsListed() {
        // Clearing the static users list means the form finds no listed parent for the edited
        // user.
        HomeActivity.users.clear(); // as when the app comes back on the users list after its process was ended
        users = Screens.addUser(users, "orphan");
        AddEditUserActivity edit = edit("orphan");
        Screens.type(edit, R.id.ed_client_phone, "0123456789");
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.user_updated);
        Screens.deleteUser(users, "orphan");
    }
}
