/*
 * Only the plain screen: a title from the activity and back.
 */
package com.lorrator.rameshsinghclasses.Activities.LearnWithRameshClasses;

import com.lorrator.rameshsinghclasses.Activities.PlainActivity;

public class LearnWithRameshClassesActivity extends PlainActivity {
}
