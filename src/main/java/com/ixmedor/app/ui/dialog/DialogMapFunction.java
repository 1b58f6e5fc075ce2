/*
 * Adapts the dialog's mapValue into an RxJava Function: each item passed to apply goes to the
 * wrapped dialog, and its return value becomes the stream's next item.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class DialogMapFunction implements Function {
    private final GoodDetailNoDescribeDialog dialog;

    private DialogMapFunction(GoodDetailNoDescribeDialog dialog) {
        this.dialog = dialog;
    }

    public static Function create(GoodDetailNoDescribeDialog dialog) {
        return new DialogMapFunction(dialog);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.dialog.mapValue(obj);
    }
}
