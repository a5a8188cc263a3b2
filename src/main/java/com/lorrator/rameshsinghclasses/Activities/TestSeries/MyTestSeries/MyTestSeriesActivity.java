/*
 * Adds nothing to PlainActivity: title and back button only.
 */
package com.lorrator.rameshsinghclasses.Activities.TestSeries.MyTestSeries;

import com.lorrator.rameshsinghclasses.Activities.PlainActivity;

public class MyTestSeriesActivity extends PlainActivity {
}
