/*
 * Click listener that finishes the MyWebActivity it was built with, so clicking the view closes
 * that web screen.
 */
package welfare.account.ui;

import android.view.View;

import com.lanrenia.welfaresdk.modules.MyWebActivity;

public class WebActivityCloseListener implements View.OnClickListener {

    public final MyWebActivity activity;

    public WebActivityCloseListener(MyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
