/*
 * A bottom sheet that offers share, delete and cancel for one session. It reuses the shared
 * user-options layout with the add-vehicle row and its divider hidden. The host context must
 * implement OnOptionSelectedListener, which onAttach enforces, and setSession must run before the
 * sheet is created. Share reports to the host at once, while delete first asks for confirmation in
 * an AlertDialog and reports only when the user answers yes.
 */
package com.tortelio.satfinder.ui.location_sessions;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.LocationSession;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;

public class SessionOptionsBottomSheet extends BottomSheetDialogFragment {

    private LocationSession session;
    private OnOptionSelectedListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the custom
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // recreated (as on a rotation) without its session: close, as no option can act on it
        if (session == null)
            dismiss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_user_options, container, false);

        TextView tvAddVehicle = view.findViewById(R.id.iv_add_vehicle);
        View divider1 = view.findViewById(R.id.view);
        // The add-vehicle row and its divider do not apply to sessions, so both are hidden.
        tvAddVehicle.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);

        TextView tvEdit = view.findViewById(R.id.iv_edit);
        // The layout's edit row is repurposed as the share option, with new text and a share icon.
        tvEdit.setText(inflater.getContext().getString(R.string.share_session));
        MyPreferences preferences = new MyPreferences(requireContext());
        // Arabic locale puts the icon on the right side
        if (preferences.getPreference("locale").equals("ar"))
            tvEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_share, 0);
        else
            tvEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);

        tvEdit.setOnClickListener((View v) -> {
            // The listener is called before dismiss so that the host gets the session while the
            // sheet is still attached.
            mListener.onOptionSelected(R.id.iv_edit, session);
            dismiss();
        });

        TextView tvDelete = view.findViewById(R.id.iv_delete);
        tvDelete.setText(inflater.getContext().getString(R.string.delete_session));
        tvDelete.setOnClickListener((View v) -> {
            // The sheet closes first; the confirmation dialog is built from the inflater's context
            // and keeps the captured mListener and session for its "yes" callback.
            dismiss();
            new AlertDialog.Builder(inflater.getContext())
                    .setTitle(getString(R.string.delete_session))
                    .setMessage(getString(R.string.delete_session_confirmation_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (DialogInterface dialog, int whichButton) ->
                            mListener.onOptionSelected(R.id.iv_delete, session))
                    .setNegativeButton(android.R.string.no, null).show();
        });

        //Set the click listener of close button
        TextView mCancelBtn = view.findViewById(R.id.tv_cancel);
        mCancelBtn.setOnClickListener((View view1) -> dismiss());
        return view;
    }

    /**
     * Must be called before the fragment's onCreate runs, or the sheet dismisses itself.
     */
    void setSession(LocationSession session) {
        this.session = session;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host is the attaching context; a context that does not implement the interface
            // fails here with a message naming that context.
            mListener = (OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement OnOptionSelectedListener");
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int optionId, LocationSession session);
    }
}
