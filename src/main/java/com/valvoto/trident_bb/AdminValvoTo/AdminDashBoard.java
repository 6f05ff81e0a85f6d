/*
 * Admin dashboard fragment hosted by the Drawer_Admin activity, which it casts to on every use. On
 * first creation it inflates and caches its layout, resets a few preference values, shows any
 * pending push message and makes sure a headless permissions fragment exists; onViewCreated then
 * posts an "adminhome" request whose answer fills the feature-flag fields, rebuilds the drawer's
 * link menu and shows the enabled buttons. Clicks either open another fragment through the
 * activity, or write video flags to shared preferences and go through the permission check, whose
 * callback picks the video screen. The redeem-code dialog's text arrives in sendlink and goes out
 * as an "adminentercode" request. While resumed, a broadcast refreshes the pending-jobs banner
 * from the stored count, and Back finishes the activity.
 */
package com.valvoto.trident_bb.AdminValvoTo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valvoto.trident_bb.AdminValvoTo.Admin_Chat.Admin_MainChat;
import com.valvoto.trident_bb.Alert_Dialogue.One_EditTextDialogue;
import com.valvoto.trident_bb.Ancillary_Coverages.Send_CustomerLink;
import com.valvoto.trident_bb.CommanStuff.IsService_Running;
import com.valvoto.trident_bb.DrawerStuff.Drawer_Admin;
import com.valvoto.trident_bb.FireBase_Config.PushNotification_Service;
import com.valvoto.trident_bb.FireBase_Config.Show_Push_Notification;
import com.valvoto.trident_bb.Guest_Role.Guest_More_Products;
import com.valvoto.trident_bb.Login_Stuffs.CircleDrawable;
import com.valvoto.trident_bb.Login_Stuffs.Music_Clicked;
import com.valvoto.trident_bb.Network_Volley.AppSingleton;
import com.valvoto.trident_bb.Network_Volley.HttpStringRequest;
import com.valvoto.trident_bb.Network_Volley.IsAdmin;
import com.valvoto.trident_bb.Permission_Granted.PermissionsFragment;
import com.valvoto.trident_bb.R;
import com.valvoto.trident_bb.Video_Create.Job_Pending.Admin_Job_Pending;
import com.valvoto.trident_bb.Video_Create.TwoWays_Videos.TwoWays_Search;
import com.valvoto.trident_bb.Video_Create.Video_List;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the permission result through permissionListnerGranted; sendlink stores its text as the
 * redeem code and posts the redeem request.
 */
public class AdminDashBoard extends Fragment implements View.OnClickListener, Send_CustomerLink, PermissionsFragment.PermissionListner{


    /**
     * Set when onCreateView hands back the cached view, so onViewCreated does not reload; once
     * true it stays true for this instance.
     */
    boolean isView = false;
    //----------Button----------------
    Button btnAddmoreProducts, btnTwoWay;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;

    Button btnServiceVideo, btnRedeem, btnClaim;
    Button btnYourChat, btnRedeemCode;
    //---------ImageVIew----------------
    ImageView  imgDealerLogo;

    //----------Strings----------------
    private PermissionsFragment permissionsFragment;
    private String stralertDialogue;
    private RippleBackground rippleBackground;
    private String strClaimProduct, strRedeemCode;
    /**
     * Public preference keys written in onClick; VIDEO_TOTAL holds "videototal", the same key the
     * dashboard response writes and pendingJob_Show_hide reads.
     */
    public static final String Is2WAYS_VIDEOS = "is2wayvideos";
    public static final String CLAIM_PRODUCT = "claim_product";

    public static final String VIDEO_TOTAL = "videototal";
    /**
     * Flags and values from the "adminhome" answer, where "1" means enabled; they stay null until
     * the first successful answer.
     */
    private String strPendingvideo_count, strRedemption, strReferralSalePerson, strTwoWaysVideos;
    private String strUserChatEnable, strUserServiceVideoEnable, strReferralCount, strDealerLogo, strVSC_Enable;

    //------------TextView---------------
    private TextView tvJobPending,tvPendingJobNew;
    //------------Layout----------------
    private LinearLayout layoutVideo;
    //============OtherClasses==========
    IsAdmin isAdmin;
    //----------JSon------------
    private JSONArray jsonArray;
    private JSONObject jsonObject;
    private HttpStringRequest stringRequest;
    private SharedPreferences sharedPreferences;
    private ImageView imgToolbar,imgHeader;
    /**
     * Kept across onCreateView calls, so the inflated layout and the state of its widgets survive
     * when the fragment is shown again.
     */
    View view;
    /**
     * viewClicked holds the last clicked view so permissionListnerGranted can choose where to go.
     */
    private View viewHeader,viewClicked;
    private NavigationView navigationView;

    /**
     * A new receiver is built on every onResume and is the one onPause unregisters.
     */
    private BroadcastReceiver updateUIReciver;

    public AdminDashBoard() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // First creation only: everything below runs once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.admin_dashboard, container, false);
            sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            ((Drawer_Admin) getActivity()).strBack = "dash";

            System.out.println(sharedPreferences.getString("user_id", null) + " " + sharedPreferences.getString("pcp_user_id", null) + " " + sharedPreferences.getString("user_cizacl_role_id", null));

            isAdmin = new IsAdmin(getActivity());
            init_Widgets(view);

            ((Drawer_Admin) getActivity()).btnTempSave.setVisibility(View.GONE);
            ((Drawer_Admin) getActivity()).btnAddContract.setVisibility(View.VISIBLE);
            ((Drawer_Admin) getActivity()).btnlogoutAdmin.setVisibility(View.VISIBLE);
            ((Drawer_Admin) getActivity()).btnTempListing.setVisibility(View.VISIBLE);

            // Resets these values on each fresh dashboard; commit writes them synchronously before
            // the code goes on.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("temp", false);
            editor.putString("id", "");
            editor.putString("tempback", "1");
            editor.commit();

            ((Drawer_Admin) getActivity()).tvAdminRef_Count.setText(sharedPreferences.getString("ReferralUnreadCount", null));

            // Runs before any showhideLoader call in this fragment, including the one in
            // onViewCreated.
            isAdmin.setLoader();

            try {
                // "-00" marks that no push message is waiting; writing it back after the dialog
                // means the message is shown only once.
                if (!sharedPreferences.getString("push_notify", "-00").equals("-00")) {
                    new Show_Push_Notification(getActivity()).notificationDialogue();
                    sharedPreferences.edit().putString("push_notify", "-00").commit();
                }
            } catch (NullPointerException e) {
                Log.d("json", "Drawer StrNotify is null");
            }

            // The headless fragment is found by its tag, so coming back to the dashboard reuses it
            // instead of adding a second one.
            if ((permissionsFragment = (PermissionsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("permissions")) == null) {
                permissionsFragment = new PermissionsFragment();
                getActivity().getSupportFragmentManager().beginTransaction().add(permissionsFragment, "permissions").commit();
            }



        } else {
            // Cached view reused: the flag stops onViewCreated from calling the web service again.
            isView = true;
        }


        return view;
    }


    //--------------------------init_Widgets()-----------------
    private void init_Widgets(View view) {
        // navigationView and the toolbar icon come from the activity's layout, not this
        // fragment's, so the host must contain these ids.
        navigationView = getActivity().findViewById(R.id.navigationView);
        rippleBackground = view.findViewById(R.id.content);
        // Header at index 0 holds the image that setView_Data fills with the dealer logo.
        viewHeader = navigationView.getHeaderView(0);
        imgHeader = viewHeader.findViewById(R.id.img_Header);
        imgToolbar = getActivity().findViewById(R.id.appMainIcon);
        //----------------Buttons------------------

        btnRedeem = view.findViewById(R.id.btnAdminDashhBoard_Redeem);
        btnAddmoreProducts = view.findViewById(R.id.btnAdminDashhBoard_AddMoreP);
        btnServiceVideo = view.findViewById(R.id.btnAdminDashhBoard_Video);
        btnRedeemCode = view.findViewById(R.id.btnAdminDashhBoard_RedeemCode);
        btnClaim = view.findViewById(R.id.btnAdminDashhBoard_ClaimProduct);
        btnYourChat = view.findViewById(R.id.btnAdminDashhBoard_Chats);
        btnTwoWay = view.findViewById(R.id.btnAdminDashhBoard_Twoway);


        //------------TextView------------
        tvJobPending = view.findViewById(R.id.tvAdminDashhBoard_PendingJob);
        tvPendingJobNew = view.findViewById(R.id.tvAdminDashhBoard_PendingJobNew);
        //--------------Layout------------------

        layoutVideo = view.findViewById(R.id.layoutAdminDashBoard_Video);
        //---------------Listners-------------------------
        imgDealerLogo = view.findViewById(R.id.imgAdminDashBoard);
        // Every button and the pending-jobs banner share onClick, which tells them apart by view
        // id.
        btnRedeem.setOnClickListener(this);
        btnAddmoreProducts.setOnClickListener(this);
        btnServiceVideo.setOnClickListener(this);
        btnYourChat.setOnClickListener(this);
        btnTwoWay.setOnClickListener(this);
        btnRedeemCode.setOnClickListener(this);
        btnClaim.setOnClickListener(this);
        tvPendingJobNew.setOnClickListener(this);


        ///----------Set Drawable-------
        tvJobPending.setBackground(new CircleDrawable(ContextCompat.getColor(getActivity(), R.color.white)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: shows the loader and asks for the dashboard data, tagged "data".
        if (!isView) {
            isAdmin.showhideLoader(View.VISIBLE);
            services_Webservices("data");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("json", "onResume: ");
        // Restarts the push service with the activity's intent if it has stopped.
        if (!(new IsService_Running(getActivity()).isMyServiceRunning(PushNotification_Service.class))) {
            getActivity().startService(((Drawer_Admin) getActivity()).intentPush);

        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hello.action");
        updateUIReciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Log.d("json", "onReceive: ");
                // Shows the pending-jobs banner again using the count now stored in preferences.
                pendingJob_Show_hide();

            }
        };
        // Registered in onResume and unregistered in onPause, so the receiver is live only while
        // the fragment is resumed. Both calls must stay paired, or the receiver is either
        // registered twice or never unregistered.
        getActivity().registerReceiver(updateUIReciver, intentFilter);

    }

    @Override
    public void onPause() {

        Log.d("json", "onPause: ");
        super.onPause();

        getActivity().unregisterReceiver(updateUIReciver);
    }

    @Override
    public void onClick(View view) {

        // Every click plays the button sound before it is handled.
        new Music_Clicked(getActivity()).playSound(R.raw.all_button_press);
        viewClicked = view;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (view.getId()) {
            case R.id.btnAdminDashhBoard_Redeem:
                ((Drawer_Admin) getActivity()).getFragment(new AdminHome(), -1);

                break;
            case R.id.btnAdminDashhBoard_AddMoreP:
                ((Drawer_Admin) getActivity()).getFragment(new Guest_More_Products(), -1);

                break;
            case R.id.btnAdminDashhBoard_Chats:
                ((Drawer_Admin) getActivity()).getFragment(new Admin_MainChat(), -1);

                break;
            case R.id.btnAdminDashhBoard_Video:
                // This putString is saved by the commit on the next line, since both go through
                // the same editor; the count is null if no answer has arrived yet. CLAIM_PRODUCT
                // is not touched here, so it keeps its last value.
                editor.putString(VIDEO_TOTAL, strPendingvideo_count);
                editor.putBoolean(Is2WAYS_VIDEOS, false).commit();
                // The listener is set before the check so the granted callback reaches this
                // fragment.
                permissionsFragment.setPermissionListner(this);
                permissionsFragment.isPermissionGranted();

                break;
            case R.id.btnAdminDashhBoard_RedeemCode:
                new One_EditTextDialogue(getActivity(), this).alert_Dialogue("Redeem Code", "Redeem", "Enter Redeem Code");

                break;
            case R.id.btnAdminDashhBoard_Twoway:

                // Saved together with CLAIM_PRODUCT by the commit on the next line.
                editor.putBoolean(Is2WAYS_VIDEOS, true);
                editor.putBoolean(CLAIM_PRODUCT, false).commit();
                permissionsFragment.setPermissionListner(this);
                permissionsFragment.isPermissionGranted();
                break;
            case R.id.btnAdminDashhBoard_ClaimProduct:
                editor.putBoolean(Is2WAYS_VIDEOS, false);
                editor.putBoolean(CLAIM_PRODUCT, true).commit();
                permissionsFragment.setPermissionListner(this);
                permissionsFragment.isPermissionGranted();
                break;
            case R.id.tvAdminDashhBoard_PendingJobNew:
                ((Drawer_Admin) getActivity()).getFragment(new Admin_Job_Pending(), -1);
                break;
        }
    }

    @Override
    public void permissionListnerGranted() {
        // Only Claim Product opens TwoWays_Search; Service Video and Two Way both open Video_List,
        // which differ only by the Is2WAYS_VIDEOS value saved in onClick before the check.
        if(viewClicked.getId()==R.id.btnAdminDashhBoard_ClaimProduct){
            ((Drawer_Admin) getActivity()).getFragment(new TwoWays_Search(), -1);

        }else{
            ((Drawer_Admin) getActivity()).getFragment(new Video_List(), -1);

        }

    }

    @Override
    public void sendlink(String strEmail) {



        // Stored in a field because services_Webservices reads the code from there when the
        // request kind is "alert".
        stralertDialogue = strEmail;
        isAdmin.showhideLoader(View.VISIBLE);
        services_Webservices("alert");
    }

    //------------------services_Webservices()-------------
    private void services_Webservices(final String strData) {
        HashMap<String, String> map = new HashMap<>();
        // "alert" sends the redeem code; any other value, such as "data" from onViewCreated, asks
        // for the dashboard data.
        if (strData.equalsIgnoreCase("alert")) {

            map.put("function", "adminentercode");
            map.put("RedeemCode", stralertDialogue);
        } else {
            map.put("function", "adminhome");

        }
        // Every request carries the stored user, role and token values; a missing preference goes
        // as null.
        map.put("user_id", sharedPreferences.getString("user_id", null));
        map.put("pcp_user_id", sharedPreferences.getString("pcp_user_id", null));
        map.put("role_id", sharedPreferences.getString("user_cizacl_role_id", null));
        map.put("auth_token", sharedPreferences.getString("auth_token", null));
        // String concatenation turns a null token into the text "null" rather than leaving it
        // null.
        map.put("regid", "" + FirebaseInstanceId.getInstance().getToken());
        // Only the parameter names are logged so the auth token stays out of the log
        Log.d("json params", map.keySet().toString());

        stringRequest = new HttpStringRequest("https://dealer-portal.example/mobile/webservices/final.php?GroupID=31&version=14", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isAdmin.showhideLoader(View.GONE);
                try {

                    jsonObject = new JSONObject(response);
                    Log.d("JSonREsponse", String.valueOf(jsonObject));
                    // Only success equal to 1 counts; otherwise the server's message is shown.
                    if (jsonObject.getInt("success") == 1) {
                        // Only the "data" request reads the flags; a successful redeem just shows
                        // the server's message.
                        if (strData.equalsIgnoreCase("data")) {

                            strDealerLogo = jsonObject.getString("DealerLogo");
                            strUserChatEnable = jsonObject.getString("UserChatEnable");
                            strUserServiceVideoEnable = jsonObject.getString("UserServiceVideoEnable");
                            strVSC_Enable = jsonObject.getString("UserVscEnable");
                            strReferralSalePerson = jsonObject.getString("EnableReferralSalePerson");
                            strPendingvideo_count = jsonObject.getString("pendingvideo_count");
                            strRedemption = jsonObject.getString("EnableServiceRedemption");
                            strTwoWaysVideos = jsonObject.getString("Sales_Person_Video");
                            strReferralCount = jsonObject.getString("ReferralUnreadCount");
                            strRedeemCode = jsonObject.getString("RedeemCodeEnable");
                            strClaimProduct = jsonObject.getString("EnableClaimProduct");

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // The raw link array is saved under "menu_Array", next to the logo and
                            // the pending count.
                            editor.putString("menu_Array", jsonObject.getJSONArray("dealerexturl").toString());
                            editor.putString("app_logo_dialogue", strDealerLogo);
                            editor.putString("videototal", strPendingvideo_count);
                            editor.commit();

                            // setView_Data must run after the fields above are set, since it reads
                            // each of them.
                            hideshow_Search_menu();
                            Menu_Add(jsonObject);
                            setView_Data();


                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Log.d("json", e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isAdmin.showhideLoader(View.GONE);

                try {
                    NetworkResponse networkResponse = error.networkResponse;
                    String message = getActivity().getString(R.string.errorMessage);
                    // The timeout and no-connection texts apply only when no HTTP response came
                    // back; a server error status keeps the generic message.
                    if (networkResponse == null) {
                        // getClass().equals matches the exact class, so subclasses of these errors
                        // get the generic message.
                        if (error.getClass().equals(TimeoutError.class)) {
                            message = "Request timeout";

                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            message = "Failed to connect server";
                        }
                    }

                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();


                } catch (NullPointerException e) {
                }
            }
        });


        // Caching is off, so each call goes to the network.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppSingleton.getInstance().addToRequestQueue(stringRequest);
    }

    //------------------hideshow_Search_menu()--------------
    private void hideshow_Search_menu() {
        // Hides the drawer item at position 1 after each dashboard load.
        navigationView.getMenu().getItem(1).setVisible(false);
    }

    private void setView_Data() {
        Log.d("json",strDealerLogo);
        // An empty logo is loaded as null, which shows the placeholder; Picasso refuses an empty path.
        String logo = strDealerLogo.trim().isEmpty() ? null : strDealerLogo;
        Picasso.with(getActivity()).load(
                logo).placeholder(R.drawable.dealer_logo).into(imgDealerLogo);

        Picasso.with(getActivity()).load(
                logo).placeholder(R.drawable.ico_user).into(imgHeader);
        ((Drawer_Admin)getActivity()).tvAdminRef_Count.setText(strReferralCount);
        // Each flag only ever turns its control on; a value other than "1" leaves the visibility
        // as it was.
        if (strRedemption.equals("1")) {
            btnRedeem.setVisibility(View.VISIBLE);

        }
        if (strUserChatEnable.equals("1")) {
            btnYourChat.setVisibility(View.VISIBLE);

        }
        // Reads "videototal", which the commit in onResponse wrote before this call.
        pendingJob_Show_hide();
            if (strVSC_Enable.equals("1")) {
                btnAddmoreProducts.setVisibility(View.VISIBLE);

            }
        if (strTwoWaysVideos.equals("1")) {
            btnTwoWay.setVisibility(View.VISIBLE);

        }
        if (strReferralSalePerson.equals("1")) {
            ((Drawer_Admin) getActivity()).layout_AdminSalesChat.setVisibility(View.VISIBLE);

        }
        if (strRedeemCode.equals("1")) {
            btnRedeemCode.setVisibility(View.VISIBLE);

        }
        if (strClaimProduct.equals("1")) {
            btnClaim.setVisibility(View.VISIBLE);

        }



    }

    //---------------pendingJob_Show_hide()------------
    private void pendingJob_Show_hide() {
        // The flag is null until the first dashboard answer, when a broadcast may already arrive.
        if ("1".equals(strUserServiceVideoEnable)) {


            // The banner appears when the stored count is not "0", with "0" used when none is
            // stored; a stored "3" gives "You have 3 pending jobs. Click here to review them".
            if (!sharedPreferences.getString("videototal", "0").equals("0")) {
                rippleBackground.startRippleAnimation();
                new Music_Clicked(getActivity()).playSound(R.raw.xp_point);
                tvPendingJobNew.setVisibility(View.VISIBLE);
                tvPendingJobNew.setText("You have " + sharedPreferences.getString("videototal", "0") + " pending jobs. Click here to review them");
            }

            // The badge shows the count from the last answer, while the banner uses the stored
            // preference value.
            tvJobPending.setText(strPendingvideo_count);
            layoutVideo.setVisibility(View.VISIBLE);
        }
    }

    //---------------Menu_Add()-------------------
    public void Menu_Add(JSONObject jsonObject) {
        try {

            // m and navigationView.getMenu() return the same menu, so removals and additions act
            // on one object.
            Menu m = navigationView.getMenu();
            jsonArray = jsonObject.getJSONArray("dealerexturl");

            // Clears menu ids 0 through size + 3, the size taken before any removal, which covers
            // every id an earlier call added, as its links, About and Logout are all in the menu:
            // links 1..length, About at length + 2 and Logout at length + 3. For example, with 3
            // links it adds 1, 2, 3, About as 5 and Logout as 6. Id length + 1 is never used.
            for (int i = 0, count = m.size() + 4; i < count; i++) {
                navigationView.getMenu().removeItem(i);

            }
            // Links get ids 1 to length, with the group id equal to the item id, so id i maps to
            // array entry i - 1.
            for (int i = 1; i < jsonArray.length() + 1; i++) {
                JSONObject jsonDealerLink = jsonArray.getJSONObject(i - 1);

                m.add(i, i, 0, jsonDealerLink.getString("UrlTitle"));
                m.findItem(i).setIcon(R.drawable.ico_link_drawer);


                // A link whose URL contains "qrcode" gets the QR icon in place of the link icon.
                if(jsonDealerLink.getString("DealerExtURL").contains("qrcode")){
                    m.findItem(i).setIcon(R.drawable.qr_code_menu);
                }

            }

            // getItem takes a position, not an id, so which items these hide depends on the menu's
            // current order, including the links just added.
            navigationView.getMenu().getItem(4).setVisible(false);
            navigationView.getMenu().getItem(5).setVisible(false);
            m.add(jsonArray.length() + 2, jsonArray.length() + 2, 0, "About");
            m.findItem(jsonArray.length() + 2).setIcon(R.drawable.dialogue_menu);

            m.add(jsonArray.length() + 3, jsonArray.length() + 3, 0, "Logout");
            m.findItem(jsonArray.length() + 3).setIcon(R.drawable.logout_menu);


        } catch (JSONException je) {
            Log.d("json", je.getMessage());
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loader when the view goes away, so it does not stay on screen if a request is
        // still running.
        isAdmin.showhideLoader(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view must be focusable and focused to receive key events through this listener.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back finishes the activity on key-down; returning false still passes the event
                // on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().finish();
                    }
                }
                return false;
            }
        });
    }
}
