/*
 * Checks that SignInPrefs reads strings from the signin shared preferences file, gives null for a
 * missing key and throws NullPointerException for a null context.
 */
package signin.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInPrefsTest {
  @Test
  public void readsStoredValues() {
    Context context = RuntimeEnvironment.getApplication();
    context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)
        .edit().putString("defaultGoogleSignInAccount", "user@example.com").commit();
    // Clears the cached instance so getInstance builds a fresh one over the value just written.
    SignInPrefs.instance = null;

    var prefs = SignInPrefs.getInstance(context);
    assertEquals("user@example.com", prefs.getString("defaultGoogleSignInAccount"));
    assertNull(prefs.getString("absent"));
    assertThrows(NullPointerException.class, () -> SignInPrefs.getInstance(null));
  }
}
