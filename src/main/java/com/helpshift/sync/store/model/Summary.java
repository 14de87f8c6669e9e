/*
 * Holds a count, min, max, labels, values and per-label value lists in final nullable fields, plus
 * mutable key and revision fields the constructor leaves at null and 0.
 */
package com.helpshift.sync.store.model;

import java.util.List;
import java.util.Map;

public final class Summary {
	public final Integer count;
	public final Double min;
	public final Double max;
	public final Map<String, List<Double>> valuesByLabel;
	public final List<Double> values;
	public final List<String> labels;

	public Long key;

	public long revision;

	public Summary(Integer count, Double min, Double max,
		List<String> labels, List<Double> values,
		Map<String, List<Double>> valuesByLabel)
	{
		this.count = count;
		this.min = min;
		this.max = max;
		this.labels = labels;
		this.values = values;
		this.valuesByLabel = valuesByLabel;
	}
}
