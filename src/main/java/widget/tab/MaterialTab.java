package widget.tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import login.ResourceHelper;
import sdk.bootstrap.SdkBootstrap;

import com.lanrenia.welfaresdk.widget.tab.MaterialTabHost;

/**
 * A tab that selects itself on touch and reports the change to its listener.
 */
public class MaterialTab implements View.OnTouchListener {

	public ImageView selectorView;
	public TextView titleView;
	public View rootView;
	public TabListener tabListener;

	public Point touchPoint;
	public int selectedTextColor;
	public boolean selected;
	public int selectedBackgroundColor;
	public int unselectedBackgroundColor;

	public int defaultTextSize;
	public int selectedTextSize;

	public Resources resources;

	/**
	 * Creates a tab instance with the supplied parameters
	 *
	 * @param context the context
	 */
	public MaterialTab(Context context) {
		resources = context.getResources();

		// With a null parent, the layout params on the XML root are ignored.
		rootView = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("sdk7477_widget_material_tab"), null);
		titleView = rootView.findViewById(ResourceHelper.getId("text"));
		selectorView = rootView.findViewById(ResourceHelper.getId("selector"));
		rootView.setOnTouchListener(this);
		selected = false;

		selectedTextColor = Color.WHITE;

		// setTextSize(int) treats these as sp, so selection changes the size from 14 to 16.
		defaultTextSize = 14;
		selectedTextSize = 16;
	}

	/**
	 * @return the width of the title
	 */
	public int measureTextWidth() {
		// Uses the paint's current size, so the width differs between selected and unselected.
		String title = titleView.getText().toString();
		Rect bounds = new Rect();
		titleView.getPaint().getTextBounds(title, 0, title.length(), bounds);

		return bounds.width();
	}

	/**
	 * Method used to select the tab
	 */
	public void select() {
		if (titleView != null) {
			titleView.setTextColor(selectedTextColor);
			titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			titleView.setTextSize(selectedTextSize);
		}
		// Until selectedBackgroundColor is set it is 0, which is a transparent colour.
		selectorView.setBackgroundColor(selectedBackgroundColor);
		selected = true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		touchPoint = new Point();
		touchPoint.x = (int) motionEvent.getX();
		touchPoint.y = (int) motionEvent.getY();
		if (tabListener != null) {
			// Only a touch's down event reports; the gesture's later events are consumed.
			if (motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) {
				return true;
			}
			// tabListener must be a MaterialTabHost.TabSelectionHandler, or this cast throws.
			MaterialTabHost.TabSelectionHandler handler = (MaterialTabHost.TabSelectionHandler) tabListener;
			// A selected tab reports onTabUnselected; an unselected one reports onTabSelected and
			// then selects itself.
			if (selected) {
				handler.onTabUnselected(this);
			} else {
				handler.onTabSelected(this);
			}
			if (!selected) {
				select();
			}
			// Returning true consumes the gesture, so later events still reach this tab.
			return true;
		}
		// With no listener the down event is not consumed, so the rest of the gesture is not sent
		// here.
		return false;
	}

	static {
		// Runs once, when the class is first loaded, before any tab is built.
		SdkBootstrap.initialize();
	}

}
