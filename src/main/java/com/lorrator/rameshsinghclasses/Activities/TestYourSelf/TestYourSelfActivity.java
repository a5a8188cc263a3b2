/*
 * The shared plain screen: title plus a back button only.
 */
package com.lorrator.rameshsinghclasses.Activities.TestYourSelf;

import com.lorrator.rameshsinghclasses.Activities.PlainActivity;

public class TestYourSelfActivity extends PlainActivity {
}
