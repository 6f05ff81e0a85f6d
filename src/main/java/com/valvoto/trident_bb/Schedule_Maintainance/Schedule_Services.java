/*
 * Shows the service schedule for the vehicle whose VIN is kept in shared preferences, and lets the
 * user search that schedule by mileage or by service system. When the view is first created it
 * sends a "motorvin" request. Its reply, handled in update_Response, fills a numbered list of
 * services and the choices of the filter spinner. The filter dialog then sends a second request,
 * and its reply replaces that list with an expandable list grouped by mileage or by system name.
 * getHashmap_Values records "data" or "search" in strWebservice_Data before each request is sent,
 * and that value alone tells the shared callback which reply it is handling.
 */
package com.valvoto.trident_bb.Schedule_Maintainance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvoto.trident_bb.DrawerStuff.Different_Color;
import com.valvoto.trident_bb.DrawerStuff.Keyboard_Close;
import com.valvoto.trident_bb.Login_Stuffs.Music_Clicked;
import com.valvoto.trident_bb.MVP_Pattern.ChildModel;
import com.valvoto.trident_bb.MVP_Pattern.GroupModel;
import com.valvoto.trident_bb.Navigation_Drawer.Check_EditText;
import com.valvoto.trident_bb.Network_Volley.IsAdmin;
import com.valvoto.trident_bb.Network_Volley.Json_Callback;
import com.valvoto.trident_bb.Network_Volley.Json_Response;
import com.valvoto.trident_bb.R;
import com.valvoto.trident_bb.ResellContract.PlanVehcileModel;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Schedule_Services extends Fragment implements AdapterView.OnItemSelectedListener, Json_Callback, View.OnClickListener {

    /**
     * The inflated view is kept across view re-creation, and isView turns true when a kept view is
     * reused so that onViewCreated does not load again; strWebservice_Data holds the mode of the
     * request in flight.
     */
    View view;private String strWebservice_Data = "";boolean isView = false;

    /**
     * Groups built from the latest search reply; they are cleared before each rebuild.
     */
    ArrayList<GroupModel> arrayList;

    private RecyclerView rvServicePlan;
    private Json_Callback json_callback;
    private Schedule_Services_Adaptor schedule_services_adaptor;
    private Schedule_Services_ExpAdaptor servicesExpAdaptor;
    ExpandableListView expandableListView;
    ChildModel childModel;
    private TextView tvFilterService,tvNoservice;
    private TextView tv_VehicleInfo;

    SharedPreferences sharedPreferences;
    /**
     * One map per entry of the "Services" array, keyed by the constants below; the adapter
     * receives this same list object.
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * These keys are used both to read the reply JSON and to index the maps in list; SERVICE_TYPE
     * and SERVICE_ID read the "Systems" entries, the other three read the "Services" entries.
     */
    public static final String SERVICE_TYPE = "Name";
    public static final String SERVICE_NAME = "Indicator";
    public static final String LINK = "Links";
    public static final String SERVICE_ID = "SystemID";
    public static final String DESC = "Description";
    /**
     * Latest reply; the set_ helpers read it from this field rather than taking a parameter.
     */
    JSONObject jsonObject;
    GroupModel groupModel;
    private Spinner spinnerService;
    private ImageView imgBtn_Filter_Service;
    private CardView cvService_Filter,cv_Service;
    /**
     * Spinner entries: the placeholder with ID "-00" first, then one entry per system from the
     * vehicle reply.
     */
    private ArrayList<PlanVehcileModel> list_Filter_Service;
    private TextInputLayout tiMileage;
    private EditText etMileage;
    /**
     * Name and ID of the spinner choice; the ID picks the kind of request and the name is shown in
     * the results header.
     */
    private String strFilter_Service;
    private String strFilter_Service_ID;
    private String strMileage;

    PlanVehcileModel vehcileModel = new PlanVehcileModel();
    private String strVIN = "";
    private AlertDialog alertDialog;
    /**
     * Row of the service list to highlight, written and read by Schedule_Services_Adaptor; -1
     * means no row and is set again on each fresh inflate.
     */
    public static int selectedPosition;
    IsAdmin isAdmin ;
    /**
     * Index in the mileage list of the group nearest the searched mileage, set by closest and used
     * to pick the group to expand.
     */
    private  int int_Closest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and wire the widgets only once, so a fragment coming back from the back stack
        // keeps its lists and state.
        if(view == null) {
            view = inflater.inflate(R.layout.schedule_service, container, false);
            sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            init_Widgets(view);
            isAdmin = new IsAdmin(getActivity());
            selectedPosition = -1;
            // Kept so the anonymous Search listener can pass this fragment as the callback.
            json_callback = this;
            // Created up front so filter_Sort_Dialogue can test isShowing; it is replaced after
            // each dismiss.
            alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).create();
        } else{
            isView = true;
        }
        return view;
    }

    private void init_Widgets(View view) {
        tvNoservice = view.findViewById(R.id.tvNoExpandibleServices);
        tv_VehicleInfo = view.findViewById(R.id.tv_VehicleInfo);
        imgBtn_Filter_Service = view.findViewById(R.id.imgBtn_Filter);
        expandableListView = view.findViewById(R.id.expandableListView);
        rvServicePlan = view.findViewById(R.id.recyclerview);
        tvFilterService = view.findViewById(R.id.tvExpandServices);
        cvService_Filter = view.findViewById(R.id.cv_ServiceFilter);
        cv_Service = view.findViewById(R.id.cv_Service);
        imgBtn_Filter_Service.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when a kept view is reused, so the lists, the placeholder and the request are
        // not repeated.
        if(!isView){
            arrayList = new ArrayList<>();
            list = new ArrayList<>();
            list_Filter_Service = new ArrayList<>();
            // Added before any system so the placeholder sits at position 0 and is the spinner's
            // default choice.
            set_Filter_Service_Fst_Item();
            strVIN = sharedPreferences.getString("vin_Guest","0");
            isAdmin.showhideLoader(View.VISIBLE);
            // getHashmap_Values("data") sets the mode before the call goes out, so the reply takes
            // the vehicle branch of update_Response.
            new Json_Response(getActivity(), isAdmin.getLoaderView(),getHashmap_Values("data")).call_Webservices(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("json", "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("json", "onPause: ");
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.imgBtn_Filter:
                filter_Sort_Dialogue();
                break;
        }
    }

    /**
     * Builds the request parameters and, as a side effect, stores the mode. "data" asks for
     * "motorvin"; any other mode searches by mileage when the placeholder ID "-00" is chosen, or
     * by system with the chosen ID. VIN is added in every case, and the map is passed through
     * IsAdmin.hashMap_Params.
     */
    private HashMap<String, String> getHashmap_Values(String strWebservice_Data) {
        this.strWebservice_Data = strWebservice_Data;
        HashMap<String, String> hashMap = new HashMap<>();
        if(strWebservice_Data.equalsIgnoreCase("data")) {
            hashMap.put("function","motorvin");
        }else{
            // "-00" belongs only to the placeholder, so no system chosen means a mileage search.
            if(strFilter_Service_ID.equalsIgnoreCase("-00")){
                hashMap.put("function","motorservicebymileage");
                hashMap.put("Mileage",strMileage);
            }else{
                hashMap.put("function","motorservicebysystemid");
                hashMap.put("SystemID",strFilter_Service_ID);
            }
        }
        hashMap.put("VIN",strVIN);
        return new IsAdmin(getActivity()).hashMap_Params(hashMap);
    }

    @Override
    public void update_Response(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        if(this.jsonObject != null){
            try {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if(this.jsonObject.getInt("success") == 1){
                    if(strWebservice_Data.equalsIgnoreCase("data")){
                        tv_VehicleInfo.setText(this.jsonObject.getString("Make")+" "+this.jsonObject.getString("Model")+" "+this.jsonObject.getString("Year"));
                        set_RecyclerView_Data();
                        set_Filter_Service_Data();
                    }else{
                        // Switch to results: hide the service list, slide the expandable list in
                        // and show the header card.
                        rvServicePlan.setVisibility(View.GONE);
                        Animation animation =  AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_right);
                        expandableListView.startAnimation(animation);
                        expandableListView.setVisibility(View.VISIBLE);
                        cv_Service.setVisibility(View.VISIBLE);
                        tvNoservice.setVisibility(View.GONE);
                        if(strFilter_Service_ID.equalsIgnoreCase("-00")){
                            // Groups the digits of the typed mileage, for example "45000" becomes
                            // "45,000".
                            String str= new DecimalFormat("#,###,###").format(Double.parseDouble(strMileage));
                            new Different_Color(getActivity()).multiColor_Three(tvFilterService,"Services at: ",str," miles","#000000","#20c0ff");
                        }else{
                            new Different_Color(getActivity()).multiColor(tvFilterService,"Filter type: ",strFilter_Service,"#000000","#20c0ff");
                        }

                        // The header is set first, so it shows even when the reply holds no
                        // groups.
                        setData_ExpandablelistView();

                    }
                }else{
                    Toast.makeText(getActivity(), this.jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    tv_VehicleInfo.setText(this.jsonObject.getString("Make")+" "+this.jsonObject.getString("Model")+" "+this.jsonObject.getString("Year"));

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("json", "update_Response: "+e.getMessage());
            }
        }
    }
    /**
     * Appends one map per service; the adapter is attached only after the loop ends, so an error
     * part-way leaves the list with no adapter.
     */
    private void set_RecyclerView_Data() {
        try {
            JSONArray jsonArray = this.jsonObject.getJSONArray("Services");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(SERVICE_NAME,jsonObject.getString(SERVICE_NAME));
                hashMap.put(LINK,jsonObject.getString(LINK));
                hashMap.put(DESC,jsonObject.getString(DESC));
                list.add(hashMap);
            }

            schedule_services_adaptor = new Schedule_Services_Adaptor(getActivity(),list);
            rvServicePlan.setAdapter(schedule_services_adaptor);

        } catch (Exception e) {
            Log.d("json", "set_Recyler_View: "+e.getMessage());
        }
    }
    /**
     * The ID "-00" set here is the value that getHashmap_Values and update_Response treat as
     * mileage mode.
     */
    private void set_Filter_Service_Fst_Item() {
        vehcileModel.setModel("SELECT SERVICE TYPE");
        vehcileModel.setModelID("-00");
        list_Filter_Service.add(vehcileModel);
    }
    private void set_Filter_Service_Data() {
        try {
            // An absent or empty "Systems" array leaves only the placeholder in the spinner.
            if(jsonObject.has("Systems")) {
                JSONArray jsonArray = this.jsonObject.getJSONArray("Systems");
                if(jsonArray.length() == 0){
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A new instance on each pass, so the entries do not share one object.
                    vehcileModel = new PlanVehcileModel();
                    vehcileModel.setModel(jsonObject.getString(SERVICE_TYPE));
                    vehcileModel.setModelID(jsonObject.getString(SERVICE_ID));
                    list_Filter_Service.add(vehcileModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key of "Applications" becomes a group and its array becomes that group's children. In
     * mileage mode the key is read as a number, labelled for example "15000" as "15,000 mi", and
     * its whole value is stored in intList.
     */
    private void setData_ExpandablelistView() {
        try {
            List<Integer> intList = new ArrayList();
            // arrayList is only non-empty after an earlier build, which also created
            // servicesExpAdaptor, so the old adapter is told of the clearing.
            if (arrayList.size() > 0) {
                arrayList.clear();
                servicesExpAdaptor.notifyDataSetChanged();
            }

            for (int i = 0; i < jsonObject.getJSONObject("Applications").length(); i ++ ){

                JSONObject jsonApplications = jsonObject.getJSONObject("Applications");
                ArrayList<ChildModel> childModelArrayList = new ArrayList<>();
                String str;
                if(strFilter_Service_ID.equalsIgnoreCase("-00")){
                    str = new DecimalFormat("#,###,###").format(Double.parseDouble(jsonApplications.names().getString(i)))+" mi";
                    // One mileage per group, so an index into intList is also a group index.
                    intList.add((int) Double.parseDouble(jsonApplications.names().getString(i)));
                }else{
                    str = jsonApplications.names().getString(i);
                }
                groupModel = new GroupModel();
                groupModel.setMiles(str);
                JSONArray jsonArray = jsonApplications.getJSONArray(jsonApplications.names().getString(i));

                for (int j = 0; j < jsonArray.length(); j ++ ){

                    JSONObject jsonApplication = jsonArray.getJSONObject(j);
                    childModel = new ChildModel();
                    // DisplayName goes to the child's refill text and SystemName to its rotate
                    // text, which is blank when the key is missing.
                    childModel.setRefill(jsonApplication.getString("DisplayName"));
                    if(jsonApplication.has("SystemName")){
                    childModel.setRotate(jsonApplication.getString("SystemName"));
                    }else{
                        childModel.setRotate("");
                    }
                    childModelArrayList.add(childModel);

                }

                groupModel.setChild(childModelArrayList);
                arrayList.add(groupModel);

            }
                // Serialising to JSON and back gives the adapter its own copy of the groups, apart
                // from arrayList, which the next search clears.
                Gson gson = new Gson();
                String groupsJson = gson.toJson(arrayList);

                Type groupListType = new TypeToken<ArrayList<GroupModel>>() {
                }.getType();
                ArrayList<GroupModel> groupModelArrayList = gson.fromJson(groupsJson, groupListType);

                servicesExpAdaptor = new Schedule_Services_ExpAdaptor(getActivity(), groupModelArrayList);

            // An empty result attaches no adapter and shows the "no services" text in place of the list.
            if(servicesExpAdaptor.getGroupCount() != 0) {
                expandableListView.setAdapter(servicesExpAdaptor);
            }else{
                expandableListView.setVisibility(View.GONE);
                tvNoservice.setVisibility(View.VISIBLE);
            }
            // Only mileage searches fill intList. The logging call is where closest runs and sets
            // int_Closest, so it must come before expandGroup. For example, 16000 typed with
            // groups 15000 and 30000 gives differences 1000 and 14000, so group 0 is expanded.
            if(intList.size() > 0){
            Log.d("json", "setData_ExpandablelistView:closest "+closest(Integer.parseInt(strMileage),intList));
            expandableListView.expandGroup(int_Closest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the element nearest num and records its index in int_Closest. The strict comparison
     * keeps the first element on a tie: 20000 against 15000 and 25000 gives 15000 at index 0. An
     * empty list returns num and leaves int_Closest unchanged.
     */
    public int closest(int num, List<Integer> arr) {
        // diff starts at the largest int so that the first element always replaces it.
        int curr = num, diff = Integer.MAX_VALUE;
        Log.d("json", "closest: "+diff);
        for (int index = 0; index < arr.size(); index++) {
            int newdiff = Math.abs(arr.get(index) - num);
            Log.d("json", "closest:diff "+newdiff);
            if (newdiff < diff) {
                diff = newdiff;
                curr = arr.get(index);
                int_Closest = index;
                Log.d("json", "closest:closest "+curr+" "+index);
            }
        }
        return curr;
    }
    /**
     * Opens the filter dialog only when it is not already showing. Each opening inflates a fresh
     * layout and binds the spinner again to list_Filter_Service, so choices loaded since the last
     * opening appear.
     */
    public void filter_Sort_Dialogue() {
        if(!alertDialog.isShowing()){
            LayoutInflater inflate = getActivity().getLayoutInflater();
            View view = inflate.inflate(R.layout.schedule_service_dialogue, null);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            View titleView = inflate.inflate(R.layout.dialogue_titleview, null);
            alertDialog.setCustomTitle(titleView);
            TextView tvDialogueTitle = titleView.findViewById(R.id.tvDialogueTitle);
            tvDialogueTitle.setText("Search Filters");
            spinnerService = view.findViewById(R.id.spinnerService);
            etMileage = view.findViewById(R.id.et_Mileage);
            tiMileage = view.findViewById(R.id.ti_Mileage);
            spinnerService.setOnItemSelectedListener(this);
            ProgressBar pbShopDiloague = view.findViewById(R.id.pbShopDiloague);
            setSpinnerService();

            Button btnSearch = view.findViewById(R.id.btnSearch_ShopingDilaogue);
            Button btnClose_shop_dialogue = view.findViewById(R.id.btnClose_Shop_Dialogue);

            btnClose_shop_dialogue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        new Music_Clicked(getActivity()).playSound(R.raw.all_button_press);

                        // The keyboard is closed 200 ms later, after the dismiss below has run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new Keyboard_Close(getActivity()).keyboard_Close_Down();
                            }
                        },200);

                        alertDialog.dismiss();
                        // A fresh dialog replaces the dismissed one, so the next opening starts
                        // from an empty dialog.
                        alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).create();

                }
            });
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Music_Clicked(getActivity()).playSound(R.raw.all_button_press);
                    // Read before the check, so the mileage request uses the text as typed.
                    strMileage = etMileage.getText().toString();
                    // The search is blocked only when the mileage field fails its check and the
                    // placeholder is still chosen; with a system chosen, mileage is not needed.
                    if(!new Check_EditText(getActivity()).checkUserame(etMileage,tiMileage,"Please type here") && strFilter_Service_ID.equalsIgnoreCase("-00")){
                        Toast.makeText(getActivity(), "Please select service from filter", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isAdmin.showhideLoader(View.VISIBLE);
                    // getHashmap_Values("search") sets the mode before the call, so the reply
                    // takes the results branch; json_callback is used because this here is the
                    // click listener.
                    new Json_Response(getActivity(), isAdmin.getLoaderView(),getHashmap_Values("search")).call_Webservices(json_callback);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Keyboard_Close(getActivity()).keyboard_Close_Down();
                        }
                    },200);
                    alertDialog.dismiss();
                    alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).create();
                }
            });

            // The window animation is set before show so that it applies to this opening.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            alertDialog.show();
        }
    }
    private void setSpinnerService() {
        try {

            // The spinner labels each entry with the toString of PlanVehcileModel.
            ArrayAdapter<PlanVehcileModel> arrayAdapter = new ArrayAdapter<PlanVehcileModel>(getActivity(), android.R.layout.simple_spinner_item, list_Filter_Service);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerService.setAdapter(arrayAdapter);

        } catch (Exception e) {
            Log.d("json_error", e.getMessage());
            e.printStackTrace();
        }
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.spinnerService:
                // Both values are taken from the chosen model; the ID drives the next request and
                // the name goes into the header.
                strFilter_Service_ID = ((PlanVehcileModel)parent.getSelectedItem()).getModelID();
                strFilter_Service = ((PlanVehcileModel)parent.getSelectedItem()).getModel();
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the shared loader when the view is torn down, because a request still running may
        // have left it visible.
        isAdmin.showhideLoader(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and focused to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's down event is handled and consumed; all other keys pass
                // through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // With the service list showing, back leaves the fragment; otherwise search
                    // results are showing, so back brings the service list back instead.
                    if(rvServicePlan.isShown()){
                        getActivity().getSupportFragmentManager().popBackStack();
                    }else{
                    Animation animation =  AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_right);
                    rvServicePlan.startAnimation(animation);
                    rvServicePlan.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                    cv_Service.setVisibility(View.GONE);
                    tvNoservice.setVisibility(View.GONE);
                    }
                    return true;

                }
                return false;
            }
        } );

    }
}
