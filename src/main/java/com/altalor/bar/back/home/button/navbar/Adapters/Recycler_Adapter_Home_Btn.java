/*
 * Mirrors the back-button list but keys the checked row on the stored "home_pos". Each row shows a
 * label and a radio button. A tap forwards the row's position to the Item_Getter callback and
 * rebinds all rows. This class only reads "home_pos", so the check moves only when that preference
 * changes before the rebind.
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

public class Recycler_Adapter_Home_Btn extends RecyclerView.Adapter<Recycler_Adapter_Home_Btn.ViewHolder> {

    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public View view;
    public Item_Getter item_getter;
    public Context context;
    /**
     * Labels in display order. The position passed to the callback indexes this list.
     */
    public List<String> model_longpressList;

    public Recycler_Adapter_Home_Btn(Context context, ArrayList<String> model_longpressList, Item_Getter item_getter) {
        this.context = context;
        this.item_getter = item_getter;
        this.model_longpressList = model_longpressList;
        sharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Without a stored "home_pos", position 0 is checked. An out-of-range value leaves every
        // radio unchecked.
        if (sharedPreferences.getInt("home_pos", 0) == position) {
            holder.item_radio.setChecked(true);
        } else {
            holder.item_radio.setChecked(false);
        }
        // Setting both the state and the label on every bind keeps recycled holders from showing a
        // previous row's check.
        holder.item_name.setText(model_longpressList.get(position));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_item_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return model_longpressList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name;
        public RadioButton item_radio;
        public LinearLayout selectll;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            item_radio = itemView.findViewById(R.id.item_radio);
            selectll = itemView.findViewById(R.id.selectll);


            selectll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) appears while an update is pending. Such a tap is ignored
                    // instead of reporting -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    item_getter.itemgetter(getAdapterPosition());

                    // Every row rebinds and reads "home_pos" again, so the callback's effect on
                    // that key shows up immediately.
                    notifyDataSetChanged();
                }
            });

        }
    }


    /**
     * Holds one label string and is instantiable only through an adapter instance. The adapter
     * itself works on plain strings.
     */
    public class Model_Longpress {

        public String items;

        public Model_Longpress(String items) {
            this.items = items;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String item) {
            this.items = item;
        }
    }

}
