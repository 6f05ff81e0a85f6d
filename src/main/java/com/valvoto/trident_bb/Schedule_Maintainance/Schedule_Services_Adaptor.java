/*
 * Shows the fragment's service maps as numbered rows, highlighting the row whose index equals
 * Schedule_Services.selectedPosition. Tapping a row stores that index, saves the row's link and
 * indicator in shared preferences under "Links" and "Indicator", and asks the hosting Drawer
 * activity to open Schedule_Service_Detail.
 */
package com.valvoto.trident_bb.Schedule_Maintainance;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.DashBoard.SetMarginsLayout;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Schedule_Services_Adaptor extends RecyclerView.Adapter<Schedule_Services_Adaptor.ViewHolder> {
    /**
     * The same list object the fragment filled; rows read from it directly.
     */
    private ArrayList<HashMap<String, String>> list;
    private Activity context;
    private int pos;
    private SharedPreferences sharedPreferences;
    public Schedule_Services_Adaptor(FragmentActivity activity, ArrayList<HashMap<String, String>> list) {
        this.context = activity;
        this.list = list;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.schedule_service_maintance_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d("json", "onBindViewHolder: "+position);
        HashMap<String, String> hashMap = list.get(position);
        holder.tvService_Name.setText(hashMap.get(Schedule_Services.SERVICE_NAME));
        holder.tvDesc.setText(hashMap.get(Schedule_Services.DESC));
        // Numbers are 1-based, so position 0 shows "1".
        holder.tvCount.setText(""+(position+1));
     // The highlight follows the shared static index, so only the chosen row is grey.
     if(Schedule_Services.selectedPosition == position){
            holder.cvRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgrey));

        } else {
            holder.cvRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // Passes the last index, so only the final row's margins are adjusted.
        new SetMarginsLayout(context).marginsLayout_LastItem(position,list.size()-1,holder.cvRoot,0);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvService_Name,tvDesc,tvCount;
        public LinearLayout cvRoot;
        private int pos;

        public ViewHolder(View itemView) {
            super(itemView);
            tvService_Name = itemView.findViewById(R.id.tvService_Title);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvCount = itemView.findViewById(R.id.tv_Count);
            cvRoot = itemView.findViewById(R.id.cv);
            cvRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Stores the tapped row, then redraws every row so the grey highlight moves from the
            // old row to the new one.
            Schedule_Services.selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            pos = Schedule_Services.selectedPosition;
            Log.d("json", "onClick: "+pos);
            // Only the row root has this listener; the cast below works only when the hosting
            // activity is a Drawer.
            switch (v.getId()) {
                case R.id.cv:
                    // commit writes synchronously, so both values are stored before the detail
                    // fragment is opened.
                    editor.putString("Links",list.get(pos).get(Schedule_Services.LINK));
                    editor.putString("Indicator",list.get(pos).get(Schedule_Services.SERVICE_NAME)).commit();
                    ((Drawer)context).getFragment(new Schedule_Service_Detail(), -1);
                    break;

            }
        }
    }

}
