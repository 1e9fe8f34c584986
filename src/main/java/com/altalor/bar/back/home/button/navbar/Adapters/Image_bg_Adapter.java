/*
 * Shows bitmaps loaded from the app's assets under "navbar_images/", one per entry of image_path.
 * It marks the tile whose position equals the stored "image_pos". Taps go to the Item_Getter
 * callback and then every row is rebound. This class only reads "image_pos", so the marker moves
 * only if that key has changed by the time the rows rebind.
 */
package com.altalor.bar.back.home.button.navbar.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

public class Image_bg_Adapter extends RecyclerView.Adapter<Image_bg_Adapter.ViewHolder> {

    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public AssetManager assetManager;
    public SharedPreferences sharedPreferences;
    public Item_Getter item_getter;
    public String[] image_path;
    public View view;
    /**
     * Written on each valid tap. Binding uses the stored "image_pos" instead.
     */
    public int selectedPosition = -1;
    public Context context;
    /**
     * A single field reused by every bind. Each bind opens and closes its own stream.
     */
    public InputStream inputStream;


    public Image_bg_Adapter(Context context, String[] image_path, Item_Getter item_getter) {
        this.item_getter = item_getter;
        this.image_path = image_path;
        this.context = context;
        assetManager = context.getAssets();
        sharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }


    @Override
    public int getItemCount() {
        return image_path.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are never reused, so each bound row keeps its own view. Each bind decodes its
        // image again on the main thread.
        holder.setIsRecyclable(false);
        try {
            // Paths are relative to the assets root: an entry "x" opens "navbar_images/x".
            inputStream = assetManager.open("navbar_images/" + image_path[position]);
            // decodeStream returns null for data it cannot decode. Passing null to setImageBitmap
            // leaves the tile blank.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            holder.image_item.setImageBitmap(bitmap);
            if (position == sharedPreferences.getInt("image_pos", 0)) {
                holder.selectedindicator.setVisibility(View.VISIBLE);
            } else {
                holder.selectedindicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_item_image, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    item_getter.itemgetter(getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

        }
    }
}
