/*
 * Lists rows of back/home/task icon triples and keeps the chosen icons in shared preferences under
 * "icon_back", "icon_home" and "icon_task". The boolean "CustomCheck" selects one of two modes.
 * When it is true, each icon in a row is highlighted on its own if its resource id matches the
 * stored id. When it is false, whole sets are chosen: the row stored as "last_clicked" is
 * highlighted, and binding it writes its three ids back to the preferences. Every guarded tap
 * writes the preferences, commits, tells the Item_Getter callback, and rebinds all rows.
 */
package com.altalor.bar.back.home.button.navbar.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import java.util.ArrayList;

public class Icons__bg_Adapter extends RecyclerView.Adapter<Icons__bg_Adapter.ViewHolder> {

    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    /**
     * Each entry holds three drawable resource ids. A row's position indexes this list.
     */
    public ArrayList<Icon_Model> icon_models;
    public Item_Getter item_getter;
    public SharedPreferences sharedPreferences;
    /**
     * Created in onCreateViewHolder, not in the constructor. Binding and the click handlers rely
     * on RecyclerView creating a holder before it binds one.
     */
    public SharedPreferences.Editor editor;
    public View view;

    public Context context;
    /**
     * Set by the three single-icon handlers. Binding reads the stored "last_clicked" preference,
     * not this field.
     */
    public int last_clicked;



    public Icons__bg_Adapter(Context context, ArrayList<Icon_Model> icon_models, Item_Getter item_getter){
        this.context = context;
        this.icon_models = icon_models;
        this.item_getter = item_getter;
        sharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With nothing stored, "CustomCheck" defaults to false, so the whole-set mode is used.
        if (sharedPreferences.getBoolean("CustomCheck", false)){
            holder.maincustomenabled.setVisibility(View.GONE);

            // These checks compare resource ids, not positions. If two rows share the same back
            // drawable, both get highlighted. The default 0 is not a valid Android resource id, so
            // with nothing stored no holder is highlighted.
            if (sharedPreferences.getInt("icon_back", 0)==icon_models.get(position).getBack()){
                holder.back_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_representation));
            }else {
                holder.back_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
            }

            if (sharedPreferences.getInt("icon_home", 0)==icon_models.get(position).getHome()){
                holder.home_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_representation));
            }else {
                holder.home_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
            }

            if (sharedPreferences.getInt("icon_task", 0)==icon_models.get(position).getTask()){
                holder.task_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_representation));
            }else {
                holder.task_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
            }


        }else {
            holder.maincustomenabled.setVisibility(View.VISIBLE);
            // the last clicked set becomes the stored back/home/task icons
            if (position == sharedPreferences.getInt("last_clicked",0)){
                // These writes happen while binding, so every rebind of the selected row commits
                // the same three values again.
                editor.putInt("icon_back",icon_models.get(position).getBack());
                editor.putInt("icon_home",icon_models.get(position).getHome());
                editor.putInt("icon_task",icon_models.get(position).getTask());
                editor.commit();
                // In whole-set mode only the set indicator is highlighted; the per-icon holders
                // are always shown as unselected.
                holder.maincustomenabled.setBackgroundColor(context.getResources().getColor(R.color.icon_representation));
                holder.back_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                holder.home_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                holder.task_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
            }else {
                holder.maincustomenabled.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                holder.back_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                holder.home_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
                holder.task_icon_holder.setBackgroundColor(context.getResources().getColor(R.color.icon_unselected));
            }
        }


        // The icons are set the same way in both modes, after the highlighting.
        holder.back.setImageResource(icon_models.get(position).getBack());
        holder.home.setImageResource(icon_models.get(position).getHome());
        holder.task.setImageResource(icon_models.get(position).getTask());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context ).inflate(R.layout.layout_item_icons,parent,false);
        // Each created holder replaces this shared editor. Every put in this class is followed by
        // a commit in the same call, so a replaced editor never holds pending edits.
        editor = sharedPreferences.edit();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return icon_models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView back;
        public ImageView home;
        public ImageView task;
        public ImageView maincustomenabled;
        public CardView llimageholder;
        public LinearLayout back_icon_holder;
        public LinearLayout home_icon_holder;
        public LinearLayout task_icon_holder;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            back = itemView.findViewById(R.id.image_item1);
            home = itemView.findViewById(R.id.image_item2);
            task = itemView.findViewById(R.id.image_item3);
            back_icon_holder = itemView.findViewById(R.id.back_icon_holder);
            home_icon_holder = itemView.findViewById(R.id.home_icon_holder);
            task_icon_holder = itemView.findViewById(R.id.task_icon_holder);
            maincustomenabled = itemView.findViewById(R.id.maincustomenabled);
            llimageholder = itemView.findViewById(R.id.llimageholder);


            maincustomenabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while a refresh is pending has no position yet and is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Stores the position together with all three ids. In whole-set mode, the next
                    // bind of this row finds it at "last_clicked" and writes the same values
                    // again.
                    editor.putInt("last_clicked",getAdapterPosition());
                    editor.putInt("icon_back",icon_models.get(getAdapterPosition()).getBack());
                    editor.putInt("icon_home",icon_models.get(getAdapterPosition()).getHome());
                    editor.putInt("icon_task",icon_models.get(getAdapterPosition()).getTask());

                    editor.commit();
                    item_getter.itemgetter(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });

            back_icon_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // These handlers change one icon key but move "last_clicked" to this row.
                    // Example: stored back from row 0, then a tap on row 2's home icon gives back
                    // from row 0 and home from row 2. If "CustomCheck" is false, the next bind of
                    // row 2 overwrites all three keys with row 2's ids.
                    last_clicked = getAdapterPosition();

                    editor.putInt("last_clicked",getAdapterPosition());
                    editor.putInt("icon_back",icon_models.get(getAdapterPosition()).getBack());
                    editor.commit();
                    item_getter.itemgetter(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });

            home_icon_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    last_clicked = getAdapterPosition();
                    editor.putInt("last_clicked",getAdapterPosition());
                    editor.putInt("icon_home",icon_models.get(getAdapterPosition()).getHome());
                    editor.commit();
                    item_getter.itemgetter(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });

            task_icon_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    last_clicked = getAdapterPosition();
                    editor.putInt("last_clicked",getAdapterPosition());
                    editor.putInt("icon_task",icon_models.get(getAdapterPosition()).getTask());
                    editor.commit();
                    item_getter.itemgetter(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });


            // Only reports the position and rebinds; no preference is written.
            llimageholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item_getter.itemgetter(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });

        }
    }


/**
 * A plain holder of three drawable resource ids, one triple per row. The setters change the object
 * in place and do not notify the adapter.
 */
public static class Icon_Model{
        public int back;
        public int home;
        public int task;

        public Icon_Model(int back, int home, int task) {
            this.back = back;
            this.home = home;
            this.task = task;
        }

        public int getBack() {
            return back;
        }

        public int getHome() {
            return home;
        }

        public int getTask() {
            return task;
        }

        public void setBack(int back) {
            this.back = back;
        }

        public void setHome(int home) {
            this.home = home;
        }

        public void setTask(int task) {
            this.task = task;
        }
    }

}
