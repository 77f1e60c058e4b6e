/*
 * Bottom sheet menu offering edit and delete for one vehicle, reporting the choice to its host
 * activity through OnOptionSelectedListener. The host supplies the vehicle, its list position and
 * its owner index through setDevice, and these values are passed back to the listener unchanged.
 * It reuses the user-options layout, hiding the add entry and its divider and relabelling the
 * other rows for devices. Edit is reported at once, while delete is reported only after a
 * confirmation dialog.
 */
package com.tortelio.satfinder.ui.devices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;

import org.jetbrains.annotations.NotNull;

public class DeviceOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onAttach from the host context, so the host activity must implement the interface.
     */
    private OnOptionSelectedListener mListener;

    private Vehicle vehicle;
    private int position;
    private int parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog and its view are created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // recreated (as on a rotation) without its vehicle: close, as no option can act on it
        if (vehicle == null)
            dismiss();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_user_options, container, false);

        TextView ivAdd = view.findViewById(R.id.iv_add_device);
        View view1 = view.findViewById(R.id.view);
        ivAdd.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);

        TextView ivEdit = view.findViewById(R.id.iv_edit);
        // Relabels the shared layout's generic rows with device wording.
        ivEdit.setText(inflater.getContext().getString(R.string.edit_device));
        ivEdit.setOnClickListener(v -> {
            // The listener is called before the sheet closes, while the fragment still holds the
            // vehicle.
            mListener.onOptionSelected(R.id.iv_edit, vehicle , position, parent);
            dismiss();
        });

        TextView ivDelete = view.findViewById(R.id.iv_delete);
        ivDelete.setText(inflater.getContext().getString(R.string.delete_device));
        ivDelete.setOnClickListener(v -> {
            // The sheet closes first, and the confirmation is built on the inflater's context so
            // it does not depend on the closing fragment. The listener runs only on the positive
            // button; the negative button just closes the dialog.
            dismiss();
            new AlertDialog.Builder(inflater.getContext())
                    .setTitle(getString(R.string.delete_device))
                    .setMessage(getString(R.string.delete_device_confirmation_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (dialog, which) ->
                            mListener.onOptionSelected(R.id.iv_delete, vehicle, position, parent))
                    .setNegativeButton(android.R.string.no, null).show();
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * DevicesActivity calls this right after show(); that works because show() commits its
     * transaction asynchronously, so onCreate and onCreateView run afterwards with the fields
     * already set.
     */
    void setDevice(Vehicle vehicle, int position, int parent) {
        this.vehicle = vehicle;
        this.position = position;
        this.parent = parent;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int viewId, Vehicle vehicle, int position, int parent);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here, with a message naming the
            // context.
            mListener = (OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOptionSelectedListener");
        }
    }
}
