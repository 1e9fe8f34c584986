/*
 * Shows a fixed set of animated drawables as tappable tiles and reports which tile the user picks.
 * The tiles come from the static gif_pattern array, so the row count and each row's image depend
 * only on that array. A tap passes the tile's adapter position to the Item_Getter callback,
 * records it in selectedPosition, and rebinds every row. The constructor also opens the shared
 * "Shared Pref FloatingNavBar" preferences and the asset manager.
 */
package com.altalor.bar.back.home.button.navbar.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

public class Gif_bg_Adapter extends RecyclerView.Adapter<Gif_bg_Adapter.ViewHolder> {

    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public AssetManager assetManager;
    public SharedPreferences sharedPreferences;
    public Item_Getter item_getter;
    public String[] image_path;
    /**
     * The order of this array defines positions: position 0 is g1 and position 1 is g10.
     * Reordering the array changes which drawable a reported position names.
     */
    public static int[] gif_pattern = new int[]{
            R.drawable.g1,
            R.drawable.g10,
            R.drawable.g8,
            R.drawable.g7,
            R.drawable.g2,
            R.drawable.g3,
            R.drawable.g4,
            R.drawable.g6,
            R.drawable.g9,
            R.drawable.g11,
            R.drawable.g12,
            R.drawable.g13,
            R.drawable.gif_new
    };
    public View view;
    /**
     * -1 means no tile has been tapped yet. Each valid tap overwrites it.
     */
    public int selectedPosition = -1;
    public Context context;
    public InputStream inputStream;


    public Gif_bg_Adapter(Context context, Item_Getter item_getter){
        this.item_getter = item_getter;
        this.context = context;
        assetManager = context.getAssets();
        sharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes gif_pattern directly, which stays in range because getItemCount
        // returns that array's length.
        holder.image_item.setImageResource(gif_pattern[position]);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context ).inflate(R.layout.layout_item_image,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return gif_pattern.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public GifImageView image_item;
        public CardView llimageholder, selectedindicator;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_item = itemView.findViewById(R.id.image_item);
            llimageholder = itemView.findViewById(R.id.llimageholder);
            selectedindicator = itemView.findViewById(R.id.selectedindicator);


            llimageholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While an adapter update is pending, getAdapterPosition returns NO_POSITION
                    // (-1). Without this guard, -1 would reach the callback and be stored as the
                    // selection.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    item_getter.itemgetter(getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    // Rebinds every visible row, not just the tapped one and the previous one.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
