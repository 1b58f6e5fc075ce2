/*
 * Wraps an ILabelFormatter in a read-write lock. update changes the formatter's patterns for the
 * attached axis under the write lock, while formatLabel and formatCursorLabel run under the read
 * lock, so no label is formatted during a pattern change. Once the write lock is released, update
 * rebuilds the cached tick labels.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FormatterLabelProviderBase<T extends IAxis> extends LabelProviderBase<T> {
	private final ILabelFormatter<T> formatter;
	private final ReadWriteLock lock = new ReentrantReadWriteLock();

	protected FormatterLabelProviderBase(ILabelFormatter<T> labelFormatter) {
		this.formatter = labelFormatter;
	}

	public void update() {
		this.lock.writeLock().lock();

		try {
			this.formatter.update(this.axis);
		} finally {
			this.lock.writeLock().unlock();
		}

		// Runs outside the write lock and calls formatLabel once per tick, taking the read lock
		// each time; a subclass override of formatLabel is the one used here.
		updateFormattedTickLabelsFor(this);
	}

	public String formatLabel(Comparable inputValue) {
		this.lock.readLock().lock();

		String errorMessage;
		try {
			// errorMessage holds the formatted label.
			errorMessage = this.formatter.formatLabel(inputValue);
		} finally {
			this.lock.readLock().unlock();
		}

		return errorMessage;
	}

	public String formatCursorLabel(Comparable inputValue) {
		this.lock.readLock().lock();

		String errorMessage;
		try {
			errorMessage = this.formatter.formatCursorLabel(inputValue);
		} finally {
			this.lock.readLock().unlock();
		}

		return errorMessage;
	}
}
