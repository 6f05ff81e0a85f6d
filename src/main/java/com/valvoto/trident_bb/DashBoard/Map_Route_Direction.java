/*
 * Draws a driving route between two points on a GoogleMap. getDirectionsUrl builds a Directions
 * API request URL, and a DownloadTask given that URL fetches the body on a background thread. It
 * then starts a ParserTask from the UI thread, which turns the JSON into lists of lat/lng maps via
 * DirectionsJSONParser. Back on the UI thread, ParserTask either adds one blue polyline or, when
 * no points came back, zooms the camera to the destination handed to the DownloadTask. Failures at
 * each step are logged and become an empty result rather than a thrown exception.
 */
package com.valvoto.trident_bb.DashBoard;

import static com.google.android.gms.maps.model.JointType.ROUND;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.valvoto.trident_bb.Navigation_Drawer.DirectionsJSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Map_Route_Direction {
    /**
     * Shared with the inner tasks: written by the DownloadTask constructor and read by ParserTask
     * only when no route points are found.
     */
    private LatLng latLngDestination;
    Activity activity;
    GoogleMap googleMap;

    public Map_Route_Direction(FragmentActivity activity, GoogleMap googleMap) {
        this.activity = activity;
        this.googleMap = googleMap;
    }

    /**
     * Coordinates use the default double-to-string form, so origin (12.5, 77.25) gives
     * "origin=12.5,77.25"; travel mode is fixed to driving and the response format to JSON.
     */
    public String getDirectionsUrl(LatLng origin, LatLng dest) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;


        // Sensor and travel mode
        String sensor = "sensor=false";
        String mode = "mode=driving";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters + "&key=YOUR_API_KEY";
        return url;
    }

    /**
     * Returns "" when the request fails, because the exception is logged and swallowed. The finally
     * block closes and releases only what was opened.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // Lines are joined without separators, which the JSON parser accepts because JSON
            // needs no newlines between tokens.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            // Closing here can itself throw IOException, which is why the method declares it;
            // doInBackground catches that as well.
            if (iStream != null) iStream.close();
            if (urlConnection != null) urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Non-static, so each task is created through an outer instance and uses that instance's map
     * and destination field.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        /**
         * The destination is stored on the outer instance as the camera fallback target, and a
         * later task overwrites it for any ParserTask still pending.
         */
        public DownloadTask(LatLng latLngDestnication){
            latLngDestination = latLngDestnication;
            Log.d("json", "DownloadTask: "+latLngDestination);

        }
        @Override
        protected String doInBackground(String... url) {

            // Only url[0] is used; any further URLs are ignored, and an exception from downloadUrl
            // leaves the result as "".
            String data = "";

            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Log.d("json parser dest", result);
                // Parsing runs as a second AsyncTask so the JSON work also stays off the UI
                // thread; it is started from onPostExecute, which runs on the UI thread.
                ParserTask parserTask = new ParserTask();
                parserTask.execute(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each route in the result is a list of maps holding "lat" and "lng" strings, the shape
     * onPostExecute reads back.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = new ArrayList<>();

            try {
                // An empty or malformed response makes this throw, so routes stays empty and
                // onPostExecute falls back to the stored point.
                jObject = new JSONObject(jsonData[0]);
                Log.d("json json object dest", jObject.toString());
                DirectionsJSONParser parser = new DirectionsJSONParser();

                routes = parser.parse(jObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            try {
                Log.d("json hashmap", "" + result);

                ArrayList<LatLng> points = new ArrayList<LatLng>();
                // All routes feed this one PolylineOptions, so at most one polyline is drawn per
                // result.
                PolylineOptions polyLineOptions = new PolylineOptions();

                polyLineOptions.width(15);
                polyLineOptions.color(Color.BLUE);
                polyLineOptions.geodesic(true);
                polyLineOptions.startCap(new RoundCap());
                polyLineOptions.endCap(new RoundCap());
                polyLineOptions.jointType(ROUND);


                // traversing through routes
                for (int i = 0; i < result.size(); i++) {

                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        // A point missing "lat" or "lng" makes parseDouble throw; the outer catch
                        // absorbs it, and neither a polyline nor a camera move happens for that
                        // result.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }
                    polyLineOptions.addAll(points);


                }
                // An empty route list, for example after a failed download, leaves points empty,
                // so the camera zooms to the stored destination at level 16 instead.
                if (points.size() != 0) {
                    googleMap.addPolyline(polyLineOptions);
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngDestination, 16));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
