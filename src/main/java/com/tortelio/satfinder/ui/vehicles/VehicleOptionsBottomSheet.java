/*
 * Bottom sheet offering edit and delete for one Vehicle, reusing the user options layout with its
 * add entry and divider hidden and the labels switched to vehicle wording. The host hands over the
 * vehicle through setVehicle right after creating the sheet. The chosen option goes back to the
 * host activity, which onAttach casts to OnOptionSelectedListener. Edit reports at once, while
 * delete first asks for confirmation in a separate dialog and reports only from its positive
 * button.
 */
package com.tortelio.satfinder.ui.vehicles;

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
import com.tortelio.satfinder.data.entities.Vehicle;

public class VehicleOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set only through setVehicle and not kept in arguments or saved state, so it is null after
     * the fragment is recreated.
     */
    private Vehicle vehicle;

    private OnOptionSelectedListener mListener;

    /**
     * optionId is the id of the tapped view, R.id.iv_edit or R.id.iv_delete.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int optionId, Vehicle vehicle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // recreated (as on a rotation) without its vehicle: close, as no option can act on it
        if (vehicle == null)
            dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_user_options, container, false);

        TextView addVehicleView = view.findViewById(R.id.iv_add_vehicle);
        View divider = view.findViewById(R.id.view);
        // The layout is shared with a sheet that can add vehicles; hiding both views leaves only
        // edit, delete and cancel.
        addVehicleView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        TextView editView = view.findViewById(R.id.iv_edit);
        editView.setText(inflater.getContext().getString(R.string.edit_vehicle));
        editView.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.iv_edit, vehicle);
            dismiss();
        });

        TextView deleteView = view.findViewById(R.id.iv_delete);
        deleteView.setText(inflater.getContext().getString(R.string.delete_vehicle));
        deleteView.setOnClickListener(v -> {
            dismiss();
            // The sheet is dismissed before this dialog appears, so the dialog is built from the
            // inflater's context, and mListener, captured at attach time, still receives the
            // confirmed choice; the negative button only closes the dialog and reports nothing.
            new AlertDialog.Builder(inflater.getContext())
                    .setTitle(getString(R.string.delete_vehicle))
                    .setMessage(getString(R.string.delete_vehicle_confirmation_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        mListener.onOptionSelected(R.id.iv_delete, vehicle);
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        });

        TextView cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> dismiss());

        return view;
    }

    void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host activity that does not implement the listener fails here with a
            // ClassCastException naming the context, as soon as the sheet attaches.
            mListener = (OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnOptionSelectedListener");
        }
    }
}
