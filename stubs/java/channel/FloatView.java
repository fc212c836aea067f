/*
 * Stand-in for the channel SDK's float view (the small button it lays over the game), which can't
 * be had here: a plain button at the screen's left edge that opens the user centre.
 */
package channel;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.beltevik.sdk.IlongSDK;

public class FloatView {

    private static final String TAG = "channel.FloatView";

    public static void show(Activity activity) {
        if (activity.getWindow().getDecorView().findViewWithTag(TAG) != null) {
            return;
        }
        Button button = new Button(activity);
        button.setTag(TAG);
        button.setText("用户中心");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IlongSDK.getInstance().showUserCenter();
            }
        });
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public static void hide(Activity activity) {
        View button = activity.getWindow().getDecorView().findViewWithTag(TAG);
        if (button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
    }
}
