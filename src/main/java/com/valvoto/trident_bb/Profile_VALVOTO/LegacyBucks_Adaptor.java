/*
 * Binds the row maps built by LegacyBucks into cards showing title, date and amount, with the
 * amount drawn in the row's own color. The adapter keeps the caller's list reference, so rows
 * appended to that list appear after a notify or rebind. SetMarginsLayout is given each position
 * and the last index, so it can treat the final card's margins differently.
 */
package com.valvoto.trident_bb.Profile_VALVOTO;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.DashBoard.SetMarginsLayout;
import com.valvoto.trident_bb.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LegacyBucks_Adaptor extends RecyclerView.Adapter<LegacyBucks_Adaptor.View_Holder_RV> {

    private Activity activity;
    private ArrayList<HashMap<String, String>> list;
    private int pos;

    public LegacyBucks_Adaptor(Activity activity, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public View_Holder_RV onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.legacy_bucks_layout, parent, false);
        return new View_Holder_RV(view);
    }

    @Override
    public void onBindViewHolder(LegacyBucks_Adaptor.View_Holder_RV holder, final int position) {
        HashMap<String, String> hashMap = list.get(position);
        holder.tvTitle.setText(hashMap.get(LegacyBucks.NAME));
        holder.tvDate.setText(hashMap.get(LegacyBucks.DATE));
        holder.tvPrice.setText(hashMap.get(LegacyBucks.PRICE));
        // Color.parseColor throws IllegalArgumentException for a string it does not recognize,
        // such as one missing the leading "#".
        holder.tvPrice.setTextColor(Color.parseColor(hashMap.get(LegacyBucks.LEGACY_COLOR)));
        // The last index is size minus one; with 5 rows, position 4 is the last card.
        new SetMarginsLayout(activity).marginsLayout_LastItem(position, list.size() - 1, holder.cvRoot,8);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their values.
     */
    class View_Holder_RV extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDate, tvPrice;
        CardView cvRoot;

        View_Holder_RV(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            tvPrice = view.findViewById(R.id.tvPrice);
            cvRoot = view.findViewById(R.id.cvRoot);
        }
    }
}
