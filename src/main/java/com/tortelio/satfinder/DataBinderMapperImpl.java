/*
 * Maps layout resource ids and root-view tag strings to the binding classes of 31 layouts, for the
 * Android data binding library. getDataBinder turns a layout id into a small local number through
 * a static table, and that number picks a switch case. The case then checks the root view's tag
 * and builds the matching binding class, so the login layout, which has a default and a landscape
 * variant, picks its class by tag. getLayoutId runs the reverse path, from a tag back to a layout
 * id. Ids and tags not listed here give null or 0 rather than an exception.
 */
package com.tortelio.satfinder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.databinding.ActivityAboutUsBindingImpl;
import com.tortelio.satfinder.databinding.ActivityAddDeviceBindingImpl;
import com.tortelio.satfinder.databinding.ActivityAddLocationSessionBindingImpl;
import com.tortelio.satfinder.databinding.ActivityAddUserBindingImpl;
import com.tortelio.satfinder.databinding.ActivityAddVehicleBindingImpl;
import com.tortelio.satfinder.databinding.ActivityAlertsBindingImpl;
import com.tortelio.satfinder.databinding.ActivityContactUsBindingImpl;
import com.tortelio.satfinder.databinding.ActivityDashboardBindingImpl;
import com.tortelio.satfinder.databinding.ActivityDevicesBindingImpl;
import com.tortelio.satfinder.databinding.ActivityEditPasswordBindingImpl;
import com.tortelio.satfinder.databinding.ActivityHistoryBindingImpl;
import com.tortelio.satfinder.databinding.ActivityHistoryOptionsBindingImpl;
import com.tortelio.satfinder.databinding.ActivityHomeBindingImpl;
import com.tortelio.satfinder.databinding.ActivityLocationSessionsBindingImpl;
import com.tortelio.satfinder.databinding.ActivityLoginBindingImpl;
import com.tortelio.satfinder.databinding.ActivityLoginBindingLandImpl;
import com.tortelio.satfinder.databinding.ActivityQrCodeBindingImpl;
import com.tortelio.satfinder.databinding.ActivityReportsBindingImpl;
import com.tortelio.satfinder.databinding.ActivityReportsOptionsBindingImpl;
import com.tortelio.satfinder.databinding.ActivitySelectLanguageBindingImpl;
import com.tortelio.satfinder.databinding.ActivitySettingsBindingImpl;
import com.tortelio.satfinder.databinding.ActivitySplashBindingImpl;
import com.tortelio.satfinder.databinding.ActivityUsersBindingImpl;
import com.tortelio.satfinder.databinding.ActivityVehiclesBindingImpl;
import com.tortelio.satfinder.databinding.DialogDateBindingImpl;
import com.tortelio.satfinder.databinding.DialogSpeedLimitBindingImpl;
import com.tortelio.satfinder.databinding.DialogTemperatureLimitBindingImpl;
import com.tortelio.satfinder.databinding.DialogVehicleInfoBindingImpl;
import com.tortelio.satfinder.databinding.FragmentAlarmsBindingImpl;
import com.tortelio.satfinder.databinding.FragmentChartBindingImpl;
import com.tortelio.satfinder.databinding.FragmentSummaryBindingImpl;
import com.tortelio.satfinder.databinding.NavProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields and every table is static, so each method's result depends only on its
 * arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 31 and must stay distinct and above zero, because getDataBinder reads
   * 0 from the lookup table as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDLOCATIONSESSION = 2;

  private static final int LAYOUT_ACTIVITYADDUSER = 3;

  private static final int LAYOUT_ACTIVITYADDVEHICLE = 4;

  private static final int LAYOUT_ACTIVITYALERTS = 5;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 6;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 7;

  private static final int LAYOUT_ACTIVITYEDITPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYHISTORY = 9;

  private static final int LAYOUT_ACTIVITYHISTORYOPTIONS = 10;

  private static final int LAYOUT_ACTIVITYHOME = 11;

  private static final int LAYOUT_ACTIVITYLOCATIONSESSIONS = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYQRCODE = 14;

  private static final int LAYOUT_ACTIVITYREPORTS = 15;

  private static final int LAYOUT_ACTIVITYREPORTSOPTIONS = 16;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 17;

  private static final int LAYOUT_ACTIVITYSETTINGS = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_ACTIVITYUSERS = 20;

  private static final int LAYOUT_ACTIVITYVEHICLES = 21;

  private static final int LAYOUT_DIALOGDATE = 22;

  private static final int LAYOUT_DIALOGSPEEDLIMIT = 23;

  private static final int LAYOUT_DIALOGTEMPERATURELIMIT = 24;

  private static final int LAYOUT_DIALOGVEHICLEINFO = 25;

  private static final int LAYOUT_FRAGMENTALARMS = 26;

  private static final int LAYOUT_FRAGMENTCHART = 27;

  private static final int LAYOUT_FRAGMENTSUMMARY = 28;

  private static final int LAYOUT_NAVPROFILE = 29;

  /**
   * To add a layout, give it a fresh id here, add an entry in the static block below, a switch
   * case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYDEVICES = 30;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 31;

  /**
   * Keyed by R.layout resource id, with the local ids above as values; the initial capacity of 31
   * equals the number of put calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Filled once during class initialization, before any method can read it; each layout id is
    // put once, and a second put for the same key would replace the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_location_session, LAYOUT_ACTIVITYADDLOCATIONSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_user, LAYOUT_ACTIVITYADDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_vehicle, LAYOUT_ACTIVITYADDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alerts, LAYOUT_ACTIVITYALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_password, LAYOUT_ACTIVITYEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_options, LAYOUT_ACTIVITYHISTORYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_sessions, LAYOUT_ACTIVITYLOCATIONSESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reports, LAYOUT_ACTIVITYREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reports_options, LAYOUT_ACTIVITYREPORTSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_users, LAYOUT_ACTIVITYUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicles, LAYOUT_ACTIVITYVEHICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date, LAYOUT_DIALOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speed_limit, LAYOUT_DIALOGSPEEDLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_temperature_limit, LAYOUT_DIALOGTEMPERATURELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vehicle_info, LAYOUT_DIALOGVEHICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarms, LAYOUT_FRAGMENTALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_summary, LAYOUT_FRAGMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_profile, LAYOUT_NAVPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices, LAYOUT_ACTIVITYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
  }

  /**
   * Builds the binding for a single-root layout: the layout id chooses the case, and the root
   * view's tag must then name one of that layout's variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put, and local ids start at 1, so only
    // handled layouts pass the next test; unknown ids fall through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so this method requires no
      // tag on views of other layouts.
      final Object tag = view.getTag();
      // A handled layout whose root has no tag stops here with an exception instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals on the expected string, so only an exact match
      // counts; a tag that is not a String never matches and reaches the throw of its case.
      switch(localizedLayoutId) {
        // Example: R.layout.activity_about_us maps to 1, this case runs, and the tag
        // "layout/activity_about_us_0" yields an ActivityAboutUsBindingImpl built on the same
        // view.
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // A handled layout whose root has some other tag, such as the tag of a different layout,
          // fails here, and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLOCATIONSESSION: {
          if ("layout/activity_add_location_session_0".equals(tag)) {
            return new ActivityAddLocationSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_location_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDUSER: {
          if ("layout/activity_add_user_0".equals(tag)) {
            return new ActivityAddUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDVEHICLE: {
          if ("layout/activity_add_vehicle_0".equals(tag)) {
            return new ActivityAddVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALERTS: {
          if ("layout/activity_alerts_0".equals(tag)) {
            return new ActivityAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPASSWORD: {
          if ("layout/activity_edit_password_0".equals(tag)) {
            return new ActivityEditPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYOPTIONS: {
          if ("layout/activity_history_options_0".equals(tag)) {
            return new ActivityHistoryOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSESSIONS: {
          if ("layout/activity_location_sessions_0".equals(tag)) {
            return new ActivityLocationSessionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_sessions is invalid. Received: " + tag);
        }
        // The only layout with two variants; both tags map back to the same layout id in
        // InnerLayoutIdLookup, so the tag alone decides which class is built.
        case  LAYOUT_ACTIVITYLOGIN: {
          // The landscape tag selects the land binding class; the two tags differ, so the order of
          // these two checks does not change the result.
          if ("layout-land/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingLandImpl(component, view);
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // Reached for any tag other than the two above, so another variant of this layout would
          // need its own check before this throw.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTS: {
          if ("layout/activity_reports_0".equals(tag)) {
            return new ActivityReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTSOPTIONS: {
          if ("layout/activity_reports_options_0".equals(tag)) {
            return new ActivityReportsOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reports_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new ActivitySelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERS: {
          if ("layout/activity_users_0".equals(tag)) {
            return new ActivityUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_users is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLES: {
          if ("layout/activity_vehicles_0".equals(tag)) {
            return new ActivityVehiclesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicles is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATE: {
          if ("layout/dialog_date_0".equals(tag)) {
            return new DialogDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEEDLIMIT: {
          if ("layout/dialog_speed_limit_0".equals(tag)) {
            return new DialogSpeedLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEMPERATURELIMIT: {
          if ("layout/dialog_temperature_limit_0".equals(tag)) {
            return new DialogTemperatureLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_temperature_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVEHICLEINFO: {
          if ("layout/dialog_vehicle_info_0".equals(tag)) {
            return new DialogVehicleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vehicle_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMS: {
          if ("layout/fragment_alarms_0".equals(tag)) {
            return new FragmentAlarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new FragmentChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUMMARY: {
          if ("layout/fragment_summary_0".equals(tag)) {
            return new FragmentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVPROFILE: {
          if ("layout/nav_profile_0".equals(tag)) {
            return new NavProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICES: {
          if ("layout/activity_devices_0".equals(tag)) {
            return new ActivityDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devices is invalid. Received: " + tag);
        }
        // The last case; the switch has no default, but the lookup only returns values 1 to 31,
        // and each of them has a case that returns or throws.
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from the table, since every case that runs either
    // returns or throws.
    return null;
  }

  /**
   * Variant for a binding spread over several root views; the first view stands for the group when
   * the tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views has at least one slot below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view method: 0 means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so for every input this method either throws for an
    // untagged first view of a handled layout or returns null.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, returning 0 when the tag is
   * unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so such a call does not trigger
    // that holder's initialization.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-land/activity_login_0" gives R.layout.activity_login, which
    // INTERNAL_LAYOUT_ID_LOOKUP turns into 13, and getDataBinder then takes the land branch of
    // that case for the same tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing tag yields 0 instead of a
    // NullPointerException, the same absent value the SparseIntArray uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name through InnerBrLookup, initializing that
   * holder on the first call.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is listed, giving "_all"; SparseArray.get returns null for any other id, and that
    // null is returned as it is, for example for id 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, so a caller that changes the list does not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the listed mapper has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for binding-variable names; the JVM initializes it only when convertBrIdToString
   * first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class filled on first call to getLayoutId. Capacity 32 matches the 32 tags, one more
   * than the 31 layouts because activity_login has two variants.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the strings tested in getDataBinder character for character, or getLayoutId
     * would return an id whose binding getDataBinder then rejects with an
     * IllegalArgumentException.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      sKeys.put("layout/activity_about_us_0", com.tortelio.satfinder.R.layout.activity_about_us);
      sKeys.put("layout/activity_add_location_session_0", com.tortelio.satfinder.R.layout.activity_add_location_session);
      sKeys.put("layout/activity_add_user_0", com.tortelio.satfinder.R.layout.activity_add_user);
      sKeys.put("layout/activity_add_vehicle_0", com.tortelio.satfinder.R.layout.activity_add_vehicle);
      sKeys.put("layout/activity_alerts_0", com.tortelio.satfinder.R.layout.activity_alerts);
      sKeys.put("layout/activity_contact_us_0", com.tortelio.satfinder.R.layout.activity_contact_us);
      sKeys.put("layout/activity_dashboard_0", com.tortelio.satfinder.R.layout.activity_dashboard);
      sKeys.put("layout/activity_edit_password_0", com.tortelio.satfinder.R.layout.activity_edit_password);
      sKeys.put("layout/activity_history_0", com.tortelio.satfinder.R.layout.activity_history);
      sKeys.put("layout/activity_history_options_0", com.tortelio.satfinder.R.layout.activity_history_options);
      sKeys.put("layout/activity_home_0", com.tortelio.satfinder.R.layout.activity_home);
      sKeys.put("layout/activity_location_sessions_0", com.tortelio.satfinder.R.layout.activity_location_sessions);
      // The two login tags share one layout id; as distinct HashMap keys, both entries stay in the
      // map.
      sKeys.put("layout-land/activity_login_0", com.tortelio.satfinder.R.layout.activity_login);
      sKeys.put("layout/activity_login_0", com.tortelio.satfinder.R.layout.activity_login);
      sKeys.put("layout/activity_qr_code_0", com.tortelio.satfinder.R.layout.activity_qr_code);
      sKeys.put("layout/activity_reports_0", com.tortelio.satfinder.R.layout.activity_reports);
      sKeys.put("layout/activity_reports_options_0", com.tortelio.satfinder.R.layout.activity_reports_options);
      sKeys.put("layout/activity_select_language_0", com.tortelio.satfinder.R.layout.activity_select_language);
      sKeys.put("layout/activity_settings_0", com.tortelio.satfinder.R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", com.tortelio.satfinder.R.layout.activity_splash);
      sKeys.put("layout/activity_users_0", com.tortelio.satfinder.R.layout.activity_users);
      sKeys.put("layout/activity_vehicles_0", com.tortelio.satfinder.R.layout.activity_vehicles);
      sKeys.put("layout/dialog_date_0", com.tortelio.satfinder.R.layout.dialog_date);
      sKeys.put("layout/dialog_speed_limit_0", com.tortelio.satfinder.R.layout.dialog_speed_limit);
      sKeys.put("layout/dialog_temperature_limit_0", com.tortelio.satfinder.R.layout.dialog_temperature_limit);
      sKeys.put("layout/dialog_vehicle_info_0", com.tortelio.satfinder.R.layout.dialog_vehicle_info);
      sKeys.put("layout/fragment_alarms_0", com.tortelio.satfinder.R.layout.fragment_alarms);
      sKeys.put("layout/fragment_chart_0", com.tortelio.satfinder.R.layout.fragment_chart);
      sKeys.put("layout/fragment_summary_0", com.tortelio.satfinder.R.layout.fragment_summary);
      sKeys.put("layout/nav_profile_0", com.tortelio.satfinder.R.layout.nav_profile);
      sKeys.put("layout/activity_devices_0", com.tortelio.satfinder.R.layout.activity_devices);
      sKeys.put("layout/activity_add_device_0", com.tortelio.satfinder.R.layout.activity_add_device);
    }
  }
}
