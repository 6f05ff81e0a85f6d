/*
 * Runs Map_Route_Direction under Robolectric against a local HttpServer that answers each download
 * with the current answer text. The GoogleMap and the camera-update factory are replaced by
 * proxies that record each call by name. Each case sets answer, runs a DownloadTask and idles the
 * main looper, then checks which map calls were made: one polyline through every step's points
 * when a route exists, or a camera move onto the destination when none does.
 */
package com.valvoto.trident_bb.DashBoard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.*;
import com.google.android.gms.maps.internal.*;
import com.google.android.gms.maps.model.*;
import com.sun.net.httpserver.HttpServer;
import com.valvoto.trident_bb.Navigation_Drawer.DirectionsJSONParser;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class Map_Route_DirectionTest {
    /**
     * Insertion order is kept, so keySet lists calls in first-call order; a repeated name keeps
     * its first place but holds its latest arguments.
     */
    private final Map<String, Object[]> calls = new LinkedHashMap<>();
    private final LatLng dest = new LatLng(3.5, 4.5);
    private final double[][] a = {{38.5, -120.2}, {40.7, -120.95}}, b = {{43.252, -126.453}};
    private String answer;
    private HttpServer server;
    private Map_Route_Direction route;

    /** Records the arguments of each call by name. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.put(method.getName(), args);
            // Returning another recorder for interface-typed results lets chained calls go on,
            // such as the camera update that is then passed to moveCamera; every other call
            // returns null.
            return method.getReturnType().isInterface() ? recorder(method.getReturnType()) : null;
        }));
    }

    /** A leg whose steps hold these polylines, encoded here. */
    private static String leg(double[][]... polylines) {
        // Keys are left unquoted, as in {steps:[...]}, which org.json accepts.
        StringJoiner steps = new StringJoiner(",", "{steps:[", "]}");
        for (double[][] points : polylines) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < points.length * 2; i++) {
                // Each coordinate is scaled by 1e5, rounded, and written as its difference from
                // the same coordinate of the previous point, with the first point taken as is. For
                // example, going from 38.5 to 40.7 gives 4070000 - 3850000 = 220000.
                long d = Math.round(points[i / 2][i % 2] * 1e5) - (i < 2 ? 0 : Math.round(points[i / 2 - 1][i % 2] * 1e5));
                // The delta is doubled, and bit-inverted when negative (-75000 becomes 149999). It
                // is then written five bits at a time from the low end, with 0x20 set on every
                // chunk except the last and 63 added to each. For example, 440000 splits into 0,
                // 22, 13, 13 and becomes "_ulL".
                for (d = d < 0 ? ~(d << 1) : d << 1; d >= 0x20; d >>= 5)
                    s.append((char) ((0x20 | d & 0x1f) + 63));
                s.append((char) (d + 63));
            }
            // JSONObject.quote escapes any backslash or quote character that the encoding
            // produces.
            steps.add("{polyline:{points:" + JSONObject.quote(s.toString()) + "}}");
        }
        return steps.toString();
    }

    @Before
    public void setUp() throws Exception {
        CameraUpdateFactory.zza(recorder(ICameraUpdateFactoryDelegate.class)); // as MapsInitializer does
        route = new Map_Route_Direction(Robolectric.setupActivity(FragmentActivity.class), new GoogleMap(recorder(IGoogleMapDelegate.class)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends no body at all, which is how the empty answer is served; for
            // the ASCII answers used here, character count equals byte count.
            exchange.sendResponseHeaders(200, answer.isEmpty() ? -1 : answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
        // background work runs at once; results still come through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void run(String json) {
        answer = json;
        route.new DownloadTask(dest).execute("http://127.0.0.1:" + server.getAddress().getPort());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRouteIsDrawnAsOnePolylineThroughItsPoints() {
        assertEquals("https://maps.googleapis.com/maps/api/directions/json?origin=1.5,2.5&destination=3.5,4.5&sensor=false&mode=driving&key=YOUR_API_KEY",
                route.getDirectionsUrl(new LatLng(1.5, 2.5), dest));
        // Two legs: the first with steps a then b, the second with a again.
        run("{routes:[{legs:[" + leg(a, b) + "," + leg(a) + "]}]}");
        assertEquals("[addPolyline]", calls.keySet().toString());
        PolylineOptions line = (PolylineOptions) calls.get("addPolyline")[0];
        LatLng a0 = new LatLng(38.5, -120.2), a1 = new LatLng(40.7, -120.95);
        // Points are flattened in leg-then-step order with repeats kept, giving a0, a1, b0, a0,
        // a1.
        assertEquals(List.of(a0, a1, new LatLng(43.252, -126.453), a0, a1), line.getPoints());
        assertEquals(Color.BLUE, line.getColor());
        assertEquals(15, line.getWidth(), 0);
        assertTrue(line.isGeodesic() && line.getStartCap() instanceof RoundCap);
    }

    @Test
    public void noRouteOrNoAnswerCentresOnTheDestination() {
        run("{routes:[]}");
        // The exact key list shows that no polyline was added.
        assertEquals("[newLatLngZoom, moveCamera]", calls.keySet().toString());
        assertArrayEquals(new Object[] {dest, 16f}, calls.get("newLatLngZoom"));
        calls.clear();
        run("");
        assertEquals("[newLatLngZoom, moveCamera]", calls.keySet().toString());
        calls.clear();
        // With the server stopped the connection fails, and the same fallback is expected.
        server.stop(0);
        run("{routes:[]}");
        assertEquals("[newLatLngZoom, moveCamera]", calls.keySet().toString());
    }

    @Test
    public void parserKeepsEachRouteApart() throws Exception {
        List<List<HashMap<String, String>>> routes = new DirectionsJSONParser().parse(new JSONObject("{routes:[{legs:[" + leg(a) + "]},{legs:[" + leg(b) + "]}]}"));
        assertEquals(2, routes.size());
        // Route 0 holds a's two points as maps of strings, so a1's longitude reads "-120.95".
        assertEquals(2, routes.get(0).size());
        assertEquals("-120.95", routes.get(0).get(1).get("lng"));
        assertEquals(1, routes.get(1).size());
        assertEquals("43.252", routes.get(1).get(0).get("lat"));
    }
}
