/*
 * Turns a Directions response into plain coordinate lists. parse walks routes, legs and steps in
 * order and appends each step's decoded points to one path per route, while decodePoly turns one
 * encoded polyline string into latitude and longitude pairs. Missing keys make the JSON getters
 * throw JSONException to the caller.
 */
package com.valvoto.trident_bb.Navigation_Drawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a Directions answer: a list per route of its points {"lat", "lng"}, decoded from the
 * encoded polyline of every step of every leg.
 */
public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < jLegs.length(); j++) {
                JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    // Coordinates are stored as strings from Double.toString, so readers must
                    // parse them back.
                    for (double[] point : decodePoly(polyline)) {
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("lat", Double.toString(point[0]));
                        hm.put("lng", Double.toString(point[1]));
                        path.add(hm);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    //Encoded polyline: each value a zig-zag signed delta of 1e-5 degrees in 5-bit chunks
    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int n = 0; n < 2; n++) {
                int b, shift = 0, result = 0;
                do {
                    // Each character carries 5 bits offset by 63; a chunk of 0x20 or more means
                    // another chunk follows, and a string that ends mid-value makes charAt throw.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zig-zag sign: an odd result is negative, so 3 becomes ~1 = -2 and 4 becomes 2.
                delta[n] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // Deltas accumulate, so the point is the running total over 1E5: totals of 3850000 and
            // -12020000 give 38.5 and -120.2.
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
