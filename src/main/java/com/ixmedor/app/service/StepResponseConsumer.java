/*
 * Shared Consumer for the newbie-guide step upload response; it ignores the value, so success
 * triggers nothing further.
 */
package com.ixmedor.app.service;

import io.reactivex.functions.Consumer;

final class StepResponseConsumer implements Consumer {
    private static final StepResponseConsumer instance = new StepResponseConsumer();

    private StepResponseConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {

    }
}
