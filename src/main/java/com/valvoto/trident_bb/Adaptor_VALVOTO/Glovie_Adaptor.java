/*
 * Shows a list of string maps as rows and turns a tap on a row's delete icon into a confirm
 * dialog. The tapped row's index goes into the adaptor-wide pos field before the dialog opens. The
 * dialog's answer goes to the Comman_Stuff_Interface given at construction, so that listener must
 * read pos when it gets "y". The list is held by reference, so changes the caller makes show only
 * after the caller notifies the adaptor.
 */
package com.valvoto.trident_bb.Adaptor_VALVOTO;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.Item_Interface.Comman_Stuff_Interface;
import com.valvoto.trident_bb.Profile_VALVOTO.Glovie;
import com.valvoto.trident_bb.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Glovie rows: title, description and a delete button that asks to confirm and answers "y" or
 * "n" through Comman_Stuff_Interface, with pos set to the row.
 */
public class Glovie_Adaptor extends RecyclerView.Adapter<Glovie_Adaptor.ViewHolder> {
    private Activity activity;
    private ArrayList<HashMap<String, String>> arrayList;
    private Comman_Stuff_Interface comman_stuff_interface;
    /**
     * Shared by every row holder, so it holds only the last tapped row and each tap overwrites it;
     * it can be -1 (RecyclerView.NO_POSITION) when the tapped row is being removed or is not yet
     * laid out.
     */
    public int pos;

    public Glovie_Adaptor(Activity activity, ArrayList<HashMap<String, String>> arrayList, Comman_Stuff_Interface comman_stuff_interface) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.comman_stuff_interface = comman_stuff_interface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but attachToRoot false, so the row takes the parent's layout
        // params while RecyclerView itself attaches the row.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.glovie_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(arrayList.get(position).get(Glovie.GlOVIE_TITLE));
        holder.tvDesc.setText(arrayList.get(position).get(Glovie.GLOVIE_DESC));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvDesc;
        ImageView imgDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            // Only the delete icon listens; taps elsewhere on the row do nothing here.
            imgDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            pos = getAdapterPosition();
            new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setMessage("Do you want to delete this glovie?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            comman_stuff_interface.comman_Stuff("y");
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            comman_stuff_interface.comman_Stuff("n");
                        }
                    })
                    .show();
        }
    }
}
