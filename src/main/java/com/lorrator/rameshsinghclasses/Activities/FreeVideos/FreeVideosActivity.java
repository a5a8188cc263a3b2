/*
 * Adds nothing to PlainActivity: it shows its title and a back button.
 */
package com.lorrator.rameshsinghclasses.Activities.FreeVideos;

import com.lorrator.rameshsinghclasses.Activities.PlainActivity;

public class FreeVideosActivity extends PlainActivity {
}
