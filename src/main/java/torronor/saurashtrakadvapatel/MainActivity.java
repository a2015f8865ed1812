package torronor.saurashtrakadvapatel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import torronor.saurashtrakadvapatel.BirthDay.BirthDay;
import torronor.saurashtrakadvapatel.ContactUs.ContactUs;
import torronor.saurashtrakadvapatel.Dashboard.Dashboard;
import torronor.saurashtrakadvapatel.Developer.DeveloperDetail;
import torronor.saurashtrakadvapatel.Profile.Profile;

/**
 * The launcher: shows the Dashboard in R.id.main. Its options menu opens the screens that no
 * Dashboard tile opens, and keeps the language chosen for the screens' server texts.
 */
public class MainActivity extends AppCompatActivity {

    SessionManager session;
    SessionManager_Language sessionLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        session = new SessionManager(this);
        sessionLanguage = new SessionManager_Language(this);

        // After a rotation or a restore, the fragment manager brings back the screen that was shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main, new Dashboard(this)).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuProfile:
                if (session.isLoggedIn()) {
                    show(new Profile(this));
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                return true;
            case R.id.menuBirthday:
                show(new BirthDay(this));
                return true;
            case R.id.menuContactUs:
                show(new ContactUs(this));
                return true;
            case R.id.menuDeveloper:
                show(new DeveloperDetail(this));
                return true;
            case R.id.menuEnglish:
                setLanguage("en");
                return true;
            case R.id.menuGujarati:
                setLanguage("gu");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Replaces the fragment in R.id.main and adds it to the back stack, as the Dashboard's tiles do.
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).addToBackStack(null).commit();
    }

    private void setLanguage(String language) {
        sessionLanguage.setLanguage(language);
        Toast.makeText(this, getString(R.string.Language_Changed), Toast.LENGTH_SHORT).show();
    }
}
