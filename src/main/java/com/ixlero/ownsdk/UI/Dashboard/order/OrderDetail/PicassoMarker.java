/*
 * Adapts a map Marker to a Picasso Target, so a downloaded image becomes the marker's icon once it
 * arrives. Until then, or if the download fails, the marker keeps whatever icon it already had.
 */
package com.ixlero.ownsdk.UI.Dashboard.order.OrderDetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A map marker whose icon Picasso loads: the loaded bitmap becomes the marker's icon.
 */
public class PicassoMarker implements Target {
    Marker marker;

    public PicassoMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
