/*
 * Turns a SecondPoint reply into the up/down history strip of IndexGuessActivity. It keeps as many
 * records as fit across upDownLayout at 42 pixels each and reverses their order. It then rebuilds
 * the activity's chipItems list from them and hands that list to flowView. Failure handling is
 * left to ResultObserver.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.SecondPoint;
import com.ixmedor.app.ui.widget.ChipWidget;
import com.ixmedor.app.utils.LogUtils;

import java.util.Collections;
import java.util.List;

class IndexGuessActivity$11 extends ResultObserver<SecondPoint> {
    /**
     * The activity whose views and chip list this observer updates, set by the constructor.
     */
    final IndexGuessActivity this$0;

    @Override
    public void onResult(SecondPoint secondPoint) {
        super.onResult(secondPoint);
        if (secondPoint.getCode() == 0) {
            if (secondPoint.getRecord() != null) {

                List<SecondPoint.Content> elements = secondPoint.getRecord().getContent();
                LogUtils.debug("路盘数据条数：" + (elements == null ? 0 : elements.size()));
                if (elements != null && !elements.isEmpty()) {
                    // Number of slots that fit across the layout: a width of 1000 gives floor(1000
                    // / 42.0) = 23. Before layout the width is 0, the slice is empty and flowView
                    // keeps what it showed.
                    int maxHistroyWidth = (int) Math.floor(this$0.upDownLayout.getWidth() / 42.0);
                    // The first min(slots, size) records are kept, so 30 records with 23 slots
                    // keeps indexes 0 to 22.
                    List<SecondPoint.Content> elelistTemp = elements.subList(0,
                            elements.size() >= maxHistroyWidth ? maxHistroyWidth : elements.size());

                    //反向
                    Collections.reverse(elelistTemp);
                    // The list is cleared before it is refilled, so chips from an earlier reply
                    // never mix with new ones.
                    this$0.chipItems.clear();
                    for (SecondPoint.Content content : elelistTemp) {
                        if (content != null) {
                            // A close equal to the open counts as a rise, so only a strictly lower
                            // close marks a fall.
                            ChipWidget chipWidget = new ChipWidget();
                            //以开盘和收盘来确定是涨跌
                            if (content.getClose() - content.getOpen() >= 0) {
                                //涨
                                chipWidget.setRose(true);
                            } else {
                                chipWidget.setRose(false);
                            }
                            chipWidget.setNickName("");
                            this$0.chipItems.add(chipWidget);
                        }
                    }

                    // If every kept record was null, the list stays empty and flowView is not
                    // updated.
                    if (this$0.chipItems.size() > 0) {
                        LogUtils.debug("elements条数：" + this$0.chipItems.size());
                        System.out.println("elements---->>###" + this$0.chipItems.size());
                        // Passes 1 and the slot count computed above, so the grid is sized to the
                        // same width that limited the slice.
                        this$0.flowView.setGridSize(1, maxHistroyWidth);
                        this$0.flowView.setData(this$0.chipItems, () -> false);
                    }
                }
            }
        } else {
            LogUtils.debug(secondPoint.getMessage());
        }
    }

    @Override
    public void onFailure(com.ixmedor.app.bean.Exception exception) {
        super.onFailure(exception);
    }

    IndexGuessActivity$11(IndexGuessActivity indexGuessActivity) {
        super();
        this.this$0 = indexGuessActivity;
    }
}
