// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which no registry serves. It renders no map
// tiles: a plain background with the marker icons and the rider's location placed around the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffeae6dc);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** This map has no zoom controls to show. */
    public void showZoomControls(boolean show) {
    }

    /** The SDK frees the map's native resources here; this map holds none. */
    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyLocationData location = map.getLocationData();
        LatLng centre = map.getMapStatus().target;
        if (centre == null && location != null) centre = new LatLng(location.latitude, location.longitude);
        if (centre == null && !map.getOverlays().isEmpty()) centre = ((MarkerOptions) map.getOverlays().get(0)).getPosition();
        if (centre == null) return;
        // Pixels per degree of longitude at this zoom (256-pixel tiles), stretched for latitude as Mercator does.
        double ppd = 256 * Math.pow(2, map.getMapStatus().zoom) / 360 * getResources().getDisplayMetrics().density / 2;
        double latScale = ppd / Math.max(0.1, Math.cos(Math.toRadians(centre.latitude)));
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (location != null) {
            paint.setColor(0xff3385ff);
            canvas.drawCircle(cx + (float) ((location.longitude - centre.longitude) * ppd),
                    cy - (float) ((location.latitude - centre.latitude) * latScale), 12, paint);
        }
        for (OverlayOptions overlay : map.getOverlays()) {
            if (!(overlay instanceof MarkerOptions) || ((MarkerOptions) overlay).getPosition() == null) continue;
            MarkerOptions marker = (MarkerOptions) overlay;
            float x = cx + (float) ((marker.getPosition().longitude - centre.longitude) * ppd);
            float y = cy - (float) ((marker.getPosition().latitude - centre.latitude) * latScale);
            Bitmap icon = marker.getIcon() == null ? null : icon(marker.getIcon().resId);
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                paint.setColor(0xffe53935);
                canvas.drawCircle(x, y, 14, paint);
            }
        }
    }

    private Bitmap icon(int resId) {
        Bitmap icon = icons.get(resId);
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), resId);
            icons.put(resId, icon);
        }
        return icon;
    }
}
