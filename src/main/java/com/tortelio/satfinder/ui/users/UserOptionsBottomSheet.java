/*
 * Bottom sheet of actions for one user, offering add vehicle, edit, delete and cancel. The host
 * activity must implement OnOptionSelectedListener, which onAttach checks. Each action reports the
 * option's view id and the user back to the host. Delete first asks for confirmation and reports
 * only on "yes". The user arrives through setUser rather than arguments, so it is lost if the
 * sheet is recreated.
 */
package com.tortelio.satfinder.ui.users;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.User;

public class UserOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * The host activity, cast in onAttach; every option click calls it.
     */
    private OnOptionSelectedListener mListener;
    /**
     * Held only in memory, not in saved state, so a recreated sheet has none.
     */
    private User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // recreated (as on a rotation) without its user: close, as no option can act on it
        if (user == null)
            dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_user_options, container, false);
        TextView addVehicle = view.findViewById(R.id.iv_add_vehicle);
        addVehicle.setOnClickListener(view12 -> {
            mListener.onOptionSelected(R.id.iv_add_vehicle, user);
            dismiss();
        });
        TextView edit = view.findViewById(R.id.iv_edit);
        edit.setOnClickListener(view1 -> {
            mListener.onOptionSelected(R.id.iv_edit, user);
            dismiss();
        });
        TextView delete = view.findViewById(R.id.iv_delete);
        delete.setOnClickListener(view2 -> {
            // The sheet closes before the dialog opens. The dialog is built on the inflater's
            // context, so it is not tied to the dismissed sheet, and "yes" still reaches the
            // captured listener and user.
            dismiss();
            new AlertDialog.Builder(inflater.getContext())
                    .setTitle(getString(R.string.delete_user))
                    .setMessage(getString(R.string.delete_user_confirmation_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> mListener.onOptionSelected(R.id.iv_delete, user))
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(view3 -> dismiss());
        return view;
    }

    /**
     * Must run before onCreate. show() commits asynchronously, so calling this right after show()
     * is still in time.
     */
    void setUser(User user) {
        this.user = user;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int optionId, User user);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Fails fast when the host does not implement the listener, naming the host in the
            // message.
            mListener = (UserOptionsBottomSheet.OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOptionSelectedListener");
        }
    }
}
