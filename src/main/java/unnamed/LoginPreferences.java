/*
 * Reads a token and a stored width and height from the private preferences file named after the
 * app's package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferences {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    private String rememberPassKey;
    private String emailKey;
    private String passwordKey;

    public LoginPreferences(Activity activity) {
        // Keeps the application context, so the object holds no reference to the activity passed
        // in.
        this.context = activity.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(this.context.getPackageName(), 0);
        this.editor = this.preferences.edit();
        rememberPassKey = "REMEMBER_PASS";
        emailKey = "EMAIL";
        passwordKey = "PASSWORD";
    }

    public String getToken() {

        // Returns null when no token is stored; getHeight and getWidth return 0 for missing keys.
        return this.preferences.getString("KEY_TOKEN", null);
    }

    public int getHeight() {
        return this.preferences.getInt("KEY_HEIGHT", 0);
    }

    public int getWidth() {
        return this.preferences.getInt("KEY_WIDTH", 0);
    }
}
