/*
 * Supplies views for a list of image URLs: each getView reuses or inflates a stackview_item view
 * and loads the URL at that position into its image through Picasso and a Target callback. The
 * Target is kept in the image view's tag so that, when the view is reused, the earlier request is
 * cancelled before a new one starts.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.brivatia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class StackAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private Context context;

    public StackAdapter(Context context, int resource, ArrayList<String> items) {
        super(context, resource, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            convertView = inflater.inflate(R.layout.stackview_item, null);
        }

        final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);

        if (imageView != null) {
            // Cancelling the earlier target keeps a slow load for an old position from landing in
            // a reused view.
            Object previous = imageView.getTag(R.id.imageView);
            if (previous instanceof Target) {
                Picasso.get().cancelRequest((Target) previous);
            }
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Only a non-null bitmap is set; a failed load leaves whatever image the view
                    // already shows.
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            imageView.setTag(R.id.imageView, target);
            Picasso.get().load(items.get(position)).into(target);
        }
        return convertView;
    }
}
