/*
 * A plain screen with its title and back button, nothing more.
 */
package com.lorrator.rameshsinghclasses.Activities.MyCourse;

import com.lorrator.rameshsinghclasses.Activities.PlainActivity;

public class MyCourseActivity extends PlainActivity {
}
