/*
 * Callbacks for a report's start, result, cancellation and finish.
 */
package com.lormetix.adn.report;

import com.lormetix.adn.metric.ReportResult;

public interface ReportListener {
    void onStart();

    void onResult(ReportResult result);

    void onCancel();

    void onFinish();
}
