package com.helpshift.metrics;

/**
 * The platform's store of metrics (Platform.getMetricsDAO).
 */
public interface MetricsDAO {
}
