/*
 * Turns a second-point response into the rise/fall chips of the simulated room's road strip. On
 * success with a record, it keeps as many records as there are whole 42-pixel cells in
 * upDownLayout's measured width. It then reverses them, rebuilds the activity's gameDrawables list
 * and hands that list to flowView as a one-row grid. Other response codes only log the message.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.SecondPoint;
import com.ixmedor.app.ui.widget.ChipWidget;
import com.ixmedor.app.utils.LogUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class SimulateActivity$18 extends ResultObserver<SecondPoint> {
    final SimulateActivity activity;

    SimulateActivity$18(SimulateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SecondPoint paramSecondPoint) {
        super.onResult(paramSecondPoint);
        if ((paramSecondPoint.getCode() == 0) && (paramSecondPoint.getRecord() != null)) {
            List localList = paramSecondPoint.getRecord().getContent();
            LogUtils.log("路盘数据条数：" + (localList == null ? 0 : localList.size()));
            if ((localList != null) && (!localList.isEmpty())) {
                if (activity.upDownLayout != null) {
                    double d = activity.upDownLayout.getMeasuredWidth();
                    LogUtils.log("路盘控件宽度：" + d);
                    // number of 42px cells that fit into the view width
                    int i = (int) Math.floor(d / 42.0D);

                    // j is the smaller of the record count and the cell count: 40 records and a
                    // width of 1000 (23.8 floored to 23 cells) give j = 23.
                    int j;
                    if (localList.size() >= i) {
                        j = i;
                    } else {
                        j = localList.size();
                    }
                    localList = localList.subList(0, j);
                    // subList is a view, so reversing it also reorders the first j elements of the
                    // response's own list.
                    Collections.reverse(localList);
                    // Cleared before any chip is added. If no chip results, the list stays empty
                    // and flowView isn't updated, so it keeps its previous elements.
                    activity.gameDrawables.clear();
                    Iterator localIterator = localList.iterator();
                    while (localIterator.hasNext()) {
                        SecondPoint.Content localContent = (SecondPoint.Content) localIterator.next();
                        // Null records are skipped, so the chip count can be lower than j.
                        if (localContent != null) {
                            ChipWidget localChipWidget = new ChipWidget();
                            // A zero difference counts as rising.
                            if (localContent.getClose() - localContent.getOpen() >= 0.0D) {
                                localChipWidget.setRising(true);
                            } else {
                                localChipWidget.setRising(false);
                            }
                            localChipWidget.setNickName("");
                            activity.gameDrawables.add(localChipWidget);
                        }
                    }
                    if (activity.gameDrawables.size() > 0) {
                        LogUtils.log("elements条数：" + activity.gameDrawables.size());
                        System.out.println("elements---->>###" + activity.gameDrawables.size());
                        // Sets one row of i columns. A width under 42 pixels makes i 0, so no
                        // records are kept and this call is never reached.
                        activity.flowView.setGridSize(1, i);
                        activity.flowView.setElements(activity.gameDrawables, SimulateFlowVisibilityChecker.get());
                    }
                }
            }
        }else{
            LogUtils.log(paramSecondPoint.getMessage());
        }
    }

    static boolean access$4900() {
        return false;
    }

    @Override
    public void onFailure(com.ixmedor.app.bean.Exception paramException) {
        super.onFailure(paramException);
    }
}
