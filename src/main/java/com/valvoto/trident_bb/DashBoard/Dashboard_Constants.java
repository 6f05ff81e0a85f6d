/*
 * Holds string constants only: each public static final field is a fixed key text, loosely grouped
 * by dashboard area such as counts, feature switches, social links, video counts and guest
 * options. There are no methods, instances or shared state; other code uses a name here instead of
 * retyping the literal. Each value is a compile-time constant, so code that uses these names takes
 * the literal in when it is built. Changing a value here therefore reaches that code only after it
 * is rebuilt too.
 */
package com.valvoto.trident_bb.DashBoard;

public class Dashboard_Constants {


    /**
     * Key texts are case-sensitive and do not follow the constant names, so "notification_count"
     * and "menu_Array" match only when written exactly as shown, mixed case included.
     */
    public static final String NOTIFICATION_COUNT = "notification_count";
    public static final String MENU_ARRAY = "menu_Array";
    public static final String FAVOURITES_DASHBOARD_ARRAY = "fav_dashboard_Array";
    public static final String EASY_SECONDARY_DASHBOARD_ARRAY = "easy_secondarydashboard_array";
    public static final String DEALS_ARRAY = "appdeals_array";
    public static final String REWARDS_ARRAY = "apprewards_array";
    public static final String FLOATING_MENU_ARRAY = "floating_menu_Array";
    /**
     * Some keys use capitalised words, like "DealerLogo", while others are lower case with
     * underscores; both styles sit side by side and none is converted.
     */
    public static final String DEALERSHIP_LOGO = "DealerLogo";
    public static final String DEALER_TITLE = "DealerTitle";
    public static final String FAVOURITES_DASHBOARD = "fav_dashboard";
    public static final String IS_SALES_PERSON = "is_sales_person";
    public static final String SALE_PERSON_NAME = "SalesPersonName";
    public static final String PHONE_NO = "Dashboard_phone";
    public static final String EMAIL = "dashboard_email";
    /**
     * The name says count, but the key text is "ValidityDate"; code that goes through this
     * constant never sees the text, so the two can differ without effect.
     */
    public static final String TIMER_COUNT = "ValidityDate";
    public static final String INNER_SLIDERS = "innersliders";
    public static final String DEFAULT_LOADER = "defaultloader";
    public static final String BTN_CLICK_BEFORE_COLOR = "btnBeforeClick";
    public static final String BTN_CLICK_AFTER_COLOR = "btnafterclick";
    public static final String WALLET_BUCKS_NAME = "WalletCurrencyName";
    public static final String WALLET_BUCKS_ENABLE = "EnableWalletBucks";
    public static final String UNLIMITED_SERVICES = "UnlimitedServices";
    public static final String INSTAGRAM_LINK = "InstaGram";
    public static final String YOUTUBE_LINK = "Youtube";
    public static final String FACEBOOK_LINK = "Facebook";
    public static final String LOYALTY_CASH = "EnableLoyaltyCash";
    public static final String CODE_CHEST = "EnableCodeChest";
    public static final String CLAIM_ENABLE = "EnableClaimProduct";
    /**
     * The three XP keys share the "xp_" prefix and are distinct from VCS_XP below, whose text is
     * "VcsXpEnable".
     */
    public static final String XP_ENABLE = "xp_enable";
    public static final String XP_COUNT = "xp_count";
    public static final String XP_TEXT = "xp_text";
    public static final String SERVICE_VIDEOS_IMG = "ServiceDriveVidoeImage";
    public static final String TWO_WAY_VIDEOS_IMG = "TwoWaysVideoImage";

    /**
     * The value ends with a trailing space, so "EnableVariableDashboard" without it is a different
     * key; using this constant rather than a typed literal keeps every use in step.
     */
    public static final String ENABLE_DASHBOARD = "EnableVariableDashboard ";
    public static final String VARIABLE_DASHBOARD = "variabledashboard";
    public static final String VCS_ENABLE = "VcsEnable";
    public static final String VCS_CHAT = "VcsChatEnable";
    public static final String VCS_QUICK_SPECIAL = "VcsQuickspecialEnable";
    public static final String VCS_GEO_FENCING = "VcsGeofencing";
    public static final String VCS_XP = "VcsXpEnable";

    /**
     * The key text is "ServceEnable", spelled as shown; matching is by exact string, so editing
     * the text here alone would change which stored value is found.
     */
    public static final String SERVICE_ENABLE = "ServceEnable";
    public static final String SPECIAL_ENABLE = "SpecialEnable";

    public static final String SPECIAL_FILTER = "SpecialFilterEnable";

    public static final String PROFILE_ENABLE = "ProfileEnable";
    public static final String NOTIFICATION_ENABLE = "NotificationEnable";
    public static final String SCHEDULE_APPOINTMENT_URI = "dashboard_appoint_uri";
    public static final String TOTAL_COUNT_CHAT = "totalchat";
    public static final String UNREAD_CHAT_COUNT = "unchatread";
    public static final String TOTAL_COUNT_APPOINTMENT = "totalappointment";
    /**
     * The three hidden counters use "archive_" keys, separate from the plain totals above, so
     * visible and hidden counts of appointments, chats and unread chats sit under six different
     * keys.
     */
    public static final String HIDDEN_TOTAL_COUNT_APPOINTMENT = "archive_app_count";
    public static final String HIDDEN_TOTAL_COUNT_CHAT = "archive_notification_count";
    public static final String HIDDEN_UNREAD_CHAT_COUNT = "archive_unreadnotification_count";
    public static final String TOTAL_COUNT_VIDEO = "totalvideo";
    public static final String IS_SCHEDULE_APPOINTMENT = "ScheduleAppointment";
    public static final String ABOUT_DETAIL = "AppDetail";
    public static final String  ABOUT_TOP_LOGO= "AppLogo2";
    public static final String  ABOUT_POP_UP= "AboutPopup";
    public static final String APP_MENU_BAR_TOP= "AppMenuBar";

    public static final String  FLOATING_BTN= "FloatingMenu";
    public static final String  FLOATING_STYLE= "FloatingStyle";

    public static final String EXTERNAL_LINK_ENABALE = "ExternalLinkEnable";
    /**
     * Name and text are identical here and fully upper case, unlike the other count keys.
     */
    public static final String REFERRAL_UNREAD_COUNT = "REFERRAL_UNREAD_COUNT";


    /**
     * Casing differs across these texts, "DashBoard_Cancel" and "dashboard_expired", and
     * EXPIRE_MSG below is "DashBOard_Exp_msg"; each matches only as written.
     */
    public static final String CANCELLED = "DashBoard_Cancel";
    public static final String EXPIRED = "dashboard_expired";

    public static final String SERVICE_VIDEO_COUNT= "servicevideo_count";
    public static final String SERVICE_UN_WATCH_VIDEOS= "unwatchvideo_count";


    public static final String TWO_WAY_VIDEOS_COUNT= "twowayvideo_count";
    public static final String TWO_WAY_UN_WATCH_VIDEOS= "twowayvideounwatchvideo_count";

    /*Service Videos enable constant*/
    public static final String SERVICE_VIDEO_ENABLE= "ServiceVideoEnable";
    public static final String TWO_WAY_VIDEO_ENABLE= "EnableTwowayVideo";
    /**
     * This value is the same text as SCHEDULE_APPOINTMENT_URI, "dashboard_appoint_uri", so both
     * names address one key, and a value written through either is read back through the other.
     */
    public static final String ENABLE_CAR_VIEW_VIDEOS= "dashboard_appoint_uri";
    public static final String IS_MAINATANCE="IsMainaintance";
    public static final String SHARED_VIDEOS= "sharevideo_count";
    public static final String ALL_READ_SPECIAL = "allreadSpecial";
    public static final String EXPIRE_MSG = "DashBOard_Exp_msg";

    public static final String SMS_TEXT = "SmsText";
    public static final String SMS_NO = "SmsNo";
    public static final String SALES_PERSON_IMAGE = "strRes_Person_Img";

    public static final String SALE_DATE = "SaleDate_Profile";
    /**
     * The two texts differ, "salesPerson_id" and "salesPerson_bundle", so values stored under
     * these names never collide.
     */
    public static final String BUNDEL_SALE_PERSON_ID = "salesPerson_id";
    public static final String BUNDEL_SALES_PERSON = "salesPerson_bundle";
    /*value trade modules*/
    public static final String VALUE_TRADE_ENABLE = "EnableValueTrade";
    public static final String SCHEDULE_MAINTANENCE = "EnableScheduleMaintanance";
    public static final String APP_LOGO="app_logo_dialogue";
    public static final String CHAT_NORMAL_ENABLE="EnableNormalChat";
    public static final String COMMUNITY_SHARE_ENABLE="Dashboard_community";

    public static final String LUCKY_DRAW_ENABLE = "LuckyDrawEnable";
    public static final String TANGO_LIST = "EnableTango";

    public static final String MAP_MARKER_ICON = "GoogleMapPin";
    public static final String GEO_FENCE_ENABLE = "EnableGeofence";


    public static final String INNER_SLIDER_ENABLE="EnableInnerSlider";

    public static final String VEHICLE_INFO = "EnableVehicleInfo";
    public static final String GUEST_QUICK_SPECIAL = "guest_qc";
    public static final String GUEST_CHAT = "guest_chat";
    public static final String GUEST_SCHEDULE = "guest_schedule";
    /**
     * These two keys differ only after "guestam", as "guestamInEnable" and "guestamImage", so the
     * enable value and the image value are stored separately.
     */
    public static final String GUEST_AM_I_ENABLE = "guestamInEnable";
    public static final String GUEST_AM_I_ENABLE_IMAGE = "guestamImage";


    /**
     * The key text is "josn_videos", spelled as shown; only an exact match finds it.
     */
    public static final String JSON_VIDEOS = "josn_videos";
    public static final String CUSTOMER_IMAGE = "CustomerImageprofile";





}
