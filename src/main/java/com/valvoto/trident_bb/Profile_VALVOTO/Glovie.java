/*
 * Fetches a list of glovie entries from a web service, shows them in a RecyclerView through
 * Glovie_Adaptor, and deletes an entry once the user confirms it. onViewCreated starts the "data"
 * request. Its success response fills arrayList with one string map per entry and fills the static
 * arrays with each entry's doc_list, keeping both lists in the same index order. The adapter
 * reports a confirmation through comman_Stuff; "y" takes the id at the adapter's pos and sends the
 * delete request, and that request's success removes the same index from both lists. The add
 * button opens AddFile_Glovie through Drawer, and the back key cancels the pending request, resets
 * the chat position preferences and pops the back stack.
 */
package com.valvoto.trident_bb.Profile_VALVOTO;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valvoto.trident_bb.Adaptor_VALVOTO.Glovie_Adaptor;
import com.valvoto.trident_bb.Item_Interface.Comman_Stuff_Interface;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.Network_Volley.AppSingleton;
import com.valvoto.trident_bb.Network_Volley.HttpStringRequest;
import com.valvoto.trident_bb.Network_Volley.IsAdmin;
import com.valvoto.trident_bb.R;
import com.varunest.sparkbutton.SparkButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Glovie extends Fragment implements View.OnClickListener, Comman_Stuff_Interface {

    /**
     * Each key is used twice: to read a field from a glovie_list entry, and as the key for that
     * field in the row map the adapter reads.
     */
    public static final String GlOVIE_TITLE = "Title";
    public static final String GLOVIE_DESC = "Description";
    public static final String GLOVIE_DOC = "isDoc";
    public static final String GLOVIE_ID = "glovie_id";
    /**
     * Under this key the row map holds the entry's doc_list as a JSON string, while arrays holds
     * the same list as a JSONArray.
     */
    public static final String GLOVIE_DOC_ARRAY = "doc_list";
    public static final String GLOVIE_DOC_ID = "glovie_doc_id";


    TextView tvNoGlovie;
    SharedPreferences sharedPreferences;
    IsAdmin isAdmin;
    JSONObject jsonObject;
    ArrayList<HashMap<String, String>> arrayList;
    /**
     * Index i holds the doc_list of row i in arrayList. Because the field is static, every
     * instance shares it, and each onViewCreated replaces it with a fresh list.
     */
    static public ArrayList<JSONArray> arrays;
    RecyclerView rv;
    Glovie_Adaptor glovieAdaptor;
    SparkButton imgAdd;
    /**
     * Holds the most recent request so onDestroyView and the back key can cancel it; each call to
     * services_Webservices replaces it.
     */
    private HttpStringRequest stringRequest;
    /**
     * Of these flags, only editOrNot is written here, set to true just before AddFile_Glovie is
     * shown. Being static, it stays readable after this fragment is replaced.
     */
    public static boolean editOrNot, uploadImages, isPics;
    /**
     * Id of the row chosen for deletion. comman_Stuff sets it before mapData puts it into the
     * delete request.
     */
    private String GlovieId;


    public Glovie() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glovie_valvoto, container, false);
        // The preferences are loaded here because the back-key handler edits them later.
        sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        Drawer.FRAGEMNT_TRANSCATION = "n";
        init_Widgtes(view);
        // Created after the widgets but before onViewCreated, which uses it to show the loader and
        // build request parameters.
        isAdmin = new IsAdmin(getActivity());
        return view;
    }

    private void init_Widgtes(View view) {
        tvNoGlovie = view.findViewById(R.id.tvNoGlovie);
        imgAdd = view.findViewById(R.id.imgBtn_Add);
        imgAdd.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loader so it does not stay on screen after this view is gone.
        isAdmin.showhideLoader(View.GONE);
        // The try also covers the case where no request has been made yet and stringRequest is
        // still null.
        try {
            stringRequest.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Drawer.FRAGEMNT_TRANSCATION = "n";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBtn_Add) {
            // The flag is set before the fragment switch, so it is already true when
            // AddFile_Glovie is created.
            editOrNot = true;
            ((Drawer) getActivity()).getFragment(new AddFile_Glovie(), -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists are rebuilt each time the view is created, because setData_ListView appends
        // to them; keeping old contents would duplicate the rows.
        arrayList = new ArrayList<>();
        arrays = new ArrayList<>();
        rv = view.findViewById(R.id.rv);
        isAdmin.showhideLoader(View.VISIBLE);
        services_Webservices("data");
    }

    @Override
    public void comman_Stuff(String answer) {
        Log.d("json", "comman_Stuff: " + answer);
        // Only "y" (any case) starts a delete; any other answer is logged and ignored.
        if (answer.equalsIgnoreCase("y")) {
            isAdmin.showhideLoader(View.VISIBLE);
            // The id is read before the request is built, because mapData copies GlovieId into the
            // parameters.
            GlovieId = arrayList.get(glovieAdaptor.pos).get(GLOVIE_ID);
            services_Webservices("customergloviedelete");
        }
    }

    /**
     * Glovie services
     *
     * @param data "data" loads the list, anything else deletes the selected glovie
     */
    public void services_Webservices(final String data) {
        HashMap<String, String> hashMap;
        // Only the exact string "data" loads the list; any other value, including a differently
        // cased "Data", sends the delete request.
        if (data.equals("data")) {
            hashMap = mapData("customerglovie");
        } else {
            hashMap = mapData("customergloviedelete");
        }
        stringRequest = new HttpStringRequest("https://service.example/mobile/webservices/final.php?GroupID=31&version=14", hashMap,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The loader is hidden first, so it is already hidden even if parsing
                            // below throws.
                            isAdmin.showhideLoader(View.GONE);
                            jsonObject = new JSONObject(response);
                            Log.d("JSonREsponse", String.valueOf(jsonObject));
                            // Any value other than 1 shows the server's message and leaves the
                            // list unchanged.
                            if (jsonObject.getInt("success") == 1) {
                                if (data.equals("data")) {

                                    // The empty-list label gets the server text here, but
                                    // setData_ListView only makes it visible when no rows came
                                    // back.
                                    tvNoGlovie.setText(jsonObject.getString("glovie_message"));
                                    setData_ListView();
                                } else {
                                    // The row and its documents are removed at the position the
                                    // adapter held when the response arrives, not when the delete
                                    // was confirmed.
                                    arrayList.remove(glovieAdaptor.pos);
                                    arrays.remove(glovieAdaptor.pos);
                                    glovieAdaptor.notifyDataSetChanged();
                                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                isAdmin.showhideLoader(View.GONE);
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("json", "onResponse: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {

                    isAdmin.showhideLoader(View.GONE);
                    NetworkResponse networkResponse = error.networkResponse;
                    // The generic resource message is kept unless there is no network response and
                    // the error class is exactly TimeoutError or NoConnectionError. For example,
                    // an HTTP 500 reply carries a networkResponse, so the generic text is shown.
                    String errorMessage = getActivity().getString(R.string.errorMessage);
                    if (networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    }
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.d("json", "onResponse: failed " + e.getMessage());
                }
            }
        });
        // Caching is off, so each list load and delete goes to the server.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppSingleton.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Map the data accroding to services
     *
     * @param service Glovie services
     * @return the request parameters
     */
    private HashMap<String, String> mapData(final String service) {
        HashMap<String, String> hashMap = new HashMap<>();
        // A list request sends only the function name. Any other service also sends glovie_id, so
        // a delete depends on comman_Stuff having set GlovieId first.
        if (service.equalsIgnoreCase("customerglovie")) {
            hashMap.put("function", service);
        } else {
            hashMap.put("function", service);
            hashMap.put("glovie_id", GlovieId);
        }
        // The map is passed through isAdmin.hashMap_Params, and its return value is what gets
        // sent.
        return isAdmin.hashMap_Params(hashMap);
    }

    /**
     * setting the data into arraylist and fetch the data from json object
     */
    private void setData_ListView() {
        try {
            // Each entry must have all five keys. A missing key throws, which stops the loop:
            // earlier rows stay in the lists, but no adapter is attached.
            JSONArray array = jsonObject.getJSONArray("glovie_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject innerObject = array.getJSONObject(i);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(GlOVIE_TITLE, innerObject.getString(GlOVIE_TITLE));
                hashMap.put(GLOVIE_DESC, innerObject.getString(GLOVIE_DESC));
                hashMap.put(GLOVIE_DOC, innerObject.getString(GLOVIE_DOC));
                hashMap.put(GLOVIE_ID, innerObject.getString(GLOVIE_ID));
                // The doc list is kept both as a string in the row map and as a JSONArray in
                // arrays, at the same index as the row.
                hashMap.put(GLOVIE_DOC_ARRAY, innerObject.getJSONArray(GLOVIE_DOC_ARRAY).toString());
                arrayList.add(hashMap);
                arrays.add(innerObject.getJSONArray(GLOVIE_DOC_ARRAY));
            }
            // The adapter is always created so glovieAdaptor is not null, but it is only attached
            // when there is at least one row.
            glovieAdaptor = new Glovie_Adaptor(getActivity(), arrayList, this);
            if (arrayList.size() != 0) {
                rv.setAdapter(glovieAdaptor);
            } else {
                // With zero entries, the label shows the glovie_message text that onResponse set
                // just before this call.
                tvNoGlovie.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.d("json", "setlistview data: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view must be focusable in touch mode and hold focus, or the key listener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so one back press pops the stack once and
                // not again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        stringRequest.cancel();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Removes the stored chat position and sets its flag to false before
                        // leaving.
                        editor.remove("chatPos");
                        editor.putBoolean("chatPosBoolean", false);
                        editor.commit();
                        getActivity().getSupportFragmentManager().popBackStack();
                        // Returning true consumes the back press, so the activity's own back
                        // handling does not also run.
                        return true;
                    }
                }
                return false;
            }
        });
    }

}
