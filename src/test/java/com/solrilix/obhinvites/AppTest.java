/*
 * Robolectric tests that check the packaged resources and the app's launch path. The first test
 * walks every nested R class by reflection and confirms that each id maps back to the same type
 * and name. It then spot-checks values of several resource kinds and the splash theme. The second
 * test resolves the launcher intent and drives MainActivity through its lifecycle, then checks
 * that it runs under AppTheme.
 */
package com.solrilix.obhinvites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void everyIdInRResolvesToItsResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // The fields are read as static constants, so no instance is passed.
        int id = field.getInt(null);
        // For example, R.string.app_name must report "string/app_name": its class simple name and
        // field name, rebuilt from what Resources knows about the id.
        assertEquals(type.getSimpleName() + "/" + field.getName(),
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
      }
    }
    assertEquals("Invites", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(1, res.getDrawable(R.drawable.splashscreen_logo, null).getIntrinsicWidth());
    try (InputStream in = res.openRawResource(R.raw.keep)) {
      assertEquals("<resources/>\n", new String(in.readAllBytes()));
    }
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // With a default of 0, a missing attribute would fail the white check below instead of passing
    // silently.
    TypedArray splash = theme.obtainStyledAttributes(new int[] {android.R.attr.windowSplashScreenBackground});
    assertEquals(0xffffffff, splash.getColor(0, 0));
  }

  @Test
  public void launcherStartsMainActivityUnderAppTheme() {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup() runs create, start and resume, so onCreate's setTheme has already run here.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertTrue(activity.isResumed());
    assertEquals("Invites", activity.getTitle());
    // This passes only if the setTheme call in onCreate took effect.
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    TypedArray colors = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    assertEquals(0xff023c69, colors.getColor(0, 0));
  }
}
