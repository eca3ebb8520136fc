/*
 * Every screen extends this so two settings reach its text. attachBaseContext swaps in a
 * configuration carrying the saved font scale before any view is inflated. convertText, called by
 * the adapters for each displayed string, chooses simplified or traditional script from the
 * device's first locale. The locale is read again on every call, so a locale change shows at the
 * next bind.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import common.util.AppUtils;

import java.util.Locale;

/**
 * Base of every screen: shows its texts at the stored font scale, and in traditional characters
 * under a TW, HK or MO locale.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // The stored scale replaces the system's, so every sp size on the screen follows it.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.fontScale = AppUtils.getFontScale(newBase);
        // The copy leaves newBase's own configuration untouched; it has to be attached here,
        // before onCreate inflates views, because those views take their sizes from this context.
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    /**
     * Returns the text in traditional characters where getLocaleCode() gives "tw", else unchanged.
     */
    public String convertText(String text) {
        if ("tw".equals(getLocaleCode())) {
            // Only "tw" converts; "cn" and "en" both show the text exactly as stored.
            return ZhConverterUtil.toTraditional(text);
        }
        return text;
    }

    /**
     * Maps the first locale's country to "cn" (CN, SG) or "tw" (TW, HK, MO). Anything else returns
     * "en", including an empty country. For a two-letter code, contains() behaves like equals().
     */
    public String getLocaleCode() {
        // Before API 24 there is no LocaleList, so the single default locale is used; from 24 on
        // the first of the user's preferred locales decides.
        String country = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Locale.getDefault() : LocaleList.getDefault().get(0)).getCountry();
        if (country.contains("CN")) {
            return "cn";
        }
        if (country.contains("TW") || country.contains("HK") || country.contains("MO")) {
            return "tw";
        }
        if (country.contains("SG")) {
            return "cn";
        }
        return "en";
    }
}
