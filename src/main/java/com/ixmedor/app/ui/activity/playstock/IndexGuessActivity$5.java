/*
 * Opens the activity's menu popup. For a logged-in user whose stored "guideSteps" value is 0 or
 * less, it also closes the guide popup one second later.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.App;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;

import io.reactivex.functions.Consumer;

class IndexGuessActivity$5 implements Consumer<Object> {
    final IndexGuessActivity this$0;

    @Override
    public void accept(Object o) throws Exception {
        if (SessionUtils.getUserInfo() != null && SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0) {
            this.this$0.showMenuPopup();
            // The delayed task removes guideHelper only while guidePopup is still showing, and
            // both are null-checked before use.
            this.this$0.uiHandler.postDelayed(() -> {
                if (this$0.guidePopup != null && this$0.guidePopup.isShowing()) {
                    this$0.guidePopup.dismiss();
                    if (this$0.guideHelper != null && this$0.guideHelper.isShowing()) {
                        this$0.guideHelper.remove();
                    }
                }
            }, 1000L);
        } else {
            this.this$0.showMenuPopup();
        }
    }

    IndexGuessActivity$5(IndexGuessActivity indexGuessActivity) {
        super();
        this.this$0 = indexGuessActivity;
    }
}
