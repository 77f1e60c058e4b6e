/*
 * Chooses the map marker icon for a vehicle from its type code and state. The icon code picks a
 * family of three drawables (codes 1 to 11, anything else falls to the car set). Within each
 * family the status string and speed choose offline, moving or stopped.
 */
package com.tortelio.satfinder.utils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;

public class BitmapDescriptorUtils {
    /**
     * Needs a non-null vehicle whose getStatus() is non-null, since every branch calls equals on
     * it; a null status throws NullPointerException before any icon is picked.
     */
    public static BitmapDescriptor getVehicleIcon(Vehicle vehicle) {
        BitmapDescriptor icon;
        // Only codes 1 through 11 have their own case; any other value, such as 0, 12 or a
        // negative number, reaches the default car branch.
        switch (vehicle.getIcon()) {
            case 1: {
                // Offline is tested first, by exact, case-sensitive match with the string "false",
                // so an offline vehicle gets the offline icon whatever its speed, and "False" or
                // "0" counts as online. Example: status "true", speed 12 gives ic_moving_pickup;
                // status "true", speed 0 gives ic_stopped_pickup; status "false", speed 40 gives
                // ic_offline_pickup.
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_pickup);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_pickup);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_pickup);
                // Each case must break here; falling through would overwrite the icon with the
                // next family's drawable.
                break;
            }
            // Codes 2 through 11 repeat the same offline, moving, stopped test and differ only in
            // the drawable family, so adding a vehicle type means a new case with all three
            // resources.
            case 2: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_truck);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_truck);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_truck);
                break;
            }
            // Code 3 uses the bicycle set; speed is compared with > 0, so a negative speed counts
            // as stopped here as in every family.
            case 3: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_bicycle);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_bicycle);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_bicycle);
                break;
            }
            case 4: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_wench);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_wench);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_wench);
                break;
            }
            case 5: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_man);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_man);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_man);
                break;
            }
            case 6: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_firetruck);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_firetruck);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_firetruck);
                break;
            }
            // Code 7 uses the ambulance set, following the same order of tests.
            case 7: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_ambulance);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_ambulance);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_ambulance);
                break;
            }
            case 8: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_school_bus);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_school_bus);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_school_bus);
                break;
            }
            case 9: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_mrap);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_mrap);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_mrap);
                break;
            }
            case 10: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_hummer);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_hummer);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_hummer);
                break;
            }
            // Code 11 is the highest code with its own set; codes above it fall to the default.
            case 11: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_panther);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_panther);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_panther);
                break;
            }
            // Unlisted codes still get a marker, the car set, instead of leaving the icon
            // unassigned.
            default: {
                if (vehicle.getStatus().equals("false"))
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_offline_car);
                else if (vehicle.getSpeed() > 0)
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_car);
                else
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stopped_car);
                break;
            }
        }
        // icon is assigned on every path, since every case including default sets it in all three
        // of its branches.
        return icon;
    }
}
