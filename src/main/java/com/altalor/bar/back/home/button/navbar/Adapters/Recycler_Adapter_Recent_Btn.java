/*
 * Lists action names as rows, each with a radio button that is checked only for the row whose
 * index equals the int stored under "recent_pos" in the "Shared Pref FloatingNavBar" preferences,
 * which defaults to 0 when absent. A tap on a row passes its adapter position to the Item_Getter
 * given to the constructor, then rebinds every row so the radio marks are read again from
 * preferences. The callback must therefore store the new index before it returns, or the mark will
 * not move.
 */
package com.altalor.bar.back.home.button.navbar.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import java.util.ArrayList;
import java.util.List;

public class Recycler_Adapter_Recent_Btn extends RecyclerView.Adapter<Recycler_Adapter_Recent_Btn.ViewHolder> {
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public Context context;
    public View view;
    public Item_Getter item_getter;
    public List<String> model_longpressList;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public Recycler_Adapter_Recent_Btn(Context context, ArrayList<String> model_longpress, Item_Getter item_getter1) {
        this.context = context;
        this.item_getter = item_getter1;
        // The caller's list is kept by reference, so changes the caller makes to it show up on the
        // next rebind; getItemCount follows its size, and an empty list shows no rows.
        this.model_longpressList = model_longpress;
        sharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return model_longpressList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stored index is checked on every bind instead of remembering a checked holder, so
        // recycled views never carry a stale mark; e.g. with "recent_pos" = 2, only position 2 is
        // checked.
        if(sharedPreferences.getInt("recent_pos",0) == position)
            holder.item_radio.setChecked(true);
        else
            holder.item_radio.setChecked(false);
        holder.item_name.setText(model_longpressList.get(position));
    }
    @NonNull
    @Override
    public Recycler_Adapter_Recent_Btn.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_item_recycler, parent, false);
        return new ViewHolder(view);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name;
        public RadioButton item_radio;
        public LinearLayout selectll;

        public ViewHolder(View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            item_radio = itemView.findViewById(R.id.item_radio);
            selectll = itemView.findViewById(R.id.selectll);
            selectll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that is being removed or not yet laid out reports NO_POSITION (-1),
                    // which is not a valid list index to hand on.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    item_getter.itemgetter(getAdapterPosition());
                    // Rebinding all rows, not just this one, is what unchecks the radio of the row
                    // chosen before.
                    notifyDataSetChanged();
                }
            });
        }
    }
    public class Model_Longpress{
        public String items;

        public Model_Longpress(String items) {
            this.items = items;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
        }
    }
}
