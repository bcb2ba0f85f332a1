/*
 * Holds one language entry for the language list: a display name, a language code and a boolean
 * flag, each readable as a public field or through a getter.
 */
package smile.mynameringtonemaker.model;

public class LanguageData {


    public String LanguageName, Language_code;
    public boolean Languageset;

    public LanguageData(String LanguageName, boolean Languageset, String Language_CODE) {

        this.LanguageName = LanguageName;
        this.Languageset = Languageset;
        this.Language_code = Language_CODE;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public boolean getLanguageSet() {
        return Languageset;
    }

    public String getLanguageCode() {
        return Language_code;
    }
}
