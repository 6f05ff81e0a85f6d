/*
 * Fills a fixed list of four notification cards in a RecyclerView from counts stored as strings in
 * the "my_prefs" SharedPreferences. On each bind, the row's position chooses its title, icon,
 * total and unread badge. Cards whose feature is switched off are collapsed, and cards with unread
 * items ripple. Nothing is cached, so a card shows fresh preference values each time it is
 * rebound. The ViewHolder sends a tap on a card to the host Drawer activity, after first storing a
 * boolean flag with commit().
 */
package com.valvoto.trident_bb.DrawerStuff;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.Chats_View.Chats_List;
import com.valvoto.trident_bb.DashBoard.Is_Schedule_Enable;
import com.valvoto.trident_bb.DashBoard.SetMarginsLayout;
import com.valvoto.trident_bb.Login_Stuffs.CircleDrawable;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.R;
import com.valvoto.trident_bb.Video_Create_Customer.Video_DashBoard_Customer;
import com.skyfishjy.library.RippleBackground;

/**
 * Keeps the activity for two jobs: reading preferences, and letting the inner ViewHolder build
 * circle badges and reach the Drawer.
 */
public class Notifications_Adaptor extends RecyclerView.Adapter<Notifications_Adaptor.ViewHolder> {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    Notifications_Adaptor(Activity activity) {
        this.activity = activity;
        // Opened once here; the same preferences object is read on every bind and written on every
        // click.
        sharedPreferences = this.activity.getSharedPreferences("my_prefs", ContextWrapper.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Log.d("json", "chat notif: " + sharedPreferences.getString("notification_count", ""));
            // Sum of two stored counts, e.g. "3" chats and "2" appointments show "5". It is parsed
            // before any position check, so a non-number in either key throws
            // NumberFormatException for every row. The catch below then leaves that holder with
            // whatever it showed before.
            int total_chat_count = (Integer.parseInt(sharedPreferences.getString("totalchat", "0")) + Integer.parseInt(sharedPreferences.getString("totalappointment", "0")));
            // A recycled holder may still ripple for its earlier row; each row below starts it again
            // only when it has unread items.
            holder.rippleBackground.stopRippleAnimation();
            if (position == 0) {
                // Rows 0 and 1 run the same check, and when it returns true both rows are
                // collapsed.
                Is_Schedule_Enable enable = new Is_Schedule_Enable(activity);
                if (enable.chat_And_Apointment_Enable()) {
                    holder.layout.setVisibility(View.GONE);
                    // Alongside GONE, the row gets a 0 by 0 size, which the showing branches
                    // replace with full width and wrapped height.
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } else {
                    // A recycled holder may have been hidden, so its size and visibility are restored.
                    holder.layout.setVisibility(View.VISIBLE);
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    holder.tvCounts.setText(total_chat_count + "");
                    holder.tvNotifications.setText(sharedPreferences.getString("unchatread", "0"));
                    holder.tvNotification_title.setText("Chats and Appointments");
                    holder.imgNotification.setImageResource(R.drawable.notifcation_chat_appoint);
                    // A missing key reads as "0", as on the badge, and starts no ripple.
                    if (!sharedPreferences.getString("unchatread", "0").equals("0")) {
                        holder.rippleBackground.startRippleAnimation();
                    }
                }
            } else if (position == 1) {
                Is_Schedule_Enable enable = new Is_Schedule_Enable(activity);
                if (enable.chat_And_Apointment_Enable()) {
                    holder.layout.setVisibility(View.GONE);
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } else {
                    // Same kind of sum for the hidden items, e.g. "1" + "4" shows "5". A
                    // non-number here throws and is caught like the parse above.
                    int app_count = (Integer.parseInt(sharedPreferences.getString("archive_notification_count", "0")) + Integer.parseInt(sharedPreferences.getString("archive_app_count", "0")));
                    // The row is restored to match_parent width and wrap_content height, and
                    // shown again.
                    holder.layout.setVisibility(View.VISIBLE);
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    holder.tvCounts.setText(app_count + "");
                    holder.tvNotifications.setText(sharedPreferences.getString("archive_unreadnotification_count", "0"));
                    holder.tvNotification_title.setText("Hidden Chats and Appointments");
                    holder.imgNotification.setImageResource(R.drawable.two_way_videos);
                    if (!sharedPreferences.getString("archive_unreadnotification_count", "0").equals("0")) {
                        holder.rippleBackground.startRippleAnimation();
                    }
                }
            } else if (position == 2) {
                // A missing key reads as "", which is not "0", so the card is shown unless the
                // stored value is exactly "0".
                if (!sharedPreferences.getString("ServiceVideoEnable", "").equals("0")) {
                    holder.layout.setVisibility(View.VISIBLE);
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    holder.tvCounts.setText(sharedPreferences.getString("servicevideo_count", "0"));
                    holder.tvNotifications.setText(sharedPreferences.getString("unwatchvideo_count", "0"));
                    holder.tvNotification_title.setText("My Service Experience");
                    holder.imgNotification.setImageResource(R.drawable.camera_profile);
                    if (!sharedPreferences.getString("unwatchvideo_count", "0").equals("0")) {
                        holder.rippleBackground.startRippleAnimation();
                    }
                } else {
                    holder.layout.setVisibility(View.GONE);
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
            } else {
                // Same rule as row 2, for its own key. This branch serves every position from 3
                // on, which with an item count of 4 is just row 3.
                if (!sharedPreferences.getString("EnableTwowayVideo", "").equals("0")) {
                    holder.layout.setVisibility(View.VISIBLE);
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    holder.tvCounts.setText(sharedPreferences.getString("twowayvideo_count", "0"));
                    holder.tvNotifications.setText(sharedPreferences.getString("twowayvideounwatchvideo_count", "0"));
                    holder.tvNotification_title.setText("Send a Video");

                    holder.imgNotification.setImageResource(R.drawable.two_way_videos);
                    if (!sharedPreferences.getString("twowayvideounwatchvideo_count", "0").equals("0")) {
                        holder.rippleBackground.startRippleAnimation();
                    }
                } else {
                    holder.layout.setVisibility(View.GONE);
                    holder.layout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
            }
            // Runs for every position, visible or collapsed, so each row's card margins are reset
            // on each bind.
            SetMarginsLayout setMarginsLayout = new SetMarginsLayout(activity);
            // Passes the last index, so only the last row gets the 70 dp bottom margin.
            setMarginsLayout.marginsLayout_LastItem(position, getItemCount() - 1, holder.cvRoot, 8);

        } catch (Exception ex) {
            // Any failure during the bind is logged under the "json" tag, and the holder stays
            // partly updated.
            Log.d("json", "onBindViewHolder: " + ex.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        // Fixed at four, to match the four branches of onBindViewHolder. Rows are hidden by
        // collapsing rather than removal, so positions always stay 0 to 3.
        return 4;
    }


    /**
     * Inner, non-static class, so it reads the adapter's activity and sharedPreferences directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout;
        TextView tvCounts;
        TextView tvNotifications;
        TextView tvNotification_title;
        ImageView imgNotification;
        CardView cvRoot;
        RippleBackground rippleBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvCounts = itemView.findViewById(R.id.tvNotifications_Count);
            tvNotifications = itemView.findViewById(R.id.tvNotifications);
            tvNotification_title = itemView.findViewById(R.id.tvNotification_title);
            imgNotification = itemView.findViewById(R.id.imgNotification);
            // The badges get their circle backgrounds once per holder, not on each bind: gray for
            // the total and blue for the unread count.
            tvCounts.setBackground(new CircleDrawable(ContextCompat.getColor(activity, R.color.gray)));
            tvNotifications.setBackground(new CircleDrawable(ContextCompat.getColor(activity, R.color.blue)));
            cvRoot = itemView.findViewById(R.id.cvRoot);
            rippleBackground = itemView.findViewById(R.id.content);
            // Only the card is clickable. onClick dispatches on the view id, which here is always
            // cvRoot.
            cvRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This can be RecyclerView.NO_POSITION (-1) during layout changes. It then matches no
            // row and opens nothing.
            int pos = getAdapterPosition();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            switch (v.getId()) {
                case R.id.cvRoot:
                    if (pos == 0) {
                        // commit() writes synchronously, so the flag is stored before the fragment
                        // is created. Rows 0 and 1 open the same fragment and differ only by this
                        // flag; rows 2 and 3 do the same with is2wayvideos.
                        editor.putBoolean("ishiddenchat", false).commit();
                        navigatetoFragment(new Chats_List(), -1);
                    } else if (pos == 1) {
                        editor.putBoolean("ishiddenchat", true).commit();
                        navigatetoFragment(new Chats_List(), -1);
                    } else if (pos == 2) {
                        editor.putBoolean("is2wayvideos", false).commit();
                        navigatetoFragment(new Video_DashBoard_Customer(), -1);
                    } else if (pos == 3) {
                        editor.putBoolean("is2wayvideos", true).commit();
                        navigatetoFragment(new Video_DashBoard_Customer(), -1);
                    }
                    break;
            }
        }

        /**
         * The host activity must be a Drawer, or the cast throws ClassCastException. fragNumber is
         * passed through unchanged, and every caller here passes -1.
         */
        private void navigatetoFragment(Fragment newFragment, int fragNumber) {
            ((Drawer) activity).getFragment(newFragment, fragNumber);
        }
    }

}
