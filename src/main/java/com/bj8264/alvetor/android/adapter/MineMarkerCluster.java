/*
 * Builds cluster markers for the user's own map markers, following the same steps as
 * MarkerCluster: a square of gridSize pixels around the first marker, appended members, then
 * setpositionAndIcon to average positions and render the icon. There is no feed or picture split,
 * and the icon is one of three drawables chosen by member count.
 */
package com.bj8264.alvetor.android.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.models.customer.CustomerMarkerCluster;

import java.util.ArrayList;

public class MineMarkerCluster {
	
	private CustomerMarkerCluster mCustomerMarkerCluster;

	private MarkerOptions options;
	// 包含的merkerList
	private ArrayList<CustomerMarker> includeMarkers;
	private LatLngBounds bounds;
	private Activity activity;
	
	LatLngBounds.Builder builder = new LatLngBounds.Builder();

	public MineMarkerCluster(Activity activity, CustomerMarker initMarker,Projection projection, int gridSize) {
		options = new MarkerOptions();
		this.activity = activity;
		Point p = projection.toScreenLocation(initMarker.getMarkerOptions().getPosition());
		// Screen y grows downward, so southwest is x - gridSize and y + gridSize.
		Point southwestPoint = new Point(p.x - gridSize, p.y + gridSize);
		Point northeastPoint = new Point(p.x + gridSize, p.y - gridSize);
		bounds = new LatLngBounds(projection.fromScreenLocation(southwestPoint),projection.fromScreenLocation(northeastPoint));
		options.anchor(0.5f, 0.5f).title(initMarker.getMarkerOptions().getTitle()).position(initMarker.getMarkerOptions().getPosition())
		.icon(initMarker.getMarkerOptions().getIcon()).snippet(initMarker.getMarkerOptions().getSnippet());
		includeMarkers = new ArrayList<CustomerMarker>();
		includeMarkers.add(initMarker);
	}


	public void addMarker(CustomerMarker newMarker) {
		includeMarkers.add(newMarker);
	}

	public void setpositionAndIcon() {
		double positionX = 0.0;
		double positionY = 0.0;
		// Never 0, because the constructor always adds initMarker.
		int num = includeMarkers.size();
		for (CustomerMarker customerMarker : includeMarkers) {
			positionX += customerMarker.getMarkerOptions().getPosition().latitude;		//取纬度
			positionY += customerMarker.getMarkerOptions().getPosition().longitude;		//取经度
			builder.include(customerMarker.getMarkerOptions().getPosition());
		}
		options.position(new LatLng(positionX / num, positionY / num));		//取平均位置

		mCustomerMarkerCluster = new CustomerMarkerCluster();
		// The summary holds only the count and the bounds builder; its feed and picture fields are
		// left unset.
		mCustomerMarkerCluster.setNum(num);
		mCustomerMarkerCluster.setBuilder(builder);
		
		options.icon(BitmapDescriptorFactory.fromView(getView(num)));
		// 设置锚点
		options.anchor(0.5f, 1);
	}

	public LatLngBounds getBounds() {
		return bounds;
	}

	public MarkerOptions getOptions() {
		return options;
	};

	public CustomerMarkerCluster getCustomerMarkerCluster() {
		return mCustomerMarkerCluster;
	}
	public void setOptions(MarkerOptions newOptions) {
		options = newOptions;
	}

	public View getView(int num) {
		View view = activity.getLayoutInflater().inflate(R.layout.item_mine_marker_cluster, null);
		ImageView ivMark = (ImageView) view.findViewById(R.id.imageview_item_mine_marker_cluster);
		// One marker uses map_mark, 2 to 4 use map_marker_two, and 5 or more use map_marker_three.
		// For example, 4 gives map_marker_two and 5 gives map_marker_three.
		if(num == 1){
			//1个覆盖物
			ivMark.setImageResource(R.drawable.map_mark);
		}else if(num<=4){
			//2-4个覆盖物
			ivMark.setImageResource(R.drawable.map_marker_two);
		}else{
			//4个以上覆盖物
			ivMark.setImageResource(R.drawable.map_marker_three);
		}
		
		return view;
	}

}
