/*
 * Binds each JSON object of the array to one top-bar row and colours the row at the static pos as
 * selected. A tap stores the row's adapter position in pos and rebinds every row so the highlight
 * moves. It then passes the tapped object's ActualTitle to
 * Navigation_Dynamic_Menu.selectTopbarItem, and after that passes ActualTitle with ExternalLink to
 * SecondaryDashboard_Naviagtion.returnFragment.
 */
package com.valvoto.trident_bb.Navigation_Drawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.DashBoard.Navigation_Dynamic_Menu;
import com.valvoto.trident_bb.DashBoard.SecondaryDashboard_Naviagtion;
import com.valvoto.trident_bb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The top bar: one item per menu_Array entry, the one at pos highlighted.
 */
public class Drawer_RecycleAdaptor extends RecyclerView.Adapter<Drawer_RecycleAdaptor.ViewHolder> {
    /**
     * Static, so every instance of this adapter shares one selection; its Java default of 0
     * highlights the first row before any tap.
     */
    public static int pos;
    private Activity activity;
    private JSONArray jsonArray;

    public Drawer_RecycleAdaptor(Activity activity, JSONArray jsonArray) {
        this.activity = activity;
        this.jsonArray = jsonArray;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.drawer_topbar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // The row shows ReplaceTitle, while a tap navigates by ActualTitle; a missing key is
            // only logged, and binding goes on to the colours.
            holder.tvTitle.setText(jsonArray.getJSONObject(position).getString("ReplaceTitle"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The selected row gets white text on blue, and every other row gets blue text on white,
        // so these two lines swap the same pair of colours.
        holder.tvTitle.setTextColor(ContextCompat.getColor(activity, position == pos ? R.color.white : R.color.blue));
        holder.tvTitle.setBackgroundColor(ContextCompat.getColor(activity, position == pos ? R.color.blue : R.color.white));
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTitle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            pos = getAdapterPosition();
            // Rebinds all rows rather than just the tapped one, because the previously highlighted
            // row must be repainted as well.
            notifyDataSetChanged();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(pos);
                new Navigation_Dynamic_Menu(activity).selectTopbarItem(jsonObject.getString("ActualTitle"));
                new SecondaryDashboard_Naviagtion(activity).returnFragment(jsonObject.getString("ActualTitle"), jsonObject.getString("ExternalLink"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
