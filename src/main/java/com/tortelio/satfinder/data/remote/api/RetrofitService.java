/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps to one relative endpoint,
 * and calling it returns an unexecuted Call that the caller must execute or enqueue. Every GET
 * route carries the account username and password as path segments ahead of the operation's own
 * values, so each request re-sends them. The ten report methods share one route whose numeric
 * segment after the serial picks the report kind, each decoded into its own response class. POST
 * methods send an entity serialized by Gson, the converter RetrofitWebService installs, and
 * several return the raw ResponseBody for callers to parse.
 */
package com.tortelio.satfinder.data.remote.api;

import com.tortelio.satfinder.data.entities.AlarmsChartResponse;
import com.tortelio.satfinder.data.entities.AlarmsResponse;
import com.tortelio.satfinder.data.entities.AlertsResponse;
import com.tortelio.satfinder.data.entities.Credentials;
import com.tortelio.satfinder.data.entities.DeleteLocationSessionPost;
import com.tortelio.satfinder.data.entities.DistanceReportResponse;
import com.tortelio.satfinder.data.entities.GetHistoryResponse;
import com.tortelio.satfinder.data.entities.GetSessionsResponse;
import com.tortelio.satfinder.data.entities.IgnitionReportResponse;
import com.tortelio.satfinder.data.entities.LatLngModel;
import com.tortelio.satfinder.data.entities.QrModel;
import com.tortelio.satfinder.data.entities.SetTemperatureLimitPost;
import com.tortelio.satfinder.data.entities.ShareLocationSessionPost;
import com.tortelio.satfinder.data.entities.SpeedAlarmsResponse;
import com.tortelio.satfinder.data.entities.StopsReportResponse;
import com.tortelio.satfinder.data.entities.TemperatureReportResponse;
import com.tortelio.satfinder.data.entities.Token;
import com.tortelio.satfinder.data.entities.TripReportResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitService {

    @GET("api/login/{username}/{password}/")
    Call<ResponseBody> login(@Path("username") String username,
                             @Path("password") String password);

    /**
     * Takes the same credential pair as login and also returns the body untyped, for the caller to
     * parse.
     */
    @GET("api/users/{username}/{password}/")
    Call<ResponseBody> getUsers(@Path("username") String username,
                                @Path("password") String password);

    /**
     * The int engine value is written as decimal text, so 1 becomes the segment "1" just before
     * the trailing slash.
     */
    @GET("control_engine/control_engine/{username}/{password}/{serial}/{engine}/")
    Call<ResponseBody> controlEngine(@Path("username") String username,
                                     @Path("password") String password,
                                     @Path("serial") String serial,
                                     @Path("engine") int engine);

    /**
     * Only the serial selects the device here; there is no time range, unlike the history and
     * report routes.
     */
    @GET("updateapi/location/{username}/{password}/{serial}/")
    Call<ResponseBody> getLocations(@Path("username") String username,
                                    @Path("password") String password,
                                    @Path("serial") String serial);
    /**
     * from and to are put into the path as given, so their format is set by the caller; Gson maps
     * the JSON onto GetHistoryResponse and ignores keys it has no field for.
     */
    @GET("history/history/{username}/{password}/{serial}/{from}/{to}/")
    Call<GetHistoryResponse> getHistory(@Path("username") String username,
                                        @Path("password") String password,
                                        @Path("serial") String serial,
                                        @Path("from") String from,
                                        @Path("to") String to);

    /**
     * The current password authenticates the call and newPassword is the value to set; all three
     * travel in the URL path.
     */
    @GET("password/{username}/{password}/{new_password}/")
    Call<ResponseBody> editPassword(@Path("username") String username,
                                     @Path("password") String password,
                                     @Path("new_password") String newPassword);

    @GET("users/manageusers/{username}/{password}/{name}/{phone}/{device_limit}/{email}/{time_zone}/{role}/{start_date}/{end_date}/{parent_id}/{invoice}/{user}/{user_password}/{statue}/{time_zone}/")
    Call<ResponseBody> manageUser(@Path("username") String username,
                               @Path("password") String password,
                               @Path("name") String name,
                               @Path("phone") String phone,
                               @Path("device_limit") String deviceLimit,
                               @Path("email") String email,
                               @Path("time_zone") String timeZone,
                               @Path("role") String role,
                               @Path("start_date") String start_date,
                               @Path("end_date") String end_date,
                               @Path("parent_id") String parent_id,
                               @Path("invoice") String invoice,
                               @Path("user") String user,
                               @Path("user_password") String user_password,
                               @Path("statue") String statue);

    @GET("managedevice/{username}/{password}/{user}/{statue}/{serial}/{name}/{parent}/{car_number}/{sim_number}/{fuel}/{acc}/{door}/{fuel_consumption}/{fuel_cost}/{install_date}/")
    Call<ResponseBody> manageVehicle(@Path("username") String username,
                               @Path("password") String password,
                               @Path("user") String user,
                               @Path("statue") String statue,
                               @Path("serial") String serial,
                               @Path("name") String name,
                               @Path("parent") String parent,
                               @Path("car_number") String carNumber,
                               @Path("sim_number") String simNumber,
                               @Path("fuel") String fuel,
                               @Path("acc") String acc,
                               @Path("door") String door,
                               @Path("fuel_consumption") String fuelConsumption,
                               @Path("fuel_cost") String fuelCost,
                               @Path("install_date") String installDate
    );

    /**
     * The segment after the serial selects the report kind, 1 through 10 across these methods; for
     * example serial "A1" with kind 1 requests reports/{username}/{password}/A1/1/{from}/{to}/
     * with the two dates filled in last.
     */
    @GET("reports/{username}/{password}/{serial}/1/{from}/{to}/")
    Call<AlarmsResponse> getAlarmsReport(@Path("username") String username,
                                         @Path("password") String password,
                                         @Path("serial") String serial,
                                         @Path("from") String from,
                                         @Path("to") String to);
    /**
     * Same route as the alarms report but with kind 2, decoded into a separate chart response.
     */
    @GET("reports/{username}/{password}/{serial}/2/{from}/{to}/")
    Call<AlarmsChartResponse> getAlarmsChart(@Path("username") String username,
                                             @Path("password") String password,
                                             @Path("serial") String serial,
                                             @Path("from") String from,
                                             @Path("to") String to);

    @GET("reports/{username}/{password}/{serial}/3/{from}/{to}/")
    Call<SpeedAlarmsResponse> getSpeedAlarms(@Path("username") String username,
                                             @Path("password") String password,
                                             @Path("serial") String serial,
                                             @Path("from") String from,
                                             @Path("to") String to);

    @GET("reports/{username}/{password}/{serial}/4/{from}/{to}/")
    Call<StopsReportResponse> getStopsReport(@Path("username") String username,
                                             @Path("password") String password,
                                             @Path("serial") String serial,
                                             @Path("from") String from,
                                             @Path("to") String to);

    /**
     * Kinds 4 and 5 both decode into StopsReportResponse, so the geofence reply must have the same
     * JSON shape as the stops reply for Gson to fill it.
     */
    @GET("reports/{username}/{password}/{serial}/5/{from}/{to}/")
    Call<StopsReportResponse> getGeofenceReport(@Path("username") String username,
                                             @Path("password") String password,
                                             @Path("serial") String serial,
                                             @Path("from") String from,
                                             @Path("to") String to);

    @GET("reports/{username}/{password}/{serial}/6/{from}/{to}/")
    Call<DistanceReportResponse> getDistanceReport(@Path("username") String username,
                                                   @Path("password") String password,
                                                   @Path("serial") String serial,
                                                   @Path("from") String from,
                                                   @Path("to") String to);

    @GET("reports/{username}/{password}/{serial}/7/{from}/{to}/")
    Call<IgnitionReportResponse> getIgnitionReport(@Path("username") String username,
                                                   @Path("password") String password,
                                                   @Path("serial") String serial,
                                                   @Path("from") String from,
                                                   @Path("to") String to);

    @GET("reports/{username}/{password}/{serial}/8/{from}/{to}/")
    Call<TripReportResponse> getTripReport(@Path("username") String username,
                                           @Path("password") String password,
                                           @Path("serial") String serial,
                                           @Path("from") String from,
                                           @Path("to") String to);

    @GET("reports/{username}/{password}/{serial}/9/{from}/{to}/")
    Call<AlertsResponse> getAlerts(@Path("username") String username,
                                           @Path("password") String password,
                                           @Path("serial") String serial,
                                           @Path("from") String from,
                                           @Path("to") String to);

    /**
     * Kind 10 is the highest report number used; each kind has its own response class except 4 and
     * 5.
     */
    @GET("reports/{username}/{password}/{serial}/10/{from}/{to}/")
    Call<TemperatureReportResponse> getTemperatureReport(@Path("username") String username,
                                                         @Path("password") String password,
                                                         @Path("serial") String serial,
                                                         @Path("from") String from,
                                                         @Path("to") String to);

    /**
     * POST with the LatLngModel serialized to JSON by Gson as the request body; the reply comes
     * back raw.
     */
    @POST("geocoding")
    Call<ResponseBody> getAddress(@Body LatLngModel model);

    /**
     * Unlike the GET routes, the credentials travel in a JSON body here, and the reply is decoded
     * into GetSessionsResponse.
     */
    @POST("share_location_opensessions")
    Call<GetSessionsResponse> getLocationSessions(@Body Credentials credentials);

    /**
     * Creates a session from the posted entity; the reply is raw and the caller parses it.
     */
    @POST("share_location")
    Call<ResponseBody> addLocationSession(@Body ShareLocationSessionPost post);

    /**
     * Deletion uses its own route and body type rather than a method parameter.
     */
    @POST("share_location_delete")
    Call<ResponseBody> deleteLocationSession(@Body DeleteLocationSessionPost post);

    /**
     * Sends the Token entity as a JSON body.
     */
    @POST("trackingtoken")
    Call<ResponseBody> postToken(@Body Token token);

    @POST("postqrcode")
    Call<ResponseBody> postQrRaw(@Body QrModel model);

    /**
     * As with controlEngine, the int path value is written as decimal text, so 80 becomes the
     * segment "80".
     */
    @GET("set_speed_limit/set_speed_limit/{username}/{password}/{serial}/{speed_limit}/")
    Call<ResponseBody> SetSpeedLimit(@Path("username") String username,
                                     @Path("password") String password,
                                     @Path("serial") String serial,
                                     @Path("speed_limit") int speed_limit);
    /**
     * The only POST route here with a trailing slash; Retrofit resolves it against the base URL as
     * written, so the slash is part of the requested path.
     */
    @POST("set_temperature/")
    Call<ResponseBody> SetTemperatureLimit(@Body SetTemperatureLimitPost post);
}
